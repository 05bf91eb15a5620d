/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, two per byte.
 */
package com.transsion.common.utils

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun md5(input: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        val bytes = input.toByteArray()
        return messageDigest.digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
