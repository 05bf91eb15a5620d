/*
 * On a long press, copies the stored text to the clipboard as plain text labelled "url" and shows
 * a long, centered toast with the link-copied message.
 */
package app.privacy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.help.view.DialogHolder;

public final class LinkLongClickListener implements View.OnLongClickListener {

    public final String text;

    public final DialogHolder host;

    public LinkLongClickListener(DialogHolder host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData content = ClipData.newPlainText("url", text);
        clipboard.setPrimaryClip(content);
        // The toast is built on the application context, while its message string is read through
        // the host's context.
        Toast toast = Toast.makeText(host.context.getApplicationContext(),
                host.context.getString(R.string.xn_link_copy), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
