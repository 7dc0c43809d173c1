/*
 * Runs consultant searches and validation through use cases and publishes the results as LiveData
 * for the UI to observe. Each use case gets its Params and a callback that folds the result:
 * failures go to handleFailure from BaseViewModel, and successes go to a handler that sets a
 * LiveData value. Both searches write the same consultants list, so observers see whichever result
 * arrived last.
 */
package biz.eltara.maquillador.repository.consultant

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class ConsultantViewModel(private val getConsultantsByCode: GetConsultant,
                          private val getConsultantsByUbigeo: GetConsultantTermsProfile,
                          private val validateConsultant: SaveConsultantTermsProfile) : BaseViewModel() {

    var consultants: MutableLiveData<List<ConsultantView>> = MutableLiveData()
    var validatedConsultant: MutableLiveData<Consultant> = MutableLiveData()

    fun findConsultantByCode(isoLocale: String, code: String?) {
        getConsultantsByCode(GetConsultant.Params(isoLocale, code)) { it.fold(::handleFailure, ::handleConsultantByCode) }
    }

    fun findConsultantByUbigeo(isoLocale: String, codeUbigeo: String?, name: String?, lastName: String?) {
        // Params takes name, lastName and then codeUbigeo, not the order of this method's
        // arguments.
        getConsultantsByUbigeo(GetConsultantTermsProfile.Params(isoLocale, name,lastName,codeUbigeo)) { it.fold(::handleFailure, ::handleConsultantsByUbigeo) }
    }

    fun validateConsultant(role: Int) {
        validateConsultant(SaveConsultantTermsProfile.Params(role)) { it.fold(::handleFailure, ::handleValidateConsultant2) }
    }

    private fun handleValidateConsultant2(consultant: Consultant) {
        validatedConsultant.value = consultant
    }

    /**
     * A code search yields one Consultant; wrapping it in a one-element list lets it share the
     * consultants LiveData with the ubigeo search.
     */
    private fun handleConsultantByCode(consultant: Consultant) {
        val consultantList: MutableList<Consultant> = mutableListOf()
        consultantList.add(consultant)
        consultants.value = consultantList.map { it.toView() }
    }

    private fun handleConsultantsByUbigeo(consultants: List<Consultant>) {
        this.consultants.value = consultants.map { it.toView() }
    }
}
