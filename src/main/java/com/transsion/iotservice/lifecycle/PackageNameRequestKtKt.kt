/*
 * Gives two entry points for a PackageNameRequest: one starts from newBuilder() and one from an
 * existing message, and each runs the block on the Dsl wrapper before building.
 */
@file:kotlin.jvm.JvmName("PackageNameRequestKtKt")
package com.transsion.iotservice.lifecycle

@kotlin.jvm.JvmName("-initializepackageNameRequest")
inline fun packageNameRequest(block: com.transsion.iotservice.lifecycle.PackageNameRequestKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.lifecycle.PackageNameRequest =
  com.transsion.iotservice.lifecycle.PackageNameRequestKt.Dsl._create(com.transsion.iotservice.lifecycle.PackageNameRequest.newBuilder()).apply { block() }._build()
/**
 * The block edits a builder made from this message, so only the fields the block sets differ in
 * the result, and the original message stays as it was.
 */
public inline fun com.transsion.iotservice.lifecycle.PackageNameRequest.copy(block: com.transsion.iotservice.lifecycle.PackageNameRequestKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.lifecycle.PackageNameRequest =
  com.transsion.iotservice.lifecycle.PackageNameRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
