/*
 * Holds the single Compose host view of a page layout and the page manager variable that
 * subclasses store; it does no binding work itself.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;

public abstract class ComposePageBaseBinding extends ViewDataBinding {

    public final ComposeView composeView;


    protected ComposePageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.composeView = composeView;
    }

    protected PageManager mPageManager;

}
