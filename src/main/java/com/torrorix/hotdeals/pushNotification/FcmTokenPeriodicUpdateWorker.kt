/*
 * Reads the current Firebase messaging token and hands it to FcmTokenUpdateWorker as a one-time
 * job, so the server update and its retry handling stay in that worker. Each run enqueues a fresh
 * request and reports success once the job is queued, whatever the later update does.
 */
package com.torrorix.hotdeals.pushNotification

import timber.log.Timber
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.repository.DeviceRepository2
import com.google.firebase.messaging.FirebaseMessaging
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.tasks.await

@HiltWorker
class FcmTokenPeriodicUpdateWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val deviceRepository: DeviceRepository2
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // await suspends until the token task completes; if the task fails, await throws and the
        // exception escapes doWork instead of a Result being returned.
        val fcmToken = FirebaseMessaging.getInstance().token.await()

        Timber.d("FcmTokenPeriodicUpdateWorker :doWork: token = $fcmToken")
        // The key "token" must match what FcmTokenUpdateWorker reads from inputData, or that
        // worker fails at once.
        val data = workDataOf("token" to fcmToken)

        val workRequest = OneTimeWorkRequestBuilder<FcmTokenUpdateWorker>()
            .setInputData(data)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)

        return Result.success()
    }
}
