/*
 * Builds a PackageNameReply by running a Kotlin block on the Dsl wrapper, starting either from an
 * empty builder or from an existing message.
 */
@file:kotlin.jvm.JvmName("PackageNameReplyKtKt")
package com.transsion.iotservice.lifecycle

@kotlin.jvm.JvmName("-initializepackageNameReply")
inline fun packageNameReply(block: com.transsion.iotservice.lifecycle.PackageNameReplyKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.lifecycle.PackageNameReply =
  com.transsion.iotservice.lifecycle.PackageNameReplyKt.Dsl._create(com.transsion.iotservice.lifecycle.PackageNameReply.newBuilder()).apply { block() }._build()
/**
 * Seeds the builder with toBuilder(), so an empty block gives back a message equal to the
 * receiver, and the receiver itself is left unchanged.
 */
public inline fun com.transsion.iotservice.lifecycle.PackageNameReply.copy(block: com.transsion.iotservice.lifecycle.PackageNameReplyKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.lifecycle.PackageNameReply =
  com.transsion.iotservice.lifecycle.PackageNameReplyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
