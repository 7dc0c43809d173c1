/*
 * Asks the GetSessionCurrent use case for the current session and publishes a success on
 * sessionLiveData, while a failure goes to the base class's handleFailure.
 */
package biz.eltara.maquillador.repository.client_home

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.platform.BaseViewModel

class ClientViewModel(private val getSessionCurrent: GetSessionCurrent) : BaseViewModel() {

    var sessionLiveData: MutableLiveData<Session> = MutableLiveData()

    fun loadSessionCurrent(){
        getSessionCurrent(UseCase.None()) {
            it.fold(::handleFailure, ::handleSessionCurrent)
        }
    }

    /**
     * postValue lets the result be set from a non-main thread.
     */
    private fun handleSessionCurrent(session: Session){
        sessionLiveData.postValue(session)
    }
}
