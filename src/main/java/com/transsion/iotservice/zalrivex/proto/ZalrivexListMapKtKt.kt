/*
 * Makes a ZalrivexListMap from a block by wrapping a new builder in ZalrivexListMapKt.Dsl and
 * building once the block finishes, or does the same for a copy of an existing map.
 */
@file:kotlin.jvm.JvmName("ZalrivexListMapKtKt")
package com.transsion.iotservice.zalrivex.proto

@kotlin.jvm.JvmName("-initializeiotcardListMap")
inline fun zalrivexListMap(block: com.transsion.iotservice.zalrivex.proto.ZalrivexListMapKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.ZalrivexListMap =
  com.transsion.iotservice.zalrivex.proto.ZalrivexListMapKt.Dsl._create(com.transsion.iotservice.zalrivex.proto.ZalrivexListMap.newBuilder()).apply { block() }._build()
/**
 * Starting from toBuilder() means the copy holds everything in this message unless the block
 * changes it.
 */
public inline fun com.transsion.iotservice.zalrivex.proto.ZalrivexListMap.copy(block: com.transsion.iotservice.zalrivex.proto.ZalrivexListMapKt.Dsl.() -> kotlin.Unit): com.transsion.iotservice.zalrivex.proto.ZalrivexListMap =
  com.transsion.iotservice.zalrivex.proto.ZalrivexListMapKt.Dsl._create(this.toBuilder()).apply { block() }._build()
