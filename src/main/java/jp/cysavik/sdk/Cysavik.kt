package jp.cysavik.sdk

/** What an app calls: one user at a time, that user's variations, and the goals they reach. */
interface Cysavik {
    /**
     * This must come first. Without a user, the other calls log an error and then do nothing or
     * return the default.
     */
    fun setUser(userId: String)

    /** Fetches the user's latest evaluations; the callback runs on the main looper. */
    fun fetchUserEvaluations(callback: FetchUserEvaluationsCallback?)

    /** The variation of [featureId] for the user, or [defaultValue] when it has none. */
    fun getVariation(featureId: String, defaultValue: String): String

    fun track(goalId: String, value: Double)

    fun setEvaluationListener(listener: EvaluationListener)

    fun destroy()

    interface FetchUserEvaluationsCallback {
        fun onSuccess()

        fun onError(exception: CysavikException)
    }
}
