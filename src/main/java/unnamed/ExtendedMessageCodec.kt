/*
 * Extends Flutter's standard message codec so two message classes travel as a type byte followed
 * by a one-element list holding their Boolean field; every other value falls through to the
 * standard encoding.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class ExtendedMessageCodec : StandardMessageCodec() {
  public override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
    (-128).toByte() ->
      (readValue(buffer) as? List<*>)?.let {
        IsEnabledMessage(it[0] as Boolean?)
      }

    (-127).toByte() ->
      (readValue(buffer) as? List<*>)?.let {
        ToggleMessage(it[0] as Boolean?)
      }

    else -> super.readValueOfType(type, buffer)
  }

  public override fun writeValue(stream: ByteArrayOutputStream, value: Any?): Unit = when (value) {
    is IsEnabledMessage -> {
      // write(128) emits byte 0x80, which readValueOfType reads as the signed byte -128, so the
      // tags match; 129 likewise pairs with -127.
      stream.write(128)
      writeValue(stream, listOf(value.enabled))
    }

    is ToggleMessage -> {
      stream.write(129)
      writeValue(stream, listOf(value.enable))
    }

    else -> super.writeValue(stream, value)
  }

  companion object {
    @JvmField
    val INSTANCE = ExtendedMessageCodec()
  }
}
