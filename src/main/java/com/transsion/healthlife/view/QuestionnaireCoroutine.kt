package com.transsion.healthlife.view

import kotlin.jvm.internal.Ref

/**
 * The questionnaire entry shows the loaded questionnaire at most once a day; each showing is
 * counted, and the entry's visibility is set on the main thread.
 */
suspend fun questionnaireCoroutine(questionId: Ref.ObjectRef<String>, activity: MainActivity) {
    questionId.element = activity.sourceId
    val isVisibility = System.currentTimeMillis() - activity.questionTime >= activity.dayMillis
    if (isVisibility) {
        activity.updateQuestionCount()
    }
    activity.runOnUiThread(QuestionnaireVisibilityTask(activity, questionId, isVisibility))
}
