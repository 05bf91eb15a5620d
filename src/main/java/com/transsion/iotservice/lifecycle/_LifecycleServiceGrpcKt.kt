package com.transsion.iotservice.lifecycle

import io.grpc.CallOptions
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.Channel
import io.grpc.ServerServiceDefinition
import io.grpc.ServiceDescriptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holder for Kotlin coroutine-based client and server APIs for lifecycle._LifecycleService.
 */
object _LifecycleServiceGrpcKt {
  /**
   * Fully qualified name "package.Service"; must match the server's service name or calls are not
   * routed.
   */
  const val SERVICE_NAME: String = "lifecycle._LifecycleService"

  /**
   * Each read delegates to the generated Java holder rather than caching a copy here.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = _LifecycleServiceGrpc.getServiceDescriptor()

  @JvmStatic
  val sendPackageNameMethod: MethodDescriptor<PackageNameRequest, PackageNameReply>
    get() = _LifecycleServiceGrpc.getSendPackageNameMethod()

  /**
   * A stub for issuing RPCs to a(n) lifecycle._LifecycleService service as suspending coroutines.
   */
  class _LifecycleServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT
  ) : AbstractCoroutineStub<_LifecycleServiceCoroutineStub>(channel, callOptions) {
    // Called by the base stub whenever call options change, e.g. a deadline, giving a new stub on
    // the same channel.
    override fun build(channel: Channel, callOptions: CallOptions): _LifecycleServiceCoroutineStub =
        _LifecycleServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response message.
     *
     * @throws StatusException If `UNARY_RPC` completes with a non-`OK` [Status].
     */
    suspend fun sendPackageName(request: PackageNameRequest, headers: Metadata =
        Metadata()): PackageNameReply = unaryRpc(
      channel,
      _LifecycleServiceGrpc.getSendPackageNameMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the lifecycle._LifecycleService service based on Kotlin coroutines.
   */
  abstract class _LifecycleServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Every call fails with UNIMPLEMENTED until a subclass overrides this method.
     */
    open suspend fun sendPackageName(request: PackageNameRequest): PackageNameReply = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method lifecycle._LifecycleService.sendPackageName is unimplemented"))

    /**
     * Final so the method table always matches the descriptor. The reference binds to the
     * overridable method, so an override is what gets served, run in this server's context.
     */
    final override fun bindService(): ServerServiceDefinition =
        ServerServiceDefinition.builder(_LifecycleServiceGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = _LifecycleServiceGrpc.getSendPackageNameMethod(),
      implementation = ::sendPackageName
    )).build()
  }
}
