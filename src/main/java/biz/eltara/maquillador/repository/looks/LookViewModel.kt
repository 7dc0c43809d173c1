/*
 * View model that holds GetLooksInteractor and a MutableLiveData for LookView lists.
 */
package biz.eltara.maquillador.repository.looks

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class LookViewModel(private val getLooks: GetLooksInteractor) : BaseViewModel() {

    private var looks = MutableLiveData<List<LookView>>()

}
