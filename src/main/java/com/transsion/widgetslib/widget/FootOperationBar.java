package com.transsion.widgetslib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.widgetslib.R;

import app.callbacks.NotifyRunnable;
import app.footbar.FootTouchListener;
import unnamed.FootBarItemHandler;

/**
 * The OS bottom bar: one tab for each item of a menu, its icon over its title. One tab is selected
 * at a time.
 */
public class FootOperationBar extends FrameLayout {

    /** Told which tab the user chose. */
    public interface OnTabSelectedListener {
        void selectTab(int index);
    }

    /** Told of a tab tap with the menu item, its index and its view. */
    public interface OnFootOptBarClickListener {
        boolean onFootOptBarClick(MenuItem item, int index, View view);
    }

    // Takes the tab taps; passes them to the click listener
    public FootBarItemHandler b = this::dispatchItemClick;
    public boolean isAnimating;
    public int bgEndColor;
    public final LinearLayout container;
    // The spacer takes the width of the whole tab instead of the icon's
    public boolean useLayoutWidth;
    public int touchInset;
    public int touchExpand;
    private Menu menu;
    private int selectedIndex = -1;
    private boolean landscape;
    private OnFootOptBarClickListener clickListener;

    public FootOperationBar(Context context) {
        this(context, null);
    }

    public FootOperationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setId(R.id.os_foot_opt_bar_container);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The press overlay of a tab: 0 hides it, 1 shows it fully.
     */
    public static void applyPressEffect(View view, float progress) {
        View press = view == null ? null : view.findViewById(R.id.os_foot_opt_press);
        if (press != null) {
            press.setAlpha(progress);
        }
    }

    /** Builds one tab for each item of the menu. */
    public void inflateMenu(int menuRes) {
        menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        container.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            View item = createItem(menu.getItem(i));
            NotifyRunnable tap = new NotifyRunnable(this, item, i, 1);
            item.setOnTouchListener(new FootTouchListener(this, tap, item));
            item.setOnClickListener(v -> {
                tap.run();
                applyPressEffect(v, 0f);
            });
            container.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (selectedIndex >= 0) {
            h(selectedIndex, true);
        }
    }

    private View createItem(MenuItem menuItem) {
        Context context = getContext();
        RelativeLayout root = new RelativeLayout(context);
        root.setId(R.id.os_foot_opt_bar_item_root_layout);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.os_foot_opt_bar_item_icon);
        icon.setImageDrawable(menuItem.getIcon());
        TextView text = new TextView(context);
        text.setId(R.id.os_foot_opt_bar_item_text);
        text.setText(menuItem.getTitle());
        text.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // In landscape the title sits beside the icon, otherwise under it
        if (landscape) {
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.addRule(RelativeLayout.END_OF, R.id.os_foot_opt_bar_item_icon);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParams.addRule(RelativeLayout.BELOW, R.id.os_foot_opt_bar_item_icon);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        root.addView(icon, iconParams);
        root.addView(text, textParams);
        View press = new View(context);
        press.setId(R.id.os_foot_opt_press);
        press.setBackgroundColor(Color.argb(26, 0, 0, 0));
        press.setAlpha(0f);
        // The overlay spans the icon and the title, so that the tab stays as high as they are
        RelativeLayout.LayoutParams pressParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        pressParams.addRule(RelativeLayout.ALIGN_TOP, R.id.os_foot_opt_bar_item_icon);
        pressParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.os_foot_opt_bar_item_text);
        root.addView(press, pressParams);
        return root;
    }

    private void dispatchItemClick(int index) {
        if (clickListener != null && menu != null) {
            clickListener.onFootOptBarClick(menu.getItem(index), index, container.getChildAt(index));
        }
    }

    /** Whether the tab is the selected one already. */
    public boolean f(int index) {
        return index == selectedIndex;
    }

    /** Marks the tab selected, or clears it, and the others the other way. */
    public void h(int index, boolean selected) {
        selectedIndex = selected ? index : -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            boolean on = selected && i == index;
            View item = container.getChildAt(i);
            item.setSelected(on);
            item.findViewById(R.id.os_foot_opt_bar_item_icon).setSelected(on);
            item.findViewById(R.id.os_foot_opt_bar_item_text).setSelected(on);
        }
    }

    /** Shows the tab as selected without telling the click listener. */
    public void setItemSelectState(int index) {
        h(index, true);
    }

    public void setOnFootOptBarClickListener(OnFootOptBarClickListener listener) {
        clickListener = listener;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public int getItemCount() {
        return menu == null ? 0 : menu.size();
    }

    public LinearLayout getItemContainer() {
        return container;
    }
}
