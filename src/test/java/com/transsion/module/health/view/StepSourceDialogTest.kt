package com.transsion.module.health.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.transsion.module.health.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// B4: the step source dialog lists the phone and the watches that count steps; its button closes it.
@RunWith(RobolectricTestRunner::class)
class StepSourceDialogTest {

    @Test
    fun listsPhoneAndWatchesAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = StepSourceDialog()
        dialog.arguments = Bundle().apply {
            putString("phone_name", "Phone X")
            putSerializable("watch_name_list", arrayListOf("Watch A", "Watch B"))
        }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()

        val window = dialog.requireDialog()
        assertEquals("Phone X", window.findViewById<TextView>(R.id.tv_phone_name).text.toString())
        assertEquals(2, window.findViewById<RecyclerView>(R.id.rv_device).adapter!!.itemCount)

        window.findViewById<View>(R.id.btn_cardview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
