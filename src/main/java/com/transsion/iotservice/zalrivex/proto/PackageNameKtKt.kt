/*
 * Creates or copies a PackageName by running a block on a PackageNameKt.Dsl wrapper around its
 * builder, then building the result when the block returns.
 */
@file:kotlin.jvm.JvmName("PackageNameKtKt")
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("-initializepackageName")
inline fun packageName(block: com.transsion.iotservice.zalrivex.proto.PackageNameKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.PackageName =
  com.transsion.iotservice.zalrivex.proto.PackageNameKt.Dsl._create(com.transsion.iotservice.zalrivex.proto.PackageName.newBuilder()).apply { block() }._build()
/**
 * The block edits a builder taken from this message via toBuilder(), so fields it does not set
 * carry over from the receiver.
 */
public inline fun com.transsion.iotservice.zalrivex.proto.PackageName.copy(block: com.transsion.iotservice.zalrivex.proto.PackageNameKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.PackageName =
  com.transsion.iotservice.zalrivex.proto.PackageNameKt.Dsl._create(this.toBuilder()).apply { block() }._build()
