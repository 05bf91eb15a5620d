// Stand-in for JieLi's FAT file system library (com.jieli.jl_fatfs): one file on the watch.
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String path;

    public FatFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    // The last part of the path.
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public String toString() {
        return "FatFile{path=" + path + "}";
    }
}
