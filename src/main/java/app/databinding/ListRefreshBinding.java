/*
 * Abstract binding for a layout with a RecyclerView inside a SwipeRefreshLayout; it keeps final
 * references to both views plus a protected UserSession variable for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.user.UserSession;

public abstract class ListRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    protected UserSession viewModel;

    /**
     * Both views arrive already located, and localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected ListRefreshBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
