/*
 * View model that saves or loads a consultant's terms acceptances through two use cases. Each call
 * folds the Either result: failures go to BaseViewModel.handleFailure, and successes are converted
 * and posted to terms.
 */
package biz.eltara.maquillador.repository.consultant_terms

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel
import biz.eltara.maquillador.repository.consultant.Consultant

class ConsultantTermsViewModel(
    private val saveConsultantTermsProfile: UpdateConsultantTermsUseCase,
    private val getConsultantTermsProfile: GetConsultantTermsUseCase
) :
    BaseViewModel() {
    var terms: MutableLiveData<TermsConditionData> = MutableLiveData()


    fun register(list: List<TermsAcceptance>, consultant: Consultant) =
        saveConsultantTermsProfile(UpdateConsultantTermsUseCase.Params(list, consultant)) {
            it.fold(::handleFailure, ::handleRegister)
        }

    fun getConsultantTerms(consultant: Consultant) =
        getConsultantTermsProfile(GetConsultantTermsUseCase.Params(consultant)) {
            it.fold(::handleFailure, ::handleGetTerms)
        }

    /**
     * Both success handlers post the same conversion, so observers of terms cannot tell a save
     * result from a fetch result; postValue also accepts calls off the main thread.
     */
    private fun handleRegister(c: ConsultantTermsAdvertising) {
        terms.postValue(c.toConsultantTerms())
    }

    private fun handleGetTerms(c: ConsultantTermsAdvertising) {
        terms.postValue(c.toConsultantTerms())
    }

}
