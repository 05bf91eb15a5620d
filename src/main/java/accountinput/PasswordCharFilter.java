package accountinput;

import android.text.InputFilter;
import android.text.Spanned;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;

public final class PasswordCharFilter implements InputFilter {
    public final PasswordInput input;

    public PasswordCharFilter(PasswordInput passwordInput) {
        this.input = passwordInput;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i10, int i11, Spanned spanned, int i12, int i13) {
        // When restricted, drops a character that is not in the allowed password characters
        if (this.input.needCheck) {
            String digits = this.input.getContext().getString(R.string.xn_pwd_digits);
            for (int i14 = i10; i14 < i11 && i14 < charSequence.length(); i14++) {
                if (!digits.contains(String.valueOf(charSequence.charAt(i14)))) {
                    // An empty replacement drops the inserted text. This runs only when an
                    // inserted character is not allowed.
                    return "";
                }
            }
        }
        // Null accepts the change as typed, including deletions, where the source is empty.
        return null;
    }
}
