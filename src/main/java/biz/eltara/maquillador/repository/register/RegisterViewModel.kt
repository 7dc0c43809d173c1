/*
 * Turns register and update requests from the UI into use case calls and publishes each resulting
 * client on clientLiveData.
 */
package biz.eltara.maquillador.repository.register

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel
import biz.eltara.maquillador.core.user.Client
import biz.eltara.maquillador.repository.client_home.ClientView

class RegisterViewModel(doRegister: RegisterUseCase, doUpdate: UpdateUseCase) : BaseViewModel() {

    private val registerUseCase = doRegister
    private val updateUseCase = doUpdate

    val clientLiveData = MutableLiveData<ClientView>()

    /**
     * On failure, the inherited handleFailure is called and clientLiveData is left unchanged.
     */
    fun register(client: ClientView) {
        registerUseCase(RegisterUseCase.Params(client.toClient())) {
            it.fold(::handleFailure, ::handleClient)
        }
    }

    /**
     * A null view is ignored, so no use case runs and no value is posted.
     */
    fun update(view: ClientView?) {
        view?.let {
            updateUseCase(UpdateUseCase.Params(it.toClient())) {
                it.fold(::handleFailure, ::handleClient)
            }
        }
    }

    /**
     * postValue can be called from a background thread, and the value reaches observers later on
     * the main thread.
     */
    private fun handleClient(client: Client) {
        clientLiveData.postValue(client.toClientView())
    }

}
