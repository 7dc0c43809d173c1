/*
 * Exposes MakeUp results as LiveData: loading runs the use case with the fetch flag, sends
 * failures to the base handler and posts successes to makeUpData.
 */
package biz.eltara.maquillador.repository.makeup

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class MakeUpViewModel(private val getProducts: GetMakeUpUseCase) : BaseViewModel() {

    var makeUpData = MutableLiveData<MakeUp>()

    fun loadDataMakeUp(fetch: Boolean = false) {
        getProducts(fetch) { it.fold(::handleFailure, ::handleMakeUp) }
    }

    private fun handleMakeUp(makeUp: MakeUp) {
        makeUpData.value = makeUp
    }

}
