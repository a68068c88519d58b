/*
 * Adds the API key to each gRPC call as an authorization header, sent as-is with no prefix, on the
 * executor that gRPC supplies.
 */
package jp.cysavik.sdk

import io.grpc.CallCredentials
import io.grpc.Metadata
import io.grpc.Status
import java.util.concurrent.Executor

internal class TokenCallCredentials(private val token: String) : CallCredentials() {

    override fun applyRequestMetadata(
        request: CallCredentials.RequestInfo,
        executor: Executor,
        applier: CallCredentials.MetadataApplier
    ) {
        executor.execute {
            val headers = Metadata()
            val key: Metadata.Key<String> =
                Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
            headers.put(key, token)
            try {
                applier.apply(headers)
            } catch (e: Throwable) {
                // If applying the header throws, the call fails as UNAUTHENTICATED with the cause
                // attached, rather than the exception escaping the executor.
                applier.fail(Status.UNAUTHENTICATED.withCause(e))
            }
        }
    }

    override fun thisUsesUnstableApi() {
        // noop
    }
}
