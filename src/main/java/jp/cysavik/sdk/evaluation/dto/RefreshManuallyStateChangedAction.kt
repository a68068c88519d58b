package jp.cysavik.sdk.evaluation.dto

import jp.cysavik.sdk.CysavikException

/** Published as a fetch of the latest evaluations goes on. */
internal data class RefreshManuallyStateChangedAction(val state: State) {
    /**
     * Each fetch publishes Loading first, then Loaded or Error.
     */
    sealed class State {
        object Loading : State()
        object Loaded : State()
        /**
         * Carries the same exception the fetch callback's onError receives.
         */
        data class Error(val error: CysavikException) : State()
    }
}
