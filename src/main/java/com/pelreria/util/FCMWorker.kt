/*
 * Defines a WorkManager worker whose doWork only logs a debug line and reports success.
 */
package com.pelreria.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger

class FCMWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Logger.writer.debug("Performing long running task in scheduled job")
        return Result.success()
    }
}
