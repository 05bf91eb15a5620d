/*
 * Kotlin builder DSL for ZalrivexBean: the Dsl keeps the ZalrivexBean.Builder given to _create,
 * and _build finishes it with build(); @JvmSynthetic hides both from Java.
 */
package com.transsion.iotservice.zalrivex.proto

object ZalrivexBeanKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: ZalrivexBean.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ZalrivexBean.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ZalrivexBean = _builder.build()
  }
}
