/*
 * Turns a gRPC failure into the library's exception type by status code. Four codes have their own
 * subtype and every other code becomes Unknown. The status description becomes the message and the
 * original exception the cause.
 */
package jp.cysavik.sdk

import io.grpc.Status
import io.grpc.StatusRuntimeException

internal object ErrorMapper {
    fun map(e: StatusRuntimeException): CysavikException {
        val message = e.status.description
        return when (e.status.code) {
            Status.Code.UNAUTHENTICATED -> CysavikException.Unauthenticated(message, e)
            Status.Code.INVALID_ARGUMENT -> CysavikException.InvalidArgument(message, e)
            Status.Code.UNAVAILABLE -> CysavikException.Unavailable(message, e)
            Status.Code.DEADLINE_EXCEEDED -> CysavikException.DeadlineExceeded(message, e)
            else -> CysavikException.Unknown(message, e)
        }
    }
}
