/*
 * Stores a KeyStore entry as a serialised BKS keystore from the BC provider, wrapped in a
 * length-prefixed byte record in TranStorePrefs, and reads it back. saveEntry writes one entry
 * under a fixed alias. getKey parses a stored record, and getEntry loads that record's payload as
 * a keystore and opens the alias with the shared password. Every store access blocks through
 * runBlocking.
 */
package com.transsion.security.aosp.hap.base.auth.impl

import android.security.keystore.KeyProtection
import com.transsion.security.aosp.hap.base.interstore.InterStoreMarker
import com.transsion.security.aosp.hap.base.interstore.InterStoreRecord
import hyperion.interstore.impl.TranStorePrefs
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.KeyStore
import kotlinx.coroutines.runBlocking

class TranHapKeyStoreLite(val store: TranStorePrefs) : InterStoreMarker {
    val password = "TranCryptoKeyStoreLite"

    fun getEntry(alias: String): KeyStore.Entry? {
        val record = runBlocking {
            getKey(alias)
        }
        val data = record?.payload ?: return null
        val builder = KeyStore.getInstance("BKS", "BC")
        builder.load(ByteArrayInputStream(data), null)
        val ref =
            builder.getEntry(alias, KeyStore.PasswordProtection(password.toCharArray()))
        return ref
    }

    fun getKey(alias: String): InterStoreRecord? {
        val result = runBlocking {
            val value = store.loadBytes(alias)
            if (value == null) {
                null
            } else {
                // The record is read big-endian, which is the ByteBuffer default: an int n, n
                // bytes, an int payload type, an int data length, then that many bytes. A length
                // of zero or less leaves data null.
                val buffer  = ByteBuffer.wrap(value)
                val i = buffer.getInt()
                val type = ByteArray(i);
                buffer.get(type)
                val payloadType = buffer.getInt()
                val dataLength = buffer.getInt()
                var data : ByteArray? = null
                if(dataLength > 0){
                    data = ByteArray(dataLength);
                    buffer.get(data)
                }
                InterStoreRecord(payloadType, type, data)
            }
        }
        return result

    }

    fun saveEntry(entry: KeyStore.Entry, protection: KeyProtection) {
        val builder = KeyStore.getInstance("BKS", "BC")
        builder.load(null, null)
        builder.setEntry(
            "signatureAlias",
            entry,
            KeyStore.PasswordProtection(this.password.toCharArray())
        )
        val out = ByteArrayOutputStream()
        builder.store(out, null)
        val data = out.toByteArray();
        // 格式：数据长度 + 数据 + 类型 + 附加数据长度
        val buffer = ByteBuffer.allocate(4 + data.size + 4 + 4 + 0)
        buffer.putInt(data.size)
        buffer.put(data)
        buffer.putInt(1061)
        buffer.putInt(0)
        val payload = buffer.array()
        runBlocking {
            store.writeBytes("signatureAlias", payload)
        }
    }
}
