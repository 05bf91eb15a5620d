/*
 * Builds a prompt dialog, lays out its parts and picks its window background, gravity and size
 * from the device form and screen orientation. The Builder gathers settings in a DialogParams. Its
 * create method copies them onto the DialogController of a PromptDialog that the Builder made in
 * its own constructor, then picks the window background and touch handling. When Android first
 * creates the dialog, onCreate takes the title, message, list and custom-view layouts held by the
 * controller and places them in the controller's content layout. It then inflates a horizontal or
 * vertical button row. The controller is the shared state: the setters write to it, while onCreate
 * and getButton read from it.
 */
package com.transsion.widgetslib.dialog;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.widgetslib.R;

import java.util.Arrays;

import core.ChoiceClickListener;
import core.DialogController;
import dialog.DialogParams;
import core.ItemClickListener;
import core.ListLayoutRunnable;

import logging.StringFormatter;

import app.animation.DialogUtils;
import app.animation.DialogTouchListener;

public final class PromptDialog extends Dialog {

    /**
     * Holds every piece of dialog state: content layouts, button flags, texts and listeners. Both
     * the Builder and onCreate work only through it.
     */
    public final DialogController controller;

    /**
     * The theme is resolved before the super call, so getContext() already carries the dialog
     * style when the controller is built from it and from the dialog's window.
     */
    public PromptDialog(ContextThemeWrapper context, int themeResId) {
        super(context, resolveThemeResId(context, themeResId));
        this.controller = new DialogController(getContext(), this, getWindow());
    }

    /**
     * An empty callback type, accepted by setOnPromptDialogStatusChangedListener and never called.
     */
    public interface OnPromptDialogStatusChangedListener {

    }


    /**
     * Any value below the threshold is replaced by the library's base alert style. For example, 0
     * (as passed by the one-argument Builder constructor) or a negative value yields
     * R.style.OS_Dialog_Alert_Base. A real style ID passes through unchanged, so resolving twice
     * gives the same result. The context argument is not read.
     */
    public static int resolveThemeResId(Context context, int resid) {
        if (resid >= 0x1000000) {           // start of real resource IDs.
            return resid;
        } else {
            int themeResId = R.style.OS_Dialog_Alert_Base;
            return themeResId;
        }
    }

    /**
     * Set the view to display in that dialog.
     */
    public void setView(View view) {
        // Passes 0 as the layout resource, so only the given view is handed to the controller.
        controller.setView(0, view);
    }

    public View getListView() {
        return controller.getListView();
    }

    public void setPromptDialogPaddingTop(int paddingTop) {
        controller.setPromptDialogPaddingTop(paddingTop);
    }

