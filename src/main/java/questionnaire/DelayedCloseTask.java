package questionnaire;

import com.gardedex.sdk.ScoreDialogPresenter;

/**
 * Closes the score dialog once the score was sent.
 */
public final class DelayedCloseTask implements Runnable {
    public final ScoreDialogPresenter presenter;

    public DelayedCloseTask(ScoreDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.dialog.dismiss();
    }
}
