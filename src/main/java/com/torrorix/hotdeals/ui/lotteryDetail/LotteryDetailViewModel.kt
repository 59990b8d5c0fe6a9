package com.torrorix.hotdeals.ui.lotteryDetail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.BaseDto
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.launch
import app.remote.ForwardingRemoteSource

/**
 * Each request exposes its own LiveData, so the screen observes loading and result state
 * separately for detail, join, prize and winners.
 */
class LotteryDetailViewModel(
    var lotteryRepository: ForwardingRemoteSource,
    private var context: Context
) : DisposableViewModel() {

    val detailResult = MutableLiveData<ResponseState<BaseDto>>()
    val detailLoading = MutableLiveData<Boolean>()
    val commentCount = MutableLiveData<ResponseState<MutableList<CommentDto>>>()

    val cancelResult = MutableLiveData<ResponseState<BaseDto>>()

    val joinLoading = MutableLiveData<Boolean>()
    /**
     * Prize and winner holders accept null, so the screen can clear them after handling a result.
     */
    val prizeResult = MutableLiveData<ResponseState<BaseDto>?>()
    val prizeLoading = MutableLiveData<ResponseState<Boolean>?>()
    val winnerResult = MutableLiveData<ResponseState<BaseDto>?>()
    val winnerLoading = MutableLiveData<ResponseState<Boolean>?>()
    val resultState = MutableLiveData<ResponseState<Pair<BaseDto, Long>>>()

    fun loadDetail(lotteryId: Long) {
        // postValue allows this call from any thread; observers see true on the main thread later.
        detailLoading.postValue(true)
        viewModelScope.launch {
            val detailResult = lotteryRepository.fetchById(lotteryId)
        }
    }

    fun joinLottery(id: Long) {
        // Setting value directly means joinLottery must be called on the main thread.
        joinLoading.value = true
        viewModelScope.launch {
            val result = lotteryRepository.deleteById(id)
        }
    }

    fun loadWinners(id : Long){
        viewModelScope.launch {
            val winResult = lotteryRepository.updateById(id)
        }
    }

    companion object

}