    /**
     * Maps the DialogInterface button constants to the controller's button fields; any other value
     * gives null. Once onCreate has run, these fields point to the buttons inflated from the
     * button layout there.
     */
    public final Button getButton(int whichButton) {
        Button button;
        if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            button = controller.neutralButton;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            button = controller.negativeButton;
        } else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            button = controller.positiveButton;
        } else {
            button = null;
        }
        return button;
    }

    /**
     * Set the top title of the dialog.
     */
    public void setTopTitle(int textId) {
        // Resolves the ID through the dialog's themed context, so an unknown ID throws
        // Resources.NotFoundException before the controller is touched.
        String text = getContext().getResources().getString(textId);
        controller.setTopTitle(text);
    }

    public void setTopTitle(CharSequence text) {
        controller.setTopTitle(text);
    }

    @Override
    public void setTitle(CharSequence title) {
        controller.setTitle(title);
    }

    public void setTitleViewBg(int backgroundRes) {
        controller.setTitleViewBg(backgroundRes);
    }


    /**
     * Set the message to display.
     */
    public void setMessage(CharSequence message) {
        controller.setMessage(message);
    }

    // No-op: the listener is not stored.
    public void setOnPromptDialogStatusChangedListener(OnPromptDialogStatusChangedListener listener) {
    }


    /**
     * Collects settings in params. The dialog is built up front, so every call to create or show
     * configures and returns the same PromptDialog instance.
     */
    public static final class Builder {
        public final DialogParams params;
        public final PromptDialog dialog;

        public Builder(Context context) {
            // Resolves 0 to the base style. The two-argument constructor resolves it again, and it
            // passes through unchanged.
            this(context, resolveThemeResId(context, 0));
        }

        public Builder(Context context, int themeResId) {
            // The wrapper and the dialog use the same resolved theme, so text and resources read
            // through params.context match the dialog's styling.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
                    resolveThemeResId(context, themeResId));
            params = new DialogParams(wrapper);
            dialog = new PromptDialog(wrapper, resolveThemeResId(context, themeResId));
        }

        /**
         * Set the layout resource to use as the custom view.
         */
        public final void setView(int layoutResId) {
            // Clears any view set earlier so that the layout resource is the content passed on in
            // create.
            params.view = null;
            params.viewLayoutResId = layoutResId;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         * @param text The text to display in the positive button.
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         *
         */
        public final Builder setPositiveButton(CharSequence text,
                                       OnClickListener listener) {
            // In create the positive button is always enabled, whatever its text or listener.
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }


        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         * @param text The text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         *
         */
        public final Builder setNegativeButton(CharSequence text,
                                       OnClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        public final Builder setNegativeButton(int textId, OnClickListener listener) {
            // Uses getText rather than getString, so styled text in the resource is kept.
            return setNegativeButton(params.context.getText(textId), listener);
        }

        /**
         * Set the view to use as the custom view.
         */
        public final Builder setContentView(View view) {
            params.view = view;
            return this;
        }

        public final Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        /**
         * With false, a button press leaves the dialog open for the listener to close.
         */
        public final Builder setDismissAfterButtonClicked(boolean dismiss) {
            // The flag reaches the controller through setAutoDismiss in create.
            params.dismissAfterButtonClicked = dismiss;
            return this;
        }

        public final Builder setCancelableOutSide(boolean cancelable) {
            // Applied to both the controller and the dialog in create, and also handed to the
            // DialogTouchListener on the decor view.
            params.canceledOnTouchOutside = cancelable;
            return this;
        }


        /**
         * Copies params onto the controller, then decides the window background, gravity and
         * animation. The icon, neutral button, alert colouring, vertical buttons and input-message
         * position are always reset here, whatever was set before.
         */
        public final PromptDialog create() {
            PromptDialog dialog = this.dialog;
            DialogController controller = dialog.controller;
            DialogParams p = this.params;
            controller.setTopTitle(p.topTitle);
            controller.setTitleView(p.title);
            controller.setIcon(null);
            controller.setMessageView(p.message);
            // Both the layout resource and the view go to the controller; the Builder's setters
            // leave at most one of them set unless setContentView follows setView.
            controller.setView(p.viewLayoutResId, p.view);

            controller.setIsAlert(false);

            controller.setButton(DialogInterface.BUTTON_POSITIVE,
                    p.positiveButtonText, p.positiveButtonListener);
            // Enabled right after the button is set, so a positive button built here always starts
            // clickable.
            controller.setPositiveButtonEnable(true);

            controller.setButton(DialogInterface.BUTTON_NEGATIVE,
                    p.negativeButtonText, p.negativeButtonListener);

            controller.setButton(DialogInterface.BUTTON_NEUTRAL,
                    null, null);
            controller.setButtonVertical(false);
            controller.setNoBtnBottomInsets(p.noBtnBottomInsets);
            controller.setInputMessagePosition(0);

            // Create a ListView looks like the one in AlertDialog
            if (p.isMultiChoice) {
                if (p.items != null) {
                    controller.listView = controller.createListView(
                            new DialogController.ChoiceListAdapter(
                                    Arrays.asList(p.items),
                                    1),
                            new ChoiceClickListener(controller,
                                    p.onClickListener));
                }
            } else {
                if (p.items != null) {
                    controller.listView = controller.createListView(
                            new DialogController.ChoiceListAdapter(
                                    Arrays.asList(p.items),
                                    0),
                           new ItemClickListener(controller, p.onClickListener)
                    );
                }
            }


            // Checked state is applied only in multi-choice mode; checkedItem is ignored for plain
            // item lists.
            if (p.isMultiChoice) {
                controller.setCheckedItem(p.checkedItem);
            }
            controller.setAutoDismiss(p.dismissAfterButtonClicked);
            controller.setIsInputDialog(p.isInputDialog);
            controller.setIsAppDialogFragment(false);


            // The cancel flags go to both the controller and the Dialog, so the controller's own
            // handling and the platform's back and outside-touch cancelling agree.
            controller.setCancelable(p.cancelable);
            controller.setCanceledOnTouchOutside(p.canceledOnTouchOutside);

            dialog.setCancelable(p.cancelable);
            dialog.setCanceledOnTouchOutside(p.canceledOnTouchOutside);
            // Clears any cancel listener on this reused dialog, so a cancel then goes only through
            // the dismiss listener.
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(p.onDismissListener);
            // Set only when present, so a null key listener in params leaves an earlier one on the
            // dialog in place.
            if (p.onKeyListener != null) {
                dialog.setOnKeyListener(p.onKeyListener);
            }
            boolean cancelable = p.cancelable;
            boolean cancelOnTouchOutside = p.canceledOnTouchOutside;

            DialogController c = dialog.controller;
            // Input dialogs and dialogs whose content holds an input view use the input backgrounds.
            boolean hasInputContent = false;
            // Runs after the content setters above so that it sees whatever content and
            // custom-view layouts they left on the controller. Either one holding an input view
            // counts as input content.
            if (!c.isInputDialog) {
                RelativeLayout contentLayout = c.contentLayout;
                boolean contentHasInput = contentLayout == null ? false : DialogController.hasInputView(contentLayout);
                FrameLayout customViewLayout = c.customViewLayout;
                hasInputContent = contentHasInput
                        || (customViewLayout != null && DialogController.hasInputView(customViewLayout));
            } else {
                hasInputContent = true;
            }

            Context context = p.context;
            int resId;
            // Fold and pad devices take this branch, except a foldable on its main screen that is
            // not a pad. For example, a foldable's main screen (isFoldDevice true, isSubScreen
            // false, isPad false) falls through to the small-screen and orientation checks below.
            if (DialogUtils.isFoldOrPad(context) && (!DialogUtils.isFoldDevice(context) || DialogUtils.isSubScreen(context) ||
                    DialogUtils.isPad(context))) {
                if (hasInputContent) {
                    resId = R.drawable.os_dialog_input_background_fold;
                } else {
                    // Only the non-input fold background depends on gesture navigation, and the
                    // pad gesture variant also needs the os_flag_refs_pad_value resource flag to
                    // be true.
                    boolean status = DialogUtils.isGestureNavigationBarOn(context);
                    StringFormatter.log("widgetslib.Utils", "isGestureNavigationBarOn: " + status);
                    resId = R.drawable.os_dialog_background_fold;
                    if (context.getResources().getBoolean(R.bool.os_flag_refs_pad_value) && status) {
                        resId = R.drawable.os_dialog_background_fold_pad_gesture_on;
                    }
                }
            } else if (DialogUtils.isSmallScreen(context)) {
                // Small screens use one background whatever the orientation or content, and then
                // get the centered placement below.
                resId = R.drawable.os_dialog_background_small;
            } else if (hasInputContent) {
                // Input dialogs on phone-sized screens set the window directly. Portrait sheets
                // sit at the bottom, and landscape ones are centered.
                final Window window = dialog.getWindow();
                // With no window, nothing is set here, and because resId still becomes the marker
                // value the fallback below is skipped as well.
                if (window == null) {
                    Log.i("widgetslib.Utils", "setDialogWindowBackGround window null return");
                } else {
                    int resId0;
                    int gravity = Gravity.CENTER;
                    final Resources r = context.getResources();
                    boolean isCurvedScreen = DialogUtils.isCurvedScreen(context);
                    Drawable drawable;
                    // Portrait picks between four input backgrounds on two flags. For example,
                    // gesture navigation on with a flat screen gives
                    // os_input_dialog_background_nav_gone, and gravity becomes BOTTOM. Landscape
                    // only checks for a curved screen and keeps CENTER.
                    if (r.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (DialogUtils.isGestureNavigationBarOn(context)) {
                            if (isCurvedScreen) {
                                resId0 = R.drawable.os_input_dialog_background_nav_gone_curve;
                            } else {
                                resId0 = R.drawable.os_input_dialog_background_nav_gone;
                            }
                        } else if (isCurvedScreen) {
                            resId0 = R.drawable.os_input_dialog_background_curve;
                        } else {
                            resId0 = R.drawable.os_input_dialog_background;
                        }
                        drawable = ContextCompat.getDrawable(context, resId0);
                        gravity = Gravity.BOTTOM;
                    } else {
                        if (isCurvedScreen) {
                            resId0 = R.drawable.os_dialog_background_land_curve;
                        } else {
                            resId0 = R.drawable.os_dialog_background_land;
                        }
                        drawable = ContextCompat.getDrawable(context, resId0);
                    }
                    window.setGravity(gravity);
                    window.setBackgroundDrawable(drawable);
                }
                resId = -10;
            } else {
                // The plain dialog on a phone-sized screen follows the same choice as the input
                // case, but with the non-input portrait drawables. For example, portrait with a
                // gesture bar on a curved screen gives os_dialog_background_nav_gone_curve at the
                // bottom.
                int resId0;
                final Resources r = context.getResources();
                boolean isCurvedScreen =  DialogUtils.isCurvedScreen(context);
                Drawable drawable ;
                if (r.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (DialogUtils.isGestureNavigationBarOn(context)) {
                        if (isCurvedScreen) {
                            resId0 = R.drawable.os_dialog_background_nav_gone_curve;
                        } else {
                            resId0 = R.drawable.os_dialog_background_nav_gone;
                        }
                    } else {
                        if (isCurvedScreen) {
                            resId0 = R.drawable.os_dialog_background_curve;
                        } else {
                            resId0 = R.drawable.os_dialog_background;
                        }
                    }
                    drawable = ContextCompat.getDrawable(context, resId0);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                } else {
                    if (isCurvedScreen) {
                        resId0 = R.drawable.os_dialog_background_land_curve;
                    } else {
                        resId0 = R.drawable.os_dialog_background_land;
                    }
                    drawable = ContextCompat.getDrawable(context, resId0);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                }
                dialog.getWindow().setBackgroundDrawable(drawable);

                resId = -10;
            }

            // -10 marks that the window background has already been handled above.
            if (resId !=-10) {
                // Only the fold, pad and small-screen branches reach here. They are always
                // centered and get the fold dialog animation.
                Drawable drawableBack = ContextCompat.getDrawable(context, resId);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setWindowAnimations(R.style.OS_Animation_Fold_Dialog);
                dialog.getWindow().setBackgroundDrawable(drawableBack);
            }
            // The listener is given the cancel flags as read from params here, so later calls to
            // setCancelable on the dialog do not reach it.
            dialog.getWindow().getDecorView().setOnTouchListener(new DialogTouchListener(cancelable, cancelOnTouchOutside, dialog));

            // A static switch in DialogUtils; when on, both the window title and its layout
            // attributes carry the same string.
            if (DialogUtils.needsFoldDialogTitle) {
                dialog.getWindow().setTitle(context.getString(R.string.os_string_fold_dialog_title_verify));
                dialog.getWindow().getAttributes().setTitle(context.getString(R.string.os_string_fold_dialog_title_verify));
            }

            return dialog;
        }


        /**
         * Unlike the other setters it returns nothing, so it cannot be chained.
         */
        public void setInputDialog(boolean isInputDialog) {
            params.isInputDialog = isInputDialog;
        }

        /**
         * Runs create each time, so window background and gravity are chosen afresh for the
         * current orientation and screen before showing.
         */
        public final PromptDialog show() {
            PromptDialog dialog = this.create();
            dialog.show();
            return dialog;
        }

        public Context getContext() {
            return this.params.context;
        }
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void hide() {
        super.hide();
    }

    /**
     * Runs once when Android creates the dialog. It clears the content and button panels, adds the
     * message, list, custom view and title in that order, and then builds the buttons and the
     * bottom margin that keeps the content above them.
     */
    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        FrameLayout rootLayout = controller.rootLayout;
        Window window = controller.window;
        window.setContentView(rootLayout);
        // Replaces any window animation chosen in create, since onCreate runs after create's
        // window setup.
        window.setWindowAnimations(R.style.OsInputDialogAnimStyle);
        RelativeLayout contentLayout = controller.contentLayout;
        // Both panels are emptied first, so the views added below are the only children no matter
        // what the controller built earlier.
        contentLayout.removeAllViews();
        ViewGroup buttonPanel = controller.buttonPanel;
        buttonPanel.removeAllViews();
        boolean hasTitle = controller.titleLayout != null;
        boolean hasMessage = controller.messageLayout != null;
        boolean hasCustomView = controller.customViewLayout != null;
        boolean hasList = controller.listView != null;
        Context context = controller.context;
        if (hasTitle) {
            controller.titleLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.os_altitude_secondary_color));
            // The title gets its ID here, before anything is added, because the message, list and
            // custom view all use RelativeLayout.BELOW with this ID.
            controller.titleLayout.setId(R.id.os_module_dialog_damping_layout_title);
        }
        // With an input message placed below the custom view, the message is added together with the custom view.
        boolean messageBelowCustomView = controller.isInputDialog && controller.inputMessagePosition == 1;
        // The message padding depends on its neighbours: top padding under a title, bottom padding
        // above a custom view with no title, and none when alone.
        if (hasMessage && !messageBelowCustomView) {
            View messageLayout = controller.messageLayout;
            if (hasTitle) {
                messageLayout.setPadding(0,
                        (int) context.getResources().getDimension(R.dimen.os_dialog_message_padding_top), 0, 0);
            } else if (hasCustomView) {
                messageLayout.setPadding(0, 0, 0,
                        (int) context.getResources().getDimension(R.dimen.os_dialog_message_padding_bottom));
            } else {
                messageLayout.setPadding(0, 0, 0, 0);
            }
            if (hasTitle) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_damping_layout_title);
                contentLayout.addView(controller.messageLayout, params);
            } else {
                contentLayout.addView(controller.messageLayout);
            }
        }
        // A list is shown only when there is no message; its parent view, not the list itself, is
        // added to the content.
        if (hasList && !hasMessage) {
            ViewGroup listParent = (ViewGroup) controller.listView.getParent();
            if (hasTitle) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_damping_layout_title);
                contentLayout.addView(listParent, params);
            } else {
                contentLayout.addView(listParent);
            }
        }
        // With a list under a title, the title gets start, end and bottom padding and no top
        // padding.
        if (hasList && hasTitle) {
            TextView titleView = controller.getTitleView();
            if (titleView != null) {
                titleView.setPaddingRelative(
                        (int) context.getResources().getDimension(R.dimen.os_dialog_padding_left_right),
                        0, (int) context.getResources().getDimension(R.dimen.os_dialog_title_padding_end),
                        (int) context.getResources().getDimension(R.dimen.os_dialog_title_padding_bottom));
            }
        }
        if (hasList && !hasTitle) {
            contentLayout.setPadding(0, 0, 0, 0);
        }
        // The message layout params are cast to RelativeLayout params, which holds only once the
        // message has been added to the content layout above.
        if (hasCustomView) {
            RelativeLayout.LayoutParams layoutParams;
            if (hasMessage) {
                layoutParams = (RelativeLayout.LayoutParams) controller.messageLayout.getLayoutParams();
                layoutParams.height = -2;
                controller.messageLayout.setLayoutParams(layoutParams);
            } else if (hasList && contentLayout.indexOfChild((ViewGroup) controller.listView.getParent()) != -1) {
                layoutParams = (RelativeLayout.LayoutParams) controller.customViewLayout.getLayoutParams();
                layoutParams.height = -2;
                layoutParams.addRule(RelativeLayout.BELOW, R.id.os_damp_list_view_parent);
                controller.customViewLayout.setLayoutParams(layoutParams);
            }
            if (hasMessage) {
                // The custom view goes under the title, and the message goes under
                // os_module_dialog_custom_view with margins above and below. Its elevation of -1
                // is below the zero default, so it draws under the custom view where they overlap.
                if (controller.isInputDialog && controller.inputMessagePosition == 1) {
                    RelativeLayout.LayoutParams customParams = new RelativeLayout.LayoutParams(-1, -2);
                    customParams.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_damping_layout_title);
                    contentLayout.addView(controller.customViewLayout, customParams);
                    controller.customViewLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.os_altitude_secondary_color));
                    RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(-1, -2);
                    messageParams.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_custom_view);
                    messageParams.topMargin = context.getResources()
                            .getDimensionPixelOffset(R.dimen.os_dialog_input_message_margin_top);
                    messageParams.bottomMargin = context.getResources()
                            .getDimensionPixelOffset(R.dimen.os_dialog_input_message_margin_bottom);
                    contentLayout.addView(controller.messageLayout, messageParams);
                    controller.messageLayout.setElevation(-1.0F);
                } else {
                    controller.customViewLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.os_altitude_secondary_color));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                    // Otherwise the custom view is placed below
                    // os_module_dialog_damping_layout_content.
                    params.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_damping_layout_content);
                    contentLayout.addView(controller.customViewLayout, params);
                }
            } else if (hasList) {
                ViewGroup listParent = (ViewGroup) controller.listView.getParent();
                // The list layout is adjusted in a posted task, after the list parent has been
                // laid out, rather than right away.
                listParent.post(new ListLayoutRunnable(controller, listParent));
                controller.customViewLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.os_altitude_secondary_color));
                contentLayout.addView(controller.customViewLayout);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                params.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_damping_layout_title);
                contentLayout.addView(controller.customViewLayout, params);
            }
        }
        // The title is added last and only if not yet a child. RelativeLayout resolves its rules
        // at layout time, so views added earlier can still sit BELOW it.
        if (hasTitle && contentLayout.indexOfChild(controller.titleLayout) == -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            contentLayout.addView(controller.titleLayout, params);
        }
        // With no buttons the content only needs the controller's noButtonBottomMargin; no button
        // layout is inflated and the button fields keep their earlier values.
        if (!controller.hasPositiveButton && !controller.hasNegativeButton && !controller.hasNeutralButton) {
            ((FrameLayout.LayoutParams) contentLayout.getLayoutParams())
                    .setMargins(0, 0, 0, controller.noButtonBottomMargin);
        } else {
            // The order matters. An input custom view forces horizontal buttons, and a small
            // screen then forces vertical ones, so on a small screen vertical always wins.
            if (hasCustomView && DialogController.hasInputView(controller.customViewLayout)) {
                controller.buttonVertical = false;
            }
            if (DialogUtils.isSmallScreen(context)) {
                controller.buttonVertical = true;
            }
            int buttonsLayoutRes = controller.buttonVertical ? R.layout.os_prompt_dialog_buttons_vertical
                    : R.layout.os_prompt_dialog_buttons_horizontal;
            View buttonsView = controller.inflater.inflate(buttonsLayoutRes, buttonPanel, false);
            // The divider is shown only between exactly two side-by-side buttons, positive and
            // negative.
            if (!controller.buttonVertical && controller.hasPositiveButton && controller.hasNegativeButton
                    && !controller.hasNeutralButton) {
                buttonsView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            }
            Button positiveButton = (Button) buttonsView.findViewById(R.id.btn_positive);
            // The controller's button fields are replaced by the inflated buttons, so getButton
            // returns these from now on. Buttons without a flag are set to GONE.
            controller.positiveButton = positiveButton;
            View.OnClickListener clickListener = controller.buttonClickListener;
            if (controller.hasPositiveButton) {
                positiveButton.setText(controller.positiveButtonText);
                controller.positiveButton.setOnClickListener(clickListener);
                controller.positiveButton.setEnabled(controller.positiveButtonEnabled);
                if (controller.isAlert) {
                    controller.positiveButton.setTextColor(
                            ContextCompat.getColor(context, R.color.os_dialog_positive_btn_alert_color));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            Button negativeButton = (Button) buttonsView.findViewById(R.id.btn_negative);
            controller.negativeButton = negativeButton;
            if (controller.hasNegativeButton) {
                negativeButton.setText(controller.negativeButtonText);
                controller.negativeButton.setOnClickListener(clickListener);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            Button neutralButton = (Button) buttonsView.findViewById(R.id.btn_neutral);
            controller.neutralButton = neutralButton;
            if (controller.hasNeutralButton) {
                neutralButton.setText(controller.neutralButtonText);
                controller.neutralButton.setOnClickListener(clickListener);
            } else {
                neutralButton.setVisibility(View.GONE);
            }
            // Only when all three buttons are stacked does the negative button take the positive
            // text colour.
            if (controller.buttonVertical && controller.hasPositiveButton && controller.hasNegativeButton
                    && controller.hasNeutralButton) {
                controller.negativeButton.setTextColor(
                        ContextCompat.getColor(context, R.color.os_dialog_positive_btn_text_color));
            }
            buttonPanel.addView(buttonsView);
            // The content's bottom margin reserves room for the button panel. For example,
            // vertical with positive and negative but no neutral gives 2 times the vertical
            // height, and a horizontal row uses os_dialog_button_height. Non-input dialogs then
            // add os_space050 on top of that.
            int buttonsHeight = (int) context.getResources().getDimension(R.dimen.os_dialog_button_height);
            if (controller.buttonVertical) {
                // Vertical buttons are stacked, so the height grows with each shown button.
                int verticalButtonHeight = (int) context.getResources()
                        .getDimension(R.dimen.os_dialog_button_height_vertical);
                int positiveHeight = (controller.hasPositiveButton ? 1 : 0) * verticalButtonHeight;
                int negativeHeight = (controller.hasNegativeButton ? 1 : 0) * verticalButtonHeight + positiveHeight;
                buttonsHeight = verticalButtonHeight * (controller.hasNeutralButton ? 1 : 0) + negativeHeight;
            }
            ((FrameLayout.LayoutParams) contentLayout.getLayoutParams())
                    .setMargins(0, 0, 0, !controller.isInputDialog
                            ? buttonsHeight + (int) context.getResources().getDimension(R.dimen.os_space050)
                            : buttonsHeight);
        }
        // The width is set after all content and buttons are in place.
        DialogUtils.setDialogWidth(this);
    }

    public void setTitleTextAlignment(int alignment) {
        // Works through getTitleView, so it has no effect when the controller has no title view.
        if (controller == null) return;
        View titleView = this.controller.getTitleView();
        if (titleView != null) {
            titleView.setTextAlignment(alignment);
        }
    }

    /**
     * Same as setTitleTextAlignment, but it sets the text direction of the title view.
     */
    public void setTitleTextDirection(int direction) {

        if (controller == null) return;
        View titleView = this.controller.getTitleView();
        if (titleView != null) {
            titleView.setTextDirection(direction);
        }
    }
}
