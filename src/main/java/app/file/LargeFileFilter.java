/*
 * Accepts only files strictly longer than 1 MiB, so 1,048,576 bytes is rejected.
 */
package app.file;

import java.io.File;

/**
 * 文件大小过滤器
 */
@Deprecated
public final class LargeFileFilter implements FileCheck {

    @Override
    public boolean accept(File pathname) {
        return pathname.length() > (1024 * 1024);
    }
}
