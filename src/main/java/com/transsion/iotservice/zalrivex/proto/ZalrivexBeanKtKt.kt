/*
 * Builds a ZalrivexBean through its DSL, starting from a fresh builder. copy starts from the
 * receiver's builder and runs the block before building a new message.
 */
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("_initializeiotcardBean")
inline fun zalrivexBean(block: ZalrivexBeanKt.Dsl.() -> Unit): ZalrivexBean =
  ZalrivexBeanKt.Dsl._create(ZalrivexBean.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun ZalrivexBean.copy(block: ZalrivexBeanKt.Dsl.() -> Unit): ZalrivexBean =
  ZalrivexBeanKt.Dsl._create(this.toBuilder()).apply { block() }._build()
