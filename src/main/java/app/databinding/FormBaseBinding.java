/*
 * Holds the form screen's input fields, their layouts, the toolbar, the action button and the page
 * manager as fields that a subclass fills once in the constructor. FormBinding supplies the views
 * from its mapped slots and sets the page manager through setPageManager.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Declaration of the views that are referenced inside a binding class. These are the views that are required for the
 * binding.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned only in the constructor, so the references stay fixed
     * for the binding's life.
     */
    public final AppBarLayout appBar;

    public final DealButton actionButton;

    public final ConstraintLayout rootLayout;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Email, password and name each come as a pair: the TextInputEditText here and its
     * TextInputLayout below.
     */
    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final TextInputEditText nameInput;

    public final NestedScrollView scrollView;

    public final AppCompatSpinner countrySpinner;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final TextInputLayout nameLayout;

    public final MaterialToolbar toolbar;

    /**
     * Stays null until a subclass sets it; FormBinding does so for variable id 7.
     */
    protected PageManager pageManager;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, DealButton actionButton, ConstraintLayout rootLayout,
            CoordinatorLayout coordinatorLayout, TextInputEditText emailInput,
            TextInputEditText passwordInput, TextInputEditText nameInput, NestedScrollView scrollView,
            AppCompatSpinner countrySpinner, TextInputLayout emailLayout,
            TextInputLayout passwordLayout, TextInputLayout nameLayout, MaterialToolbar toolbar) {
        // The local field count sizes the observer slots of the base class. FormBinding passes 0
        // because it watches no observable data.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.scrollView = scrollView;
        this.countrySpinner = countrySpinner;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
    }
}
