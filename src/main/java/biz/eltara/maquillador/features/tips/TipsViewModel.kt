package biz.eltara.maquillador.features.tips

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

/**
 * Loads tips through GetTipsUseCase and publishes successful results to tipsData. Failures go to
 * BaseViewModel's handleFailure.
 */
class TipsViewModel(private val getTips: GetTipsUseCase) : BaseViewModel() {

    val tipsData: MutableLiveData<TipsView> = MutableLiveData()

    fun loadTips(offline: Boolean = true) {
        getTips(GetTipsUseCase.Params(offline)) {
            it.fold(::handleFailure, ::handleSessionCurrent)
        }
    }

    private fun handleSessionCurrent(tips: TipsView) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        this.tipsData.postValue(tips)
    }
}
