/*
 * Sends JSON requests to an English NluInterface and reads the JSON replies with Gson. nlu()
 * answers with a domain, an intent and a result array whose entries hold an answer or an
 * instruction, and dialog() answers through the flow graph. setUp drops the singleton and builds a
 * fresh instance after the brand is set, so no state from an earlier test is reused.
 */
package com.transsion.transvasdk.nlu.offline.sdk_interface

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The offline NLU on the bundled rules, flow and FAQ (src/main/assets). Instrumenting the SDK
 * leaves it without its native NLU model, so rules, FAQ and the flow graph decide alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class NluInterfaceTest {
    private lateinit var nlu: NluInterface

    @Before
    fun setUp() {
        // Set by the host app before the offline NLU is used.
        NluInterface.deviceBrand = "tecno"
        NluInterface.deleteInstance()
        nlu = NluInterface.getInstance(RuntimeEnvironment.getApplication(), "en")
    }

    /**
     * Every request carries the same country, bot, session and request ids. Only the query changes
     * between tests.
     */
    private fun request(query: String) = JsonObject().apply {
        addProperty("query", query)
        addProperty("country_code", "NG")
        addProperty("bot_id", "1")
        addProperty("sess_id", "s1")
        addProperty("request_id", "r1")
    }.toString()

    /**
     * Takes the first entry of the reply's result array, and throws if result is missing or empty.
     */
    private fun firstResult(out: String) = JsonParser.parseString(out).asJsonObject["result"].asJsonArray[0].asJsonObject

    @Test
    fun ruleGivesTheIntentAndItsSlot() {
        // The trailing exclamation mark stays in the query, and the number 8000 must still come
        // back as the GenericNumber parameter of the instruction.
        val out = JsonParser.parseString(nlu.nlu(request("Set my step goal to 8000!"))).asJsonObject

        assertEquals("Sport", out["domain"].asString)
        assertEquals("Sport_GoalSet", out["intent"].asString)
        val instruction = out["result"].asJsonArray[0].asJsonObject["instruction"].asJsonObject
        assertEquals("action_sport_goal_set", instruction["ins_name"].asString)
        assertEquals("8000", instruction["ins_params"].asJsonObject["GenericNumber"].asString)
    }

    @Test
    fun dialogFlowAnswersAndInstructs() {
        val out = nlu.dialog(request("start my run"))

        // The flow yields two results in a fixed order: the spoken answer first, then the
        // instruction.
        val results = JsonParser.parseString(out).asJsonObject["result"].asJsonArray
        assertEquals("Starting your workout.", results[0].asJsonObject["answer"].asString)
        assertEquals("action_sport_start", results[1].asJsonObject["instruction"].asJsonObject["ins_name"].asString)
    }

    @Test
    fun faqQuestionGetsItsAnswer() {
        val out = nlu.nlu(request("what can you do"))

        assertEquals("I can start and stop your workouts and set your step goal.", firstResult(out)["answer"].asString)
    }

    @Test
    fun unknownQueryGetsTheDefaultAnswer() {
        val out = nlu.nlu(request("sing me a song"))

        // An unmatched query is labelled with the intent other and gets the default answer as its
        // first result.
        assertEquals("other", JsonParser.parseString(out).asJsonObject["intent"].asString)
        assertEquals("Sorry, I didn't get that.", firstResult(out)["answer"].asString)
    }
}
