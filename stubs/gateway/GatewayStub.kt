/*
 * Stand-in for the feature-flag gateway (cysavik.gateway.Gateway), which can't be had here: a small
 * gRPC server over TLS on localhost that checks the API key, evaluates the features of
 * features.txt for a user, and keeps the events it receives. Not part of the library.
 */
package stubs.gateway

import app.event.FeatureExposure
import app.event.GoalEvent
import app.events.ErrorReport
import app.events.EventBatch
import app.events.GatewayGrpc
import app.events.GetEvaluationsRequest
import app.events.GetEvaluationsResponse
import app.assignment.EvaluationJob
import app.assignment.RuleReference
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.netty.GrpcSslContexts
import io.grpc.netty.NettyServerBuilder
import io.grpc.stub.ServerCalls
import io.netty.handler.ssl.SslContextBuilder
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class GatewayStub(private val apiKey: String, private val dir: File = File("stubs/gateway")) {

    /** One feature of features.txt. */
    class Feature(
        val id: String,
        val tag: String,
        val version: Int,
        val defaultVariation: String,
        val variations: Map<String, String>,
        val targets: Map<String, String>
    )

    val features: List<Feature> = File(dir, "features.txt").readLines()
        .map { it.trim() }
        .filter { it.isNotEmpty() && !it.startsWith("#") }
        .map { line ->
            val cols = line.split(Regex("\\s+"))
            Feature(
                id = cols[0],
                tag = cols[1],
                version = cols[2].toInt(),
                defaultVariation = cols[3],
                variations = cols[4].split(",").associate { it.substringBefore("=") to it.substringAfter("=") },
                targets = if (cols[5] == "-") mapOf() else cols[5].split(",").flatMap { target ->
                    target.substringAfter(":").split("|").map { user -> user to target.substringBefore(":") }
                }.toMap()
            )
        }

    val exposures = CopyOnWriteArrayList<FeatureExposure>()
    val goals = CopyOnWriteArrayList<GoalEvent>()

    private val server = NettyServerBuilder.forAddress(InetSocketAddress("localhost", 9000))
        .sslContext(
            GrpcSslContexts.configure(
                SslContextBuilder.forServer(File(dir, "server.crt"), File(dir, "server.key"))
            ).build()
        )
        .addService(ServerInterceptors.intercept(service(), AuthInterceptor()))
        .build()

    fun start(): GatewayStub = apply { server.start() }

    fun stop() {
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
    }

    private fun service(): ServerServiceDefinition =
        ServerServiceDefinition.builder("cysavik.gateway.Gateway")
            .addMethod(GatewayGrpc.getGetEvaluationsMethod(), ServerCalls.asyncUnaryCall { request, observer ->
                observer.onNext(evaluate(request))
                observer.onCompleted()
            })
            .addMethod(GatewayGrpc.getRegisterEventsMethod(), ServerCalls.asyncUnaryCall { request, observer ->
                observer.onNext(register(request))
                observer.onCompleted()
            })
            .build()

    private inner class AuthInterceptor : ServerInterceptor {
        private val key = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)

        override fun <ReqT, RespT> interceptCall(
            call: ServerCall<ReqT, RespT>,
            headers: Metadata,
            next: ServerCallHandler<ReqT, RespT>
        ): ServerCall.Listener<ReqT> {
            if (headers.get(key) != apiKey) {
                call.close(Status.UNAUTHENTICATED.withDescription("wrong API key"), Metadata())
                return object : ServerCall.Listener<ReqT>() {}
            }
            return next.startCall(call, headers)
        }
    }

    /** The targeted variation, else the default; answered FULL with an id derived from the result. */
    private fun evaluate(request: GetEvaluationsRequest): GetEvaluationsResponse {
        val userId = request.user.id
        val job = encode { out ->
            features.filter { it.tag == request.tag }.forEach { feature ->
                val variationId = feature.targets[userId] ?: feature.defaultVariation
                val type = if (userId in feature.targets) RuleReference.Type.TARGET else RuleReference.Type.DEFAULT
                out.writeBytes(2, encode {
                    it.writeString(1, feature.id)
                    it.writeInt32(2, feature.version)
                    it.writeString(3, userId)
                    it.writeString(4, variationId)
                    it.writeBytes(5, encode { setting ->
                        setting.writeString(1, variationId)
                        setting.writeString(2, feature.variations.getValue(variationId))
                    })
                    it.writeMessage(6, RuleReference.newBuilder().setType(type).build())
                })
            }
        }
        val response = encode {
            it.writeEnum(1, EvaluationJob.Status.FULL.number)
            it.writeBytes(2, job)
            it.writeString(3, UUID.nameUUIDFromBytes(job.toByteArray()).toString())
        }
        return GetEvaluationsResponse.getDefaultInstance().parserForType.parseFrom(response)
    }

    /** Keeps each exposure and goal event; an event of another type gets a non-retriable error. */
    private fun register(request: EventBatch): ErrorReport {
        println("stub gateway received a batch of ${request.eventsCount} events")
        val report = encode { out ->
            request.eventsList.forEach { event ->
                val any = event.event
                when (any.typeUrl.substringAfterLast("/")) {
                    "app.event.FeatureExposure" -> {
                        val exposure = FeatureExposure.getDefaultInstance().parserForType.parseFrom(any.value)
                        exposures.add(exposure)
                        println("stub gateway received exposure: user ${exposure.userId}, feature ${exposure.featureId}, " +
                            "variation '${exposure.variationId}', reason ${exposure.reason.type}")
                    }
                    "app.event.GoalEvent" -> {
                        val goal = GoalEvent.parser().parseFrom(any.value)
                        goals.add(goal)
                        println("stub gateway received goal: user ${goal.userId}, goal ${goal.goalId}, value ${goal.value}, " +
                            "evaluations ${goal.evaluationsList.map { "${it.featureId}=${it.variationId}" }}")
                    }
                    else -> out.writeBytes(1, encode { entry ->
                        entry.writeString(1, event.id)
                        entry.writeBytes(2, encode { it.writeString(2, "unknown event type ${any.typeUrl}") })
                    })
                }
            }
        }
        return ErrorReport.getDefaultInstance().parserForType.parseFrom(report)
    }
}

/** The bytes that [write] writes: a message the project's classes have no setters for. */
fun encode(write: (CodedOutputStream) -> Unit): ByteString {
    val bytes = ByteString.newOutput()
    val out = CodedOutputStream.newInstance(bytes)
    write(out)
    out.flush()
    return bytes.toByteString()
}

/** Runs the stand-in alone: the API key is the first argument. */
fun main(args: Array<String>) {
    val stub = GatewayStub(args.firstOrNull() ?: "stub-api-key").start()
    println("stub gateway serving TLS on localhost:9000 with ${stub.features.size} features")
    Thread.currentThread().join()
}
