package androidx.work

import android.content.Context
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    private val a: Job = Job()
    private val b: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
    private val c: CoroutineDispatcher = Dispatchers.Default

    init {
        // Cancels the job once the result future has been cancelled.
        val runnable = Runnable {
            if (b().isCancelled) {
                a().cancel()
            }
        }

        // This listener runs on any completion of the future, including success and failure, but
        // only cancellation reaches a().cancel().
        b.addListener(runnable, taskExecutor.backgroundExecutor)
    }

    fun a(): Job = a

    fun b(): SettableFuture<ListenableWorker.Result> = b
}
