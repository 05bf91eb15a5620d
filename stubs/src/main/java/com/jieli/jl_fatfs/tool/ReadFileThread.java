// Stand-in for JieLi's FAT file system library (com.jieli.jl_fatfs): the file reader.
package com.jieli.jl_fatfs.tool;

/**
 * Reads a file to send to the watch; nothing is sent without one, so its hook has nothing to do.
 */
public class ReadFileThread {
    public static void a(ReadFileThread thread, byte[] data) {
    }
}
