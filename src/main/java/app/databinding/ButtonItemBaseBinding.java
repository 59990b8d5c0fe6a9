/*
 * Declares the icon and label views of a button list item and the button variable; subclasses
 * assign the views once and decide how a button value reaches them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.ButtonDto;

public abstract class ButtonItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final TextView label;


    protected ButtonItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.icon = icon;
        this.label = label;
    }

    protected ButtonDto mButton;

}
