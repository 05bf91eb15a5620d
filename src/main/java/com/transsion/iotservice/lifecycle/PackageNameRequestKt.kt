/*
 * Wraps a PackageNameRequest.Builder so a Kotlin block can reach its single string field as a
 * property. The builder is handed in through _create, edited by the block, and finished by _build,
 * in that order.
 */
package com.transsion.iotservice.lifecycle

public object PackageNameRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.transsion.iotservice.lifecycle.PackageNameRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.transsion.iotservice.lifecycle.PackageNameRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.transsion.iotservice.lifecycle.PackageNameRequest = _builder.build()

    /**
     * The wrapper stores nothing itself: each read asks the builder, and each write replaces the
     * builder's value.
     */
    public var packageNameRequest: kotlin.String
      @JvmName("getPackageNameRequest")
      get() = _builder.getPackageNameRequest()
      @JvmName("setPackageNameRequest")
      set(value) {
        _builder.setPackageNameRequest(value)
      }
    /**
     * After clearing, the getter returns the field's default rather than the last value set.
     */
    public fun clearPackageNameRequest() {
      _builder.clearPackageNameRequest()
    }
  }
}
