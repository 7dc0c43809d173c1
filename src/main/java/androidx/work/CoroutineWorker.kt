package androidx.work

import android.content.Context
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.ak
import kotlinx.coroutines.ax
import kotlinx.coroutines.ba
import kotlinx.coroutines.v

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    private val a: ax = ba.a(null, 1, null)
    private val b: SettableFuture<ListenableWorker.a_2> = SettableFuture.create()
    private val c: v = ak.a()

    init {
        // Cancels the job once the result future has been cancelled.
        val runnable = Runnable {
            if (b().isCancelled) {
                a().k()
            }
        }

        // This listener runs on any completion of the future, including success and failure, but
        // only cancellation reaches a().k().
        b.a(runnable, taskExecutor.c())
    }

    fun a(): ax = a

    fun b(): SettableFuture<ListenableWorker.a_2> = b
}
