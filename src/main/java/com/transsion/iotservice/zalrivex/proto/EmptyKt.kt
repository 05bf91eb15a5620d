/*
 * Kotlin DSL wrapper around an Empty protobuf builder. _create wraps a builder, the caller's block
 * runs against that wrapper, and _build produces the message. The builder stays private, so
 * changes go only through the DSL.
 */
package com.transsion.iotservice.zalrivex.proto

object EmptyKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Empty.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Empty.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Empty = _builder.build()

  }
}
