/*
 * A Runnable that, when run, stores one assignment under the given user's id through the client's
 * evaluation manager, which also publishes it.
 */
package jp.cysavik.sdk

import app.assignment.Assignment
import app.user.User

internal class CacheUpdateTask(
    private val manager: CysavikClient,
    private val user: User,
    private val evaluation: Assignment
) : Runnable {
    override fun run() {
        manager.evaluationManager.updateCurrentEvaluation(user.id, evaluation)
    }
}
