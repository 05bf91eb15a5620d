/*
 * Shows an edit field beside a clickable captcha image. The constructor inflates the layout,
 * applies the hint and underline-visibility attributes, and sets two handlers: one recolours the
 * underline and tints the captcha logo on focus changes, the other passes image taps to the
 * registered CaptchaClickListener. The image itself comes from callers through setImageBitmap or
 * setImageResource. Its scale type is chosen from the layout direction.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.account.widget.ThrottledClickListener;

import com.transsion.xuanniao.account.R;

public class CaptchaCodeInput extends FrameLayout {
    public EditText editText;
    public ImageView captchaImage;
    public CaptchaClickListener captchaListener;

    public CaptchaCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_view_captcha_input, this, true);

        // The array is recycled after the hint and underline visibility are read; a missing or
        // empty hint keeps the layout's own hint.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        String hint = typedArray.getString(R.styleable.InputView_hint_resource);
        boolean showLine = typedArray.getBoolean(R.styleable.InputView_show_line, true);
        findViewById(R.id.line).setVisibility(showLine ? VISIBLE : INVISIBLE);

        if (hint != null && !hint.isEmpty()) {
            ((EditText) findViewById(R.id.edit)).setHint(hint);
        }
        typedArray.recycle();
        editText = findViewById(R.id.edit);
        captchaImage = findViewById(R.id.captcha);
        captchaImage.setOnClickListener(new CaptchaClickHandler());
        editText.setOnFocusChangeListener(new FocusChangeHandler());
        // Using FIT_START in right-to-left layouts and FIT_END otherwise pins the image to the end
        // side of the field in both directions.
        if (getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            captchaImage.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            captchaImage.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Places the cursor after the last character so that typing continues at the end.
     */
    public void setText(String text) {
        editText.setText(text);
        Editable editable = editText.getText();
        int len = editable.length();
        editText.setSelection(len);
    }

    /**
     * Returns null until setCaptchaListener has been called.
     */
    public CaptchaClickListener getCaptchaListener() {
        return captchaListener;
    }

    public EditText getEdit() {
        return editText;
    }

    /**
     * set the listener which is notified when the captcha image is clicked
     *
     * @param listener listener
     */
    public void setCaptchaListener(CaptchaClickListener listener) {
        this.captchaListener = listener;
    }

    /**
     * Sets a bitmap as the captcha image.
     *
     * @param bm The bitmap to set
     */
    public void setImageBitmap(Bitmap bm) {
        captchaImage.setImageBitmap(bm);
    }

    public void setImageResource(int imageRes) {
        captchaImage.setImageResource(imageRes);
    }

    public interface CaptchaClickListener {
        void onCaptchaClick();
    }

    public final class FocusChangeHandler implements OnFocusChangeListener {

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // When focus is gained, the underline and the logo tint both switch to the selected
            // colours; when focus is lost, both return to the normal colours.
            View line = findViewById(R.id.line);
            line.setBackgroundColor(
                    getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
            );
            ((AppCompatImageView) findViewById(R.id.captchaLogo)).getDrawable()
                    .setTint(getResources().getColor(hasFocus ? R.color.xn_input_logo_color_s : R.color.xn_input_logo_color, null));
        }
    }

    public final class CaptchaClickHandler extends ThrottledClickListener {

        @Override
        public final void onThrottledClick(View p0) {
            // Only taps on the captcha image reach the listener, and nothing happens when the
            // listener is null.
            if (p0.getId() == R.id.captcha) {
                if (captchaListener != null) {
                    captchaListener.onCaptchaClick();
                }
            }
        }
    }
}
