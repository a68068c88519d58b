/*
 * Describes the two unary calls of the cysavik.gateway.Gateway service and issues blocking client
 * stubs for them. Each call's MethodDescriptor is built on first use and cached in a volatile
 * static field. The stub's methods fetch that descriptor and hand it, together with the stub's
 * channel and call options, to ClientCalls.blockingUnaryCall. Callers first get a stub from
 * newBlockingStub, then call getEvaluations or registerEvents, which block until the server
 * replies.
 */
package app.events;

/**
 * Client-side gRPC bindings for the cysavik.gateway.Gateway service: two unary methods reached
 * through a blocking stub.
 */
public final class GatewayGrpc {

  private GatewayGrpc() {
  }

  /**
   * Caches the GetEvaluations descriptor. It stays null until the first getter call, and is
   * volatile so that a descriptor written under the lock is seen fully built by other threads.
   */
  private static volatile io.grpc.MethodDescriptor<GetEvaluationsRequest,
      GetEvaluationsResponse> getGetEvaluationsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cysavik.gateway.Gateway/GetEvaluations",
      requestType = GetEvaluationsRequest.class,
      responseType = GetEvaluationsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetEvaluationsRequest,
      GetEvaluationsResponse> getGetEvaluationsMethod() {
    // Local copy, so the volatile field is read only once on the fast path and the value returned
    // cannot change between the check and the return.
    io.grpc.MethodDescriptor<GetEvaluationsRequest, GetEvaluationsResponse> getGetEvaluationsMethod;
    // Created lazily once, double-checked under the class lock.
    if ((getGetEvaluationsMethod = GatewayGrpc.getGetEvaluationsMethod) == null) {
      synchronized (GatewayGrpc.class) {
        if ((getGetEvaluationsMethod = GatewayGrpc.getGetEvaluationsMethod) == null) {
          // The chained assignment publishes the descriptor to the field and the local at once.
          // The marshallers are derived from the default instances, so request and response bytes
          // are encoded and parsed as these lite message types.
          GatewayGrpc.getGetEvaluationsMethod = getGetEvaluationsMethod =
              io.grpc.MethodDescriptor.<GetEvaluationsRequest, GetEvaluationsResponse>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "cysavik.gateway.Gateway", "GetEvaluations"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      GetEvaluationsRequest.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      GetEvaluationsResponse.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetEvaluationsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<EventBatch,
      ErrorReport> getRegisterEventsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cysavik.gateway.Gateway/RegisterEvents",
      requestType = EventBatch.class,
      responseType = ErrorReport.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<EventBatch,
      ErrorReport> getRegisterEventsMethod() {
    io.grpc.MethodDescriptor<EventBatch, ErrorReport> getRegisterEventsMethod;
    // Uses the same lazy, locked construction as the evaluations descriptor, here pairing an
    // EventBatch request with an ErrorReport reply.
    if ((getRegisterEventsMethod = GatewayGrpc.getRegisterEventsMethod) == null) {
      synchronized (GatewayGrpc.class) {
        if ((getRegisterEventsMethod = GatewayGrpc.getRegisterEventsMethod) == null) {
          GatewayGrpc.getRegisterEventsMethod = getRegisterEventsMethod =
              io.grpc.MethodDescriptor.<EventBatch, ErrorReport>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "cysavik.gateway.Gateway", "RegisterEvents"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      EventBatch.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      ErrorReport.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getRegisterEventsMethod;
  }

  /**
   * Each call wraps the given channel in a new stub with default call options; deadlines or other
   * options are added afterwards through the stub's with-methods.
   */
  public static GatewayBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new GatewayBlockingStub(channel);
  }

  public static final class GatewayBlockingStub extends io.grpc.stub.AbstractStub<GatewayBlockingStub> {
    private GatewayBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GatewayBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make the copy returned by its with-methods, so a stub given a
     * deadline is a new object and the original keeps its options.
     */
    @java.lang.Override
    protected GatewayBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new GatewayBlockingStub(channel, callOptions);
    }

    /**
     * Both call methods block the calling thread until the server replies; a failed call is thrown
     * as a gRPC StatusRuntimeException rather than returned.
     */
    public GetEvaluationsResponse getEvaluations(GetEvaluationsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetEvaluationsMethod(), getCallOptions(), request);
    }

    public ErrorReport registerEvents(EventBatch request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterEventsMethod(), getCallOptions(), request);
    }
  }

}
