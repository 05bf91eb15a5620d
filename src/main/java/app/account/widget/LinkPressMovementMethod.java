/*
 * Turns touches on text into link presses and clicks. The shared instance is created on the first
 * getInstance call. onTouchEvent finds the clickable span under the finger and colours it in the
 * disabled colour while it is held. On release over the span it fires the span's click. After a
 * release or cancel, and on any touch away from a span, resetSpanColors paints every span back in
 * the link colour and clears the selection.
 */
package app.account.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.transsion.widgetslib.R;

import app.animation.DialogUtils;

public final class LinkPressMovementMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call and shared by every text view that uses it.
     */
    public static LinkPressMovementMethod instance;

    public static LinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkPressMovementMethod();
        }
        return instance;
    }

    // Restores the normal link color on every clickable span and clears the selection
    public static void resetSpanColors(TextView textView, Spannable spannable) {
        int length = spannable.length();
        // A text with no clickable spans still has its selection removed.
        ClickableSpan[] clickableSpanArr = (ClickableSpan[]) spannable.getSpans(0, length, ClickableSpan.class);
        int color;
        try {
            color = DialogUtils.resolveAttrColor(textView.getContext(), R.attr.os_platform_basic_color, R.color.os_platform_basic_color_hios);
        } catch (Throwable t) {
            // Used when the theme colour cannot be resolved at all.
            color = textView.getContext().getColor(com.transsion.xuanniao.account.R.color.xn_link_color);
        }
        try {
            for (int i = 0; i < clickableSpanArr.length; i++) {
                // Adds a new span on top of the press colour; flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new ForegroundColorSpan(color), spannable.getSpanStart(clickableSpanArr[i]), spannable.getSpanEnd(clickableSpanArr[i]), 33);
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        Selection.removeSelection(spannable);
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int rgb;
        int action = motionEvent.getAction();
        // These are MotionEvent.ACTION_UP, ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL; every other
        // action falls through and returns false.
        if (action == 1 || action == 0 || action == 2 || action == 3) {
            // Padding is removed and scroll added, so the point is in layout coordinates before
            // the line and the character offset are looked up.
            int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
            int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
            int scrollX = x + textView.getScrollX();
            Layout layout = textView.getLayout();
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(y + textView.getScrollY()), (float) scrollX);
            // A zero-width range at the offset returns any span that covers that character. Only
            // the first span found is used.
            ClickableSpan[] clickableSpanArr = (ClickableSpan[]) spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            if (clickableSpanArr.length != 0) {
                if (action == 1) {
                    clickableSpanArr[0].onClick(textView);
                } else if (action == 0 || action == 2) {
                    // Show the pressed link in the disabled color
                    try {
                        Context context = textView.getContext();
                        TypedValue typedValue = new TypedValue();
                        // If the attribute is not in the theme, the app's disabled link color
                        // is used.
                        rgb = context.getTheme().resolveAttribute(com.transsion.xuanniao.account.R.attr.os_platform_disabled_color, typedValue, true) ? context.getColor(typedValue.resourceId) : context.getColor(com.transsion.xuanniao.account.R.color.xn_link_color_dis);
                    } catch (Exception e) {
                        rgb = textView.getContext().getColor(com.transsion.xuanniao.account.R.color.xn_link_color_dis);
                    }
                    try {
                        spannable.setSpan(new ForegroundColorSpan(rgb), spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]), 33);
                    } catch (Exception e) {
                        Log.d("com.palm.id.log", Log.getStackTraceString(e));
                    }
                    // Returning true consumes the event, so the press and the moves that follow
                    // stay with this text view.
                    return true;
                }
                // Reached after an up event, once the click has run, and on a cancel over a span.
                resetSpanColors(textView, spannable);
                return true;
            }
            // Away from any span the event is not consumed. The method returns false without
            // passing the event to the parent method.
            resetSpanColors(textView, spannable);
        }
        return false;
    }
}
