/*
 * Shows the divider container only when questionId matches the activity's sourceId, isVisibility
 * is true and questionCount is at most 3. For example, a questionCount of 4 hides it.
 */
package com.transsion.healthlife.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref

class QuestionnaireVisibilityTask(
    private val activity: MainActivity,
    private val questionId: Ref.ObjectRef<String>,
    private val isVisibility: Boolean,
) : Runnable {

    override fun run() {
        (activity.binding.divider as ConstraintLayout).visibility =
            if (questionId.element != activity.sourceId || !isVisibility
                || activity.questionCount > 3
            ) View.GONE else View.VISIBLE
    }
}
