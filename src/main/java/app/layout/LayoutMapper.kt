/*
 * Subclasses map a list position to a layout id, using the layouts table.
 */
package app.layout

import android.util.SparseIntArray

abstract class LayoutMapper<T>(val layouts: SparseIntArray) {
    abstract fun findLayoutId(position: Int, items: List<T>?): Int
}
