package com.transsion.hubsdk.aosp.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

/**
 * The view of a text toast: the message in a TextView in the platform's body text style.
 */
public class TranAospToastPresenter implements ITranToastPresenterAdapter {
    @Override
    public View getTextToastView(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setTextAppearance(android.R.style.TextAppearance_Material_Body1);
        view.setText(text);
        return view;
    }
}
