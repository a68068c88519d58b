package jp.cysavik.sdk

/** Hears of each fetch of evaluations from the gateway, on the library's thread. */
interface EvaluationListener {
    /**
     * All queued work shares one thread, so blocking here delays it.
     */
    fun onEvaluationFetched(latency: Long, size: Int, tag: String, state: String)

    fun onError(tag: String, e: Throwable)
}
