/*
 * Relays firmware download progress and completion to an OadVersionChecker. Progress is forwarded
 * as an OadProgressTask only while the checker has an update listener, and on finish the
 * downloaded file is checked against the MD5 given at construction.
 */
package app.device5;

import com.evmero.protocol.listener.oad.OnDownLoadListener;

public final class FirmwareDownloadListener implements OnDownLoadListener {
    public final String filePath;
    public final String md5;
    public final OadVersionChecker versionChecker;

    public FirmwareDownloadListener(OadVersionChecker versionChecker, String filePath, String md5) {
        this.versionChecker = versionChecker;
        this.filePath = filePath;
        this.md5 = md5;
    }

    @Override
    public final void onProgress(float progress) {
        OadVersionChecker checker = this.versionChecker;
        if (checker.updateListener != null) {
            checker.a(new OadProgressTask(this, progress));
        }
    }

    @Override
    public final void onFinish() {
        this.versionChecker.isFileMd5Match(this.filePath, this.md5);
    }

}
