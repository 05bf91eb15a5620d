/*
 * Single-method contract deciding whether a given File is accepted.
 */
package app.file;

import java.io.File;

public interface FileCheck {
    boolean accept(File file);
}
