/*
 * Wraps a blocking gRPC gateway stub behind the Api interface, turning each call's
 * StatusRuntimeException into an Api.Result.Fail rather than letting it escape. The constructor
 * builds one TLS channel, picking the port from the endpoint text, and attaches a token credential
 * so every call carries the API key. fetchEvaluation stamps each request with the fixed feature
 * tag and reports latency, size and state to an optional listener. registerEvents sends its events
 * as one batch and does not notify the listener.
 */
package jp.cysavik.sdk

import androidx.annotation.VisibleForTesting
import app.event.TrackedEvent
import app.events.ErrorReport
import app.events.EventBatch
import app.events.GatewayGrpc
import app.events.GetEvaluationsRequest
import app.events.GetEvaluationsResponse
import app.user.User
import io.grpc.StatusRuntimeException
import io.grpc.okhttp.OkHttpChannelBuilder
import jp.cysavik.sdk.log.Logger
import javax.net.ssl.SSLContext

internal class ApiClient(
    apiKey: String,
    endpoint: String,
    private val featureTag: String
) : Api {

    /**
     * Null until setEvaluationListener is called, so fetches made before that report nothing.
     */
    private var evaluationListener: EvaluationListener? = null

    private val grpcStub: GatewayGrpc.GatewayBlockingStub

    private fun createSslContext(): SSLContext {
        val sc = SSLContext.getInstance("TLS")
        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        sc.init(null, null, null)
        return sc
    }

    init {
        val sslContext = createSslContext()
        val channel = OkHttpChannelBuilder
            .forAddress(endpoint, resolvePort(endpoint))
            .useTransportSecurity()
            .sslSocketFactory(sslContext.socketFactory)
            .build()
        try {
            // Passing true asks the channel to start connecting now rather than on the first call.
            // A channel that can't report state throws, and that is only logged so construction
            // still finishes.
            channel.getState(true)
        } catch (e: UnsupportedOperationException) {
            Logger.error(e) { "Channel does not support getState" }
        }
        val creds = TokenCallCredentials(apiKey)
        grpcStub = GatewayGrpc.newBlockingStub(channel)
            .withCallCredentials(creds)
    }

    override fun setEvaluationListener(listener: EvaluationListener) {
        this.evaluationListener = listener
    }

    override fun fetchEvaluation(
        user: User,
        userEvaluationsId: String
    ): Api.Result<GetEvaluationsResponse> {
        try {
            val request = GetEvaluationsRequest.newBuilder()
                .setUser(user)
                .setUserEvaluationsId(userEvaluationsId)
                .setTag(featureTag)
                .build()
            Logger.debug { "--> Fetch Evaluation\n$request" }
            // Latency covers the blocking call plus the debug logging, since endTime is taken
            // after both.
            val startTime = System.currentTimeMillis()
            val response: GetEvaluationsResponse = grpcStub.getEvaluations(request)
            Logger.debug { "--> END Fetch Evaluation" }
            Logger.debug { "<-- Fetch Evaluation\n$response\n<-- END Fetch Evaluation" }
            val endTime = System.currentTimeMillis()
            evaluationListener?.onEvaluationFetched(
                latency = endTime - startTime,
                size = response.serializedSize,
                tag = featureTag,
                state = response.state.name
            )
            return Api.Result.Success(response)
        } catch (e: StatusRuntimeException) {
            // Only gRPC status failures are caught, and any other exception propagates to the
            // caller. The listener receives the raw exception, while the caller gets the mapped
            // one.
            Logger.error(e) { "Fetch Evaluation failed" }
            evaluationListener?.onError(featureTag, e)
            return Api.Result.Fail(ErrorMapper.map(e))
        }
    }

    override fun registerEvents(events: List<TrackedEvent>): Api.Result<ErrorReport> {
        try {
            val request = EventBatch.newBuilder().addAllEvents(events).build()
            Logger.debug { "--> Register events\n$request" }
            val response: ErrorReport = grpcStub.registerEvents(request)
            Logger.debug { "--> END Register events" }
            Logger.debug { "<-- Register events\n$response" + "\n<-- END Register events" }
            return Api.Result.Success(response)
        } catch (e: StatusRuntimeException) {
            Logger.error(e) { "Register events failed" }
            return Api.Result.Fail(ErrorMapper.map(e))
        }
    }

    /**
     * For example, an endpoint containing "api-" such as "api-x" resolves to 443, and anything
     * else, such as "localhost", resolves to 9000.
     */
    @VisibleForTesting
    internal fun resolvePort(endpoint: String) =
        if (endpoint.contains("api-")) 443 else 9000
}
