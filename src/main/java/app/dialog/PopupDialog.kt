/*
 * Shows a popup that cannot be cancelled, with a header gradient, a Lottie animation, a title, a
 * description and one or two buttons chosen by a DialogType and a DialogButtonCount. Callers
 * configure a Builder. Its build() copies the values onto a new PopupDialog and fills any null or
 * empty text with page texts looked up through the application's cmsManager for the chosen type.
 * The dialog keeps these values in public properties until BaseDialog's onCreate calls initViews,
 * which binds them to the views of the dialog_popup layout. Values changed after the dialog is
 * first created therefore never reach the views.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingutils.getThemeColor
import com.airbnb.lottie.LottieAnimationView
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogButtonCount
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType
import com.torrorix.hotdeals.util.GradientBackgroundHelper
import com.torrorix.hotdeals.R.layout as LayoutIds
import com.torrorix.hotdeals.R.id as ViewIds

/**
 * Dialog whose header, texts and buttons depend on the dialog type and button type set.
 *
 */
class PopupDialog(context: Context) : BaseDialog(context) {
    /**
     * The view fields are assigned only in initViews, so reading any of them before the dialog is
     * created throws because they are lateinit.
     */
    lateinit var textViewDialogDescription: TextView
    lateinit var textViewDialogTitle: TextView
    lateinit var mconstraintLayoutHeader: ConstraintLayout
    lateinit var buttonAccept: Button
    lateinit var buttonDecline: Button
    lateinit var animationView: LottieAnimationView
    /**
     * Configuration held until initViews; build() assigns all of these, and a null listener means
     * that button just dismisses the dialog.
     */
    var title: String? = null
    var description: String? = null
    var acceptText: String? = null
    var acceptListener: View.OnClickListener? = null
    var declineText: String? = null
    var declineListener: View.OnClickListener? = null
    /**
     * Both must be assigned before the dialog is shown, since initViews reads them; a PopupDialog
     * made without the Builder and left unset fails at that point.
     */
    lateinit var dialogType: DialogType
    lateinit var dialogButtonType: DialogButtonCount

    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.dialog_popup
    }

    override fun initViews() {
        // Each lookup is asserted non-null, so the layout must contain all six ids or creation
        // fails with a NullPointerException.
        textViewDialogDescription = findViewById<TextView>(ViewIds.textViewDialogDescription)!!
        textViewDialogTitle = findViewById<TextView>(ViewIds.textViewDialogTitle)!!
        mconstraintLayoutHeader = findViewById<ConstraintLayout>(ViewIds.constraintLayoutHeader)!!
        buttonAccept = findViewById<Button>(ViewIds.buttonAccept)!!
        buttonDecline = findViewById<Button>(ViewIds.buttonDecline)!!
        animationView = findViewById<LottieAnimationView>(ViewIds.animationView)!!
        GradientBackgroundHelper.applyGradientBackground(
            context.getThemeColor(dialogType.bgStartColor),
            context.getThemeColor(dialogType.bgEndColor),
            mconstraintLayoutHeader
        )
        textViewDialogTitle.text = title
        textViewDialogDescription.text = description
        buttonAccept.text = acceptText
        // A supplied listener replaces the default, so it does not close the dialog unless it
        // calls dismiss itself.
        buttonAccept.setOnClickListener(acceptListener ?: View.OnClickListener(::onAcceptClicked))
        // For SINGLE the decline button is hidden and its text and listener are never set; only
        // TWO shows and wires it.
        when (dialogButtonType) {
            DialogButtonCount.SINGLE -> buttonDecline.visibility = GONE
            DialogButtonCount.TWO -> {
                buttonDecline.text = declineText
                buttonDecline.setOnClickListener(declineListener ?: View.OnClickListener(::onDeclineClicked))
            }
        }
        // The animation resource and its repeat count both come from the dialog type, and playback
        // starts as soon as the views are set up.
        animationView.setAnimation(dialogType.headerImageRawRes)
        animationView.repeatCount = dialogType.animRepeatCount
        animationView.playAnimation()
    }

    /**
     * Default handler for both buttons; the view argument is unused and is there only to match the
     * OnClickListener signature.
     */
    private fun onAcceptClicked(view: View) {
        dismiss()
    }

    private fun onDeclineClicked(view: View) {
        dismiss()
    }

    /**
     * Every setter returns the Builder through apply, so calls chain. Defaults are INFO with one
     * button, and pageManager has no setter, so default texts always come from the general page.
     */
    class Builder {
        private var context: Context? = null
        private var title: String? = null
        private var description: String? = null
        private var acceptText: String? = null
        private var acceptListener: View.OnClickListener? = null
        private var declineText: String? = null
        private var declineListener: View.OnClickListener? = null
        private var pageManager = PageManager.GENERALPAGEMANAGER
        private var dialogType = DialogType.INFO
        private var dialogButtonType = DialogButtonCount.SINGLE

        fun setDialogButtonType(dialogButtonType: DialogButtonCount) = apply {
            this.dialogButtonType = dialogButtonType
        }

        fun setDescription(description: String) = apply { this.description = description }

        fun setDeclineListener(listener: View.OnClickListener?) =
            apply { this.declineListener = listener }

        fun setDeclineText(negativeButtonText: String) =
            apply { this.declineText = negativeButtonText }

        fun setAcceptListener(listener: View.OnClickListener?) =
            apply { this.acceptListener = listener }

        fun setAcceptText(positiveButtonText: String) =
            apply { this.acceptText = positiveButtonText }

        fun setTitle(title: String) = apply { this.title = title }

        fun setDialogType(type: DialogType) = apply { this.dialogType = type }

        fun setContext(context: Context) = apply { this.context = context }

        /**
         * Throws IllegalStateException when setContext was never called. Example: an INFO builder
         * with only setTitle("Hi") gives title "Hi", while the description, accept and decline
         * texts come from the popup.default.info keys; the decline text is filled even for SINGLE,
         * where the button stays hidden.
         */
        fun build(): PopupDialog {
            val pageConfig = HotDealsApplication.instance.cmsManager
            val dialog = PopupDialog(context
                ?: throw IllegalStateException("context cant be null"))
            dialog.title = title
            dialog.description = description
            dialog.acceptListener = acceptListener
            dialog.acceptText = acceptText
            dialog.declineText = declineText
            dialog.declineListener = declineListener
            dialog.dialogType = dialogType
            dialog.dialogButtonType = dialogButtonType

            // Empty only until the branch below assigns them. SUCCESS, INFO and FAIL fill all four,
            // FAIL reading the "error" keys; UPDATE and UNAUTHIORiZED only the title.
            var defaultTitle = ""
            var defaultAcceptText = ""
            var defaultDeclineText = ""
            var defaultDescription = ""

            when (dialogType) {
                DialogType.SUCCESS -> {
                    defaultTitle =
                        pageConfig.getString(pageManager, "popup.default.success.title")
                    defaultDescription =
                        pageConfig.getString(pageManager, "popup.default.success.description")
                    defaultAcceptText =
                        pageConfig.getString(pageManager, "popup.default.success.approve")
                    defaultDeclineText =
                        pageConfig.getString(pageManager, "popup.default.success.cancel")
                }
                DialogType.INFO -> {
                    defaultTitle =
                        pageConfig.getString(pageManager, "popup.default.info.title")
                    defaultDescription =
                        pageConfig.getString(pageManager, "popup.default.info.description")
                    defaultAcceptText =
                        pageConfig.getString(pageManager, "popup.default.info.approve")
                    defaultDeclineText =
                        pageConfig.getString(pageManager, "popup.default.info.cancel")
                }
                DialogType.FAIL -> {
                    defaultTitle =
                        pageConfig.getString(pageManager, "popup.default.error.title")
                    defaultDescription =
                        pageConfig.getString(pageManager, "popup.default.error.description")
                    defaultAcceptText =
                        pageConfig.getString(pageManager, "popup.default.error.approve")
                    defaultDeclineText =
                        pageConfig.getString(pageManager, "popup.default.error.cancel")
                }
                // These types take their title from the enum value itself; the other three texts
                // stay empty unless they were set on the Builder.
                DialogType.UPDATE, DialogType.UNAUTHIORiZED -> defaultTitle = dialogType.defaultTitle
            }

            // Texts that were not set fall back to the page texts for the dialog type
            if (dialog.title.isNullOrEmpty())
                dialog.title = defaultTitle
            if (dialog.description.isNullOrEmpty())
                dialog.description = defaultDescription
            if (dialog.acceptText.isNullOrEmpty())
                dialog.acceptText = defaultAcceptText
            if (dialog.declineText.isNullOrEmpty())
                dialog.declineText = defaultDeclineText

            return dialog
        }

    }

    companion object {
        /**
         * Alias of View.GONE so initViews can hide the decline button with a short name.
         */
        const val GONE = View.GONE
    }
}
