/*
 * Drives catalog download and profile removal for the UI. Each public method invokes a use case;
 * on success it posts the Boolean result to its own LiveData, and failures go to handleFailure.
 * Because postValue is used, the callbacks may run off the main thread.
 */
package biz.eltara.maquillador.repository.catalog

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel
import biz.eltara.maquillador.repository.consultant.Consultant

class CatalogViewModel(private val removeCatalog: RemoveProfileUseCase,
                       private val removeOrder: ClearCatalogUseCase,
                       private val getCatalog: UpdateCatalogUseCase) : BaseViewModel() {

    private var role: Int = 0

    var downloadLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var catalogLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Inside this method, removeOrder is the Boolean parameter, which shadows the
     * ClearCatalogUseCase property of the same name. The defaults request no consultant, no order
     * removal and mode 20.
     */
    fun downloadCatalogOnline(
            role: Int,
            consultant: Consultant? = null,
            removeOrder: Boolean = false,
            mode: Int = 20
    ) {

        // Stored before the request, so getRole reports the requested role even while it is still
        // loading.
        this.role = role

       getCatalog.invoke(
                params = UpdateCatalogUseCase.Params(
                        this.role, removeOrder, consultant, mode
                    )

            ) { it.fold(::handleFailure, ::handleCatalogDownload) }

    }

    private fun handleCatalogDownload(state: Boolean) {
        downloadLiveData.postValue(state)
    }

    fun getRole() = role

    fun removeAll(removeProfile: Boolean ) {
        removeCatalog(
                params = RemoveProfileUseCase.Params(removeProfile)
        ) { it.fold(::handleFailure, ::handleCatalog)}
    }

    private fun handleCatalog(state: Boolean) {
        catalogLiveData.postValue(state)
    }

}
