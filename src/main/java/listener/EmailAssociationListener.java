package listener;

import com.transsion.xuanniao.account.comm.widget.EmailInput;

/** The bind-email screen needs no reaction when the email suggestions open or close. */
public final class EmailAssociationListener implements EmailInput.AssociationListener {

    @Override
    public final void onAssociationVisibilityChanged(boolean isVisible) {
    }
}
