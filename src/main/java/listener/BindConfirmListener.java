package listener;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;

/** Confirming the bind dialog asks for a token to link the chosen platform. */
public final class BindConfirmListener implements DialogInterface.OnClickListener {
    public final TripartiteListActivity activity;
    public final int thirdType;

    public BindConfirmListener(TripartiteListActivity activity, int thirdType) {
        this.activity = activity;
        this.thirdType = thirdType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.presenter.applyToken(thirdType);
    }
}
