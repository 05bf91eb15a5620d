package com.transsion.hubsdk.interfaces.content;

import android.net.Uri;

public interface ITranContentProviderAdapter {
    Uri maybeAddUserId(Uri uri, int userId);
}
