/*
 * View model holding the GetBrands use case and a private live-data slot for Brand lists.
 */
package biz.eltara.maquillador.repository.brand

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class BrandViewModel (private val getBrands: GetBrands) : BaseViewModel (){

    private var brandsLiveData : MutableLiveData<List<Brand>> = MutableLiveData()

}
