/*
 * Cleans text before speech synthesis by running it through three passes in a fixed order, all
 * driven from cleanText. The first pass shifts every char in a fixed wide range onto its ASCII
 * counterpart and turns one wide space into an ASCII space. The second looks up each char in a
 * static table and swaps it for a plain Latin letter or letters, a punctuation mark or a space.
 * The last rewrites a short list of look-alike letters with regex replaceAll. The table and the
 * look-alike array are filled once, when the class loads, and after that they are only read,
 * shared by every instance.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-instance state: the table, the array and the constants are all static, and the
 * three private passes only read them. Any instance can therefore clean any number of strings, and
 * the class relies on its implicit public no-argument constructor.
 */
public class TTSTextClean {

    /**
     * Android log tag for the debug messages replaceSpecialChar writes for each replaced char;
     * filtering logcat on this string shows which chars the table rewrote and into what.
     */
    public final static String TAG = "VASports-TTSTextClean";

    /**
     * The value a wide space becomes in SBCToDBC; 32 is the ASCII space, so after the first pass
     * that one wide space is indistinguishable from an ordinary space.
     */
    private static final char DBC_SPACE = 32;
    /**
     * The one char outside the shifted range that SBCToDBC still converts. Its value, 12288, lies
     * below SBC_CHAR_START, so the range test alone would leave it untouched; that is why it gets
     * its own branch, checked before the range.
     */
    private final static char SBC_SPACE = 12288;
    /**
     * Inclusive lower bound of the shifted range; 65281 minus CONVERT_STEP is 33, the ASCII '!',
     * so the range begins at the first printable ASCII char after the space.
     */
    private final static char SBC_CHAR_START = 65281;
    /**
     * Inclusive upper bound; 65374 minus 65248 is 126, the ASCII '~', so the range holds 65374 −
     * 65281 + 1 = 94 chars, one for each printable ASCII char from 33 to 126.
     */
    private final static char SBC_CHAR_END = 65374;
    /**
     * Single offset subtracted from every char in the range. Both ends line up with ASCII by the
     * same amount (65281 − 33 = 65248 and 65374 − 126 = 65248), so one subtraction serves the
     * whole block; for example 65313 − 65248 = 65, which is 'A'.
     */
    private final static int CONVERT_STEP = 65248;
    /**
     * Keys are one-character strings and values are their replacements, each non-null and one or
     * more chars long. A HashMap keeps only the last value put for a key. When the same character
     * is put twice in the block below, the later line decides what it becomes, so moving or
     * deleting puts can change output even where the key already appears elsewhere.
     */
    private static final Map<String, String> specialCharSymbols = new HashMap<>();

