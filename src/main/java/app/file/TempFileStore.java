/*
 * File check that also offers cache clearing and path resolution.
 */
package app.file;

public interface TempFileStore extends FileCheck {

    void clearCache();

    String resolvePath(String path);
}
