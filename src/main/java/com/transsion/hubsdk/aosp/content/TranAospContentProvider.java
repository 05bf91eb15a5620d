package com.transsion.hubsdk.aosp.content;

import android.content.ContentProvider;
import android.net.Uri;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.content.ITranContentProviderAdapter;

/**
 * Calls the hidden ContentProvider.maybeAddUserId; the uri comes back unchanged when that fails.
 */
public class TranAospContentProvider implements ITranContentProviderAdapter {
    @Override
    public Uri maybeAddUserId(Uri uri, int userId) {
        Object result = TranDoorMan.invokeMethod(
                TranDoorMan.getMethod(ContentProvider.class, "maybeAddUserId", Uri.class, int.class), null, uri, userId);
        return result instanceof Uri ? (Uri) result : uri;
    }
}
