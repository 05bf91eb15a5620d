/*
 * Handles a tap on the bubble body: with a listener attached, it opens the questionnaire web
 * activity with the question's URL and id, queues a DispatchRunnable carrying code 11, then
 * removes the bubble from its parent.
 */
package questionnaire.bubble;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.gardedex.sdk.dao.QuestionClientData;

import app.task.DispatchRunnable;
import executor.TaskExecutor;
import questionnaire.QuestionnaireBubbleListener;

public final class BubbleOpenClickListener implements View.OnClickListener {
    public final BubbleViews bubble;

    public BubbleOpenClickListener(BubbleViews bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onClick(View v) {
        if (bubble.listener != null) {
            QuestionnaireBubbleListener listener = (QuestionnaireBubbleListener) bubble.listener;
            Log.d("QuestionnaireClient", "showBubble onBubble");
            Intent intent = new Intent();
            // An explicit package and class name can target an activity in another installed app;
            // if it is absent, startActivity throws ActivityNotFoundException.
            intent.setClassName("com.idea.questionnaire",
                    "com.idea.questionnaire.questionnaire.WebQuestionnaireActivity");
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            QuestionClientData data = listener.questionData;
            intent.putExtra("URL", data.getUrl());
            intent.putExtra("QID", data.getQuestionnaireId());
            intent.putExtra("APPNAME", "");
            // The new-task flag lets startActivity succeed when this context is not an Activity.
            listener.client.context.startActivity(intent);
            // Dispatch is queued only after startActivity returns, so a failed launch throws
            // before any event is sent and the bubble stays attached.
            TaskExecutor.execute(new DispatchRunnable(listener, 11, data));
            ((ViewGroup) bubble.bubbleView.getParent()).removeView(bubble.bubbleView);
        }
    }
}
