/*
 * Offers block-style creation of a Port from newBuilder() and block-style copying of an existing
 * Port, both through PortKt.Dsl.
 */
@file:kotlin.jvm.JvmName("PortKtKt")
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("-initializeport")
inline fun port(block: com.transsion.iotservice.zalrivex.proto.PortKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.Port =
  com.transsion.iotservice.zalrivex.proto.PortKt.Dsl._create(com.transsion.iotservice.zalrivex.proto.Port.newBuilder()).apply { block() }._build()
/**
 * The builder starts from toBuilder(), so fields the block leaves alone keep this Port's values.
 */
public inline fun com.transsion.iotservice.zalrivex.proto.Port.copy(block: com.transsion.iotservice.zalrivex.proto.PortKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.Port =
  com.transsion.iotservice.zalrivex.proto.PortKt.Dsl._create(this.toBuilder()).apply { block() }._build()
