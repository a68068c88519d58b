/*
 * Holds the current evaluations per user id, updated from UserEvaluationsUpdated events on the
 * dispatcher.
 */
package jp.cysavik.sdk.store

import app.assignment.Assignment
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.evaluation.dto.UserEvaluationsUpdated
import jp.cysavik.sdk.state.StateHolder

internal class UserEvaluationsHolder(dispatcher: EventDispatcher) {

    val evaluations = StateHolder<Map<String, List<Assignment>>>(mapOf())

    init {
        dispatcher.addObserver { _, arg ->
            if (arg is UserEvaluationsUpdated) {
                evaluations.updateValue(
                    evaluations.value.toMutableMap().also {
                        it[arg.userId] = arg.evaluations
                    }
                )
            }
        }
    }
}