    static {
        // Ligature entries like these expand one char into two letters. The output of
        // replaceSpecialChar can therefore be longer than its input, and callers must not assume
        // that indexes or lengths in the cleaned text match the original.
        specialCharSymbols.put("Ӕ", "AE");
        specialCharSymbols.put("ӕ", "ae");
        // From here to the first 'b' entry, accented, circled, subscript, superscript, Greek and
        // Cyrillic forms fold onto a plain 'a' or 'A'. The choice is made by the shape of the
        // letter, so each source becomes the Latin letter it resembles.
        specialCharSymbols.put("а", "a");
        specialCharSymbols.put("А", "A");
        specialCharSymbols.put("α", "a");
        specialCharSymbols.put("Α", "A");
        specialCharSymbols.put("ⓐ", "a");
        specialCharSymbols.put("Ⓐ", "A");
        specialCharSymbols.put("ạ", "a");
        specialCharSymbols.put("Ạ", "A");
        specialCharSymbols.put("ả", "a");
        specialCharSymbols.put("Ả", "A");
        specialCharSymbols.put("ấ", "a");
        specialCharSymbols.put("Ấ", "A");
        specialCharSymbols.put("ầ", "a");
        specialCharSymbols.put("Ầ", "A");
        specialCharSymbols.put("ẩ", "a");
        specialCharSymbols.put("Ẩ", "A");
        specialCharSymbols.put("ẫ", "a");
        specialCharSymbols.put("Ẫ", "A");
        specialCharSymbols.put("ậ", "a");
        specialCharSymbols.put("Ậ", "A");
        specialCharSymbols.put("ắ", "a");
        specialCharSymbols.put("Ắ", "A");
        specialCharSymbols.put("ằ", "a");
        specialCharSymbols.put("Ằ", "A");
        specialCharSymbols.put("ẳ", "a");
        specialCharSymbols.put("Ẳ", "A");
        specialCharSymbols.put("ẵ", "a");
        specialCharSymbols.put("Ẵ", "A");
        specialCharSymbols.put("ặ", "a");
        specialCharSymbols.put("Ặ", "A");
        specialCharSymbols.put("ḁ", "a");
        specialCharSymbols.put("Ḁ", "A");
        specialCharSymbols.put("ȧ", "a");
        specialCharSymbols.put("Ȧ", "A");
        specialCharSymbols.put("ȁ", "a");
        specialCharSymbols.put("Ȁ", "A");
        specialCharSymbols.put("ȃ", "a");
        specialCharSymbols.put("Ȃ", "A");
        specialCharSymbols.put("\u01fb", "a");
        specialCharSymbols.put("\u01fa", "A");
        specialCharSymbols.put("ǡ", "a");
        specialCharSymbols.put("Ǡ", "A");
        specialCharSymbols.put("ǟ", "a");
        specialCharSymbols.put("Ǟ", "A");
        specialCharSymbols.put("ǎ", "a");
        specialCharSymbols.put("Ǎ", "A");
        specialCharSymbols.put("\u0105", "a");
        specialCharSymbols.put("Ą", "A");
        specialCharSymbols.put("ā", "a");
        specialCharSymbols.put("Ā", "A");
        specialCharSymbols.put("à", "a");
        specialCharSymbols.put("À", "A");
        specialCharSymbols.put("á", "a");
        specialCharSymbols.put("Á", "A");
        specialCharSymbols.put("â", "a");
        specialCharSymbols.put("Â", "A");
        specialCharSymbols.put("ã", "a");
        specialCharSymbols.put("Ã", "A");
        specialCharSymbols.put("ä", "a");
        specialCharSymbols.put("Ä", "A");
        specialCharSymbols.put("ₐ", "a");
        specialCharSymbols.put("å", "a");
        specialCharSymbols.put("\u212b", "A");
        specialCharSymbols.put("\u00c5", "A");
        specialCharSymbols.put("\u0386", "A");
        specialCharSymbols.put("Α", "A");
        specialCharSymbols.put("\u03ac", "a");
        specialCharSymbols.put("α", "a");
        specialCharSymbols.put("ἀ", "a");
        specialCharSymbols.put("ἁ", "a");
        specialCharSymbols.put("ἂ", "a");
        specialCharSymbols.put("ἃ", "a");
        specialCharSymbols.put("ἄ", "a");
        specialCharSymbols.put("ἅ", "a");
        specialCharSymbols.put("ἆ", "a");
        specialCharSymbols.put("ἇ", "a");
        specialCharSymbols.put("Ἀ", "A");
        specialCharSymbols.put("Ἁ", "A");
        specialCharSymbols.put("Ἂ", "A");
        specialCharSymbols.put("Ἃ", "A");
        specialCharSymbols.put("Ἄ", "A");
        specialCharSymbols.put("Ἅ", "A");
        specialCharSymbols.put("Ἆ", "A");
        specialCharSymbols.put("Ἇ", "A");
        specialCharSymbols.put("\u1f70", "a");
        specialCharSymbols.put("\u1f71", "a");
        specialCharSymbols.put("ᾀ", "a");
        specialCharSymbols.put("ᾁ", "a");
        specialCharSymbols.put("ᾂ", "a");
        specialCharSymbols.put("ᾃ", "a");
        specialCharSymbols.put("ᾄ", "a");
        specialCharSymbols.put("ᾅ", "a");
        specialCharSymbols.put("ᾆ", "a");
        specialCharSymbols.put("ᾇ", "a");
        specialCharSymbols.put("ᾈ", "A");
        specialCharSymbols.put("ᾉ", "A");
        specialCharSymbols.put("ᾊ", "A");
        specialCharSymbols.put("ᾋ", "A");
        specialCharSymbols.put("ᾌ", "A");
        specialCharSymbols.put("ᾍ", "A");
        specialCharSymbols.put("ᾎ", "A");
        specialCharSymbols.put("ᾏ", "A");
        specialCharSymbols.put("ᾰ", "a");
        specialCharSymbols.put("ᾱ", "a");
        specialCharSymbols.put("ᾲ", "a");
        specialCharSymbols.put("ᾳ", "a");
        specialCharSymbols.put("ᾴ", "a");
        specialCharSymbols.put("ᾶ", "a");
        specialCharSymbols.put("ᾷ", "a");
        specialCharSymbols.put("Ᾰ", "A");
        specialCharSymbols.put("Ᾱ", "A");
        specialCharSymbols.put("\u1fba", "A");
        specialCharSymbols.put("\u1fbb", "A");
        specialCharSymbols.put("ᾼ", "A");
        // Case in the output is whatever the table says, not what the input had. Some lowercase
        // sources, here and in later groups, map to a capital, and a few capitals map to a small
        // letter. Callers should not expect case to survive the table pass.
        specialCharSymbols.put("Ӑ", "A");
        specialCharSymbols.put("ӑ", "A");
        specialCharSymbols.put("Ӓ", "A");
        specialCharSymbols.put("ӓ", "A");
        specialCharSymbols.put("ª", "a");
        specialCharSymbols.put("ᵃ", "a");
        specialCharSymbols.put("ᴬ", "A");
        // The 'b' group maps chars shaped like b or B, such as hard and soft signs, beta forms and
        // the dotted and underlined Latin b, to the Latin letter of that shape. For example 'ḇ'
        // becomes "b" and 'ℬ' becomes "B".
        specialCharSymbols.put("Ъ", "b");
        specialCharSymbols.put("ъ", "b");
        specialCharSymbols.put("Ь", "b");
        specialCharSymbols.put("ь", "b");
        specialCharSymbols.put("Β", "B");
        specialCharSymbols.put("β", "b");
        specialCharSymbols.put("ϐ", "b");
        specialCharSymbols.put("ᵝ", "b");
        specialCharSymbols.put("ᵦ", "b");
        specialCharSymbols.put("ᲀ", "B");
        specialCharSymbols.put("\u0412", "B");
        specialCharSymbols.put("\u0432", "B");
        specialCharSymbols.put("ᴮ", "B");
        specialCharSymbols.put("ᵇ", "b");
        specialCharSymbols.put("Ḃ", "B");
        specialCharSymbols.put("ḃ", "b");
        specialCharSymbols.put("Ḅ", "B");
        specialCharSymbols.put("ḅ", "b");
        specialCharSymbols.put("Ḇ", "B");
        specialCharSymbols.put("ḇ", "b");
        specialCharSymbols.put("ℬ", "B");
        specialCharSymbols.put("Ⓑ", "B");
        specialCharSymbols.put("ⓑ", "b");
        // The 'c' group turns cedilla, acute, circumflex, dot and caron forms, the Roman numeral
        // hundred, circled letters and round look-alikes into c or C. For example 'Ḉ' becomes "C"
        // and 'ⓒ' becomes "c".
        specialCharSymbols.put("Ç", "C");
        specialCharSymbols.put("ç", "c");
        specialCharSymbols.put("Ć", "C");
        specialCharSymbols.put("ć", "c");
        specialCharSymbols.put("Ĉ", "C");
        specialCharSymbols.put("ĉ", "c");
        specialCharSymbols.put("Ċ", "C");
        specialCharSymbols.put("ċ", "c");
        specialCharSymbols.put("Č", "C");
        specialCharSymbols.put("č", "c");
        specialCharSymbols.put("ᶜ", "c");
        specialCharSymbols.put("Ḉ", "C");
        specialCharSymbols.put("ḉ", "c");
        specialCharSymbols.put("ℂ", "C");
        specialCharSymbols.put("ℭ", "C");
        specialCharSymbols.put("Ⅽ", "C");
        specialCharSymbols.put("ⅽ", "c");
        specialCharSymbols.put("Ⓒ", "C");
        specialCharSymbols.put("ⓒ", "c");
        specialCharSymbols.put("С", "C");
        specialCharSymbols.put("с", "c");
        specialCharSymbols.put("ϲ", "c");
        specialCharSymbols.put("Ϲ", "C");
        specialCharSymbols.put("ς", "c");
        // The 'd' group covers the Roman numeral five hundred, eth, stroke and caron forms,
        // superscripts and the dot, line, cedilla and circumflex-below forms. For example 'ď'
        // becomes "d". The eth 'ð' becomes a capital "D" even though it is lowercase.
        specialCharSymbols.put("Ⅾ", "D");
        specialCharSymbols.put("ⅾ", "d");
        specialCharSymbols.put("Ð", "D");
        specialCharSymbols.put("ð", "D");
        specialCharSymbols.put("Ď", "D");
        specialCharSymbols.put("ď", "d");
        specialCharSymbols.put("Đ", "D");
        specialCharSymbols.put("đ", "d");
        specialCharSymbols.put("ᴰ", "D");
        specialCharSymbols.put("ᵈ", "d");
        specialCharSymbols.put("ᶞ", "D");
        specialCharSymbols.put("Ⅾ", "D");
        specialCharSymbols.put("ⅾ", "d");
        specialCharSymbols.put("ḋ", "d");
        specialCharSymbols.put("Ḍ", "D");
        specialCharSymbols.put("ḍ", "d");
        specialCharSymbols.put("Ḏ", "D");
        specialCharSymbols.put("ḏ", "d");
        specialCharSymbols.put("Ḑ", "D");
        specialCharSymbols.put("ḑ", "d");
        specialCharSymbols.put("Ḓ", "D");
        specialCharSymbols.put("ḓ", "d");
        // The 'e' group gathers Greek epsilon with breathing and accent marks, Cyrillic e forms
        // and the Latin accented e forms into e or E. For example 'ě' becomes "e" and 'Ȩ' becomes
        // "E".
        specialCharSymbols.put("\u0388", "E");
        specialCharSymbols.put("Ε", "E");
        specialCharSymbols.put("\u03ad", "e");
        specialCharSymbols.put("ε", "e");
        specialCharSymbols.put("ϵ", "e");
        specialCharSymbols.put("ἐ", "e");
        specialCharSymbols.put("ἑ", "e");
        specialCharSymbols.put("ἒ", "e");
        specialCharSymbols.put("ἓ", "e");
        specialCharSymbols.put("ἔ", "e");
        specialCharSymbols.put("ἕ", "e");
        specialCharSymbols.put("Ἐ", "E");
        specialCharSymbols.put("Ἑ", "E");
        specialCharSymbols.put("Ἒ", "E");
        specialCharSymbols.put("Ἓ", "E");
        specialCharSymbols.put("Ἔ", "E");
        specialCharSymbols.put("Ἕ", "E");
        specialCharSymbols.put("\u1f72", "e");
        specialCharSymbols.put("\u1f73", "e");
        specialCharSymbols.put("\u1fc8", "E");
        specialCharSymbols.put("\u1fc9", "E");
        specialCharSymbols.put("Ѐ", "E");
        specialCharSymbols.put("Ё", "E");
        specialCharSymbols.put("Е", "E");
        specialCharSymbols.put("е", "e");
        specialCharSymbols.put("ѐ", "e");
        specialCharSymbols.put("ё", "e");
        specialCharSymbols.put("\u04d6", "E");
        specialCharSymbols.put("ӗ", "e");
        specialCharSymbols.put("е", "e");
        specialCharSymbols.put("Е", "E");
        specialCharSymbols.put("ε", "e");
        specialCharSymbols.put("Ε", "E");
        specialCharSymbols.put("È", "E");
        specialCharSymbols.put("É", "E");
        specialCharSymbols.put("Ê", "E");
        specialCharSymbols.put("Ë", "E");
        specialCharSymbols.put("è", "e");
        specialCharSymbols.put("é", "e");
        specialCharSymbols.put("ê", "e");
        specialCharSymbols.put("ë", "e");
        specialCharSymbols.put("Ē", "E");
        specialCharSymbols.put("ē", "e");
        specialCharSymbols.put("Ĕ", "E");
        specialCharSymbols.put("ĕ", "e");
        specialCharSymbols.put("Ė", "E");
        specialCharSymbols.put("ė", "e");
        specialCharSymbols.put("Ę", "E");
        specialCharSymbols.put("ę", "e");
        specialCharSymbols.put("Ě", "E");
        specialCharSymbols.put("ě", "e");
        specialCharSymbols.put("Ȅ", "E");
        specialCharSymbols.put("ȅ", "e");
        specialCharSymbols.put("Ȇ", "E");
        specialCharSymbols.put("ȇ", "e");
        specialCharSymbols.put("Ȩ", "E");
        specialCharSymbols.put("ȩ", "e");
        specialCharSymbols.put("ₑ", "e");
        specialCharSymbols.put("ℯ", "e");
        specialCharSymbols.put("ℰ", "E");
        specialCharSymbols.put("ⅇ", "e");
        specialCharSymbols.put("Ⓔ", "E");
        specialCharSymbols.put("ⓔ", "e");
        // Digamma forms both map to a capital "F", whatever their case. The remaining 'f' entries
        // keep case, for example 'ḟ' becomes "f".
        specialCharSymbols.put("Ϝ", "F");
        specialCharSymbols.put("ϝ", "F");
        specialCharSymbols.put("ᶠ", "f");
        specialCharSymbols.put("Ḟ", "F");
        specialCharSymbols.put("ḟ", "f");
        specialCharSymbols.put("ℱ", "F");
        specialCharSymbols.put("Ⓕ", "F");
        specialCharSymbols.put("ⓕ", "f");
        // The 'g' group converts circumflex, breve, dot, cedilla, caron and acute forms plus
        // superscript and circled letters. For example 'ğ' becomes "g" and 'Ǵ' becomes "G".
        specialCharSymbols.put("Ĝ", "G");
        specialCharSymbols.put("ĝ", "g");
        specialCharSymbols.put("Ğ", "G");
        specialCharSymbols.put("ğ", "g");
        specialCharSymbols.put("Ġ", "G");
        specialCharSymbols.put("ġ", "g");
        specialCharSymbols.put("Ģ", "G");
        specialCharSymbols.put("ģ", "g");
        specialCharSymbols.put("Ǧ", "G");
        specialCharSymbols.put("ǧ", "g");
        specialCharSymbols.put("Ǵ", "G");
        specialCharSymbols.put("ǵ", "g");
        specialCharSymbols.put("ᴳ", "G");
        specialCharSymbols.put("ᵍ", "g");
        specialCharSymbols.put("ᵹ", "G");
        specialCharSymbols.put("Ḡ", "G");
        specialCharSymbols.put("ḡ", "g");
        specialCharSymbols.put("ℊ", "g");
        specialCharSymbols.put("Ⓖ", "G");
        specialCharSymbols.put("ⓖ", "g");
        // Cyrillic en, Greek eta with its marks and descender forms are all treated as an H shape
        // and map to a capital "H", the lowercase ones included. Latin h forms further down keep
        // their case, for example 'ħ' becomes "h".
        specialCharSymbols.put("Н", "H");
        specialCharSymbols.put("н", "H");
        specialCharSymbols.put("ᵸ", "H");
        specialCharSymbols.put("\u0389", "H");
        specialCharSymbols.put("Η", "H");
        specialCharSymbols.put("\u1f28", "H");
        specialCharSymbols.put("\u1f29", "H");
        specialCharSymbols.put("Ἢ", "H");
        specialCharSymbols.put("Ἣ", "H");
        specialCharSymbols.put("Ἤ", "H");
        specialCharSymbols.put("Ἥ", "H");
        specialCharSymbols.put("Ἦ", "H");
        specialCharSymbols.put("Ἧ", "H");
        specialCharSymbols.put("ᾘ", "H");
        specialCharSymbols.put("ᾙ", "H");
        specialCharSymbols.put("ᾚ", "H");
        specialCharSymbols.put("ᾛ", "H");
        specialCharSymbols.put("ᾜ", "H");
        specialCharSymbols.put("ᾝ", "H");
        specialCharSymbols.put("ᾞ", "H");
        specialCharSymbols.put("ᾟ", "H");
        specialCharSymbols.put("\u1fca", "H");
        specialCharSymbols.put("\u1fcb", "H");
        specialCharSymbols.put("ῌ", "H");
        specialCharSymbols.put("Ң", "H");
        specialCharSymbols.put("ң", "H");
        specialCharSymbols.put("Ҥ", "H");
        specialCharSymbols.put("ҥ", "H");
        specialCharSymbols.put("н", "H");
        specialCharSymbols.put("Н", "H");
        specialCharSymbols.put("Η", "H");
        specialCharSymbols.put("Ĥ", "H");
        specialCharSymbols.put("ĥ", "h");
        specialCharSymbols.put("Ħ", "H");
        specialCharSymbols.put("ħ", "h");
        specialCharSymbols.put("Ȟ", "H");
        specialCharSymbols.put("ȟ", "h");
        specialCharSymbols.put("ʰ", "h");
        specialCharSymbols.put("ᴴ", "H");
        specialCharSymbols.put("Ḣ", "H");
        specialCharSymbols.put("ḣ", "h");
        specialCharSymbols.put("Ḥ", "H");
        specialCharSymbols.put("ḥ", "h");
        specialCharSymbols.put("Ḧ", "H");
        specialCharSymbols.put("ḧ", "h");
        specialCharSymbols.put("Ḩ", "H");
        specialCharSymbols.put("ḩ", "h");
        specialCharSymbols.put("Ḫ", "H");
        specialCharSymbols.put("ḫ", "h");
        specialCharSymbols.put("ẖ", "h");
        specialCharSymbols.put("ₕ", "h");
        specialCharSymbols.put("ℋ", "H");
        specialCharSymbols.put("ℌ", "H");
        specialCharSymbols.put("ℍ", "H");
        specialCharSymbols.put("ℎ", "h");
        specialCharSymbols.put("ℏ", "h");
        specialCharSymbols.put("Ⓗ", "H");
        specialCharSymbols.put("ⓗ", "h");
        // The 'i' group takes Greek iota with breathing, accent, breve and macron marks, Cyrillic
        // i-like letters and the Latin accented i forms. For example 'ĭ' becomes "i". Several
        // Cyrillic lowercase forms here become a capital "I".
        specialCharSymbols.put("\u038a", "I");
        specialCharSymbols.put("\u0390", "i");
        specialCharSymbols.put("Ι", "I");
        specialCharSymbols.put("Ϊ", "I");
        specialCharSymbols.put("\u03af", "i");
        specialCharSymbols.put("ϊ", "i");
        specialCharSymbols.put("ἰ", "i");
        specialCharSymbols.put("ἱ", "i");
        specialCharSymbols.put("ἲ", "i");
        specialCharSymbols.put("ἳ", "i");
        specialCharSymbols.put("ἴ", "i");
        specialCharSymbols.put("ἵ", "i");
        specialCharSymbols.put("ἶ", "i");
        specialCharSymbols.put("ἷ", "i");
        specialCharSymbols.put("Ἰ", "I");
        specialCharSymbols.put("Ἱ", "I");
        specialCharSymbols.put("Ἲ", "I");
        specialCharSymbols.put("Ἳ", "I");
        specialCharSymbols.put("Ἴ", "I");
        specialCharSymbols.put("Ἵ", "I");
        specialCharSymbols.put("Ἶ", "I");
        specialCharSymbols.put("Ἷ", "I");
        specialCharSymbols.put("\u1f76", "i");
        specialCharSymbols.put("\u1f77", "i");
        specialCharSymbols.put("ῐ", "i");
        specialCharSymbols.put("ῑ", "i");
        specialCharSymbols.put("ῒ", "i");
        specialCharSymbols.put("\u1fd3", "i");
        specialCharSymbols.put("ῖ", "i");
        specialCharSymbols.put("ῗ", "i");
        specialCharSymbols.put("Ῐ", "I");
        specialCharSymbols.put("Ῑ", "I");
        specialCharSymbols.put("\u1fda", "I");
        specialCharSymbols.put("\u1fdb", "I");
        specialCharSymbols.put("І", "I");
        specialCharSymbols.put("Ї", "I");
        specialCharSymbols.put("і", "I");
        specialCharSymbols.put("ї", "I");
        specialCharSymbols.put("Ӏ", "I");
        specialCharSymbols.put("ӏ", "I");
        specialCharSymbols.put("Ì", "I");
        specialCharSymbols.put("Í", "I");
        specialCharSymbols.put("Î", "I");
        specialCharSymbols.put("Ï", "I");
        specialCharSymbols.put("ì", "i");
        specialCharSymbols.put("í", "i");
        specialCharSymbols.put("î", "i");
        specialCharSymbols.put("ï", "i");
        specialCharSymbols.put("Ĩ", "I");
        specialCharSymbols.put("ĩ", "i");
        specialCharSymbols.put("Ī", "I");
        specialCharSymbols.put("ī", "i");
        specialCharSymbols.put("Ĭ", "I");
        specialCharSymbols.put("ĭ", "i");
        specialCharSymbols.put("Į", "I");
        specialCharSymbols.put("į", "i");
        specialCharSymbols.put("İ", "I");
        specialCharSymbols.put("Ǐ", "I");
        specialCharSymbols.put("ǐ", "i");
        specialCharSymbols.put("Ȉ", "I");
        specialCharSymbols.put("ȉ", "i");
        specialCharSymbols.put("Ȋ", "I");
        specialCharSymbols.put("ȋ", "i");
        specialCharSymbols.put("ᴵ", "I");
        specialCharSymbols.put("ᵢ", "i");
        specialCharSymbols.put("Ḭ", "I");
        specialCharSymbols.put("ḭ", "i");
        specialCharSymbols.put("Ḯ", "I");
        specialCharSymbols.put("ḯ", "i");
        specialCharSymbols.put("ℐ", "I");
        specialCharSymbols.put("ℑ", "I");
        specialCharSymbols.put("ℹ", "i");
        specialCharSymbols.put("ⅈ", "i");
        specialCharSymbols.put("Ⅰ", "I");
        specialCharSymbols.put("ⅰ", "i");
        specialCharSymbols.put("Ⓘ", "I");
        specialCharSymbols.put("ⓘ", "i");
        // The 'j' group takes the Greek yot pair, Cyrillic je and the accented Latin j. 'ǰ'
        // becomes a capital "J" although it is lowercase, while 'ʲ' becomes "j".
        specialCharSymbols.put("Ϳ", "J");
        specialCharSymbols.put("ϳ", "j");
        specialCharSymbols.put("Ј", "J");
        specialCharSymbols.put("ј", "j");
        specialCharSymbols.put("\u0134", "J");
        specialCharSymbols.put("\u0135", "J");
        specialCharSymbols.put("ǰ", "J");
        specialCharSymbols.put("ʲ", "j");
        specialCharSymbols.put("ᴶ", "J");
        specialCharSymbols.put("ⅉ", "J");
        specialCharSymbols.put("Ⓙ", "J");
        specialCharSymbols.put("ⓙ", "j");
        // Cyrillic ka forms and the Greek kappa pair map to capital "K" by shape. The Latin k
        // forms keep their case, for example 'ķ' becomes "k" and 'Ḳ' becomes "K".
        specialCharSymbols.put("Ќ", "K");
        specialCharSymbols.put("К", "K");
        specialCharSymbols.put("к", "K");
        specialCharSymbols.put("ќ", "K");
        specialCharSymbols.put("Κ", "K");
        specialCharSymbols.put("κ", "K");
        specialCharSymbols.put("Қ", "K");
        specialCharSymbols.put("қ", "K");
        specialCharSymbols.put("Ҝ", "K");
        specialCharSymbols.put("ҝ", "K");
        specialCharSymbols.put("Ķ", "K");
        specialCharSymbols.put("ķ", "k");
        specialCharSymbols.put("Ǩ", "K");
        specialCharSymbols.put("ǩ", "k");
        specialCharSymbols.put("ᴷ", "K");
        specialCharSymbols.put("ᵏ", "k");
        specialCharSymbols.put("Ḱ", "K");
        specialCharSymbols.put("ḱ", "k");
        specialCharSymbols.put("Ḳ", "K");
        specialCharSymbols.put("ḳ", "k");
        specialCharSymbols.put("Ḵ", "K");
        specialCharSymbols.put("ḵ", "k");
        specialCharSymbols.put("ₖ", "k");
        specialCharSymbols.put("\u212a", "K");
        specialCharSymbols.put("Ⓚ", "K");
        specialCharSymbols.put("ⓚ", "k");
        // The 'l' group turns acute, cedilla, caron, middle-dot and stroke forms, line and
        // circumflex-below forms and letterlike l symbols into l or L. For example 'ł' becomes
        // "l".
        specialCharSymbols.put("Ĺ", "L");
        specialCharSymbols.put("ĺ", "l");
        specialCharSymbols.put("Ļ", "L");
        specialCharSymbols.put("ļ", "l");
        specialCharSymbols.put("Ľ", "L");
        specialCharSymbols.put("ľ", "l");
        specialCharSymbols.put("Ŀ", "L");
        specialCharSymbols.put("ŀ", "l");
        specialCharSymbols.put("Ł", "L");
        specialCharSymbols.put("ł", "l");
        specialCharSymbols.put("ˡ", "l");
        specialCharSymbols.put("ᴸ", "L");
        specialCharSymbols.put("Ḷ", "L");
        specialCharSymbols.put("ḷ", "l");
        specialCharSymbols.put("Ḹ", "L");
        specialCharSymbols.put("ḹ", "l");
        specialCharSymbols.put("Ḻ", "L");
        specialCharSymbols.put("ḻ", "l");
        specialCharSymbols.put("Ḽ", "L");
        specialCharSymbols.put("ḽ", "l");
        specialCharSymbols.put("ₗ", "l");
        specialCharSymbols.put("ℒ", "L");
        specialCharSymbols.put("ℓ", "l");
        specialCharSymbols.put("Ⅼ", "L");
        specialCharSymbols.put("ⅼ", "l");
        specialCharSymbols.put("Ⓛ", "L");
        specialCharSymbols.put("ⓛ", "l");
        // Greek and Cyrillic em and the san pair become a capital "M". The Latin m forms keep
        // their case, for example 'ṃ' becomes "m" and 'Ḿ' becomes "M".
        specialCharSymbols.put("Μ", "M");
        specialCharSymbols.put("М", "M");
        specialCharSymbols.put("м", "M");
        specialCharSymbols.put("Ϻ", "M");
        specialCharSymbols.put("ϻ", "M");
        specialCharSymbols.put("ᴹ", "M");
        specialCharSymbols.put("ᵐ", "m");
        specialCharSymbols.put("Ḿ", "M");
        specialCharSymbols.put("ḿ", "m");
        specialCharSymbols.put("Ṁ", "M");
        specialCharSymbols.put("ṁ", "m");
        specialCharSymbols.put("Ṃ", "M");
        specialCharSymbols.put("ṃ", "m");
        specialCharSymbols.put("ₘ", "m");
        specialCharSymbols.put("ℳ", "M");
        specialCharSymbols.put("Ⅿ", "M");
        specialCharSymbols.put("ⅿ", "m");
        specialCharSymbols.put("Ⓜ", "M");
        specialCharSymbols.put("ⓜ", "m");
        // The 'n' group takes tilde, acute, cedilla, caron and grave forms, dot and line variants,
        // superscript and subscript n, and circled letters. For example 'ň' becomes "n" and 'Ṋ'
        // becomes "N".
        specialCharSymbols.put("Ν", "N");
        specialCharSymbols.put("Ñ", "N");
        specialCharSymbols.put("ñ", "n");
        specialCharSymbols.put("Ń", "N");
        specialCharSymbols.put("ń", "n");
        specialCharSymbols.put("Ņ", "N");
        specialCharSymbols.put("ņ", "n");
        specialCharSymbols.put("Ň", "N");
        specialCharSymbols.put("ň", "n");
        specialCharSymbols.put("Ǹ", "N");
        specialCharSymbols.put("ǹ", "n");
        specialCharSymbols.put("ᴺ", "N");
        specialCharSymbols.put("Ṅ", "N");
        specialCharSymbols.put("ṅ", "n");
        specialCharSymbols.put("Ṇ", "N");
        specialCharSymbols.put("ṇ", "n");
        specialCharSymbols.put("Ṉ", "N");
        specialCharSymbols.put("ṉ", "n");
        specialCharSymbols.put("Ṋ", "N");
        specialCharSymbols.put("ṋ", "n");
        specialCharSymbols.put("ⁿ", "n");
        specialCharSymbols.put("ₙ", "n");
        specialCharSymbols.put("ℕ", "N");
        specialCharSymbols.put("Ⓝ", "N");
        specialCharSymbols.put("ⓝ", "n");
        // The 'o' group is the largest. It gathers Greek omicron with its marks, Cyrillic o forms,
        // the ordinal indicator, stroke, horn, ogonek and Vietnamese-style stacked-mark forms into
        // o or O. For example 'ő' becomes "o" and 'Ợ' becomes "O".
        specialCharSymbols.put("\u038c", "O");
        specialCharSymbols.put("Ο", "O");
        specialCharSymbols.put("ο", "o");
        specialCharSymbols.put("\u03cc", "o");
        specialCharSymbols.put("ὀ", "o");
        specialCharSymbols.put("ὁ", "o");
        specialCharSymbols.put("ὂ", "o");
        specialCharSymbols.put("ὃ", "o");
        specialCharSymbols.put("ὄ", "o");
        specialCharSymbols.put("ὅ", "o");
        specialCharSymbols.put("Ὀ", "O");
        specialCharSymbols.put("Ὁ", "O");
        specialCharSymbols.put("Ὂ", "O");
        specialCharSymbols.put("Ὃ", "O");
        specialCharSymbols.put("Ὄ", "O");
        specialCharSymbols.put("Ὅ", "O");
        specialCharSymbols.put("\u1f78", "o");
        specialCharSymbols.put("\u1f79", "o");
        specialCharSymbols.put("\u1ff8", "O");
        specialCharSymbols.put("\u1ff9", "O");
        specialCharSymbols.put("О", "O");
        specialCharSymbols.put("о", "o");
        specialCharSymbols.put("Ӧ", "O");
        specialCharSymbols.put("ӧ", "o");
        specialCharSymbols.put("º", "o");
        specialCharSymbols.put("Ò", "O");
        specialCharSymbols.put("Ó", "O");
        specialCharSymbols.put("Ô", "O");
        specialCharSymbols.put("Õ", "O");
        specialCharSymbols.put("Ö", "O");
        specialCharSymbols.put("Ø", "O");
        specialCharSymbols.put("ó", "o");
        specialCharSymbols.put("ô", "o");
        specialCharSymbols.put("õ", "o");
        specialCharSymbols.put("ö", "o");
        specialCharSymbols.put("ø", "o");
        specialCharSymbols.put("Ō", "O");
        specialCharSymbols.put("ō", "o");
        specialCharSymbols.put("Ŏ", "O");
        specialCharSymbols.put("ŏ", "o");
        specialCharSymbols.put("Ő", "O");
        specialCharSymbols.put("ő", "o");
        specialCharSymbols.put("Ơ", "O");
        specialCharSymbols.put("ơ", "o");
        specialCharSymbols.put("Ǒ", "O");
        specialCharSymbols.put("ǒ", "o");
        specialCharSymbols.put("Ǫ", "O");
        specialCharSymbols.put("ǫ", "o");
        specialCharSymbols.put("Ǭ", "O");
        specialCharSymbols.put("ǭ", "o");
        specialCharSymbols.put("Ǿ", "O");
        specialCharSymbols.put("ǿ", "o");
        specialCharSymbols.put("Ȍ", "O");
        specialCharSymbols.put("ȍ", "o");
        specialCharSymbols.put("Ȏ", "O");
        specialCharSymbols.put("ȏ", "o");
        specialCharSymbols.put("Ȫ", "O");
        specialCharSymbols.put("ȫ", "o");
        specialCharSymbols.put("Ȭ", "O");
        specialCharSymbols.put("ȭ", "o");
        specialCharSymbols.put("Ȯ", "O");
        specialCharSymbols.put("ȯ", "o");
        specialCharSymbols.put("Ȱ", "O");
        specialCharSymbols.put("ȱ", "o");
        specialCharSymbols.put("ᴼ", "O");
        specialCharSymbols.put("ᵒ", "o");
        specialCharSymbols.put("Ṍ", "O");
        specialCharSymbols.put("ṍ", "o");
        specialCharSymbols.put("Ṏ", "O");
        specialCharSymbols.put("ṏ", "o");
        specialCharSymbols.put("Ṑ", "O");
        specialCharSymbols.put("ṑ", "o");
        specialCharSymbols.put("Ṓ", "O");
        specialCharSymbols.put("ṓ", "o");
        specialCharSymbols.put("Ọ", "O");
        specialCharSymbols.put("ọ", "o");
        specialCharSymbols.put("Ỏ", "O");
        specialCharSymbols.put("ỏ", "o");
        specialCharSymbols.put("Ố", "O");
        specialCharSymbols.put("ố", "o");
        specialCharSymbols.put("Ồ", "O");
        specialCharSymbols.put("ồ", "o");
        specialCharSymbols.put("Ổ", "O");
        specialCharSymbols.put("ổ", "o");
        specialCharSymbols.put("Ỗ", "O");
        specialCharSymbols.put("ỗ", "o");
        specialCharSymbols.put("Ộ", "O");
        specialCharSymbols.put("ộ", "o");
        specialCharSymbols.put("Ớ", "O");
        specialCharSymbols.put("ớ", "o");
        specialCharSymbols.put("\u1edc", "O");
        specialCharSymbols.put("ờ", "o");
        specialCharSymbols.put("\u1ede", "O");
        specialCharSymbols.put("ở", "o");
        specialCharSymbols.put("Ỡ", "O");
        specialCharSymbols.put("ỡ", "o");
        specialCharSymbols.put("Ợ", "O");
        specialCharSymbols.put("ợ", "o");
        specialCharSymbols.put("ₒ", "o");
        specialCharSymbols.put("ℴ", "O");
        specialCharSymbols.put("Ⓞ", "O");
        specialCharSymbols.put("ⓞ", "o");
        // Rho and Cyrillic er forms are mapped by shape to "p", and several capitals here come out
        // lowercase. The Latin p forms keep their case, for example 'ṗ' becomes "p".
        specialCharSymbols.put("Ρ", "p");
        specialCharSymbols.put("ρ", "p");
        specialCharSymbols.put("ῤ", "p");
        specialCharSymbols.put("ῥ", "p");
        specialCharSymbols.put("Ῥ", "p");
        specialCharSymbols.put("Р", "p");
        specialCharSymbols.put("р", "p");
        specialCharSymbols.put("ρ", "p");
        specialCharSymbols.put("Ρ", "P");
        specialCharSymbols.put("ᴾ", "P");
        specialCharSymbols.put("ᵖ", "p");
        specialCharSymbols.put("Ṕ", "P");
        specialCharSymbols.put("ṕ", "p");
        specialCharSymbols.put("Ṗ", "P");
        specialCharSymbols.put("ṗ", "p");
        specialCharSymbols.put("ₚ", "p");
        specialCharSymbols.put("ℙ", "P");
        specialCharSymbols.put("Ⓟ", "P");
        specialCharSymbols.put("ⓟ", "p");
        specialCharSymbols.put("Q", "Q");
        specialCharSymbols.put("q", "q");
        // The double-struck and circled q forms become plain Q or q, so the whole 'q' group leaves
        // only ASCII behind.
        specialCharSymbols.put("ℚ", "Q");
        specialCharSymbols.put("Ⓠ", "Q");
        specialCharSymbols.put("ⓠ", "q");
        // The 'r' group converts acute, cedilla, caron, double-grave and inverted-breve forms,
        // superscripts, dot and line forms and letterlike R symbols. For example 'ř' becomes "r"
        // and 'ℝ' becomes "R".
        specialCharSymbols.put("Ŕ", "R");
        specialCharSymbols.put("ŕ", "r");
        specialCharSymbols.put("Ŗ", "R");
        specialCharSymbols.put("ŗ", "r");
        specialCharSymbols.put("Ř", "R");
        specialCharSymbols.put("ř", "r");
        specialCharSymbols.put("Ȑ", "R");
        specialCharSymbols.put("ȑ", "r");
        specialCharSymbols.put("Ȓ", "R");
        specialCharSymbols.put("ȓ", "r");
        specialCharSymbols.put("ʳ", "r");
        specialCharSymbols.put("ᴿ", "R");
        specialCharSymbols.put("ᵣ", "r");
        specialCharSymbols.put("Ṙ", "R");
        specialCharSymbols.put("ṙ", "r");
        specialCharSymbols.put("Ṛ", "R");
        specialCharSymbols.put("ṛ", "r");
        specialCharSymbols.put("Ṝ", "R");
        specialCharSymbols.put("ṝ", "r");
        specialCharSymbols.put("Ṟ", "R");
        specialCharSymbols.put("ṟ", "r");
        specialCharSymbols.put("ℛ", "R");
        specialCharSymbols.put("ℜ", "R");
        specialCharSymbols.put("ℝ", "R");
        specialCharSymbols.put("Ⓡ", "R");
        specialCharSymbols.put("ⓡ", "r");
        // The 's' group covers Cyrillic dze, acute, circumflex, cedilla, caron and comma-below
        // forms, the long s and stacked-dot variants. For example 'ș' becomes "s". The long s 'ſ'
        // becomes a capital "S".
        specialCharSymbols.put("Ѕ", "S");
        specialCharSymbols.put("ѕ", "s");
        specialCharSymbols.put("Š", "S");
        specialCharSymbols.put("š", "S");
        specialCharSymbols.put("Ś", "S");
        specialCharSymbols.put("ś", "s");
        specialCharSymbols.put("Ŝ", "S");
        specialCharSymbols.put("ŝ", "s");
        specialCharSymbols.put("Ş", "S");
        specialCharSymbols.put("ş", "s");
        specialCharSymbols.put("Š", "S");
        specialCharSymbols.put("š", "s");
        specialCharSymbols.put("ſ", "S");
        specialCharSymbols.put("Ș", "S");
        specialCharSymbols.put("ș", "s");
        specialCharSymbols.put("ˢ", "s");
        specialCharSymbols.put("Ṡ", "S");
        specialCharSymbols.put("ṡ", "s");
        specialCharSymbols.put("Ṣ", "S");
        specialCharSymbols.put("ṣ", "s");
        specialCharSymbols.put("Ṥ", "S");
        specialCharSymbols.put("ṥ", "s");
        specialCharSymbols.put("Ṧ", "S");
        specialCharSymbols.put("ṧ", "s");
        specialCharSymbols.put("Ṩ", "S");
        specialCharSymbols.put("ṩ", "s");
        specialCharSymbols.put("ẛ", "s");
        specialCharSymbols.put("ₛ", "s");
        specialCharSymbols.put("Ⓢ", "S");
        specialCharSymbols.put("ⓢ", "s");
        // Cyrillic and Greek tau-like letters map to a capital "T" even in lowercase. The Latin t
        // forms keep their case, for example 'ť' becomes "t" and 'Ṱ' becomes "T".
        specialCharSymbols.put("Т", "T");
        specialCharSymbols.put("т", "T");
        specialCharSymbols.put("Τ", "T");
        specialCharSymbols.put("Ţ", "T");
        specialCharSymbols.put("ţ", "t");
        specialCharSymbols.put("Ť", "T");
        specialCharSymbols.put("ť", "t");
        specialCharSymbols.put("Ț", "T");
        specialCharSymbols.put("ț", "t");
        specialCharSymbols.put("ᵀ", "T");
        specialCharSymbols.put("ᵗ", "t");
        specialCharSymbols.put("Ṫ", "T");
        specialCharSymbols.put("ṫ", "t");
        specialCharSymbols.put("Ṭ", "T");
        specialCharSymbols.put("ṭ", "t");
        specialCharSymbols.put("Ṯ", "T");
        specialCharSymbols.put("ṯ", "t");
        specialCharSymbols.put("Ṱ", "T");
        specialCharSymbols.put("ṱ", "t");
        specialCharSymbols.put("ẗ", "t");
        specialCharSymbols.put("ₜ", "t");
        specialCharSymbols.put("Ⓣ", "T");
        specialCharSymbols.put("ⓣ", "t");
        // The 'u' group turns grave, acute, circumflex, diaeresis, tilde, macron, breve, ring,
        // double-acute, ogonek and horn forms, and their stacked Vietnamese variants, into u or U.
        // For example 'ű' becomes "u".
        specialCharSymbols.put("Ù", "U");
        specialCharSymbols.put("Ú", "U");
        specialCharSymbols.put("Û", "U");
        specialCharSymbols.put("Ü", "U");
        specialCharSymbols.put("ù", "u");
        specialCharSymbols.put("ú", "u");
        specialCharSymbols.put("û", "u");
        specialCharSymbols.put("ü", "u");
        specialCharSymbols.put("Ũ", "U");
        specialCharSymbols.put("ũ", "u");
        specialCharSymbols.put("Ū", "U");
        specialCharSymbols.put("ū", "u");
        specialCharSymbols.put("Ŭ", "U");
        specialCharSymbols.put("ŭ", "u");
        specialCharSymbols.put("Ů", "U");
        specialCharSymbols.put("ů", "u");
        specialCharSymbols.put("Ű", "U");
        specialCharSymbols.put("ű", "u");
        specialCharSymbols.put("Ų", "U");
        specialCharSymbols.put("ų", "u");
        specialCharSymbols.put("Ư", "U");
        specialCharSymbols.put("ư", "u");
        specialCharSymbols.put("Ǔ", "U");
        specialCharSymbols.put("ǔ", "u");
        specialCharSymbols.put("Ǖ", "U");
        specialCharSymbols.put("ǖ", "u");
        specialCharSymbols.put("Ǘ", "U");
        specialCharSymbols.put("ǘ", "u");
        specialCharSymbols.put("Ǚ", "U");
        specialCharSymbols.put("ǚ", "u");
        specialCharSymbols.put("Ǜ", "U");
        specialCharSymbols.put("ǜ", "u");
        specialCharSymbols.put("Ȕ", "U");
        specialCharSymbols.put("ȕ", "u");
        specialCharSymbols.put("Ȗ", "U");
        specialCharSymbols.put("ȗ", "u");
        specialCharSymbols.put("ᵁ", "U");
        specialCharSymbols.put("ᵘ", "u");
        specialCharSymbols.put("ᵤ", "u");
        specialCharSymbols.put("Ṳ", "U");
        specialCharSymbols.put("ṳ", "u");
        specialCharSymbols.put("Ṵ", "U");
        specialCharSymbols.put("ṵ", "u");
        specialCharSymbols.put("Ṷ", "U");
        specialCharSymbols.put("ṷ", "u");
        specialCharSymbols.put("Ṹ", "U");
        specialCharSymbols.put("ṹ", "u");
        specialCharSymbols.put("Ṻ", "U");
        specialCharSymbols.put("ṻ", "u");
        specialCharSymbols.put("Ụ", "U");
        specialCharSymbols.put("ụ", "u");
        specialCharSymbols.put("Ủ", "U");
        specialCharSymbols.put("ủ", "u");
        specialCharSymbols.put("Ứ", "U");
        specialCharSymbols.put("ứ", "u");
        specialCharSymbols.put("Ừ", "U");
        specialCharSymbols.put("ừ", "u");
        specialCharSymbols.put("Ử", "U");
        specialCharSymbols.put("ử", "u");
        specialCharSymbols.put("Ữ", "U");
        specialCharSymbols.put("ữ", "u");
        specialCharSymbols.put("Ự", "U");
        specialCharSymbols.put("ự", "u");
        specialCharSymbols.put("Ⓤ", "U");
        specialCharSymbols.put("ⓤ", "u");
        // The izhitsa forms become v or V, alongside the superscript, subscript, tilde, dot-below,
        // Roman numeral and circled forms. For example 'ṽ' becomes "v".
        specialCharSymbols.put("Ѵ", "V");
        specialCharSymbols.put("ѵ", "v");
        specialCharSymbols.put("Ѷ", "V");
        specialCharSymbols.put("ѷ", "v");
        specialCharSymbols.put("ᵛ", "v");
        specialCharSymbols.put("ᵥ", "v");
        specialCharSymbols.put("Ṽ", "V");
        specialCharSymbols.put("ṽ", "v");
        specialCharSymbols.put("Ṿ", "V");
        specialCharSymbols.put("ṿ", "v");
        specialCharSymbols.put("Ⅴ", "V");
        specialCharSymbols.put("ⅴ", "v");
        specialCharSymbols.put("Ⓥ", "V");
        specialCharSymbols.put("ⓥ", "v");
        // The 'w' group takes circumflex, grave, acute, diaeresis and dot forms and circled
        // letters. For example 'ẃ' becomes "w". The modifier capital 'ᵂ' comes out as a lowercase
        // "w".
        specialCharSymbols.put("Ŵ", "W");
        specialCharSymbols.put("ŵ", "w");
        specialCharSymbols.put("ʷ", "w");
        specialCharSymbols.put("ᵂ", "w");
        specialCharSymbols.put("Ẁ", "W");
        specialCharSymbols.put("ẁ", "w");
        specialCharSymbols.put("Ẃ", "W");
        specialCharSymbols.put("ẃ", "w");
        specialCharSymbols.put("Ẅ", "W");
        specialCharSymbols.put("ẅ", "w");
        specialCharSymbols.put("Ẇ", "W");
        specialCharSymbols.put("ẇ", "w");
        specialCharSymbols.put("Ẉ", "W");
        specialCharSymbols.put("ẉ", "w");
        specialCharSymbols.put("ẘ", "w");
        specialCharSymbols.put("Ⓦ", "W");
        specialCharSymbols.put("ⓦ", "w");
        // Cyrillic ha and chi forms map by shape to x or X, with chi 'χ' becoming a capital "X".
        // Latin examples keep their case, for example 'ẍ' becomes "x".
        specialCharSymbols.put("Х", "X");
        specialCharSymbols.put("х", "x");
        specialCharSymbols.put("Χ", "X");
        specialCharSymbols.put("χ", "X");
        specialCharSymbols.put("ᵡ", "x");
        specialCharSymbols.put("ᵪ", "x");
        specialCharSymbols.put("ˣ", "x");
        specialCharSymbols.put("Ẋ", "X");
        specialCharSymbols.put("ẋ", "x");
        specialCharSymbols.put("Ẍ", "X");
        specialCharSymbols.put("ẍ", "x");
        specialCharSymbols.put("ₓ", "x");
        specialCharSymbols.put("Ⅹ", "X");
        specialCharSymbols.put("ⅹ", "x");
        specialCharSymbols.put("Ⓧ", "X");
        specialCharSymbols.put("ⓧ", "x");
        // Cyrillic u forms are mapped by shape to a lowercase "y", the capitals included. Greek
        // upsilon forms and the remaining Latin y forms follow, for example 'ŷ' becomes "y" and
        // 'Ỳ' becomes "Y".
        specialCharSymbols.put("Ў", "y");
        specialCharSymbols.put("У", "y");
        specialCharSymbols.put("у", "y");
        specialCharSymbols.put("ў", "y");
        specialCharSymbols.put("\u04ee", "y");
        specialCharSymbols.put("\u04ef", "y");
        specialCharSymbols.put("\u04f0", "y");
        specialCharSymbols.put("\u04f1", "y");
        specialCharSymbols.put("\u04f2", "y");
        specialCharSymbols.put("\u04f3", "y");
        specialCharSymbols.put("\u038e", "Y");
        specialCharSymbols.put("Υ", "Y");
        specialCharSymbols.put("Ϋ", "Y");
        specialCharSymbols.put("ϓ", "Y");
        specialCharSymbols.put("ϔ", "Y");
        specialCharSymbols.put("ϒ", "Y");
        specialCharSymbols.put("Ὑ", "Y");
        specialCharSymbols.put("Ὓ", "Y");
        specialCharSymbols.put("Ὕ", "Y");
        specialCharSymbols.put("Ὗ", "Y");
        specialCharSymbols.put("\u1fe8", "Y");
        specialCharSymbols.put("\u1fe9", "Y");
        specialCharSymbols.put("\u1fea", "Y");
        specialCharSymbols.put("\u1feb", "Y");
        specialCharSymbols.put("\u04ae", "Y");
        specialCharSymbols.put("\u04af", "Y");
        specialCharSymbols.put("Ÿ", "Y");
        specialCharSymbols.put("Ý", "Y");
        specialCharSymbols.put("ý", "y");
        specialCharSymbols.put("ÿ", "y");
        specialCharSymbols.put("Ŷ", "Y");
        specialCharSymbols.put("ŷ", "y");
        specialCharSymbols.put("Ÿ", "Y");
        specialCharSymbols.put("Ȳ", "Y");
        specialCharSymbols.put("ȳ", "y");
        specialCharSymbols.put("ʸ", "y");
        specialCharSymbols.put("Ẏ", "Y");
        specialCharSymbols.put("ẏ", "y");
        specialCharSymbols.put("ẙ", "y");
        specialCharSymbols.put("Ỳ", "Y");
        specialCharSymbols.put("ỳ", "y");
        specialCharSymbols.put("Ỵ", "Y");
        specialCharSymbols.put("ỵ", "y");
        specialCharSymbols.put("Ỷ", "Y");
        specialCharSymbols.put("Ỹ", "Y");
        specialCharSymbols.put("ỹ", "y");
        specialCharSymbols.put("Ⓨ", "Y");
        specialCharSymbols.put("ⓨ", "y");
        // The 'z' group turns zeta, caron, acute and dot forms, circumflex, dot-below and
        // line-below forms and letterlike Z symbols into z or Z. For example 'ź' becomes "z" and
        // 'ℤ' becomes "Z".
        specialCharSymbols.put("Ζ", "Z");
        specialCharSymbols.put("Ž", "Z");
        specialCharSymbols.put("ž", "z");
        specialCharSymbols.put("Ź", "Z");
        specialCharSymbols.put("ź", "z");
        specialCharSymbols.put("Ż", "Z");
        specialCharSymbols.put("ż", "z");
        specialCharSymbols.put("Ž", "Z");
        specialCharSymbols.put("ž", "z");
        specialCharSymbols.put("ᶻ", "z");
        specialCharSymbols.put("Ẑ", "Z");
        specialCharSymbols.put("ẑ", "z");
        specialCharSymbols.put("Ẓ", "Z");
        specialCharSymbols.put("ẓ", "z");
        specialCharSymbols.put("Ẕ", "Z");
        specialCharSymbols.put("ẕ", "z");
        specialCharSymbols.put("ℤ", "Z");
        specialCharSymbols.put("ℨ", "Z");
        specialCharSymbols.put("Ⓩ", "Z");
        specialCharSymbols.put("ⓩ", "z");
        // A second run of entries starts here and repeats many keys already seen above. A repeated
        // put replaces the stored value, so for any key that appears both above and below, the
        // value written in this lower block is the one replaceSpecialChar uses.
        specialCharSymbols.put("á", "a");
        specialCharSymbols.put("Á", "A");
        specialCharSymbols.put("ã", "a");
        specialCharSymbols.put("Ã", "A");
        specialCharSymbols.put("ä", "a");
        specialCharSymbols.put("Ä", "A");
        specialCharSymbols.put("à", "a");
        specialCharSymbols.put("À", "A");
        specialCharSymbols.put("ἀ", "a");
        specialCharSymbols.put("Ἀ", "A");
        specialCharSymbols.put("α", "a");
        specialCharSymbols.put("Α", "A");
        specialCharSymbols.put("â", "a");
        specialCharSymbols.put("Â", "A");
        specialCharSymbols.put("\u1f71", "a");
        specialCharSymbols.put("\u1fbb", "A");
        specialCharSymbols.put("ē", "e");
        specialCharSymbols.put("Ē", "E");
        specialCharSymbols.put("ε", "e");
        specialCharSymbols.put("Ε", "E");
        specialCharSymbols.put("\u1f73", "e");
        specialCharSymbols.put("\u1fc9", "E");
        specialCharSymbols.put("é", "e");
        specialCharSymbols.put("É", "E");
        specialCharSymbols.put("è", "e");
        specialCharSymbols.put("È", "E");
        specialCharSymbols.put("ê", "e");
        specialCharSymbols.put("Ê", "E");
        specialCharSymbols.put("ë", "e");
        specialCharSymbols.put("Ë", "E");
        // Further ligatures expand to two letters each, 'œ' to "oe" and 'Æ' to "AE", adding to the
        // length growth the table pass can cause.
        specialCharSymbols.put("œ", "oe");
        specialCharSymbols.put("Œ", "OE");
        specialCharSymbols.put("æ", "ae");
        specialCharSymbols.put("Æ", "AE");
        specialCharSymbols.put("ἔ", "i");
        specialCharSymbols.put("Ἔ", "I");
        specialCharSymbols.put("ì", "i");
        specialCharSymbols.put("Ì", "I");
        specialCharSymbols.put("í", "i");
        specialCharSymbols.put("Í", "I");
        specialCharSymbols.put("ï", "i");
        specialCharSymbols.put("Ï", "I");
        specialCharSymbols.put("\u1f77", "i");
        specialCharSymbols.put("\u1fdb", "I");
        specialCharSymbols.put("\u1fd6", "i");
        specialCharSymbols.put("\u0399\u0342", "I");
        specialCharSymbols.put("υ", "i");
        specialCharSymbols.put("Υ", "I");
        specialCharSymbols.put("ὑ", "i");
        specialCharSymbols.put("Ὑ", "I");
        specialCharSymbols.put("ἐ", "i");
        specialCharSymbols.put("Ἐ", "I");
        specialCharSymbols.put("ι", "i");
        specialCharSymbols.put("Ι", "I");
        specialCharSymbols.put("ἰ", "i");
        specialCharSymbols.put("Ἰ", "I");
        specialCharSymbols.put("î", "i");
        specialCharSymbols.put("Î", "I");
        specialCharSymbols.put("\u1f75", "i");
        specialCharSymbols.put("\u1fcb", "I");
        specialCharSymbols.put("η", "i");
        specialCharSymbols.put("Η", "I");
        specialCharSymbols.put("ῷ", "i");
        specialCharSymbols.put("\u03a9\u0342\u0399", "I");
        specialCharSymbols.put("ò", "o");
        specialCharSymbols.put("Ò", "O");
        specialCharSymbols.put("ó", "o");
        specialCharSymbols.put("Ó", "O");
        specialCharSymbols.put("ö", "o");
        specialCharSymbols.put("Ö", "O");
        specialCharSymbols.put("\u1f78", "o");
        specialCharSymbols.put("\u1ff8", "O");
        specialCharSymbols.put("ω", "o");
        specialCharSymbols.put("Ω", "O");
        specialCharSymbols.put("\u00f3", "o");
        specialCharSymbols.put("\u00d3", "O");
        specialCharSymbols.put("ο", "o");
        specialCharSymbols.put("Ο", "O");
        specialCharSymbols.put("ô", "o");
        specialCharSymbols.put("Ô", "O");
        specialCharSymbols.put("\u1f79", "O");
        specialCharSymbols.put("\u1ff9", "O");
        specialCharSymbols.put("\u1f7d", "o");
        specialCharSymbols.put("\u1ffb", "O");
        specialCharSymbols.put("\u00fa", "u");
        specialCharSymbols.put("\u00da", "U");
        specialCharSymbols.put("\u1fe6", "u");
        specialCharSymbols.put("\u03a5\u0342", "U");
        specialCharSymbols.put("ü", "u");
        specialCharSymbols.put("Ü", "U");
        specialCharSymbols.put("ù", "u");
        specialCharSymbols.put("Ù", "U");
        specialCharSymbols.put("\u1f7b", "u");
        specialCharSymbols.put("\u1feb", "U");
        specialCharSymbols.put("ç", "c");
        specialCharSymbols.put("Ç", "C");
        // Greek consonants each map to a single Latin letter here, for example δ to "d", φ to "f",
        // γ to "g", λ to "l", π to "p" and ξ to "x". Capitals map to capitals.
        specialCharSymbols.put("δ", "d");
        specialCharSymbols.put("Δ", "D");
        specialCharSymbols.put("φ", "f");
        specialCharSymbols.put("Φ", "F");
        specialCharSymbols.put("γ", "g");
        specialCharSymbols.put("Γ", "G");
        specialCharSymbols.put("κ", "k");
        specialCharSymbols.put("Κ", "K");
        specialCharSymbols.put("λ", "l");
        specialCharSymbols.put("Λ", "L");
        specialCharSymbols.put("μ", "m");
        specialCharSymbols.put("Μ", "M");
        specialCharSymbols.put("ñ", "n");
        specialCharSymbols.put("Ñ", "N");
        specialCharSymbols.put("ν", "n");
        specialCharSymbols.put("Ν", "N");
        specialCharSymbols.put("π", "p");
        specialCharSymbols.put("Π", "P");
        specialCharSymbols.put("ρ", "r");
        specialCharSymbols.put("Ρ", "R");
        specialCharSymbols.put("σ", "s");
        specialCharSymbols.put("Σ", "S");
        specialCharSymbols.put("ς", "s");
        specialCharSymbols.put("Σ", "S");
        specialCharSymbols.put("τ", "t");
        specialCharSymbols.put("Τ", "T");
        specialCharSymbols.put("β", "v");
        specialCharSymbols.put("Β", "V");
        specialCharSymbols.put("ξ", "x");
        specialCharSymbols.put("Ξ", "X");
        // Temperature signs expand to two chars, so a single '℃' in the input becomes "°C" and '℉'
        // becomes "°F" in the output.
        specialCharSymbols.put("℃", "°C");
        specialCharSymbols.put("℉", "°F");
        specialCharSymbols.put("|", "."); // | marks a pause, read it as .
        // Wide and typographic punctuation is flattened to ASCII. The wide comma becomes ",",
        // grave and curly single quotes become an apostrophe, the en dash and minus sign become
        // "-", and the wide question mark becomes "?".
        specialCharSymbols.put("，", ",");
        specialCharSymbols.put("`", "'");
        specialCharSymbols.put("ʿ", "'");
        specialCharSymbols.put("‘", "'");
        specialCharSymbols.put("’", "'");
        specialCharSymbols.put("–", "-");
        specialCharSymbols.put("−", "-");
        specialCharSymbols.put("--", "—");
        // The underscore turns into a hyphen and the fraction slash into an ordinary slash, so
        // these reach the engine as the ASCII marks "-" and "/".
        specialCharSymbols.put("_", "-");
        specialCharSymbols.put("⁄", "/");
        specialCharSymbols.put("？", "?");

        // replace remaining symbols as blank spaces
        specialCharSymbols.put("•", " ");
        // Each of these becomes exactly one space, so a symbol between two words still separates
        // them. A run of such symbols leaves a run of spaces, and no later step in cleanText
        // collapses or trims whitespace.
        specialCharSymbols.put("●", " ");
        specialCharSymbols.put("«", " ");
        specialCharSymbols.put("»", " ");
        specialCharSymbols.put("“", " ");
        specialCharSymbols.put("”", " ");
        specialCharSymbols.put("<", " ");
        specialCharSymbols.put(">", " ");
        // The chars '<', '>' and '*' are blanked as well, so angle-bracketed or asterisk-marked
        // text reaches the engine with spaces where those marks were.
        specialCharSymbols.put("*", " ");
        // The wide closing parenthesis becomes ")" and is kept as punctuation rather than blanked
        // like the symbols around it.
        specialCharSymbols.put("）", ")");
        specialCharSymbols.put("\u2028", " ");
        specialCharSymbols.put("\uf0b7", " ");
        specialCharSymbols.put("\u00a0", " ");
        specialCharSymbols.put("\u200e", " ");

        // The ellipsis becomes a single ".", the enumeration comma a ",", and the trademark sign a
        // space. The first two shorten the punctuation to one ASCII char each.
        specialCharSymbols.put("…", ".");
        specialCharSymbols.put("、", ",");
        specialCharSymbols.put("™", " ");
    }

