package app.ble.message

import app.codec.toInt
import app.codec.toLong
import android.util.Log
import android.view.MotionEvent
import model.StringFormatter
import nt.LogSettings
import app.ble.parse.ModelFactory

class TcpMotionEventModel (
    byteList: List<Byte>
) : StringFormatter(null) {
    val motionEvent : MotionEvent
    init {
        if (byteList.size < factory.maxSize()) {
            throw IndexOutOfBoundsException("TcpMotionEventModel need ${factory.maxSize()} Byte")
        }

        val downTime = (byteList.subList(0, 8)).toLong()
        val eventTime = (byteList.subList(8, 16)).toLong()
        val action = (byteList.subList(16, 20)).toInt()
        val metaState = (byteList.subList(20, 24)).toInt()
        val buttonState = (byteList.subList(24, 28)).toInt()
        val xPrecision = Float.fromBits(
            (byteList.subList(28, 32)).toInt()
        )
        val yPrecision = Float.fromBits(
            (byteList.subList(32, 36)).toInt()
        )
        val deviceId = (byteList.subList(36, 40)).toInt()
        val edgeFlags = (byteList.subList(40, 44)).toInt()
        val source = (byteList.subList(44, 48)).toInt()
        val notUsedFlag = (byteList.subList(48, 52)).toInt()
        val flags = (byteList.subList(52, 56)).toInt()
        val pointerCount = byteList[56].toUByte().toInt()
        var pointerPropertiesArray: ArrayList<MotionEvent.PointerProperties> = ArrayList()
        var pointerCoordsArray: ArrayList<MotionEvent.PointerCoords> = ArrayList()
        if (pointerCount>0){
            for (index in 0..pointerCount-1){
                // each pointer record is 38 bytes: id, toolType and nine float coordinates
                val offset = index * 38
                val pointerProperties = MotionEvent.PointerProperties()
                pointerProperties.id = byteList[57+offset].toUByte().toInt()
                pointerProperties.toolType = byteList[58+offset].toUByte().toInt()
                pointerPropertiesArray.add(pointerProperties)
                val pointerCoords = MotionEvent.PointerCoords()
                pointerCoords.x = Float.fromBits((byteList.subList(59+offset, 63+offset).toInt()))
                pointerCoords.y = Float.fromBits((byteList.subList(63+offset, 67+offset).toInt()))
                pointerCoords.pressure = Float.fromBits((byteList.subList(67+offset, 71+offset).toInt()))
                pointerCoords.size = Float.fromBits((byteList.subList(71+offset, 75+offset).toInt()))
                pointerCoords.touchMajor = Float.fromBits((byteList.subList(75+offset, 79+offset).toInt()))
                pointerCoords.touchMinor = Float.fromBits((byteList.subList(79+offset, 83+offset).toInt()))
                pointerCoords.toolMajor = Float.fromBits((byteList.subList(83+offset, 87+offset).toInt()))
                pointerCoords.toolMinor = Float.fromBits((byteList.subList(87+offset, 91+offset).toInt()))
                pointerCoords.orientation = Float.fromBits((byteList.subList(91+offset, 95+offset).toInt()))
                pointerCoordsArray.add(pointerCoords)
            }
        }
        val pointerPropertiesArray1: Array<out MotionEvent.PointerProperties> = pointerPropertiesArray.toTypedArray()
        val pointerCoordsArray1 = pointerCoordsArray.toTypedArray()
        motionEvent  =  MotionEvent.obtain(downTime,
            eventTime,action,pointerCount,pointerPropertiesArray1,pointerCoordsArray1,metaState,buttonState,xPrecision,yPrecision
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
            mVariableSize = 0
            if (byteList.size==headerSize()){
                val mes = "byteList[0] is ${byteList[0].toUByte().toInt()}"
                if (LogSettings.level >= 3) {
                    Log.i("obrevoBLE", mes)
                }
                mVariableSize = byteList[0].toUByte().toInt() *(30 + 4 * 2)
            }
            val mes = "mVariableSize is $mVariableSize"
            if (LogSettings.level >= 3) {
                Log.i("obrevoBLE", mes)
            }
        }
    }
    override fun toString(): String {
        return "TcpMotionEventModel(motionEvent=${motionEvent})"
    }

    companion object{
        private var mVariableSize: Int = 0
        val factory = Factory()
    }
}
