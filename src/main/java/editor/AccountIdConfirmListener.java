package editor;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

/**
 * The account-ID editor's confirm target: it names the profile screen whose presenter takes the
 * new ID once the password is verified.
 */
public final class AccountIdConfirmListener {
    public final PersonInfoActivity activity;

    public AccountIdConfirmListener(PersonInfoActivity activity) {
        this.activity = activity;
    }
}
