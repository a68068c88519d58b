/*
 * Keeps observable state built from dispatcher events: a per-user map of evaluations fed by
 * EvaluationUpdated, and the refresh state fed by RefreshManuallyStateChangedAction. Other event
 * types are ignored.
 */
package jp.cysavik.sdk.store

import app.assignment.Assignment
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.evaluation.dto.EvaluationUpdated
import jp.cysavik.sdk.evaluation.dto.RefreshManuallyStateChangedAction
import jp.cysavik.sdk.evaluation.dto.RefreshManuallyStateChangedAction.State
import jp.cysavik.sdk.state.StateHolder

internal class EvaluationStateHolder(private val dispatcher: EventDispatcher) {

    val evaluations =
            StateHolder<MutableMap<String, List<Assignment>>>(mutableMapOf())

    /**
     * Stays Loading until the first refresh state event arrives.
     */
    val refreshState = StateHolder<State>(State.Loading)

    init {
        dispatcher.addObserver { _, arg ->
            when (arg) {
                is EvaluationUpdated -> {
                    // Mutates the held map in place, replacing any earlier list for the same user
                    // id.
                    evaluations.value[arg.user.id] = arg.evaluations
                    // Re-set the same map so observers are notified of the change
                    evaluations.updateValue(evaluations.value)
                }
                is RefreshManuallyStateChangedAction -> {
                    refreshState.updateValue(arg.state)
                }
            }
        }
    }
}
