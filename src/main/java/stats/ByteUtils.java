package stats;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.event.TrackEvent;

import com.transsion.xuanniao.account.model.data.AccountRes;

/**
 * Account SDK events that go to the tracker as they are, under the account's app id 7710.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static void report(String event, Bundle params) {
        TrackEvent trackEvent = new TrackEvent(event, 7710);
        trackEvent.addParams(params);
        trackEvent.submit();
    }

    /**
     * How complete the profile is, one flag a field: nickname, full name, gender, birthday,
     * region, signature and avatar, "1" when filled. No account gives "".
     */
    public static String buildAccountTag(AccountRes account) {
        if (account == null) {
            return "";
        }
        String[] fields = {account.nickname, account.fullName, null, account.birthday,
                account.countryName, account.signature, account.avatarUrl};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            boolean filled = i == 2 ? account.getGender() != 0
                    : !TextUtils.isEmpty(fields[i]);
            sb.append(filled ? '1' : '0');
        }
        return sb.toString();
    }
}
