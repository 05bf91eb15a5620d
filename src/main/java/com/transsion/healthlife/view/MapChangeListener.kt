/*
 * Switches MapConfig to map 0 for rb_map_0 and to map 1 for any other button. If setMap succeeds
 * but currentMap still differs, it calls setMap again and sets currentMap itself; a first call
 * that throws shows a toast.
 */
package com.transsion.healthlife.view

import android.widget.RadioGroup
import com.transsion.baselib.utils.ToastUtil
import com.zaidothman.tecnowatch2.R
import io.MapConfig

class MapChangeListener(private val context: DebugActivity): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val type = if (checkedId == R.id.rb_map_0) 0 else 1
        runCatching { MapConfig.setMap(type) }.onSuccess {
            if (MapConfig.currentMap != type) {
                val result = runCatching { MapConfig.setMap(type) }
                if(result.isSuccess){
                    MapConfig.currentMap = type
                }
            }
        }.onFailure {
            ToastUtil.showForce(context, "map not supported")
        }
    }
}
