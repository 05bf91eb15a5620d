/*
 * Runnable that hands one download progress value to the update listener, reached through the
 * owner's versionChecker, when it runs.
 */
package app.device5;

/**
 * @ClassName OadProgressTask
 */
public final class OadProgressTask implements Runnable {
    public final float progress; public final FirmwareDownloadListener owner;
    public OadProgressTask(FirmwareDownloadListener owner, float progress) {
        this.owner = owner;this.progress=progress;}
    @Override
    public final void run() {
        owner.versionChecker.updateListener.onDownLoadOadFile(progress);
    }
}
