/*
 * Kotlin builder DSL for SwitchClickAction. _create wraps a builder in a Dsl and _build calls
 * build() on it; both are internal, yet @PublishedApi lets public inline code call them.
 */
package com.transsion.iotservice.zalrivex.proto

object SwitchClickActionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: SwitchClickAction.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: SwitchClickAction.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): SwitchClickAction = _builder.build()
  }
}
