/*
 * Implements SetPersonMesSpi by starting PersonActivity through an explicit Intent built from the
 * caller's context.
 */
package com.transsion.module.mine.utils

import android.content.Context
import android.content.Intent
import com.transsion.module.mine.view.activity.PersonActivity
import com.transsion.spi.mine.SetPersonMesSpi

class SetPersonMesUtil : SetPersonMesSpi {
    override fun setMes(context: Context) {
        context.startActivity(Intent(context, PersonActivity::class.java))
    }
}
