package biz.eltara.maquillador.core.exception

import biz.eltara.maquillador.core.failure.UiState

/**
 * A sealed set of data-free UiState subclasses. Failure.Loading and UiState.Loading are distinct
 * classes, so an is-check for one never matches the other.
 */
sealed class Failure : UiState() {
    class NetworkConnection : Failure()
    class ServerError : Failure()
    class Loading : Failure()
    class Empty : Failure()
    class Idle : Failure()
    class Refresh : Failure()
    class Success : Failure()
}
