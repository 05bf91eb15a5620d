/*
 * Pairs an int kind with one target object, and each method casts target to the type it needs. The
 * int constructor creates an ArrayList, or a ByteArrayOutputStream for kind 8; the other
 * constructors store a given WorkDatabase, string or arbitrary value. The list appenders,
 * byte-stream writers, list-view scroll checks, report forwarding and WebView provider calls each
 * work only when target has the matching type. Otherwise the cast throws ClassCastException.
 * toString shows the list contents only for kind 6.
 */
package support.holder

import android.view.View
import android.widget.AbsListView
import androidx.work.impl.WorkDatabase
import app.host.ViewHost
import reporting.Logger2
import reporting.ProviderAdapter
import proxy.ProxyFactory
import java.io.ByteArrayOutputStream
import org.bouncycastle.util.Encodable
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

open class ObjectHolder : WebkitConverter, ProviderAdapter, ViewHost {

    /**
     * Set by each constructor; the WorkDatabase constructor uses 1 and the String constructor uses
     * 4. toString checks it for 6.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Every kind except 8 gets an empty ArrayList, so ObjectHolder(6) yields a list that
        // toString prints.
        this.target = if (kind != 8) {
            ArrayList<Any>()
        } else {
            ByteArrayOutputStream()
        }
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 1
        this.target = workDatabase
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.target = value
    }

    constructor(value: String) {
        this.kind = 4
        this.target = value
    }

    companion object {
        @JvmStatic
        fun createByteStream(): ObjectHolder {
            return ObjectHolder(8)
        }
    }

    // True when the last item is fully visible, so the list cannot scroll further down.
    final override fun isAttached(): Boolean {
        val listView = target as AbsListView
        // An empty list returns false, which also prevents getChildAt(-1) below.
        if (listView.childCount <= 0) return false
        val childCount = listView.childCount
        val count = listView.count
        // Example: first visible position 5 with 3 children gives 8. With count 8 the last item is
        // on screen, and its bottom must also lie within the height minus the bottom padding.
        val lastPosition = listView.firstVisiblePosition + childCount
        val bottom = listView.getChildAt(childCount - 1).bottom
        return lastPosition >= count && bottom <= listView.height - listView.listPaddingBottom
    }

    // True when the first item is fully visible, so the list cannot scroll further up.
    final override fun isReady(): Boolean {
        val listView = target as AbsListView
        if (listView.childCount <= 0) return false
        val firstView = listView.getChildAt(0)
        // Requires position 0 at the top and the first child's top edge at or below the top
        // padding.
        return listView.firstVisiblePosition <= 0 && firstView.top >= listView.listPaddingTop
    }

    final override fun report(
        message: String?,
        code: Int,
        e: Throwable?,
        bytes: ByteArray?,
        map: Map<*, *>?
    ) {
        (target as Logger2).onReport(message, code, e, bytes, map)
    }

    final override fun getSupportedFeatures2(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    fun appendValue(value: Any?) {
        (target as ArrayList<Any>).add(value.toString())
    }

    /**
     * Stores the pair as text, e.g. appendPair(3, "n") adds "n=3"; appendValue stores the string
     * form, so null becomes "null".
     */
    fun appendPair(value: Any?, key: String) {
        (target as ArrayList<Any>).add("$key=$value")
    }

    fun toByteArray2(): ByteArray {
        return (target as ByteArrayOutputStream).toByteArray()
    }

    final override fun getView(): View {
        return target as AbsListView
    }

    final override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // Passes the interface class and the provider's converter object to ProxyFactory, which
        // returns a value of that interface type.
        return ProxyFactory.createProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        )
    }

    fun writeEncoded(encodable: Encodable) {
        try {
            (target as ByteArrayOutputStream).write(encodable.encoded)
        } catch (e: Exception) {
            // Keeps the original message and cause in an unchecked exception, so callers need no
            // IOException handling.
            throw RuntimeException(e.message, e)
        }
    }

    fun writeBytes(bytes: ByteArray) {
        try {
            (target as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun padTo(size: Int) {
        // Appends zero bytes until the stream reaches size: a 3-byte stream padded to 8 gains 5
        // zeros, and a longer stream is left unchanged.
        while ((target as ByteArrayOutputStream).size() < size) {
            target.write(0)
        }
    }

    fun writeInt(value: Int) {
        val stream = target as ByteArrayOutputStream
        // Writes big-endian; write(int) keeps the low eight bits, so 0x01020304 becomes 01 02 03
        // 04.
        stream.write((value ushr 24).toByte().toInt())
        stream.write((value ushr 16).toByte().toInt())
        stream.write((value ushr 8).toByte().toInt())
        stream.write(value.toByte().toInt())
    }

    final override fun toString(): String {
        // Kind 6 prints the list, e.g. "[a, n=3]"; other kinds use the inherited toString.
        return if (kind != 6) {
            super.toString()
        } else {
            (target as ArrayList<*>).toString()
        }
    }
}
