/*
 * Exposes the frame list to the UI. loadFrames runs the GetFrames use case; successful results are
 * filtered and posted to the frames LiveData, and failures go to the base class handler.
 */
package biz.eltara.maquillador.repository.preview_share

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.platform.BaseViewModel

class FramesViewModel(private val getFrames: GetFrames) : BaseViewModel() {

    val frames = MutableLiveData<List<FrameView>>()

    fun loadFrames() {
        getFrames(UseCase.None()) {
            // Left goes to handleFailure and Right to handleCountryList.
            it.fold(::handleFailure, ::handleCountryList)
        }
    }

    // Publishes only the active frames
    private fun handleCountryList(list: List<Frame>) {
        val s: List<FrameView> = list.filter {
            it.status
        }.map {
            it.toFrameView()
        }
        // postValue rather than setValue, so the list can be delivered from a background thread.
        frames.postValue(s)
    }
}
