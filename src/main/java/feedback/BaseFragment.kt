package feedback

import android.app.Dialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Base of the feedback form: the app's fragment base with the form's binding and its open dialog. */
abstract class BaseFragment<B : ViewDataBinding> : com.torrorix.hotdeals.ui.BaseFragment() {
    /** The binding of the inflated layout, null before the view exists. */
    protected val mBinding: B?
        get() = view?.let { DataBindingUtil.getBinding<B>(it) ?: DataBindingUtil.bind<B>(it) }

    protected var mDialog: Dialog? = null

    /** Takes this form off the screen. */
    fun dismiss() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
