/*
 * Abstract base holding the single image view of an icon layout, which subclasses supply once
 * through the constructor and callers reach as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;

    protected IconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
}
