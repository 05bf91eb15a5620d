/*
 * Callback pair for custom watch-face status codes and progress values.
 */
package app.ble4;

public interface WatchFaceCustomListener {
	void onWatchFaceCustomStatus(int status);

	void onWatchFaceCustomProgress(int progress);
}
