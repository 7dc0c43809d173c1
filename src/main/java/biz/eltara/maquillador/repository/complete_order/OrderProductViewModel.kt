/*
 * Runs the CompleteOrderUseCase with no parameters and posts its ProductOrder result, mapped by
 * toView, on productOrderLiveData; failures go to handleFailure.
 */
package biz.eltara.maquillador.repository.complete_order

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.platform.BaseViewModel

class OrderProductViewModel (private val sendOrder: CompleteOrderUseCase) : BaseViewModel() {

    var productOrderLiveData: MutableLiveData<ProductOrderView> = MutableLiveData()

    fun loadSendOrder(){
        sendOrder(UseCase.None()) {
            it.fold(::handleFailure, ::handleSession)
        }
    }

    /**
     * postValue allows delivery from a background thread.
     */
    private fun handleSession(result: ProductOrder){
        productOrderLiveData.postValue(result.toView())
    }
}
