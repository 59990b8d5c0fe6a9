/*
 * Shows one lottery with its images, winners, sponsors and a paged comment list, and lets the user
 * join or comment. The lottery comes from the launching intent, either as a whole serialized
 * LotteryDto or as an id string from createIntent. Either one seeds both view models, and the
 * detail view model then reloads the full record, which drives the bound layout. Joining and
 * posting a comment both need a UserSession user and otherwise ask for login. Loading dialogs from
 * joining and comment paging share one mDialog slot.
 */
package com.torrorix.hotdeals.ui.lotteryDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindingutils.OnItemClickListener
import app.bindingutils.getCmsInt
import app.bindingutils.getCmsText
import app.bindingutils.setOnChildClickListener
import app.bindingutils.setOnItemClick
import app.bindingutils.shareLottery
import app.bindingutils.showDialog
import app.bindingutils.showLoadingDialog
import app.databinding.LotteryDetailBaseBinding
import com.torrorix.hotdeals.R.layout as LayoutIds
import com.torrorix.hotdeals.R.string as ResourceStrings
import app.ui.compose.LotteryDetailActions
import app.user.UserSession
import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.BaseDataBindingActivity
import com.torrorix.hotdeals.ui.lotteryDetail.comment.LotteryDetailCommentViewModel
import com.torrorix.hotdeals.ui.lotteryDetail.joinResult.LotteryJoinResultActivity
import com.torrorix.hotdeals.util.imagePagerDialog.ImageListShowActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LotteryDetailActivity : BaseDataBindingActivity() {

    val lotteryViewModel: LotteryDetailViewModel by viewModels()
    val commentViewModel: LotteryDetailCommentViewModel by viewModels()

    @Inject
    lateinit var userManager: UserSession

    /**
     * Set only by the detailResult observer, so reading it before the first detail value arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var lottery: LotteryDto

    /** The screen's binding under its own type. */
    private val binding get() = mBinding as LotteryDetailBaseBinding?

    override fun populateUI(savedInstanceState: Bundle?) {
        // The same LayoutManager instance is handed to the scroll listener, so the paging check
        // reads the positions of the list it drives.
        val commentLayManager = LinearLayoutManager(this)

        binding?.recyclerComments?.apply {
            this.layoutManager = commentLayManager
            adapter = null
            // Paging listens to the outer NestedScrollView, since that view's scroll events are
            // the ones used to decide when to load more comments.
            binding?.contentScroll?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                    onCommentListScrolled(commentLayManager, v, scrollY, oldScrollY)
                }
            )
        }

        lotteryViewModel.resultState.observe(this) {}

        lotteryViewModel.prizeLoading.observe(this) { message ->
            showDialog(message = message)
        }

        binding?.let { thisApply ->
            thisApply.viewModel = lotteryViewModel
            thisApply.lifecycleOwner = this
            thisApply.recyclerImages.setOnItemClick { pos ->
                lotteryViewModel.detailResult.value?.imageList?.let {
                    // Null image entries are dropped before the pager opens at the clicked
                    // position.
                    startActivity(ImageListShowActivity.newIntent(context, it.filterNotNull(), pos))
                }
            }
            thisApply.commentInput.hint =
                getCmsText("dealdetail.hint_write_comment", PageManager.DEALDETAILPAGEMANAGER)
            thisApply.headerIcon.setOnClickListener { onSubmitComment(thisApply) }
            thisApply.pageState = object : LotteryDetailActions {
                override fun onBack() {
                    onBackPressed()
                }

                override fun onWebLink(url: String) {
                    // Web links and deep links take the same route: both are posted to
                    // deepLinkViewModel, which delivers them later on the main thread.
                    deepLinkViewModel.deepLink.postValue(url)
                }

                override fun onDeepLink(sub: String) {
                    deepLinkViewModel.deepLink.postValue(sub)
                }

                override fun onShare() {
                    this@LotteryDetailActivity.shareLottery(lotteryViewModel.detailResult.value)
                }

                override fun onJoin() {
                    // The id comes from the binding's lottery, which is only set once detailResult
                    // has been observed; before that, a tap does nothing.
                    if (userManager.hasUser()) {
                        thisApply.lottery?.let {
                            lotteryViewModel.joinLottery(it.id)
                        }
                    } else {
                        nonLoginManager.requestLogin(true)
                    }
                }
            }
        }

        commentViewModel.comments.observe(this, {})

        lotteryViewModel.joinResult.observe(this, Observer {
            startActivity(
                LotteryJoinResultActivity.createIntent(this, it)
            )
        })

        if (intent.hasExtra(BaseActivity.bundleKeyItem)) {
            intent.getSerializableExtra(BaseActivity.bundleKeyItem)?.let {
                // The extra must be a LotteryDto; any other Serializable makes this cast throw.
                val lottery = it as LotteryDto
                commentViewModel.setLottery(lottery)
                lotteryViewModel.detailResult.value = lottery
                lotteryViewModel.loadWinners(lottery.id)
            }
        }
        // If both extras are present, this block runs second, so the bare-id lottery replaces the
        // serialized one.
        if (intent.hasExtra(extraKey)) {
            intent.getStringExtra(extraKey)?.let { lotteryId ->
                val lottery = LotteryDto(lotteryId.toLong())
                commentViewModel.setLottery(lottery)
                lotteryViewModel.detailResult.value = lottery
                lotteryViewModel.loadWinners(lotteryId.toLong())
            }
        }

        // Runs after either extra has passed the lottery to setLottery.
        commentViewModel.refreshComments()
        // With no usable extra, detailResult is still empty and the screen closes instead of
        // loading.
        lotteryViewModel.detailResult.value?.let { lottery ->
            lotteryViewModel.loadDetail(lottery.id)
        } ?: run { finish() }

        binding?.relatedList?.setOnChildClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // A null at any step of the chain skips the redirect, but a position outside the
                // sponsor list makes get throw.
                lotteryViewModel.detailResult.value?.sponsorList?.toList()?.get(position)
                    ?.company?.website?.let {
                        deepLinkRedirectUtil.handleDeepLink(this@LotteryDetailActivity, it)
                    }
            }
        })

        // Null and false both dismiss. This observer and the comment loading one share mDialog, so
        // a second showLoadingDialog dismisses the first dialog before replacing it.
        lotteryViewModel.joinLoading.observe(this, { isLoading ->
            if (isLoading == null) {
                mDialog?.dismiss()
            } else if (isLoading) {
                mDialog?.dismiss()
                this.mDialog = showLoadingDialog()
            } else {
                mDialog?.dismiss()
            }
        })
        commentViewModel.errorState.observe(this, {
            // After a value arrives, the state is cleared to null, so the same result is not
            // handled twice; the null itself is not cleared again.
            if (true == it) {
                binding?.commentInput?.setText("")
            }
            if (it != null) commentViewModel.errorState.postValue(null)
        })
        // LiveData hands this observer the value already set from the intent once the activity is
        // active, so registering it after that assignment still fills the header.
        lotteryViewModel.detailResult.observe(this, {
            lottery = it
            binding?.apply {
                this.lottery = it
                this.collapsingToolbar.title = it.title
                // The CMS text is a format template; for example "Comments (%d)" with commentCount
                // 12 gives "Comments (12)".
                this.titleText.text = String.format(
                    getCmsText("lotterydetail.title.commentlist"),
                    it.commentCount
                )
                executePendingBindings()
            }
        })
        lotteryViewModel.prizeResult.observe(this, {
            // The prize message dialog closes the whole screen when it is clicked.
            showDialog(message = it, onClick = { finish() })
        })
        commentViewModel.moreLoading.observe(this, { isLoading ->
            if (isLoading == null) {
                mDialog?.dismiss()
            } else if (isLoading) {
                mDialog?.dismiss()
                this.mDialog = showLoadingDialog()
            } else {
                mDialog?.dismiss()
            }
        })

        onTabSelected(0)
    }

    // Requests the next comment page once the list is scrolled close to its end.
    private fun onCommentListScrolled(
        commentLayManager: LinearLayoutManager,
        v: NestedScrollView,
        scrollY: Int,
        oldScrollY: Int
    ) {
        // Only downward scrolls, where scrollY grows, can trigger paging.
        if (scrollY > oldScrollY) {
            // Loads more when three or fewer items remain below the last visible one. For example,
            // with 20 items and last visible position 17, 20 <= 20 loads more; at position 16, 20
            // <= 19 does not. Every further downward scroll event near the end calls loadMore
            // again.
            if (commentLayManager.itemCount <= commentLayManager.findLastVisibleItemPosition() + 3) {
                commentViewModel.loadMore()
            }
        }
        v.measuredHeight
        v.getChildAt(0).measuredHeight
    }

    private fun onSubmitComment(
        thisApply: LotteryDetailBaseBinding
    ) {
        if (userManager.hasUser()) {
            // The CMS minimum falls back to 5. "nice" (4 characters) is rejected with an error and
            // focus, while "great" (5) is posted. The input is cleared later, when errorState
            // reports true.
            val minLength = getCmsInt("deal.detail.comment.min.length", 5)
            val content = thisApply.commentInput.text.toString()
            if (content.length < minLength) {
                thisApply.commentInput.error =
                    getCmsText("deal.detail.comment.min.length.error", PageManager.DEALDETAILPAGEMANAGER)
                thisApply.commentInput.requestFocus()
            } else {
                commentViewModel.postComment(content)
            }
        } else {
            // Logged-out users are sent to login and the typed text is kept.
            nonLoginManager.requestLogin(true)
        }
    }

    companion object {
        /**
         * Shared by createIntent and populateUI, so the writer and the reader of the extra always
         * use the same key.
         */
        val extraKey: String = "bundle.key.item.lotteryid"

        fun createIntent(context: Context, lotteryId: String): Intent {
            return Intent(context, LotteryDetailActivity::class.java).apply {
                putExtra(extraKey, lotteryId)
            }
        }
    }

    private fun onTabSelected(position: Int) {
        when (position) {
            0 -> getString(ResourceStrings.tab_winners)
            1 -> getString(ResourceStrings.tab_comments)
        }
        lotteryViewModel.detailResult.value
    }

    override fun getContentViewLayoutResId() = LayoutIds.activity_lottery_detail
    override fun getPageManager() = PageManager.LOTTERYDETAILPAGEMANAGER
    override fun getScreenName(): String? {
            // Formats the serial string resource with the lottery id and title. Before any detail
            // is loaded, the screen name is null.
            lotteryViewModel.detailResult.value?.let {
                return getString(ResourceStrings.serial).format(it.id, it.title)
            } ?: run {
                return null
            }
        }

    /**
     * Every menu item, including the home button, is handled by the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }
}
