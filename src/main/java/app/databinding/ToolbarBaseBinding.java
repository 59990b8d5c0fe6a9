/*
 * Abstract base for a layout with a collapsing toolbar, a title and a bottom button inside a
 * coordinator. Subclasses pass the views once to the constructor, and callers reach them as public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final DealButton buttonBottom;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView titleText;

    /**
     * Each parameter is stored in the field of the same name, so subclasses must pass the views in
     * this order.
     */
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, DealButton buttonBottom, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.buttonBottom = buttonBottom;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.titleText = titleText;
    }
}
