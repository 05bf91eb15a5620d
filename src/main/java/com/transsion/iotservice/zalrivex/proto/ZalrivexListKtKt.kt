/*
 * Entry points for the ZalrivexList DSL. zalrivexList builds from a new builder, while copy starts
 * from the receiver's existing beans and lets the block edit them.
 */
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("_initializeiotcardList")
inline fun zalrivexList(block: ZalrivexListKt.Dsl.() -> Unit): ZalrivexList =
  ZalrivexListKt.Dsl._create(ZalrivexList.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun ZalrivexList.copy(block: ZalrivexListKt.Dsl.() -> Unit): ZalrivexList =
  ZalrivexListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
