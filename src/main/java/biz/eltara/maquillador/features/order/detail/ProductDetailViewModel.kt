/*
 * View model for the product detail screen; it extends BaseViewModel and receives the
 * GetProductDetail use case through its constructor.
 */
package biz.eltara.maquillador.features.order.detail

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class ProductDetailViewModel(private val getProductDetail: GetProductDetail) : BaseViewModel() {
    private val result = MutableLiveData<Any>()
}
