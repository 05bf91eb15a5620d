/*
 * Kotlin builder DSL for ZalrivexListMap: the private constructor leaves _create as the only way
 * to get a Dsl, and _build produces the message from the wrapped builder.
 */
package com.transsion.iotservice.zalrivex.proto

object ZalrivexListMapKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: ZalrivexListMap.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ZalrivexListMap.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ZalrivexListMap = _builder.build()
  }
}
