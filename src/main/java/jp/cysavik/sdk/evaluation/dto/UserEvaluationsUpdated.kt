package jp.cysavik.sdk.evaluation.dto

import app.assignment.Assignment

/** Published when the user's current (already shown) evaluations change. */
internal data class UserEvaluationsUpdated(val userId: String, val evaluations: List<Assignment>)
