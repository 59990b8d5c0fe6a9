/*
 * Abstract base for a paged list screen. Subclasses pass its views once to the constructor, and
 * the page id and page manager are kept in protected fields that subclass setters fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.core.model.model.PageManager;

public abstract class PageListBaseBinding extends ViewDataBinding {

    /**
     * The compose view, container, swipe layout and empty text are declared nullable, so code
     * outside a known subclass should null-check them before use.
     */
    @Nullable
    public final ComposeView composeView;
    @NonNull
    public final ImageView imageView;
    @Nullable
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Empty text
     */
    @Nullable
    public final TextView emptyText;

    /**
     * Null until a subclass setter stores a page id.
     */
    @Nullable
    protected Long pageId;

    /**
     * Null until a subclass setter stores a page manager.
     */
    @Nullable
    protected PageManager pageManager;

    protected PageListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, ImageView imageView, LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }
}
