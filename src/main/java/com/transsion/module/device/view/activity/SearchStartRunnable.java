/*
 * Task that opens the weather screen's search bar by calling startSearch on it when it runs.
 */
package com.transsion.module.device.view.activity;

public final class SearchStartRunnable implements Runnable {
    public final DeviceWeatherActivity activity;

    public SearchStartRunnable(DeviceWeatherActivity deviceWeatherActivity) {
        this.activity = deviceWeatherActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        // The task may run after the activity is gone, so a destroyed activity skips touching its
        // binding.
        if (!deviceWeatherActivity.isDestroyed()) {
            deviceWeatherActivity.getMBinding().searchBar.startSearch();
        }
    }
}
