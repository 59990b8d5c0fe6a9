/*
 * Shows one deal with Compose and, every so many opens, asks the Play in-app review API for a
 * review prompt. The deal comes from the launching intent: createIntent stores a serialized
 * DealDto, createIntentForDealId stores only an id string, and the lazy dealDto reads whichever is
 * present. populateUI finishes the activity when no deal is found. Otherwise it passes the deal to
 * the view model, sets the DealDetailScreen content and raises the stored open count, which
 * requestReviewIfNeeded tests against a configured step.
 */
package com.torrorix.hotdeals.ui.dealDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.preferences.AppPreferences
import app.analytics.AnalyticsHub
import com.torrorix.hotdeals.R.string as ResourceStrings
import app.bindingutils.getConfigInt
import app.bindingutils.getConfigString
import app.bindingutils.isCmsEnabled
import dealdetail.compose.DealDetailScreen
import theme.AppScaffold
import javax.inject.Inject

class DealDetailActivity : DealDetailBaseActivity() {

    /**
     * The full DealDto extra wins over the id extra. An id such as "42" gives DealDto(42), built
     * from the id alone, and a non-numeric id makes toLong throw.
     */
    private val dealDto: DealDto? by lazy {
        when {
            intent.hasExtra(BaseActivity.bundleKeyItem) -> {
                intent.getSerializableExtra(BaseActivity.bundleKeyItem) as DealDto?
            }

            intent.hasExtra(dealIdExtraKey) -> {
                intent.getStringExtra(dealIdExtraKey)?.let {
                    DealDto(it.toLong())
                }
            }

            else -> {
                null
            }
        }
    }

    val viewModel: DealDetailViewModel by viewModels()

    /**
     * Read once from CMS config when the activity object is constructed.
     */
    private var showTopBanner: Boolean =
        isCmsEnabled("ads.dealdetail.show.topbanner", PageManager.GENERALPAGEMANAGER)

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    @Inject
    lateinit var prefs: AppPreferences

    companion object {

        private val EXTRA_DEAL_ID = "bundle.key.item.dealid"

        /**
         * Both createIntentForDealId and the lazy dealDto lookup go through this getter, so they
         * share one key.
         */
        val dealIdExtraKey: String
            get() {
                return EXTRA_DEAL_ID
            }

        fun createIntent(context: Context, dealDto: DealDto): Intent {
            val intent = Intent(context, DealDetailActivity::class.java)
            intent.putExtra(BaseActivity.bundleKeyItem, dealDto)
            return intent
        }

        fun createIntentForDealId(context: Context, dealId: String): Intent {
            val intent = Intent(context, DealDetailActivity::class.java)
            intent.putExtra(dealIdExtraKey, dealId)
            return intent
        }
    }

    override fun getPageManager(): PageManager {
        return PageManager.DEALDETAILPAGEMANAGER
    }

    override fun getScreenName(): String? {
        // Null when the intent carries no deal; otherwise the screen-name resource is formatted
        // with the deal's id and title.
        return dealDto?.let {
            String.format(getString(ResourceStrings.dealDetailScreenName), it.id, it.title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        // Without a deal the activity finishes and returns before any content is set or the open
        // count changes.
        val dto = dealDto ?: run {
            finish()
            return
        }

        // Hand the deal to the ViewModel
        viewModel.selectDeal(dto)

        setContent {
            AppScaffold {
                DealDetailScreen(
                    vm = viewModel,
                    onBackClicked = { finish() },
                    goDeeplink = { link -> redirectDeeplink(link) },
                    analyticsManager = analyticsManager
                )
            }
        }

        // The count goes up before the check, so with a step of 100 the first prompt comes on the
        // 100th open. The store writes in the background, so the check is given the raised count.
        val dealDetailOpenCount = prefs.getDealDetailOpenedCount() + 1
        prefs.incrementDealDetailOpenedCount()
        requestReviewIfNeeded(dealDetailOpenCount)
    }

    lateinit var reviewManager: ReviewManager

    private fun requestReviewIfNeeded(dealDetailOpenCount: Int) {

        // With a step of 100, a count of 200 gives 200 % 100 == 0 and requests the prompt, while a
        // count of 150 does not.
        val showReviewPopupAtStep: Int = getConfigInt(
            "deal.detail.show.review.popup.step",
            PageManager.DEALDETAILPAGEMANAGER,
            100
        )

        if ((dealDetailOpenCount % showReviewPopupAtStep) == 0) {
            reviewManager = ReviewManagerFactory.create(this)
            val request = reviewManager.requestReviewFlow()
            // Nothing is shown or tracked if the review request fails. The show event is tracked
            // as soon as the flow is launched, not when the user finishes it.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = reviewManager.launchReviewFlow(this, reviewInfo)

                    analyticsManager.trackEvent(
                        getConfigString("analytics.event.inappreview.show", PageManager.ANALYTICSPAGEMANAGER)
                    )

                    flow.addOnCompleteListener { _ -> }
                }
            }
        }
    }

}