    /**
     * Each row pairs a look-alike letter with its Latin replacement, and expandDiffUncode applies
     * the rows in array order. Element 0 is passed to replaceAll as a regex pattern and element 1
     * as a replacement string. A new row whose first element is a metachar such as '.', or whose
     * second contains '$' or a backslash, would therefore not be taken literally.
     */
    private static final String[][] UNICODE_DIFF = {
            {"\u0410", "A"},
            {"\u0430", "a"},
            {"\u0412", "B"},
            {"\u0421", "C"},
            {"\u041a", "K"},
            {"\u041c", "M"},
            {"\u041d", "H"},
            {"\u041e", "O"},
            {"\u0422", "T"},
            {"\u0420", "P"},
            {"\u0423", "y"},
            {"\u0425", "X"},
            {"\u042c", "b"},
            {"\u0435", "e"},
            {"\u043e", "o"},
            {"\u0440", "p"},
            {"\u0441", "c"},
            {"\u0445", "x"},
            {"\u0455", "s"},
            {"\u0456", "i"},
            {"\u0458", "j"}
    };

    /**
     * 功能描述	：将全角转半角
     */
    private String SBCToDBC(String src) {
        // Null and empty input are returned as they are. Through cleanText, a null then reaches
        // replaceSpecialChar, where text.toCharArray() throws NullPointerException, so cleanText
        // needs a non-null argument. Empty input passes through every step and comes back empty.
        if (src == null || src.isEmpty()) {
            return src;
        }
        int len = src.length();
        // The buffer is sized to the input length because each input char yields exactly one
        // output char. This pass never changes the length of the text, unlike the table pass that
        // follows.
        StringBuffer buf = new StringBuffer(len);
        //循环说有字符  并将全角转为半角
        char[] ca = src.toCharArray();
        // Works on UTF-16 chars, not code points. The surrogate halves of a supplementary
        // character fall below 65281 and are not 12288, so they are copied unchanged.
        for (int i = 0; i < len; ++i) {
            char ch = ca[i];
            // The wide space is tested first because 12288 is below SBC_CHAR_START, and the range
            // branch would otherwise let it through unchanged.
            if (ch == SBC_SPACE) {
                ch = DBC_SPACE;
            } else if (SBC_CHAR_START <= ch && ch <= SBC_CHAR_END) {
                // Shift onto ASCII, for example 65292 − 65248 = 44, the comma. Chars outside the
                // range, including ordinary ASCII, keep their value, so running this pass twice
                // gives the same result as running it once.
                ch -= CONVERT_STEP;
            }
            buf.append(ch);
        }
        return buf.toString();
    }

