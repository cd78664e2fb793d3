package com.melvitix.tncscedpc.apputils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.melvitix.tncscedpc.localstore.LocalStore

/**
 * Scheduled by SplashActivity to run every 24 hours from the next midnight. It clears the day's
 * attendance flag, so the first start of a new day asks for attendance again.
 */
class MidnightResetWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        LocalStore.clearAuthenticatedFlag(applicationContext)
        return Result.success()
    }
}
