package com.transsion.baselib.update

import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app's update check compares the installed version (1.0.0 in the manifest) with the last
// fetched version config.
@RunWith(RobolectricTestRunner::class)
class UpdateUtilTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun hasUpdate(latest: String, checkVersions: String = "null"): Boolean = runBlocking {
        DataStoreUtil.input(app, "latestVersionConfig",
            """{"android":{"file_size":"1","latest_version":"$latest","require_version":"1.0.0",
               "check_versions":$checkVersions,"update_desc":[]},"ios":{}}""")
        UpdateUtil.hasUpdate(app)
    }

    @Test
    fun onlyMajorAndMinorCountAndTheChannelRangeGates() {
        assertEquals(true, hasUpdate("1.1.0"))
        assertEquals(false, hasUpdate("1.0.0"))
        // The third part names the channel, not a newer build
        assertEquals(false, hasUpdate("1.0.9"))
        // Installed 1.0.0 is below the channel's minimum, so no update is offered
        assertEquals(false, hasUpdate("2.0.0", """{"0":{"min_version":"1.1.0","max_version":"3.0.0"}}"""))
        assertEquals(true, hasUpdate("2.0.0", """{"0":{"min_version":"0.9.0","max_version":"3.0.0"}}"""))
    }
}
