/*
 * Drives BackgroundRequest.startAsync under Robolectric and waits for its CountryData result.
 * load() polls until the callback records either data or an error, and pumps the main looper while
 * it waits so that posted callbacks can run. The first test compares the built-in list with a
 * cached en.txt file, and the second feeds it a broken file.
 */
package account.request

import android.os.Looper
import api.AccountApiCallback
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.CountryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// The country list of the phone fields: a cached list per language wins over the built-in table.
@RunWith(RobolectricTestRunner::class)
class BackgroundRequestTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Cache file named by language; the tests expect the default locale to select en.txt, and it
     * is deleted before each test.
     */
    private val cache = File(app.cacheDir, "en.txt")

    private class Result(app: android.content.Context) : AccountApiCallback<CountryData>(app, CountryData::class.java) {
        var data: CountryData? = null
        var failed = false
        override fun onData(tag: String?, data: CountryData?) {
            this.data = data
        }
        override fun onReady() {}
        override fun showError(data: BaseData, tag: String?) {
            failed = true
        }
    }

    private fun load(): Result {
        val result = Result(app)
        BackgroundRequest.startAsync(app, result)
        // Gives up after 5 s, so a callback that never fires fails the test on null data instead
        // of hanging it.
        val end = System.currentTimeMillis() + 5000
        while (result.data == null && !result.failed && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Runs whatever has been posted to the main looper, which Robolectric holds until it
            // is idled, so callbacks delivered there can arrive.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result
    }

    @Before
    fun noCache() {
        cache.delete()
    }

    @Test
    fun cachedListWinsAndComesUnselected() {
        val builtIn = load().data!!.countries
        assertEquals("AF", builtIn[0].iso)
        assertEquals("Afghanistan", builtIn[0].displayName)

        cache.writeText("""{"countries":[{"iso":"GB","code":"44","isSelected":true}]}""")
        val cached = load().data!!.countries
        assertEquals(1, cached.size)
        assertEquals("GB", cached[0].iso)
        // The stored isSelected flag is not carried over: the cached entry comes back unselected.
        assertFalse(cached[0].isSelected)
    }

    @Test
    fun unreadableCacheIsAFailure() {
        // A lone brace is not valid JSON, so the load must end in showError with no data rather
        // than fall back to the built-in list.
        cache.writeText("{")
        val result = load()
        assertTrue(result.failed)
        assertTrue(result.data == null)
    }
}
