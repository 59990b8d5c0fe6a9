/*
 * Wraps a root view that must be a ConstraintLayout and keeps no child references. bind throws a
 * NullPointerException naming rootView on null, and the cast throws a ClassCastException for any
 * other view type.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    private final ConstraintLayout root;

    private ConstraintBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

            return new ConstraintBinding((ConstraintLayout) rootView);
    }

}