    /**
     * Rewrites each look-alike letter listed in UNICODE_DIFF with its Latin counterpart by calling
     * replaceAll once per row over the whole string. The text is therefore scanned 21 times, once
     * for each row. It runs last in cleanText, after the table pass, and returns an empty string
     * unchanged.
     */
    private String expandDiffUncode(String text) {
        for (int i = 0; i < UNICODE_DIFF.length; i++) {
            // String is immutable, so the result must be assigned back to text or the replacement
            // is lost. Each row sees the output of the rows before it. No replacement letter is
            // itself a key in the array, however, so the order of the rows does not change the
            // final result.
            text = text.replaceAll(UNICODE_DIFF[i][0], UNICODE_DIFF[i][1]);
        }
        return text;
    }


    /**
     * Builds a new string by looking up every char, as a one-character String, in
     * specialCharSymbols. A hit appends the stored value and a miss appends the char itself.
     * Values are appended without being looked up again, so each input char is rewritten at most
     * once, even when its replacement is itself a key.
     */
    private String replaceSpecialChar(String text) {
        StringBuilder regular = new StringBuilder();
        // A character beyond the Basic Multilingual Plane comes out of toCharArray as two
        // surrogate chars. Each half is looked up on its own and, unless it is a key, copied
        // through unchanged.
        char[] textCharArray = text.toCharArray();
        for (char c : textCharArray) {
            // The table is keyed by String, so the char is wrapped as a one-character string
            // first. Passing the char itself would box it to a Character, which never equals a
            // String key.
            String value = String.valueOf(c);
            // No value in the table is null, so whenever containsKey succeeds, the following get
            // returns a real string to append.
            if (specialCharSymbols.containsKey(value)) {
                regular.append(specialCharSymbols.get(value));
                // Writes one debug line per replaced char, showing the source char and what it
                // became. A long text with many special chars therefore produces many log lines.
                Log.d(TAG, "replaceSpecialChar " + value + " to " + specialCharSymbols.get(value));
            } else {
                regular.append(value);
            }
        }
        return regular.toString();
    }

    /**
     * 功能描述	：对输入的文本进行处理将处理后的结果返回
     */
    public String cleanText(String text) {

        // Width conversion runs first, so wide letters, digits and punctuation reach the table as
        // ASCII. For example 65313 becomes 'A' here, before any lookup is made.
        text = SBCToDBC(text);
        // The table pass turns accented, Greek, Cyrillic and symbol chars into plain letters,
        // ASCII punctuation or spaces. Two-letter and degree-sign values can make the text longer
        // than it was.
        text = replaceSpecialChar(text);
        // The look-alike pass runs last on the already mapped text. For a non-null input the
        // returned string is never null.
        text = expandDiffUncode(text);
        return text;
    }
}
