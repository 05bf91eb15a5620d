/*
 * Kotlin builder DSL for Port: a Dsl holds the Port.Builder passed to _create, and _build returns
 * the Port built from that builder.
 */
package com.transsion.iotservice.zalrivex.proto

object PortKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Port.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Port.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Port = _builder.build()
  }
}
