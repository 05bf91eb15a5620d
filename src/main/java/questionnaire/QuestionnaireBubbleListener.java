package questionnaire;

import com.gardedex.sdk.dao.QuestionClientData;

import questionnaire.bubble.BubbleViews;

/**
 * What the bubble's open and close clicks act on: the client and the questionnaire shown.
 */
public final class QuestionnaireBubbleListener implements BubbleViews.BubbleListener {
    public final QuestionnaireClient client;
    public final QuestionClientData questionData;

    public QuestionnaireBubbleListener(QuestionnaireClient client, QuestionClientData questionData) {
        this.client = client;
        this.questionData = questionData;
    }
}
