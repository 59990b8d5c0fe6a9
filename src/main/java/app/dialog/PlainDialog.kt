/*
 * Dialog that shows the dialog_plain layout, cannot be cancelled through BaseDialog, and sets up
 * no views itself.
 */
package app.dialog

import android.content.Context
import com.torrorix.hotdeals.R.layout as LayoutIds

class PlainDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return LayoutIds.dialog_plain
    }
    override fun initViews() {
    }
}
