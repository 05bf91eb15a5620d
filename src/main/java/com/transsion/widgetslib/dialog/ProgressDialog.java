/*
 * Builds a PromptDialog that cannot be cancelled and shows a progress bar, optional percentage
 * text, a scrollable message and an intro area. The constructor sets the no-button insets and top
 * padding from dimension resources, then calls initView. initView inflates the layout, tightens
 * spacing on short screens, and puts the view into the builder's params. setProgress clamps the
 * value to max, updates the bar, and formats the percentage with the sign placed according to
 * locale. showPercent and hasIntro are plain fields that the caller sets; adjustIntroPadding
 * applies the intro spacing when called.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.widgetslib.R;

import java.util.Locale;

import dialog.DialogParams;

import app.animation.DialogUtils;

import kn.LayoutDirectionUtils;


public class ProgressDialog {
    public final PromptDialog.Builder builder;
    public View contentView;
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView messageText;

    public LinearLayout introLayout;
    /**
     * Upper bound for progress: setProgress clamps to it and divides by it to get the percentage.
     */
    public int max = 100;
    /**
     * False at construction, so initView leaves the percent text's visibility as the layout
     * defines it; once this is true, each setProgress call makes the text visible.
     */
    public boolean showPercent = false;
    public final Context context;
    /**
     * Only consulted by adjustIntroPadding.
     */
    public boolean hasIntro = false;

    public ProgressDialog(Context context) {
        builder = new PromptDialog.Builder(context);
        // Inflation and resource lookups through this.context use the builder's context rather
        // than the argument.
        this.context = builder.getContext();
        DialogParams params = builder.params;
        params.cancelable = false;
        params.canceledOnTouchOutside = false;
        params.noBtnBottomInsets = context.getResources().getDimensionPixelOffset(R.dimen.os_progress_dialog_no_btn_insets);
        int paddingTopVertical = context.getResources().getDimensionPixelOffset(R.dimen.os_progress_dialog_no_btn_insets_top);
        // On short screens, initView also sets a top padding, through the dialog's controller.
        builder.dialog.setPromptDialogPaddingTop(paddingTopVertical);

        // contentView has no initialiser and is always null here, so the view is always built
        // during construction.
        if (contentView == null) {
            initView();
        }
    }

    public final void adjustIntroPadding() {
        // Adds intro top padding only when the message is visible and hasIntro is true; otherwise
        // the padding is left unchanged.
        if (messageText.getVisibility() == View.VISIBLE && hasIntro) {
            introLayout.setPadding(0, (int) context.getResources().getDimension(R.dimen.os_progress_intro_padding_top), 0, 0);
        }
    }

    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.os_dialog_progress, null);

        progressBar = contentView.findViewById(R.id.dialog_progress_bar);
        percentText = contentView.findViewById(R.id.dialog_progress_tv);
        messageText = contentView.findViewById(R.id.text_progress_message);
        // On short screens, progress bar margins are tightened only when its layout params support
        // margins, while the smaller top padding is applied either way.
        if (DialogUtils.isShortScreen(context)) {
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.os_dialog_progress_bar_margin_top_sh);
                marginLayoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.os_dialog_progress_bar_margin_bottom_sh);
            }
            int paddingTopVertical = context.getResources().getDimensionPixelOffset(R.dimen.os_dialog_progress_padding_top);
            builder.dialog.controller.setPromptDialogPaddingTop(paddingTopVertical);
        }
        // Lets a long message scroll inside its text view instead of growing the dialog.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        introLayout = contentView.findViewById(R.id.ll_intro);
        // showPercent is read here and again whenever progress is set.
        if (showPercent) {
            percentText.setVisibility(View.VISIBLE);
        }
        DialogParams params = builder.params;
        params.view = contentView;
        params.viewSpacing = 0;
    }

    public ProgressDialog setProgress(int progress) {
        // Rebuilds the view only if contentView was cleared after construction.
        if (contentView == null) {
            initView();
        }
        if (showPercent) {
            percentText.setVisibility(View.VISIBLE);
        }
        // Values above max are clamped to max, while negative values pass through unchanged.
        progressBar.setProgress(Math.min(progress, max));
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // The percentage is floored: progress 33 of max 200 gives 16.5, shown as 16, and progress
        // 150 of max 100 is clamped to 100.
        int percent = (int) Math.floor((float) Math.min(progress, max) / max * 100);
        // Put the percent sign first for these languages and for RTL locales with non-ASCII digits
        if ("tr".equals(language) || "ar".equals(language)
                || (LayoutDirectionUtils.isRtl() && !String.format(Locale.getDefault(), "%d", 1).equals("1"))) {
            // Forcing LTR keeps the percent sign at the visual start; "%%%d" prints the sign
            // followed by the number, as in %45.
            percentText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            percentText.setText(String.format(Locale.getDefault(), "%%%d", percent));
        } else {
            // Default placement prints the number followed by the sign, as in 45%, using the
            // default locale's digits.
            percentText.setText(String.format(Locale.getDefault(), "%d%%", percent));
        }
        return this;
    }
}
