/*
 * A FrameLayout subclass with setters for indicator colors, search visibility, a marker click
 * listener and the active marker; the setters it shows keep no state of their own.
 */
package com.transsion.widgetslib.view.indicator;

import android.widget.FrameLayout;

/**
 * 指示器wrapper
 */
public class PageIndicatorWrapper extends FrameLayout {
    /**
     * 当指示器被点击
     */
   public interface PageIndicatorMarkerClickListener {
      
   }

   /**
    * Protected, so only subclasses or classes in this package can create one.
    */
   protected PageIndicatorWrapper() {
      super(null);
   }

   /**
    * 设置指示器的选中色
    */
   public void setSelectedColor(int color) {
      throw null;
   }

   /**
    * 设置指示器的普通色
    */
   public void setNormalColor(int color) {
      throw null;
   }

   /**
    * 设置搜索的显示隐藏
    */
   public void setSearchVisible(boolean visible){

   }

   /**
    * 设置指示器点击事件
    */
   public void setPageIndicatorMarkerClickListener(PageIndicatorMarkerClickListener listener) {

   }

   /**
    * 当大小改变
    */
   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      // Marked final above, so subclasses cannot change size handling; it adds nothing beyond
      // FrameLayout.
      super.onSizeChanged(w, h, oldw, oldh);
   }
   public void setActiveMarker(int markerOffset) {

   }
}
