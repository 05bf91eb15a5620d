package app.events.db

import android.content.Context
import android.database.Cursor
import android.util.JsonReader
import android.view.View
import app.ble4.OptionListener
import app.libraries.VersionComponents
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.ComponentRegistrar
import com.transsion.common.utils.FindPhoneUtil
import com.transsion.common.utils.LogUtil
import json.JsonHelper
import observer.Observer
import shape.RawShapeValue
import shape.ShapeModel
import shape.ShapeValue
import shape.WrappedShapeValue
import app.fitness.data.ViewSupport
import values.ValueProvider

// One shared callback object; [mode] picks the cursor and JSON variants.
class CallbackAdapter2(@JvmField val mode: Int) : OadDownloader.StateListener, ShapeModel.TaskListener,
    TextInputLayout.f_2, VersionComponents.VersionNameProvider, Observer, JsonHelper.JsonHandler,
    ValueProvider, OptionListener, ViewSupport.ViewListener {
    override fun isFocused(view: View) = view.hasFocus()

    /**
     * Mode 6 parses a single entry; every other mode parses an object.
     */
    override fun read(reader: JsonReader) = when (mode) {
        6 -> JsonHelper.parseEntry(reader)
        else -> JsonHelper.parseObject(reader)
    }

    override fun getComponents(registrar: ComponentRegistrar) = registrar.components

    /**
     * This is targetSdkVersion as text, for example "33". It is "" when applicationInfo is null.
     */
    override fun getVersionName(context: Context) =
        context.applicationInfo?.targetSdkVersion?.toString() ?: ""

    /**
     * Mode 0 yields a Boolean for "has any rows". Other modes yield column 0 of the next row as a
     * Long, or null once rows run out.
     */
    override fun apply(t: Cursor): Any? = when (mode) {
        0 -> t.count > 0
        else -> if (t.moveToNext()) t.getLong(0) else null
    }

    override fun normalize(d: ShapeValue): ShapeValue = if (d is RawShapeValue) WrappedShapeValue(d.size) else d
    override fun onStartError(it: Exception) = LogUtil.debug("fused start error")
    override fun onOptionChanged(state: Int, isSuccess: Boolean) {
        LogUtil.debug("WatchUteConnection,SimpleCallbackListener  isSuccess=$isSuccess---------state=$state")
        // State 8 starts find-phone whatever isSuccess says.
        if (state == 8) {
            FindPhoneUtil.startFindPhone()
        }
    }
}
