/*
 * Builds a full-page view from xn_no_wifi_page whose reload button is handled by
 * NoWifiPageClickListener and whose scroll view gets over-bound scrolling. The page can remove
 * itself from an activity's content root, guarded by the attached flag.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;

public class NoWifiPage extends FrameLayout {
  public NoWifiPage(@NonNull Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.xn_no_wifi_page, this, true);

    findViewById(R.id.reLoading).setOnClickListener(new NoWifiPageClickListener(this));
    OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
    scrollView.initOverBound();
  }

  /**
   * Callback kept for the reload action; setReload replaces it.
   */
  public ReloadListener reloadListener;
  /**
   * Must be true for removeFromActivity to act; that method resets it to false after removing the
   * view.
   */
  public boolean attached;

  public void setReload(ReloadListener reloadListener) {
    this.reloadListener = reloadListener;
  }

  public final void removeFromActivity(Activity activity) {
    // When the flag is false the call does nothing, so repeated calls are harmless.
    if (attached) {
      ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(this);
      attached = false;
    }
  }

  public interface ReloadListener {
    void onReload();
  }
}
