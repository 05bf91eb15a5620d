/*
 * Hand-built view binding that wraps either of two share-card layouts in one type. Each
 * constructor records which layout it received in variant and stores its views into the shared
 * fields, so what a field holds depends on the variant. getRoot reads variant to return the
 * matching root view.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class ShareCardBinding implements ViewBinding {

    // Selects which of the two layouts this binding wraps (0 or 1)
    public final int variant;

    /**
     * Fields are typed as View or ViewGroup so both constructors can store their different view
     * types in them.
     */
    public final LinearLayout rootLayout;
    public final CardView cardView;
    public final View dividerView;
    public final View iconView;
    public final ViewGroup container;
    public final TextView titleView;
    public final View actionButton;
    public final View footerButton;
    public final View subtitleView;

    // Variant 0: root is a LinearLayout
    public ShareCardBinding(LinearLayout rootLayout, CardView cardView, View dividerView,
            ImageView iconView, LinearLayout container, TextView titleView,
            Button actionButton, Button footerButton, TextView subtitleView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.footerButton = footerButton;
        this.subtitleView = subtitleView;
    }

    // Variant 1: root is a ConstraintLayout
    public ShareCardBinding(ConstraintLayout container, CardView dataContainer,
            View dividerView, View footerView, View rootView,
            View actionView, LinearLayout footerContainer,
            TextView dateView, ViewPager locationPager) {
        // In this variant the names do not match the views: rootLayout holds footerContainer,
        // subtitleView holds rootView, footerButton holds the ViewPager and iconView holds
        // footerView.
        this.variant = 1;
        this.container = container;
        this.cardView = dataContainer;
        this.dividerView = dividerView;
        this.iconView = footerView;
        this.subtitleView = rootView;
        this.actionButton = actionView;
        this.rootLayout = footerContainer;
        this.titleView = dateView;
        this.footerButton = locationPager;
    }

    @Override
    public final View getRoot() {
        // variant is final and set only to 0 or 1, so the default branch runs only for variant 1,
        // where container is the ConstraintLayout and the cast holds.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return (ConstraintLayout) container;
        }
    }
}
