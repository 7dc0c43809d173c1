/*
 * View model based on BaseViewModel that keeps a ToneLocalDataSource and a private MutableLiveData
 * for a list of ToneView, which starts with no value.
 */
package biz.eltara.maquillador.repository.tones

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class TonesViewModel(private val toneLocalDataSource: ToneLocalDataSource): BaseViewModel() {

    private var tones: MutableLiveData<List<ToneView>> = MutableLiveData()


}
