/*
 * Opens a screen chosen by type. A type of 0 starts GuideActivity from a WelcomeActivity, and any
 * other value opens the Flutter page "id_heart_blood_test" from a DebugActivity.
 */
package com.transsion.healthlife.view

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.mine.view.activity.GuideActivity

class NavigationClickListener(private val activity: AppCompatActivity, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Each branch casts the activity, so a type that does not match the activity's
                // class throws ClassCastException.
                with(activity as WelcomeActivity) {
                    val intent = Intent(this, GuideActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }

            else -> {
                FlutterUtil.openPage(activity as DebugActivity, "id_heart_blood_test")
            }
        }
    }
}
