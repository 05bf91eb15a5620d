/*
 * When the view is tapped, opens the stored URL in whatever app handles ACTION_VIEW, starting it
 * from the owner's context.
 */
package app.privacy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.transsion.xuanniao.account.help.view.DialogHolder;

public final class LinkClickListener implements View.OnClickListener {

    public final String url;

    public final DialogHolder owner;

    public LinkClickListener(DialogHolder owner, String url) {
        this.owner = owner;
        this.url   = url;
    }

    @Override
    public final void onClick(View view) {
        // Any failure, such as a null URL or no app able to show it, is swallowed and the tap does
        // nothing.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            owner.context.startActivity(intent);
        } catch (Exception e) { /* Failed to open url */ }
    }
}
