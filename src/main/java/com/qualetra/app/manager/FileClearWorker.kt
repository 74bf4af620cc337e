/*
 * Runs as a WorkManager job that empties the app's temporary directory through CommonUtils. Any
 * exception is printed, recorded to Crashlytics and reported as Result.failure(), so WorkManager
 * does not retry it.
 */
package com.qualetra.app.manager

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog

class FileClearWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            DebugLog.d("++ doWork()")

            var dir = CommonUtils.getTemporaryDirectory(applicationContext)
            CommonUtils.clearDirectory(dir)

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure()
        }
    }
}
