/*
 * Dialog button listener that answers a pending Flutter method call with the value of a shared
 * Long reference, read at the moment of the click.
 */
package com.transsion.common.flutter

import android.content.DialogInterface
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class SelectTimeClickListener(private val result: MethodChannel.Result, private val selectTime: Ref.LongRef) : DialogInterface.OnClickListener {
   override fun onClick(dialog: DialogInterface?, which: Int) {
      result.success(selectTime.element)
   }

}
