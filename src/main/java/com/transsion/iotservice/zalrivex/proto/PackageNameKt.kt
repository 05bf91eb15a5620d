/*
 * Kotlin builder DSL for the PackageName message: _create wraps a PackageName.Builder in a Dsl,
 * and _build turns that same builder into the message by calling build().
 */
package com.transsion.iotservice.zalrivex.proto

object PackageNameKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: PackageName.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: PackageName.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): PackageName = _builder.build()
  }
}
