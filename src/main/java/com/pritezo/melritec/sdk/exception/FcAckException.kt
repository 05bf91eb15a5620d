package com.pritezo.melritec.sdk.exception

/**
 * 回传报文
 * @property transportData ByteArray
 */
class FcAckException internal constructor(val transportData: ByteArray) : FcException()
