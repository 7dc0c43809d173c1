/*
 * Subclasses publish failures to the observed failure LiveData via handleFailure, which uses
 * setValue and so must run on the main thread.
 */
package biz.eltara.maquillador.core.platform

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import biz.eltara.maquillador.core.failure.UiState

abstract class BaseViewModel: ViewModel() {
    var failure: MutableLiveData<UiState> = MutableLiveData()
        private set

    protected fun handleFailure(failure: UiState) {
        this.failure.value = failure
    }
}
