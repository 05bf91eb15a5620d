package com.transsion.devices.evrevan

import java.io.File

/**
 * Copies the file or folder at [src] to [dest], replacing what is there. A missing source copies
 * nothing.
 */
fun copyFile(src: String, dest: String) {
    val from = File(src)
    if (!from.exists()) return
    from.copyRecursively(File(dest), overwrite = true)
}
