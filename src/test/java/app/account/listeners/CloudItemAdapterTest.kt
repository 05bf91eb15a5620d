/*
 * Exercises the view recycling in CloudItemAdapter's getView under Robolectric: the row built for
 * the first item is passed back as convertView for the second, and then its checkbox is ticked to
 * see which item receives the change.
 */
package app.account.listeners

import android.widget.CheckBox
import android.widget.FrameLayout
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.model.data.CloudItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The data-clearing list: a row view reused for another item keeps each item's own choice.
@RunWith(RobolectricTestRunner::class)
class CloudItemAdapterTest {

    @Test
    fun reusedRowKeepsEachItemsChoice() {
        val app = RuntimeEnvironment.getApplication()
        val items = arrayListOf(
            CloudItem().apply { resId = R.string.xn_logout; select = true },
            CloudItem().apply { resId = R.string.xn_logout; select = false },
        )
        val adapter = CloudItemAdapter(app, items)
        val parent = FrameLayout(app)
        val row = adapter.getView(0, null, parent)
        // Rebinding the row to item 1 must not copy item 0's checked state into it.
        adapter.getView(1, row, parent)
        assertEquals(listOf(true, false), items.map { it.select })

        // The reused row now shows item 1, so ticking it must change that item only.
        row.findViewById<CheckBox>(R.id.selectCheck).isChecked = true
        assertEquals(listOf(true, true), items.map { it.select })
    }
}
