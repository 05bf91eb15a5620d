// Stand-in for the survey SDK's upload of an answer to its cloud server: no survey server is reachable here, so the answer is not sent.
package questionnaire;

import android.util.Log;

import com.gardedex.sdk.QuestionnaireData;

public final class UploadJob implements Runnable {
    public final QuestionnaireClient client;
    public final QuestionnaireData data;

    public UploadJob(QuestionnaireClient client, QuestionnaireData data) {
        this.client = client;
        this.data = data;
    }

    @Override
    public void run() {
        Log.d("QuestionnaireClient", "uploadNPSResult not sent, no survey server: " + data.getQuestionnaireId());
    }
}
