/*
 * Builds a SwitchClickAction by handing a fresh builder to SwitchClickActionKt.Dsl, running the
 * caller's block on it, then calling _build. Copy does the same, starting from an existing
 * message.
 */
@file:kotlin.jvm.JvmName("SwitchClickActionKtKt")
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("-initializeswitchClickAction")
inline fun switchClickAction(block: com.transsion.iotservice.zalrivex.proto.SwitchClickActionKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.SwitchClickAction =
  com.transsion.iotservice.zalrivex.proto.SwitchClickActionKt.Dsl._create(com.transsion.iotservice.zalrivex.proto.SwitchClickAction.newBuilder()).apply { block() }._build()
/**
 * The receiver is only read through toBuilder(), so the caller keeps its original message and gets
 * a new one carrying the block's changes.
 */
public inline fun com.transsion.iotservice.zalrivex.proto.SwitchClickAction.copy(block: com.transsion.iotservice.zalrivex.proto.SwitchClickActionKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.SwitchClickAction =
  com.transsion.iotservice.zalrivex.proto.SwitchClickActionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
