/*
 * Handles a tap on the bubble's close control: with a listener attached, it logs, queues a
 * DispatchRunnable carrying code 5 and the question data, and detaches the bubble view.
 */
package questionnaire.bubble;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import account.request.DispatchRunnable;
import executor.TaskExecutor;
import questionnaire.QuestionnaireBubbleListener;

public final class BubbleCloseClickListener implements View.OnClickListener {
    public final BubbleViews bubble;

    public BubbleCloseClickListener(BubbleViews bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onClick(View v) {
        // With no listener the tap does nothing and the bubble stays shown.
        if (bubble.listener != null) {
            // Any other listener implementation makes this cast throw ClassCastException.
            QuestionnaireBubbleListener listener = (QuestionnaireBubbleListener) bubble.listener;
            Log.d("QuestionnaireClient", "showBubble onClose");
            // Removal below needs the bubble still inside a ViewGroup parent.
            TaskExecutor.execute(new DispatchRunnable(listener, 5, listener.questionData));
            ((ViewGroup) bubble.bubbleView.getParent()).removeView(bubble.bubbleView);
        }
    }
}
