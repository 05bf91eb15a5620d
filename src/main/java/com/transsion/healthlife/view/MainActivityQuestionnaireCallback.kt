/*
 * Reacts to loaded questionnaires. The first one's ID becomes the activity's sourceId and
 * follow-up work runs on the IO dispatcher, while an empty list hides the divider container.
 */
package com.transsion.healthlife.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import questionnaire.QuestionnaireClient
import kotlin.jvm.internal.Ref

class MainActivityQuestionnaireCallback(private val activity: MainActivity) :
    QuestionnaireClient.Callback {
    override fun onQuestionnairesLoaded(questionnaires: java.util.ArrayList<QuestionnaireClient.Questionnaire>) {
        val page: String = activity.tag
        LogUtil.debug(page + "," + "getQuestionnairesSize=" + questionnaires.size)
        // Starts with a null element, and questionnaireCoroutine receives it together with the
        // activity.
        val questionId = Ref.ObjectRef<String>()
        if (questionnaires.isNotEmpty()) {
            activity.sourceId = questionnaires[0].questionnaireId
            LogUtil.debug(page + "," + "mQuestionId=" + activity.sourceId)
            // The scope is created here and is not bound to the activity's lifecycle, so leaving
            // the screen does not cancel the launched work.
            CoroutineScope(Dispatchers.IO).launch {
                questionnaireCoroutine(questionId, activity)
            }
        } else {
            (activity.binding.divider as ConstraintLayout).visibility = View.GONE
        }
    }
}
