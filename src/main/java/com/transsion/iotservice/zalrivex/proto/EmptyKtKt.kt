/*
 * Entry points for the Empty DSL. empty starts from a fresh builder, while copy starts from the
 * receiver's toBuilder() and applies the block to that.
 */
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("_initializeempty")
inline fun empty(block: EmptyKt.Dsl.() -> Unit): Empty =
  EmptyKt.Dsl._create(Empty.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun Empty.copy(block: EmptyKt.Dsl.() -> Unit): Empty =
  EmptyKt.Dsl._create(this.toBuilder()).apply { block() }._build()
