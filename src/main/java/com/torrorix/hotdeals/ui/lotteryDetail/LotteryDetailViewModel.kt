/*
 * Loads one lottery's detail, joins it and fetches its winners through ForwardingRemoteSource,
 * each call in its own viewModelScope coroutine, and publishes the outcomes as LiveData for the
 * screen to observe. Each loading flag is set before the call and cleared as soon as the result
 * arrives, before any data or message holder changes, so observers see loading end first.
 * Successful data and error messages go to separate holders.
 */
package com.torrorix.hotdeals.ui.lotteryDetail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.BaseDto
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto
import com.torrorix.hotdeals.core.model.response.LotteryResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.launch
import app.remote.ForwardingRemoteSource

class LotteryDetailViewModel(
    var lotteryRepository: ForwardingRemoteSource,
    private var context: Context
) : DisposableViewModel() {

    val detailResult = MutableLiveData<LotteryDto>()
    val detailLoading = MutableLiveData<Boolean>()
    val commentCount = MutableLiveData<ResponseState<MutableList<CommentDto>>>()

    val cancelResult = MutableLiveData<ResponseState<BaseDto>>()

    val joinLoading = MutableLiveData<Boolean>()
    val joinResult = MutableLiveData<LotteryJoinResponseDto>()
    /**
     * Server messages: prizeResult when the detail fails (the screen closes after it), prizeLoading
     * when joining fails. Winner holders accept null, so the screen can clear them.
     */
    val prizeResult = MutableLiveData<String>()
    val prizeLoading = MutableLiveData<String>()
    val winnerResult = MutableLiveData<ResponseState<LotteryResponseDto>?>()
    val winnerLoading = MutableLiveData<ResponseState<Boolean>?>()
    val resultState = MutableLiveData<ResponseState<Pair<BaseDto, Long>>>()

    fun loadDetail(lotteryId: Long) {
        // postValue queues the true for the main thread instead of setting it at once, unlike the
        // direct assignments used after the call.
        detailLoading.postValue(true)
        viewModelScope.launch {
            val result = lotteryRepository.viewLottery(lotteryId)
            detailLoading.value = false
            when (result) {
                is ResponseState.Success -> result.data.lotteryDto?.let { detailResult.value = it }
                is ResponseState.Error -> prizeResult.value = result.errorMessage
                else -> {}
            }
        }
    }

    fun joinLottery(id: Long) {
        joinLoading.value = true
        viewModelScope.launch {
            val result = lotteryRepository.joinLottery(id)
            // Cleared before the outcome is dispatched, so an observer of joinResult or
            // prizeLoading already sees joining as finished.
            joinLoading.value = false
            when (result) {
                is ResponseState.Success -> joinResult.value = result.data
                is ResponseState.Error -> prizeLoading.value = result.errorMessage
                else -> {}
            }
        }
    }

    fun loadWinners(id : Long){
        viewModelScope.launch {
            // Unlike the other loaders, the whole ResponseState is stored, so the screen tells
            // success from error itself.
            winnerResult.value = lotteryRepository.getLotteryOnAir(id)
        }
    }

    companion object

}
