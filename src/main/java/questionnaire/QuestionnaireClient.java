/*
 * Keeps one client per process whose main-thread handler turns message 1003 into a floating survey
 * bubble on whatever activity is stored in the public activity field. The bubble is a FrameLayout
 * holding a blue round icon and a smaller grey round close mark. It is added to the activity's
 * content view near the bottom end corner. Both click listeners share one BubbleViews holder,
 * which also carries a QuestionnaireBubbleListener bound to that questionnaire's data. A 1003
 * message that arrives while activity is null is consumed and dropped, so the host must set
 * activity before the message is handled.
 */
package questionnaire;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardedex.sdk.dao.QuestionClientData;
import com.transsion.healthlife.R;

import java.util.ArrayList;

import questionnaire.bubble.BubbleCloseClickListener;
import questionnaire.bubble.BubbleOpenClickListener;
import questionnaire.bubble.BubbleViews;

/**
 * The in-app survey client. Its handler runs on the main thread: it hands loaded questionnaires to
 * the host and shows the survey bubble (message 1003, with the questionnaire's data) on the
 * activity the host set.
 */
public final class QuestionnaireClient {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * client.
     */
    private static volatile QuestionnaireClient instance;

    public final Context context;
    public final Handler handler;
    /** The screen the bubble is shown on; the host clears it when it stops. */
    public Activity activity;
    /** The host's callback, kept once questionnaires were asked for. */
    public Callback callback;

    public interface Callback {
        void onQuestionnairesLoaded(ArrayList<Questionnaire> questionnaires);
    }

    /** The host that asked for a questionnaire to be shown. */
    public interface ShowCallback {
    }

    public static final class Questionnaire {
        public final String questionnaireId;

        public Questionnaire(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }
    }

    private QuestionnaireClient(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // activity; the screen to draw on comes only from the activity field.
        this.context = context.getApplicationContext();
        // Bound to the main looper, so the bubble views are built and attached on the UI thread
        // whichever thread sends the message.
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    /**
     * The context only matters on the first call; later calls return the existing client whatever
     * context they pass.
     */
    public static QuestionnaireClient getInstance(Context context) {
        if (instance == null) {
            synchronized (QuestionnaireClient.class) {
                if (instance == null) {
                    instance = new QuestionnaireClient(context);
                }
            }
        }
        return instance;
    }

    private boolean handleMessage(Message msg) {
        // Any other message, or 1003 with no activity set, still returns true and is not kept for
        // later; msg.obj must be a QuestionClientData or the cast throws.
        if (msg.what == 1003 && activity != null) {
            showBubble(activity, (QuestionClientData) msg.obj);
        }
        return true;
    }

    // A round icon that opens the questionnaire, with a small close mark at its top corner
    private void showBubble(Activity activity, QuestionClientData data) {
        Log.d("QuestionnaireClient", "showBubble");
        // Used to turn dp into pixels; at density 3 the icon is 168 px and its margins are 24 px.
        float density = activity.getResources().getDisplayMetrics().density;
        BubbleViews bubble = new BubbleViews();
        bubble.listener = new QuestionnaireBubbleListener(this, data);
        FrameLayout bubbleView = new FrameLayout(activity);
        bubble.bubbleView = bubbleView;

        bubble.iconImage = new ImageView(activity);
        bubble.iconImage.setId(R.id.questionsdk_bubble);
        bubble.iconImage.setImageDrawable(circle(0xFF1E88E5));
        // The questionnaire title becomes the icon's accessibility label.
        bubble.iconImage.setContentDescription(data.getTitle());
        int iconSize = (int) (56 * density);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER);
        // With 8 dp on every side the wrapped frame is 72 dp square and the icon spans 8..64 dp,
        // so the 18 dp close mark in the top end corner partly overlaps the icon's edge.
        iconParams.setMargins((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
        bubbleView.addView(bubble.iconImage, iconParams);

        bubble.closeImage = new ImageView(activity);
        bubble.closeImage.setId(R.id.questionsdk_bubble_close);
        bubble.closeImage.setImageDrawable(circle(0xFF757575));
        int closeSize = (int) (18 * density);
        bubbleView.addView(bubble.closeImage, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));

        // Both listeners get the same holder, so opening and closing act on this bubble and the
        // data bound to it above.
        bubble.iconImage.setOnClickListener(new BubbleOpenClickListener(bubble));
        bubble.closeImage.setOnClickListener(new BubbleCloseClickListener(bubble));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // Places the bubble 16 dp from the end edge and 96 dp above the bottom; each handled
        // message adds a new bubble view.
        params.setMargins(0, 0, (int) (16 * density), (int) (96 * density));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bubbleView, params);
    }

    /**
     * With no intrinsic size the oval fills its view, so in the square ImageViews above it draws a
     * circle.
     */
    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
