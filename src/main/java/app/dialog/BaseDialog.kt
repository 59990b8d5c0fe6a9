package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog

/**
 * Base dialog that cannot be cancelled and sets up its layout and views when created.
 *
 */
abstract class BaseDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews so subclasses can look up its views.
        setContentView(getLayoutId())
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Runs only after cancelling is disabled, so back press and outside taps never close it.
        initViews()
    }

    override fun onStart() {
        super.onStart()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()
}
