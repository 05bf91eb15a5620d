/*
 * Wraps an IME InputConnection so that content committed by the keyboard becomes a ClipData
 * offered to the wrapped view through ViewContentCompat.performReceiveContent. The view comes from
 * the MultiTypeCallback passed to the constructor. If the view handles everything, the commit
 * reports success. Otherwise, or if read permission cannot be obtained, the call goes to the
 * wrapped connection.
 */
package app.ime;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.animation2.ClipBuilders;
import app.animation2.ViewContentCompat;

/**
 * Hands content committed by the IME to the target view as a clip.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {

    public final BridgeCallback callback;

    public ContentCommitConnection(InputConnection inputConnection, MultiTypeCallback callback) {
        // false makes the wrapper immutable, so setTarget cannot swap the underlying connection
        // later.
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {

        final ContentInfoHolder contentInfo = (inputContentInfo == null)
                ? null
                : new ContentInfoHolder(new ContentInfoHolder.ContentInfoImpl(inputContentInfo));

        // The constructor accepts only a MultiTypeCallback, so this cast matches how the field was
        // set; its wrapped object is the receiving view.
        View view = (View) ((MultiTypeCallback) callback).wrapped;

        Bundle bundle2 = bundle;
        // With the grant flag set, read access to the content URI is requested before the view
        // sees it; if that throws, the original commit goes unchanged to the wrapped connection.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoHolder.ContentInfoImpl) contentInfo.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, bundle);
            }

            InputContentInfo contentInfo2 = (InputContentInfo) ((ContentInfoHolder.ContentInfoImpl) contentInfo.impl).getInputContentInfo();
            // Copies the caller's extras rather than adding to them, then stores the content info
            // under the AndroidX key so the receiver can reach it.
            if (bundle == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo2);
        }

        ClipData clipData = new ClipData(((ContentInfoHolder.ContentInfoImpl) contentInfo.impl).info.getDescription(), new ClipData.Item(((ContentInfoHolder.ContentInfoImpl) contentInfo.impl).info.getContentUri()));

        // Api31Builder on SDK 31 and later, CompatBuilder below; both get the same clip, source
        // value, link URI and extras.
        ClipBuilders.Builder builderCompat = Build.VERSION.SDK_INT >= 31 ? new ClipBuilders.Api31Builder(clipData, 2) : new ClipBuilders.CompatBuilder(clipData, 2);
        builderCompat.setLinkUri(((ContentInfoHolder.ContentInfoImpl) contentInfo.impl).info.getLinkUri());
        builderCompat.setExtras(bundle2);
        Object result = ViewContentCompat.performReceiveContent(view, builderCompat.build());

        // A null return is taken as fully handled; anything else sends the original arguments to
        // the wrapped connection.
        boolean dispatched = result == null;

        if (dispatched) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
