/*
 * Subclasses implement run; invoke runs it on Dispatchers.Default and passes its Either result to
 * onResult on Dispatchers.Main.
 */
package biz.eltara.maquillador.core.interactor

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException

abstract class UseCase<out Type, in Params> {

    @Throws(IOException::class)
    abstract suspend fun run(params: Params): Either<UiState, Type>

    operator fun invoke(
            params: Params,
            onResult: Function1<Either<UiState, Type>, Unit>
    ) {

        // GlobalScope ties neither coroutine to a lifecycle, so onResult still runs after the
        // calling screen closes.
        val job = GlobalScope.async(Dispatchers.Default) { run(params) }
        GlobalScope.launch(Dispatchers.Main) { onResult(job.await()) }

    }

    class None
}
