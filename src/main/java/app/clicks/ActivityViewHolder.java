package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.ui.ObrevoMainActivity;

import app.transfer2.ActivityListener;

/**
 * It overrides nothing, so ActivityListener can have no abstract methods. The class only keeps the
 * activity and view it is given.
 */
public final class ActivityViewHolder implements ActivityListener {

    // 注入的 MainActivity 和 TextView
    public final ObrevoMainActivity activity;
    public final TextView textView;

    /**
     * 构造函数，注入 MainActivity 和 TextView
     *
     * @param activity MainActivity 实例
     * @param textView TextView 实例
     */
    public ActivityViewHolder(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }
}
