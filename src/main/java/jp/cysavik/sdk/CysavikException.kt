package jp.cysavik.sdk

/** A failed gateway call, one subtype per group of gRPC status that the gateway answers. */
sealed class CysavikException(message: String?, cause: Throwable?) : Exception(message, cause) {
    /**
     * Sealed, so a when over these five subtypes is exhaustive.
     */
    class Unauthenticated(message: String?, cause: Throwable?) : CysavikException(message, cause)
    class InvalidArgument(message: String?, cause: Throwable?) : CysavikException(message, cause)
    class Unavailable(message: String?, cause: Throwable?) : CysavikException(message, cause)
    class DeadlineExceeded(message: String?, cause: Throwable?) : CysavikException(message, cause)
    class Unknown(message: String?, cause: Throwable?) : CysavikException(message, cause)
}
