// Stand-in for the url_launcher plugin's launcher: URLs are opened with a VIEW intent from the
// activity c (null while no activity is attached), and looked up in the context a.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.util.Map;

public class a_2 implements Messages.b_2 {
    public final Context a;
    public Activity c;

    public a_2(Context context) {
        this.a = context;
    }

    // Marks an object that the launcher hands work to.
    public interface a_3 {
    }

    // The request headers as a bundle, for the browser's headers extra.
    public static Bundle c(Map<String, String> headers) {
        Bundle bundle = new Bundle();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                bundle.putString(header.getKey(), header.getValue());
            }
        }
        return bundle;
    }

    // Whether some activity can open the URL.
    public Boolean b(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        return intent.resolveActivity(a.getPackageManager()) != null;
    }

    // Opens the URL from the activity; false when no app can open it. No in-app browser or web
    // view exists here, so the options are not used.
    public Boolean e(String url, boolean allowCustomTab, Messages.d_2 webViewOptions, Messages.a_2 browserOptions) {
        if (c == null) {
            throw new Messages.FlutterError("NO_ACTIVITY", "Launching a URL requires a foreground activity.", null);
        }
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    // Whether an installed browser offers custom tabs.
    public Boolean f() {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        return !a.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
