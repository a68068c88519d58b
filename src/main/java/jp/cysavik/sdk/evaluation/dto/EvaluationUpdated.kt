package jp.cysavik.sdk.evaluation.dto

import app.assignment.Assignment
import app.user.User

/** Published when the user's latest evaluations are known. */
internal data class EvaluationUpdated(val user: User, val evaluations: List<Assignment>)
