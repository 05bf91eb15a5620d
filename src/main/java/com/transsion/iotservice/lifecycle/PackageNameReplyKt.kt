/*
 * Lets a Kotlin block read, set or clear the one string field of a PackageNameReply by wrapping
 * its builder. _create wraps the builder before the block runs, and _build turns it into the
 * message afterwards.
 */
package com.transsion.iotservice.lifecycle

public object PackageNameReplyKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.transsion.iotservice.lifecycle.PackageNameReply.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.transsion.iotservice.lifecycle.PackageNameReply.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.transsion.iotservice.lifecycle.PackageNameReply = _builder.build()

    /**
     * Get and set pass straight through to the wrapped builder, so the last value set is the one
     * _build puts into the message.
     */
    public var packageNameReply: kotlin.String
      @JvmName("getPackageNameReply")
      get() = _builder.getPackageNameReply()
      @JvmName("setPackageNameReply")
      set(value) {
        _builder.setPackageNameReply(value)
      }
    public fun clearPackageNameReply() {
      _builder.clearPackageNameReply()
    }
  }
}
