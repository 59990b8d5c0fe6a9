/*
 * Sends a new messaging token to the server by re-registering the stored device record with the
 * token replaced, then saves that record locally. The token arrives as input data under "token",
 * enqueued by FcmTokenPeriodicUpdateWorker or HotDealsFirebaseMessagingService.
 */
package com.torrorix.hotdeals.pushNotification

import timber.log.Timber
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preferences.AppPreferences
import app.repository.DeviceRepository2
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class FcmTokenUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val deviceRepository: DeviceRepository2
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Missing input is reported as failure, which WorkManager does not retry.
        val fcmToken = inputData.getString("token") ?: return Result.failure()

        Timber.d("FcmTokenUpdateWorker doWork: token = $fcmToken")

        val deviceDto = AppPreferences.getDeviceDto()

        Timber.d("FcmTokenUpdateWorker deviceDto = $deviceDto")

        // Without a stored device record there is nothing to re-register, so the job ends as
        // success rather than retrying.
        if (deviceDto == null) {
            return Result.success()
        }
        deviceDto.fcmToken = fcmToken
        val updateFcmToken = deviceRepository.registerDevice(device = deviceDto)
        Timber.d("FcmTokenUpdateWorker doWork: updateFcmToken = $updateFcmToken")

        if (updateFcmToken.isSuccess) {
            val response = updateFcmToken.getOrThrow()
            // The record is persisted only after the server call succeeds, so a failed
            // registration leaves the saved copy unchanged.
            AppPreferences.setDeviceDto(deviceDto)
            Timber.d("FcmTokenUpdateWorker doWork: success")
            return Result.success()

        }
        // A failed result asks WorkManager to run the job again later under its backoff policy.
        if (updateFcmToken.exceptionOrNull() != null) {

            Timber.d("FcmTokenUpdateWorker doWork: failure")
            return Result.retry()
        }

        return Result.success()
    }
}
