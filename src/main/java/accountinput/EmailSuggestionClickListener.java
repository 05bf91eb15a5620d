/*
 * Handles a tap on a row of the email suggestion popup by putting that suggestion into the
 * EmailInput and closing the popup.
 */
package accountinput;

import android.view.View;
import android.widget.AdapterView;

import com.transsion.xuanniao.account.comm.widget.EmailInput;

public final class EmailSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final EmailInput input;

    public EmailSuggestionClickListener(EmailInput emailInput) {
        this.input = emailInput;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i10, long j10) {
        EmailInput emailInput = this.input;
        // Marks the following text change as coming from a picked suggestion
        emailInput.suppressAssociation = true;
        // The tapped position i10 indexes the adapter's suggestion list, so row 2 puts the third
        // suggestion into the field.
        emailInput.setText(emailInput.adapter.getSuggestion(i10));
        emailInput.associationPopup.dismiss();
    }
}
