/*
 * Describes the unary sendPackageName call of the lifecycle._LifecycleService gRPC service, which
 * carries a PackageNameRequest and returns a PackageNameReply, and wires that call to clients and
 * servers. The method descriptor and the service descriptor are each built lazily, once, and then
 * shared by every stub and by bindService. Clients pick an async, blocking or future stub over a
 * Channel, and all three send through the same method descriptor. Servers extend
 * _LifecycleServiceImplBase or implement AsyncService and pass it to bindService, which routes
 * incoming calls through MethodHandlers by method id to sendPackageName.
 */
package com.transsion.iotservice.lifecycle;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import io.grpc.BindableService;
import io.grpc.Channel;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;

import io.grpc.protobuf.lite.ProtoLiteUtils;

public final class _LifecycleServiceGrpc {

  private _LifecycleServiceGrpc() {}

  /**
   * generateFullMethodName joins this with the method name as
   * lifecycle._LifecycleService/sendPackageName, the path that client and server must agree on.
   */
  public static final String SERVICE_NAME = "lifecycle._LifecycleService";

  /**
   * Cached descriptor; volatile so a thread that reads it as non-null also sees the fully built
   * object.
   */
  private static volatile MethodDescriptor<PackageNameRequest,
      PackageNameReply> getSendPackageNameMethod;

