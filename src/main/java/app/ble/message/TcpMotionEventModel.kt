/*
 * Rebuilds an Android MotionEvent from a byte list. A 57-byte fixed block of timing, state and
 * device fields comes first, followed by one 38-byte record per pointer. The nested Factory's
 * updateExtraSize reads a one-byte header, multiplies it by the record size and stores the result
 * in the companion's mVariableSize, which maxSize adds to the 57-byte minimum. The constructor
 * checks the list against that same maxSize, so updateExtraSize must run on the matching header
 * before create. Because the field is shared, the required size reflects the last header seen by
 * any caller.
 */
package app.ble.message

import app.codec.ByteConverter
import android.util.Log
import android.view.MotionEvent
import model.StringFormatter
import logging.LogConfig
import app.ble.parse.ModelFactory

class TcpMotionEventModel (
    byteList: List<Byte>
) : StringFormatter(null) {
    val motionEvent : MotionEvent
    init {
        // maxSize() reads the shared mVariableSize, so a list shorter than 57 plus the last
        // header's pointer bytes throws before any field is read.
        if (byteList.size < factory.maxSize()) {
            throw IndexOutOfBoundsException("TcpMotionEventModel need ${factory.maxSize()} Byte")
        }

        // Bytes 0..55 hold two eight-byte times followed by ten four-byte fields in fixed order,
        // and ByteConverter decides their byte order.
        val downTime = ByteConverter.bytesToLong(byteList.subList(0, 8))
        val eventTime = ByteConverter.bytesToLong(byteList.subList(8, 16))
        val action = ByteConverter.bytesToInt(byteList.subList(16, 20))
        val metaState = ByteConverter.bytesToInt(byteList.subList(20, 24))
        val buttonState = ByteConverter.bytesToInt(byteList.subList(24, 28))
        // Float.fromBits reinterprets the 32 raw bits as an IEEE 754 float; it does not convert
        // the integer value.
        val xPrecision = Float.fromBits(
            ByteConverter.bytesToInt(byteList.subList(28, 32))
        )
        val yPrecision = Float.fromBits(
            ByteConverter.bytesToInt(byteList.subList(32, 36))
        )
        val deviceId = ByteConverter.bytesToInt(byteList.subList(36, 40))
        val edgeFlags = ByteConverter.bytesToInt(byteList.subList(40, 44))
        val source = ByteConverter.bytesToInt(byteList.subList(44, 48))
        val notUsedFlag = ByteConverter.bytesToInt(byteList.subList(48, 52))
        val flags = ByteConverter.bytesToInt(byteList.subList(52, 56))
        // The count is read unsigned, so it ranges over 0..255. It is not compared with the
        // header, and a count above the one maxSize allowed for makes subList or get throw
        // IndexOutOfBoundsException.
        val pointerCount = byteList[56].toUByte().toInt()
        var pointerPropertiesList: ArrayList<MotionEvent.PointerProperties> = ArrayList()
        var pointerCoordsList: ArrayList<MotionEvent.PointerCoords> = ArrayList()
        // With a count of 0 the loop is skipped and obtain receives empty arrays.
        if (pointerCount>0){
            for (index in 0..pointerCount-1){
                // each pointer record is 38 bytes: id, toolType and nine float coordinates
                val offset = index * 38
                val pointerProperties = MotionEvent.PointerProperties()
                pointerProperties.id = byteList[57+offset].toUByte().toInt()
                pointerProperties.toolType = byteList[58+offset].toUByte().toInt()
                pointerPropertiesList.add(pointerProperties)
                val pointerCoords = MotionEvent.PointerCoords()
                pointerCoords.x = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(59+offset, 63+offset)))
                pointerCoords.y = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(63+offset, 67+offset)))
                pointerCoords.pressure = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(67+offset, 71+offset)))
                pointerCoords.size = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(71+offset, 75+offset)))
                pointerCoords.touchMajor = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(75+offset, 79+offset)))
                pointerCoords.touchMinor = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(79+offset, 83+offset)))
                pointerCoords.toolMajor = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(83+offset, 87+offset)))
                pointerCoords.toolMinor = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(87+offset, 91+offset)))
                pointerCoords.orientation = Float.fromBits(ByteConverter.bytesToInt(byteList.subList(91+offset, 95+offset)))
                pointerCoordsList.add(pointerCoords)
            }
        }
        val pointerPropertiesArray: Array<out MotionEvent.PointerProperties> = pointerPropertiesList.toTypedArray()
        val pointerCoordsArray = pointerCoordsList.toTypedArray()
        // pointerCount matches both array lengths because each loop pass adds exactly one entry to
        // each list.
        motionEvent  =  MotionEvent.obtain(downTime,
            eventTime,action,pointerCount,pointerPropertiesArray,pointerCoordsArray,metaState,buttonState,xPrecision,yPrecision
            ,deviceId,edgeFlags,source,flags)


    }


    class Factory: ModelFactory() {
        override fun maxSize() = minSize() + mVariableSize
        override fun minSize() = 57
        override fun create(list: List<Byte>): StringFormatter {
            return TcpMotionEventModel(list)
        }
        override fun headerSize() = 1
        override fun updateExtraSize(byteList: List<Byte>) {
            // The reset comes first, so a header of the wrong length falls back to the 57-byte
            // minimum instead of keeping a previous count.
            mVariableSize = 0
            if (byteList.size==headerSize()){
                val mes = "byteList[0] is ${byteList[0].toUByte().toInt()}"
                // Logging happens only when LogConfig.logLevel is 3 or higher.
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", mes)
                }
                // Each pointer adds 38 bytes: two one-byte fields plus nine four-byte floats. A
                // header of 2 gives 76, so maxSize becomes 133.
                mVariableSize = byteList[0].toUByte().toInt() *(30 + 4 * 2)
            }
            val mes = "mVariableSize is $mVariableSize"
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", mes)
            }
        }
    }
    override fun toString(): String {
        return "TcpMotionEventModel(motionEvent=${motionEvent})"
    }

    companion object{
        /**
         * The field is shared by every instance and by factory, so interleaved parses with
         * different headers see each other's sizes.
         */
        private var mVariableSize: Int = 0
        val factory = Factory()
    }
}
