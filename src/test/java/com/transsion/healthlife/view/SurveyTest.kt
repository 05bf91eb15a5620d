/*
 * Checks the home screen's survey offer against one questionnaire row written straight into the
 * survey SDK's database. Before each test, the singletons of the client and of the database are
 * reset by reflection, so both are rebuilt on this test's application, and the table is refilled
 * with that single row. showTheBubble opens home, waits until home has read the row, and taps the
 * entry. Each test then acts on the bubble and waits for the database to show the outcome.
 */
package com.transsion.healthlife.view

import android.content.ContentValues
import android.os.Looper
import android.view.View
import com.transsion.healthlife.R
import com.transsion.module.sport.waitFor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import questionnaire.QuestionnaireClient
import questionnaire.db.QuestionnaireDbProvider

// A5: the home screen's in-app survey, offered from the questionnaires the survey SDK stored
@RunWith(RobolectricTestRunner::class)
class SurveyTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: QuestionnaireDbProvider

    @Before
    fun storeAQuestionnaire() {
        // the survey client and its database live once per process, on the first test's app
        for (type in listOf(QuestionnaireClient::class.java, QuestionnaireDbProvider::class.java)) {
            // Nulling the static field makes the next getInstance build a fresh object bound to
            // this test's app instead of reusing one tied to an earlier test's app.
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        db = QuestionnaireDbProvider.getInstance(app)
        // Clearing first leaves exactly one row, so the show-count query, which reads only the
        // first row, reads this questionnaire.
        db.writableDatabase.delete("questionnaire", null, null)
        db.writableDatabase.insert("questionnaire", null, ContentValues().apply {
            put("questionnaire_id", "q1")
            put("type", 2)
            put("title", "How do you like the app?")
            put("url", "https://survey.example/q1")
            put("max_show", 3)
            // show_count starts at 0, so closingTheBubbleCountsOneShow can expect exactly 1 after
            // a single close.
            put("show_count", 0)
            put("show_timestamp", 0L)
        })
    }

    // Opens home and taps its survey entry, once home has the stored questionnaire
    private fun showTheBubble(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Home's sourceId matching the stored id is the sign that home has picked up the
        // questionnaire.
        waitFor { activity.sourceId == "q1" }
        // the entry ignores taps within half a second of the last, counted from the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        activity.binding.imgSecond.performClick()
        // The bubble is looked up by id until it has joined the activity's view tree after the
        // tap.
        waitFor { activity.findViewById<View>(R.id.questionsdk_bubble) != null }
        return controller
    }

    @Test
    fun theSurveyEntryShowsTheBubbleThatOpensTheQuestionnaire() {
        val controller = showTheBubble()
        val activity = controller.get()

        activity.findViewById<View>(R.id.questionsdk_bubble).performClick()
        // nextStartedActivity takes the intent the bubble click started; the checks cover its
        // target class and the URL and QID extras taken from the stored row.
        val page = shadowOf(app).nextStartedActivity
        assertEquals("com.idea.questionnaire.questionnaire.WebQuestionnaireActivity", page.component!!.className)
        assertEquals("https://survey.example/q1", page.getStringExtra("URL"))
        assertEquals("q1", page.getStringExtra("QID"))
        // The bubble leaves the view tree as soon as it is opened.
        assertNull(activity.findViewById(R.id.questionsdk_bubble))
        // an opened questionnaire is not offered again
        waitFor { db.questionnaireIds.isEmpty() }
        assertEquals(emptyList<String>(), db.questionnaireIds)
        controller.destroy()
    }

    @Test
    fun closingTheBubbleCountsOneShow() {
        val controller = showTheBubble()
        val activity = controller.get()

        activity.findViewById<View>(R.id.questionsdk_bubble_close).performClick()
        assertNull(activity.findViewById(R.id.questionsdk_bubble))
        // shows runs the query again on every call, so waitFor sees fresh values; use closes each
        // cursor after its one read.
        val shows = { db.readableDatabase.rawQuery("SELECT show_count FROM questionnaire", null).use { it.moveToFirst(); it.getInt(0) } }
        waitFor { shows() == 1 }
        assertEquals(1, shows())
        controller.destroy()
    }
}
