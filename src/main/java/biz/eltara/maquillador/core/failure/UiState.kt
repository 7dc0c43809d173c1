package biz.eltara.maquillador.core.failure

import biz.eltara.maquillador.repository.consultant.Consultant

abstract class UiState {
    class Loading : UiState()
    class Empty : UiState()
    class Idle : UiState()
    class Cancel : UiState()
    class Stop : UiState()
    class Refresh : UiState()
    class Done : UiState()
    class Progress : UiState()
    class Failed : UiState()
    class TermsError(val message: String) : UiState()
    class OrderError(val message: String) : UiState()
    class UpdateCampaign(val consultant: Consultant) : UiState()
}
