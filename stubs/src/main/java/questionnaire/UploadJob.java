// Stand-in for the questionnaire SDK's result upload: its survey server is not available here.
package questionnaire;

import android.util.Log;

import com.gardedex.sdk.QuestionnaireData;

/**
 * Sends one answered questionnaire (its id and result JSON) to the survey server. With no server,
 * the answer is only logged.
 */
public final class UploadJob implements Runnable {
    public final QuestionnaireClient client;
    public final QuestionnaireData data;

    public UploadJob(QuestionnaireClient client, QuestionnaireData data) {
        this.client = client;
        this.data = data;
    }

    @Override
    public void run() {
        Log.d("QuestionnaireClient", "upload " + data.getQuestionnaireId() + ": " + data.getResult());
    }
}
