package biz.eltara.maquillador.repository.brand

import android.arch.lifecycle.l
import biz.eltara.maquillador.core.platform.BaseViewModel

/**
 * Holds the GetBrands use case, which loads brands through BrandRepository.
 */
class BrandViewModel (private val getBrands: GetBrands) : BaseViewModel (){

    private var brandsLiveData : l<List<Brand>> = l()

}
