/*
 * Feeds English sentences to TTSTextNormalizer.ttsNormlize and compares the results with the
 * spoken form. Numbers, units, currency, times, percent and temperature are written out as words,
 * while plain words pass through unchanged.
 */
package com.transsion.transvasdk.tts

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.transvasdk"])
class TTSTextNormalizerTest {
    private val normalizer = TTSTextNormalizer()

    @Test
    fun numbersUnitsAndSymbolsAreSpelledOut() {
        assertEquals("You have run five kilometers", normalizer.ttsNormlize("You have run 5 km"))
        assertEquals("Goal ten thousand steps", normalizer.ttsNormlize("Goal 10,000 steps"))
        assertEquals("It is seven thirty a m", normalizer.ttsNormlize("It is 7:30 am"))
        assertEquals("three point five kilometres", normalizer.ttsNormlize("3.5 kilometres"))
        assertEquals("fifty percent", normalizer.ttsNormlize("50%"))
        assertEquals("minus three degrees Celsius", normalizer.ttsNormlize("-3°C"))
    }

    @Test
    fun centsWeightsAndWordsAreSpokenRight() {
        // After a dollar sign the decimal is read as cents, so 3.29 becomes three dollars twenty
        // nine cents, unlike 3.5 kilometres above.
        assertEquals("three dollars twenty nine cents", normalizer.ttsNormlize("$3.29"))
        assertEquals("one pound", normalizer.ttsNormlize("1 lb"))
        assertEquals("Rest your eyes", normalizer.ttsNormlize("Rest your eyes"))
        // No. with a dot is read as number. and keeps the dot, while no without a dot stays a
        // plain word.
        assertEquals("number. five", normalizer.ttsNormlize("No. 5"))
        assertEquals("no five", normalizer.ttsNormlize("no 5"))
    }

    @Test
    fun fullWidthTextIsCleanedFirst() {
        // Full-width letters are turned into ASCII first, and the all-capitals ABC is then spelled
        // out letter by letter.
        assertEquals("A B C full", normalizer.ttsNormlize("ＡＢＣ ｆｕｌｌ"))
    }
}
