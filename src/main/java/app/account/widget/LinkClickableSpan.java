/*
 * Styles a text span in the platform accent colour without an underline. It passes clicks to a
 * listener, but only after one second without a click.
 */
package app.account.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.transsion.widgetslib.R;

import app.animation.DialogUtils;

public final class LinkClickableSpan extends ClickableSpan {
    public final LinkClickListener listener;
    public final int linkColor;
    public long lastClickTime = 0;

    public interface LinkClickListener {
        void onLinkClick();
    }

    public LinkClickableSpan(Context context, LinkClickListener linkClickListener) {
        // Resolved once, so a later theme change is not picked up by this span.
        this.linkColor = DialogUtils.resolveAttrColor(context, R.attr.os_platform_basic_color, R.color.os_platform_basic_color_hios);
        this.listener = linkClickListener;
    }

    @Override
    public final void onClick(View view) {
        // The absolute value keeps a backward clock step from blocking clicks.
        long abs = Math.abs(System.currentTimeMillis() - this.lastClickTime);
        // Updated even for ignored clicks, so every tap restarts the wait. Taps at 0, 600 and 1400
        // ms fire only the first, because 1400 is just 800 ms after 600.
        this.lastClickTime = System.currentTimeMillis();
        if (abs < 1000) {
            return;
        }
        if (this.listener != null) {
            this.listener.onLinkClick();
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.linkColor);
    }
}
