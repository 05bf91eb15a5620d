/*
 * Builds an SMS code field from an inflated layout: an edit box, an underline, a logo and a "get
 * code" text button. A click on the button goes to smsCodeListener.onGetCodeClicked. The caller
 * then drives the countdown through setGetCodeEnable and startCountDown or resumeCountDown. The
 * countdown writes "(n)" into the button each tick and reports its end through
 * onCountdownFinished. The counting and firstSend flags are shared between the countdown and
 * setGetCodeEnable, so they decide which label and text style the button gets. Losing focus
 * recolours the line and logo and may send a "sms_fill_end" tracking event.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;


import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.account.widget.ThrottledClickListener;
import app.seltalio.PalmTracker;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import login2.LoginPresenter;
import login.LoginView;

import util.LogConfig;

import verify.SmsEditFocusCallback;

import java.util.Locale;

public class SmsCodeInput extends FrameLayout {

    /**
     * Countdown length in milliseconds. The constructor and reset() overwrite it from
     * CloudConfigRes, and resumeCountDown shortens it to the time left.
     */
    public long millisInFuture = 100000;
    public long countDownInterval = 1000;
    /**
     * Pixel width above which the button label is drawn with the small text style in
     * setGetCodeEnable.
     */
    public final int maxHintWidth;
    /**
     * Paint used only to measure the label width at 12sp; it is never drawn with.
     */
    public final Paint paint = new Paint();

    /**
     * True from startCountDown until the timer's onFinish. While true, a disabled button keeps its
     * "(n)" countdown text.
     */
    public boolean counting = false;
    /**
     * Chooses between the "get code" and "resend" labels. It is cleared on the first
     * startCountDown and never set back to true.
     */
    public boolean firstSend = true;

    public EditText editText;

    public TextView getCodeView;
    public CountDownTimer countDownTimer;
    public EditFocusCallback editFocusCallback;

    public SmsCodeInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_view_sms_input, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String hintResource = a.getString(R.styleable.InputView_hint_resource);
        boolean showLine = a.getBoolean(R.styleable.InputView_show_line, true);

        View view = findViewById(R.id.smsLine);
        view.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        if (hintResource != null && !hintResource.isEmpty()) {
            EditText editText = findViewById(R.id.smsEdit);
            editText.setHint(hintResource);
        }
        a.recycle();

        // The configured count is multiplied by 1000 to turn it into milliseconds for the
        // CountDownTimer.
        millisInFuture = CloudConfigRes.getCount(context) * 1000;
        // hint 120dp
        maxHintWidth = LogConfig.dpToPx(120);

        // 12sp
        DisplayMetrics metrics = LogConfig.getDisplayMetrics();
        float density = metrics == null ? -1 : metrics.scaledDensity;
        // Converts 12sp to pixels with rounding. For example, a scaledDensity of 3 gives 36.5,
        // which becomes 36.
        int textSize = (int) (12 * density + 0.5f);
        paint.setTextSize(textSize);

        // Edit
        editText = findViewById(R.id.smsEdit);
        editText.setOnFocusChangeListener(new SmsFocusChangeListener());

        // Get code
        getCodeView = findViewById(R.id.getCode);
        getCodeView.setOnClickListener(new GetCodeClickListener());
    }

    public void setSmsCodeListener(SmsCodeListener smsCodeListener) {
        this.smsCodeListener = smsCodeListener;
    }

    public void setEditFocus(EditFocusCallback callback) {
        editFocusCallback = callback;
    }

    public EditFocusCallback getEditFocus() {
        return editFocusCallback;
    }

    public EditText getEdit() {
        return editText;
    }

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public void setCountDownInterval(long interval) {
        countDownInterval = interval;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millis) {
        millisInFuture = millis;
    }

    /**
     * Returns the current text of the code field as a plain String.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String str) {
        editText.setText(str);
        CharSequence text = editText.getText();
        // Puts the cursor after the new text so that typing continues at the end.
        editText.setSelection(text.length());
    }

    /**
     * 获验证码的控件是否可用
     * @param enable enable
     */
    public void setGetCodeEnable(boolean enable) {
        // The label is measured only to choose a text style; the enabled state itself is applied
        // first.
        getCodeView.setEnabled(enable);

        Context context = getContext();
        int hint = firstSend ? R.string.xn_get_code : R.string.xn_resend;
        String hintStr = context.getString(hint);
        boolean small = paint.measureText(hintStr) > maxHintWidth;

        if (enable) {
            int sizeStyle = small ? R.style.font_get_code_small : R.style.font_get_code_medium;
            getCodeView.setTextAppearance(sizeStyle);
            getCodeView.setText(hintStr);
        } else {
            // When idle, the disabled style follows the label width. During a countdown, the
            // medium disabled style is always used and the "(n)" text is left untouched.
            int style = !counting
                    ? small ? R.style.font_get_code_disable_small : R.style.font_get_code_disable_medium
                    : R.style.font_get_code_disable_medium;
            if (!counting) {
                getCodeView.setText(hintStr);
            }

            getCodeView.setTextAppearance(style);
        }
    }

    /**
     * 恢复倒计时
     * @param oldMillis 计时起始时间 ms
     */
    public final void resumeCountDown(long oldMillis) {
        // If the window that began at oldMillis has already passed, nothing changes and the button
        // keeps its current state.
        if (oldMillis + millisInFuture <= System.currentTimeMillis()) {
            return;
        }
        // Gives the time left. For example, with a 60000 ms window that started 20000 ms ago,
        // newMillis is 40000. The value stays in millisInFuture until reset() restores it.
        long newMillis = oldMillis + millisInFuture - System.currentTimeMillis();
        setMillisInFuture(newMillis);
        setGetCodeEnable(false);
        startCountDown();
    }

    /**
     * 释放倒计时
     */
    public final void reset() {
        // Cancels and drops the timer so that the next startCountDown builds a new one with the
        // current millisInFuture and countDownInterval.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        millisInFuture = CloudConfigRes.getCount(getContext()) * 1000;
    }

   public final void startCountDown() {
        firstSend = false;
        counting = true;
        editText.requestFocus();
        // The timer is built only once. Later changes to millisInFuture or countDownInterval take
        // effect only after reset() has cleared it, and until then start() restarts the old
        // duration.
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 59999 ms left is shown as "(59)".
                    long second = millisUntilFinished / 1000L;
                    getCodeView.setText(String.format(Locale.getDefault(), "(%d)", second));
                }

                @Override
                public void onFinish() {
                    // onFinish only clears the flag and notifies the listener; it does not
                    // re-enable the button or reset its text.
                    counting = false;
                    if (smsCodeListener != null) {
                        smsCodeListener.onCountdownFinished();
                    }
                }
            };
        }

        countDownTimer.start();
    }

    /**
     * Callbacks from the widget: a click on the get-code button, and the end of a countdown.
     */
    public interface SmsCodeListener {

        void onGetCodeClicked();

        void onCountdownFinished();
    }

    public SmsCodeListener smsCodeListener;


    public final class GetCodeClickListener extends ThrottledClickListener {

        @Override
        public void onThrottledClick(View view) {
            // The id check means only the getCode view triggers the callback, even if this
            // listener is set on other views.
            int id = view.getId();
            if (id == R.id.getCode) {
                if (smsCodeListener != null) {
                    smsCodeListener.onGetCodeClicked();
                }
            }
        }
    }

    public final class SmsFocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus turns the underline and logo to their "_s" colours, and loss of focus turns
            // them back.
            View line = findViewById(R.id.smsLine);
            int line_color = hasFocus ? R.color.xn_line_s : R.color.xn_line;
            Resources resources = getResources();
            line.setBackgroundColor(resources.getColor(line_color));

            AppCompatImageView imageView = findViewById(R.id.smsLogo);
            @ColorRes int logo_color = hasFocus ? R.color.xn_input_logo_color_s : R.color.xn_input_logo_color;
            int color = resources.getColor(logo_color, null);
            Drawable drawable = imageView.getDrawable();
            drawable.setTint(color);
            if (editFocusCallback != null) {
                // The cast requires any callback set through setEditFocus to be an
                // SmsEditFocusCallback; any other type throws ClassCastException here.
                SmsEditFocusCallback focusCallback = (SmsEditFocusCallback) editFocusCallback;
                // Report the filled-in code once the field loses focus
                if (!hasFocus && !TextUtils.isEmpty(focusCallback.owner.smsInput.getText())) {
                    LoginPresenter presenter = focusCallback.owner.presenter;
                    PalmTracker tracker = PalmTracker.getInstance(presenter.getContext());
                    // An account type of 3 is reported as "Phone" and every other value as "Mail",
                    // together with the presenter's smsCount.
                    String loginType = presenter.view.getAccountType() == 3 ? "Phone" : "Mail";
                    int smsCount = presenter.smsCount;
                    Bundle bundle = new Bundle();
                    bundle.putString("login_type", loginType);
                    bundle.putInt("sms_cnt", smsCount);
                    tracker.sendEvent(bundle, "sms_fill_end");
                }
            }
        }
    }

    public interface EditFocusCallback {
    }
}
