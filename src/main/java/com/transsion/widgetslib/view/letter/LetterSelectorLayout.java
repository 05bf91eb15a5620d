/*
 * Fills the layout with one full-size view that draws the letters A to Z in equal rows and maps
 * the height of a touch to one of them. Settings go through the Selector returned by
 * getViewHelper. It writes straight into the view's fields or padding and asks for a redraw. While
 * a finger is down, the listener hears onLetterChanged for each event with the clamped row index
 * and its letter, and onReset when the finger lifts or the gesture is cancelled. setSelectedLetter
 * only changes which row is drawn in the selected colour; it never calls the listener.
 */
package com.transsion.widgetslib.view.letter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A letter index beside a list: the letters A to Z in a column; touching one tells the listener
 * which letter is under the finger.
 */
public class LetterSelectorLayout extends FrameLayout {
    private final Selector selector;

    public LetterSelectorLayout(Context context) {
        this(context, null);
    }

    public LetterSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        selector = new Selector(new LetterView(context));
        // The letter view fills this layout, so its height, less its padding, is the space the
        // rows are divided from.
        addView(selector.selectorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Selector getViewHelper() {
        return selector;
    }

    /**
     * Settings of the letter column, handed on to its view.
     */
    public static final class Selector {
        public final LetterView selectorView;

        Selector(LetterView view) {
            selectorView = view;
        }

        public void setLetterPadding(int top, int bottom, int side) {
            // Top and bottom padding shrink the space shared by the 26 rows; the side value is
            // applied to both left and right.
            selectorView.setPadding(side, top, side, bottom);
        }

        public void setLetterColors(int normal, int disabled, int pressed) {
            // Only the normal colour is stored; invalidate makes the next onDraw use it.
            selectorView.normalColor = normal;
            selectorView.invalidate();
        }

        public void setSelectedLetterColor(int color) {
            selectorView.selectedColor = color;
            selectorView.invalidate();
        }

        public void setLetterPanelBackgroundColor(int color) {
            selectorView.setBackgroundColor(color);
        }

        public int convert(int px) {
            return px;
        }

        public void setTouchBarBitmap(Bitmap bitmap, int width, int touchWidth) {
        }

        public void setBubbleMarginEnd(int margin) {
        }

        public void setLetterTextHightLightColor(int color) {
        }

        public void setStarBitmaps(Bitmap bubble, Bitmap star) {
        }

        public void setMinTouchLetterOffset(int offset) {
        }

        public void setSelectListener(Listener listener) {
            // With no listener set, onTouchEvent returns false, so the column takes no touches.
            selectorView.listener = listener;
        }

        public void requestLayout() {
            selectorView.requestLayout();
        }

        public void setSelectedLetter(String letter) {
            selectorView.setSelectedLetter(letter);
        }

        public interface Listener {
            void onReset();

            /**
             * state is 1 when the finger goes down, 3 while it moves.
             */
            void onLetterChanged(int index, int state, String letter, boolean fromUser);
        }
    }

    /**
     * The column of letters; the selected one is drawn in the selected colour.
     */
    public static final class LetterView extends View {
        /**
         * Holds 26 single-letter strings with A first; a row's index into this list is the index
         * the listener gets.
         */
        final List<String> letters = new ArrayList<>();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Selector.Listener listener;
        int normalColor = 0xFF808080;
        int selectedColor = 0xFF000000;
        /**
         * Compared with equals in onDraw, so null or a string not in the list leaves every row in
         * the normal colour.
         */
        String selected;

        LetterView(Context context) {
            super(context);
            for (char c = 'A'; c <= 'Z'; c++) {
                letters.add(String.valueOf(c));
            }
            paint.setTextAlign(Paint.Align.CENTER);
        }

        public void setSelectedLetter(String letter) {
            selected = letter;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Each row gets an equal share of the inner height; with a height of 540 and 10 px
            // padding top and bottom, row is 520 / 26 = 20, and the text is 80 % of that, 16 px.
            float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
            paint.setTextSize(row * 0.8f);
            for (int i = 0; i < letters.size(); i++) {
                String letter = letters.get(i);
                paint.setColor(letter.equals(selected) ? selectedColor : normalColor);
                // The baseline sits 0.8 of a row below the row's top: with the numbers above, A's
                // baseline is at 10 + 16 = 26 and B's at 46.
                canvas.drawText(letter, getWidth() / 2f, getPaddingTop() + row * (i + 0.8f), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false on the down event means no later event of that gesture comes to this
            // view.
            if (!isEnabled() || listener == null) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onReset();
                return true;
            }
            float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
            // Uses the same row height as onDraw; with row 20 and top padding 10, y = 75 gives (75
            // - 10) / 20 = 3.25, so index 3, letter D.
            int index = (int) ((event.getY() - getPaddingTop()) / row);
            // Touches past either end stick to the end rows: y = 600 gives 29, clamped to 25 (Z);
            // y = -30 gives -2, clamped to 0 (A).
            index = Math.max(0, Math.min(letters.size() - 1, index));
            // Down reports state 1; every other action, move included, reports 3.
            listener.onLetterChanged(index, action == MotionEvent.ACTION_DOWN ? 1 : 3, letters.get(index), true);
            return true;
        }
    }
}
