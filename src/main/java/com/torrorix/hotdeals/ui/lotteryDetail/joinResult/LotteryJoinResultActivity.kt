/*
 * Shows the result of joining a lottery from the LotteryJoinResponseDto that createIntent places
 * in the intent. populateUI reads that response, binds it, fills the countdown labels with CMS
 * text, starts a countdown to the remaining time, colours the status text, lists extra buttons
 * that open deep links, and plays a looping Lottie background. The countdown runs in
 * countDownTimer, which onDestroy cancels so no tick reaches the views after the activity is
 * destroyed.
 */
package com.torrorix.hotdeals.ui.lotteryDetail.joinResult

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.bindingutils.bindAnimation
import app.bindingutils.getCmsInt
import app.bindingutils.getCmsText
import app.bindingutils.setUpBindingAdapter
import com.airbnb.lottie.LottieDrawable
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto
import app.databinding.ButtonItemBaseBinding
import app.databinding.LotteryJoinBinding
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.BaseDataBindingActivity
import dagger.hilt.android.AndroidEntryPoint
import app.preferences.AppPreferences
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class LotteryJoinResultActivity : BaseDataBindingActivity() {
    override fun getPageManager(): PageManager = PageManager.LOTTERYDETAILPAGEMANAGER

    private var joinResponse : LotteryJoinResponseDto? = null
    private var countDownTimer : CountDownTimer? = null
    override fun getContentViewLayoutResId(): Int = R.layout.activity_lottery_joinresult


    /**
     * Does nothing when the binding is null; otherwise loads lottieUrl, or the given drawable,
     * into the animation view and loops it without end.
     */
    fun loadBackground(lottieUrl: String?) {
        val binding = mBinding as LotteryJoinBinding?
        binding?.loadingAnimation?.let {
            it.bindAnimation(lottieUrl, R.drawable.lottery_join_background)
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }
    }

    /**
     * Splits ms into whole days, hours and minutes by subtracting each larger unit first:
     * 90,061,000 ms gives 1 day, then 3,661,000 ms leaves 1 hour, then 61,000 ms leaves 1 minute.
     * Days go to descriptionText, hours to expiryText and minutes to winnerText.
     */
    fun showCountdown(ms : Long){
        val days: Long = TimeUnit.MILLISECONDS.toDays(ms)
        val daysInMs = TimeUnit.DAYS.toMillis(days)
        val hours: Long = TimeUnit.MILLISECONDS.toHours(ms - daysInMs)
        val hoursInMs = TimeUnit.HOURS.toMillis(hours)
        val min: Long = TimeUnit.MILLISECONDS.toMinutes(ms - daysInMs - hoursInMs)
        val minInMs = TimeUnit.MINUTES.toMillis(min)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(ms - daysInMs - hoursInMs - minInMs)
        (mBinding as LotteryJoinBinding?)?.apply {
            descriptionText.text ="$days"
            expiryText.text = "$hours"
            winnerText.text ="$min"
        }
    }

    /**
     * A null time starts no timer; CountDownTimer also calls onTick once at start, so the labels
     * fill in straight away.
     */
    fun startCountdown(milliSecondsRemaining : Long?){
        milliSecondsRemaining?.let {
            // Refreshes the countdown once a minute
            countDownTimer = object : CountDownTimer(it, 60000) {
                override fun onTick(millisUntilFinished: Long) {
                    showCountdown(millisUntilFinished)
                }

                // The labels keep the last values shown by onTick.
                override fun onFinish() {
                    println("Done")

                }
            }.start()
        }

    }
    override fun populateUI(savedInstanceState: Bundle?) {
        if (this.intent.hasExtra(BaseActivity.bundleKeyItem)) {
            // Counted only when the intent carries the response extra.
            AppPreferences.incrementLotterySuccessPageOpenedCount()
            joinResponse = this.intent.getSerializableExtra(bundleKeyItem) as LotteryJoinResponseDto?
            (mBinding as LotteryJoinBinding?)?.joinResponse = joinResponse
        }
        (mBinding as LotteryJoinBinding?)?.let {
            it.priceText.text = this.getCmsText("lotterydetail.title.countdown.title.day")
            it.participantsText.text = this.getCmsText("lotterydetail.title.countdown.title.hour")
            it.resultText.text = this.getCmsText("lotterydetail.title.countdown.title.minute")
            // A missing remaining time becomes 0, for which CountDownTimer finishes at once
            // without counting.
            it.joinResponse?.let { response -> startCountdown(response.remainingTimeInMs ?: 0L) }
            // Color.parseColor throws on an unreadable colour string; the catch then leaves the
            // status text in its default colour.
            try {
                if (it.joinResponse?.titleColor?.isNotEmpty() == true) {
                    it.statusText.setTextColor(Color.parseColor(it.joinResponse?.titleColor))
                }
            } catch (e: Exception) {
            }

            it.closeImage.setOnClickListener { finish() }
            it.countdownText.text = this.getCmsText("lotterydetail.title.countdown.title")
            // Each button shows its icon only when it has a non-empty deeplink, and a tap hands
            // that deeplink to deepLinkRedirectUtil; buttons without one do nothing. With no
            // response the list is empty.
            it.recyclerViewExtraRights.setUpBindingAdapter(
                joinResponse?.buttonList ?: listOf(),
                R.layout.item_lottertyjoin_result_extraright_item,
                { holder, item, _ ->
                    if(!item.deeplink.isNullOrEmpty()) {
                        (holder.binding as ButtonItemBaseBinding).icon.setVisibility(View.VISIBLE)
                    } else {
                        (holder.binding as ButtonItemBaseBinding).icon.setVisibility(View.GONE)
                    }
                },
                {
                    //on btn tap
                    deeplink?.let { deeplink ->
                        deepLinkRedirectUtil.handleDeepLink(
                            activity = this@LotteryJoinResultActivity,
                            deepLinkUrl = deeplink
                        )
                    }
                }
            )
        }


        this.getCmsInt("lotterydetail.redirect.market.popup.show.interval", 5)
        // Called after the bindings so the binding already holds the response; a null url is
        // passed on unchanged.
        loadBackground(joinResponse?.bgLottieUrl)

    }

    override fun onDestroy() {
        // Stops pending ticks before the views are released.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        //builds the intent that opens this activity with the join response
        fun createIntent(context: Context, responseDto : LotteryJoinResponseDto): Intent {
            return Intent(context, LotteryJoinResultActivity::class.java).apply {
                putExtra(BaseActivity.bundleKeyItem, responseDto)
            }
        }
    }
}