  public static MethodDescriptor<PackageNameRequest,
      PackageNameReply> getSendPackageNameMethod() {
    MethodDescriptor<PackageNameRequest, PackageNameReply> getSendPackageNameMethod;
    // Double-checked locking: the first read skips the lock once the descriptor exists, and the
    // second read under the lock keeps two racing threads from each building one.
    if ((getSendPackageNameMethod = _LifecycleServiceGrpc.getSendPackageNameMethod) == null) {
      synchronized (_LifecycleServiceGrpc.class) {
        if ((getSendPackageNameMethod = _LifecycleServiceGrpc.getSendPackageNameMethod) == null) {
          MethodDescriptor.Builder<PackageNameRequest, PackageNameReply> builder = MethodDescriptor.newBuilder();
          builder.setType(MethodDescriptor.MethodType.UNARY);
          builder.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "sendPackageName"));
          // Marks calls of this method as sampled for local tracing.
          builder.setSampledToLocalTracing(true);
          PackageNameRequest requestDefaultInstance = PackageNameRequest.getDefaultInstance();
          ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
          // The lite marshallers use each default instance to reach the parser that turns wire
          // bytes back into a message.
          builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefaultInstance));
          PackageNameReply replyDefaultInstance = PackageNameReply.getDefaultInstance();
          builder.setResponseMarshaller(ProtoLiteUtils.marshaller(replyDefaultInstance));
          // The shared field is assigned only after build() returns, so other threads never see a
          // partly set-up descriptor.
          _LifecycleServiceGrpc.getSendPackageNameMethod = getSendPackageNameMethod = builder.build();
        }
      }
    }
    return getSendPackageNameMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static _LifecycleServiceStub newStub(Channel channel) {
    // AbstractStub.newStub uses this factory to construct the stub with default CallOptions.
    AbstractStub.StubFactory<_LifecycleServiceStub> factory =
      new AbstractStub.StubFactory<_LifecycleServiceStub>() {
        @Override
        public _LifecycleServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new _LifecycleServiceStub(channel, callOptions);
        }
      };
    return _LifecycleServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static _LifecycleServiceBlockingStub newBlockingStub(
      Channel channel) {
    AbstractStub.StubFactory<_LifecycleServiceBlockingStub> factory =
      new AbstractStub.StubFactory<_LifecycleServiceBlockingStub>() {
        @Override
        public _LifecycleServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new _LifecycleServiceBlockingStub(channel, callOptions);
        }
      };
    return _LifecycleServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static _LifecycleServiceFutureStub newFutureStub(
      Channel channel) {
    AbstractStub.StubFactory<_LifecycleServiceFutureStub> factory =
      new AbstractStub.StubFactory<_LifecycleServiceFutureStub>() {
        @Override
        public _LifecycleServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new _LifecycleServiceFutureStub(channel, callOptions);
        }
      };
    return _LifecycleServiceFutureStub.newStub(factory, channel);
  }

  public interface AsyncService {

    /**
     * The default body answers the caller with an UNIMPLEMENTED status, so a server that does not
     * override this method still responds instead of leaving the call open.
     */
    default void sendPackageName(PackageNameRequest request,
        StreamObserver<PackageNameReply> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getSendPackageNameMethod(), responseObserver);
    }
  }

  /**
   * bindService is final, so subclasses change behaviour only by overriding sendPackageName.
   */
  public static abstract class _LifecycleServiceImplBase implements BindableService, AsyncService {

    @Override public final ServerServiceDefinition bindService() {
      return _LifecycleServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service _LifecycleService.
   */
  public static final class _LifecycleServiceStub extends AbstractAsyncStub<_LifecycleServiceStub> {
    private _LifecycleServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when methods such as withDeadline derive a copy that carries new
     * CallOptions.
     */
    @Override
    public _LifecycleServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new _LifecycleServiceStub(channel, callOptions);
    }

    /**
     * Returns at once; the reply arrives through responseObserver's onNext and onCompleted, or a
     * failure through onError.
     */
    public void sendPackageName(PackageNameRequest request,
        StreamObserver<PackageNameReply> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendPackageNameMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service _LifecycleService.
   */
  public static final class _LifecycleServiceBlockingStub extends AbstractBlockingStub<_LifecycleServiceBlockingStub> {
    private _LifecycleServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public _LifecycleServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new _LifecycleServiceBlockingStub(channel, callOptions);
    }

    /**
     * Waits on the calling thread for the reply; a non-OK status surfaces as a
     * StatusRuntimeException.
     */
    public PackageNameReply sendPackageName(PackageNameRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSendPackageNameMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service _LifecycleService.
   */
  public static final class _LifecycleServiceFutureStub extends AbstractFutureStub<_LifecycleServiceFutureStub> {
    private _LifecycleServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public _LifecycleServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new _LifecycleServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<PackageNameReply> sendPackageName(
        PackageNameRequest request) {
      // The future completes with the reply or fails with the call's status error; cancelling the
      // future cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendPackageNameMethod(), getCallOptions()), request);
    }
  }

  /**
   * This is the id that MethodHandlers switches on; bindService passes it so the handler knows
   * which service method to call.
   */
  private static final int METHODID_SEND_PACKAGE_NAME = 0;

  /**
   * One handler class covers every call kind, and each instance is bound to a single service
   * object and method id.
   */
  public static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // Only id 0 is defined, so any other id means the handler was constructed with a wrong id,
      // hence the AssertionError.
      switch (methodId) {
        case METHODID_SEND_PACKAGE_NAME:
          serviceImpl.sendPackageName((PackageNameRequest) request,
              (StreamObserver<PackageNameReply>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // No streaming methods are defined, so this form always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  private static volatile ServiceDescriptor serviceDescriptor;

  public static ServiceDescriptor getServiceDescriptor() {
    // Uses the same lazy, double-checked build as the method descriptor, reading the volatile
    // field once into a local.
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (_LifecycleServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          ServiceDescriptor.Builder builder = ServiceDescriptor.newBuilder(SERVICE_NAME);
          builder.addMethod(getSendPackageNameMethod());
          serviceDescriptor = result = builder.build();
        }
      }
    }
    return result;
  }

  /**
   * Each call builds a new definition but reuses the cached descriptors, and the handler calls
   * service.sendPackageName for every incoming unary request.
   */
  public static final ServerServiceDefinition bindService(AsyncService service) {
    ServerServiceDefinition.Builder builder = ServerServiceDefinition.builder(getServiceDescriptor());
    builder.addMethod(getSendPackageNameMethod(),
        ServerCalls.asyncUnaryCall(new MethodHandlers<PackageNameRequest, PackageNameReply>(service, METHODID_SEND_PACKAGE_NAME)));
    return builder.build();
  }
}
