/*
 * Holds the views of the common dialog as public final fields. The root CardView is exposed
 * through getRoot. The caller finds every view itself and passes them all to the constructor, so
 * this class does no inflation and no lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.transsion.widgetslib.widget.timepicker.wheel.WheelView;

/**
 * View-binding holder for the common dialog (common_dialog_currency); CurrencyDialog looks the
 * views up itself and hands them in.
 */
public final class DialogBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot, typed as CardView rather than View.
     */
    private final CardView root;
    public final FrameLayout customView;
    public final View devideLine;
    public final LinearLayout llBottom;
    public final RelativeLayout llWheel;
    public final RadioGroup rgSingleChoose;
    public final LinearLayout rlWheel;
    public final TextView tvMessage;
    public final Button tvNegative;
    public final TextView tvPoint;
    public final Button tvPositive;
    public final TextView tvTitle;
    public final TextView tvUnit;
    public final WheelView wvData;
    public final WheelView wvDecimal;

    /**
     * Stores each argument in its field as given. No view is checked here, so a null passed in
     * stays null, and its first use throws instead of this constructor. The order of parameters
     * must match the order the caller passes.
     */
    public DialogBinding(CardView root, FrameLayout customView, View devideLine, LinearLayout llBottom,
            RelativeLayout llWheel, RadioGroup rgSingleChoose, LinearLayout rlWheel, TextView tvMessage,
            Button tvNegative, TextView tvPoint, Button tvPositive, TextView tvTitle, TextView tvUnit,
            WheelView wvData, WheelView wvDecimal) {
        this.root = root;
        this.customView = customView;
        this.devideLine = devideLine;
        this.llBottom = llBottom;
        this.llWheel = llWheel;
        this.rgSingleChoose = rgSingleChoose;
        this.rlWheel = rlWheel;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPoint = tvPoint;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.wvData = wvData;
        this.wvDecimal = wvDecimal;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to CardView.
     */
    @Override
    public CardView getRoot() {
        return root;
    }
}
