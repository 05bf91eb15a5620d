// Stand-in for JieLi's file browsing library (com.jieli.jl_filebrowse): the file observer registry.
package com.jieli.jl_filebrowse.tool;

import com.jieli.jl_filebrowse.interfaces.FileObserver;

import java.util.List;

/**
 * Browsing reads files off the watch, which isn't here; the hooks that the app's task classes
 * call have nothing to act on.
 */
public class FileObserverHelper {
    public static void f(List<FileObserver> observers, FileObserver observer) {
    }

    public static void g(List<FileObserver> observers, FileObserver observer) {
    }
}
