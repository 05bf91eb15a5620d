package questionnaire;

import java.util.ArrayList;

import questionnaire.db.QuestionnaireDbProvider;

/**
 * Keeps the host's callback and hands it the stored questionnaires, on the client's handler.
 */
public final class QuestionnaireCallbackTask implements Runnable {
    public final QuestionnaireClient client;
    public final QuestionnaireClient.Callback callback;

    public QuestionnaireCallbackTask(QuestionnaireClient client, QuestionnaireClient.Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.callback = callback;
        ArrayList<QuestionnaireClient.Questionnaire> questionnaires = new ArrayList<>();
        for (String id : QuestionnaireDbProvider.getInstance(client.context).getQuestionnaireIds()) {
            questionnaires.add(new QuestionnaireClient.Questionnaire(id));
        }
        client.handler.post(() -> callback.onQuestionnairesLoaded(questionnaires));
    }
}
