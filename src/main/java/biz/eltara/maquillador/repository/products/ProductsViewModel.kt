package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.platform.BaseViewModel

/**
 * View model holding the GetProducts use case, a private LiveData for the product list and a flag
 * that marks the first load.
 */
class ProductsViewModel(private val getProducts: GetProducts) : BaseViewModel() {

    private val products = android.arch.lifecycle.MutableLiveData<List<Any>>()
    private var firstLoad = true
}
