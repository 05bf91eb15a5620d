package questionnaire;

import executor.TaskExecutor;

/**
 * Posted to the client's handler; moves the task it wraps, which reaches the database or the
 * network, off the main thread.
 */
public final class PostUploadTask implements Runnable {
    public final QuestionnaireClient client;
    public final Runnable task;

    public PostUploadTask(QuestionnaireClient client, Runnable task) {
        this.client = client;
        this.task = task;
    }

    @Override
    public void run() {
        TaskExecutor.execute(task);
    }
}
