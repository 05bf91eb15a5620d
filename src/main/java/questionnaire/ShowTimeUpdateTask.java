package questionnaire;

import com.gardedex.sdk.dao.QuestionClientData;

import questionnaire.db.QuestionnaireDbProvider;

/**
 * Stores when a questionnaire was shown, so it is offered at most once a day.
 */
public final class ShowTimeUpdateTask implements Runnable {
    public final QuestionnaireShowTask task;
    public final QuestionClientData data;
    public final long showTime;

    public ShowTimeUpdateTask(QuestionnaireShowTask task, QuestionClientData data, long showTime) {
        this.task = task;
        this.data = data;
        this.showTime = showTime;
    }

    @Override
    public void run() {
        QuestionnaireDbProvider.getInstance(task.getManager().context)
                .updateShowTimestamp(data.getQuestionnaireId(), showTime);
    }
}
