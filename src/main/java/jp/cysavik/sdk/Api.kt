package jp.cysavik.sdk

import app.event.TrackedEvent
import app.events.ErrorReport
import app.events.GetEvaluationsResponse
import app.user.User

interface Api {
    fun setEvaluationListener(listener: EvaluationListener)

    fun fetchEvaluation(user: User, userEvaluationsId: String): Result<GetEvaluationsResponse>

    fun registerEvents(events: List<TrackedEvent>): Result<ErrorReport>

    /**
     * Outcome of a gateway call; failures carry a mapped CysavikException instead of throwing,
     * so callers branch on the subtype.
     */
    sealed class Result<T> {
        data class Success<T>(val value: T) : Result<T>()
        data class Fail<T>(val exception: CysavikException) : Result<T>()
    }
}
