/*
 * Turns raw English text into words a speech engine can read aloud. ttsNormlize cleans the input,
 * splits it on whitespace and strips leading and trailing punctuation from each token. It then
 * tries a long, ordered chain of regex patterns and lookup tables (dates, ordinals, units, money,
 * times, phone numbers, abbreviations and more) and rewrites the token with the matching expand*
 * helper, sometimes consuming the next one or two words. All number wording ends in
 * expandNumber(double), which uses ICU English spellout. The static tables and patterns are filled
 * once at class load and only read afterwards; the only per-instance state is mTtsClean, which
 * ttsNormlize uses first. A second, lighter entry point rewrites clock times only.
 */
package com.transsion.transvasdk.tts;

import android.icu.text.MessageFormat;
import android.icu.util.ULocale;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TTSTextNormalizer {
    public static final String TAG = "VASports-TTSTextNormalizer";
    /**
     * Spells a number in English words through ICU's spellout rule, for example 42.0 gives
     * "forty-two", which is then turned into "forty two". A new MessageFormat is built on every
     * call, and every number in this class is spoken through this method in the end.
     */
    public String expandNumber(double num) {
        StringBuffer buf = new StringBuffer();
        // MessageFormat.format takes an argument array, and the {0} placeholder refers to its
        // first element.
        Object[] si = new Object[]{new Double(num)};
        MessageFormat mf = new MessageFormat("{0,spellout}", ULocale.ENGLISH);
        String expand = mf.format(si);
        // ICU joins compound numbers such as twenty-one with hyphens; turning them into spaces
        // lets callers split results on whitespace, as expandOrdinal does.
        expand = expand.replaceAll("-", " ");
        buf.append(expand);
        return buf.toString();
    }

    /**
     * Spells a numeric string after removing commas. If the part before the first dot has more
     * than seven characters, it is read digit by digit, so "123456789" gives "one two three four
     * five six seven eight nine". Otherwise the whole string is parsed as a double, so "1,234"
     * gives "one thousand two hundred thirty four".
     */
    public String expandNumber(String number) {
        String numberstr = removeCommas(number);
        StringBuffer buff = new StringBuffer();
        String[] nums = numberstr.split("\\.");
        double d = 0;
        // The threshold allows values up to 9,999,999 to be read as one number, while longer digit
        // runs such as account or serial numbers are read one digit at a time. Any character that
        // is not a digit fails to parse here and is spoken as "zero".
        if (nums[0].length() > 7) {
            for (char s : nums[0].toCharArray()) {
                try {
                    d = Double.parseDouble(String.valueOf(s));
                    buff.append(expandNumber(d));
                    buff.append(" ");
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                    d = 0;
                    buff.append(expandNumber(d));
                    buff.append(" ");
                }

            }
            if (nums.length > 1) {
                buff.append(" point");
                for (char s : nums[1].toCharArray()) {
                    try {
                        d = Double.parseDouble(String.valueOf(s));
                        buff.append(expandNumber(d));
                        buff.append(" ");
                    } catch (NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                        d = 0;
                        buff.append(expandNumber(d));
                        buff.append(" ");
                    }
                }
            }
            return buff.toString().trim();
        } else {
            // Short strings are parsed whole. An empty or non-numeric string throws, and the value
            // falls back to 0, so the result is "zero" rather than an exception.
            try {
                d = Double.parseDouble(numberstr);

            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
                d = 0;
            }
            return expandNumber(d);
        }
    }

    /**
     * Conversion constants for SBCToDBC. Characters from 65281 to 65374 are moved down by 65248
     * into the range 33 to 126, which is printable ASCII. Character 12288 becomes a plain ASCII
     * space.
     */
    private static final int CONVERT_STEP = 65248;
    private static final char SBC_SPACE = 12288;
    private static final char DBC_SPACE = ' ';
    private static final char SBC_CHAR_START = 65281;
    private static final char SBC_CHAR_END = 65374;

    /**
     * A negated character class. ttsNormlize replaces every character that is not in this list
     * with a space. Only ASCII letters, digits, the listed punctuation, currency and temperature
     * signs, superscripts two and three, the Roman numeral characters, lowercase Greek letters and
     * a few accented letters survive.
     */
    private static final String default_chars = "[^a-zA-Z\\d /\\,\\!\\%\\:\\;\\'’\\\"\\-\\+\\_\\\\.\\?\\&\\=\\$\\{\\}"
            + "\\(\\)\\<\\>\\[\\]~*#&@°℉℃₦£￡€¥²³ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩⅪⅫαβγδεζηθικλμνξοπρστυφχψωéầứ]";
    /**
     * Created in the constructor and used once at the start of each ttsNormlize call, before the
     * character filter.
     */
    private TTSTextClean mTtsClean;

    /**
     * Keys are lowercase abbreviations, and lookups lowercase the token first. Some values hold
     * two meanings separated by a comma, such as "doctor,drive". ttsNormlize picks one meaning by
     * context, while expandWord returns the raw value.
     */
    private static final Map<String, String> abbrevMap = new HashMap<String, String>();

    /**
     * Spoken names for single symbols. expandOtherChar pads them with spaces, and ttsNormlize uses
     * them when a whole token is one of these symbols.
     */
    private static final Map<String, String> symbols = new HashMap<String, String>();
    /**
     * Singular unit names. Callers test membership here and then read either this map or
     * unitSymbols_pl, depending on whether isPlural says the preceding count is plural.
     */
    private static final Map<String, String> unitSymbols = new HashMap<String, String>();
    /**
     * Plural unit names read when the count is plural, for example "5 kg" gives "kilograms" and "1
     * kg" gives "kilogram".
     */
    private static final Map<String, String> unitSymbols_pl = new HashMap<String, String>();
    /**
     * Scale words written after an amount, such as "$5 bn". The same keys appear in moneyPattern's
     * suffix group, which handles the attached form "$5bn".
     */
    private static final Map<String, String> numberunitSymbols = new HashMap<String, String>();
    private static final Map<String, String> contractions = new HashMap<String, String>();
    private static final Map<String, String> mathSymbols = new HashMap<String, String>();
    private static final Map<String, String> romaSymbols = new HashMap<String, String>();
    private static final Map<String, String> greeceCharSymbols = new HashMap<String, String>();
    /**
     * Letter prefixes for serial tokens like "p.45", looked up after lowercasing.
     */
    private static final Map<String, String> serialSymbols = new HashMap<String, String>();
    private static final Map<String, String> specialSymbols = new HashMap<String, String>();
    /**
     * Month number to name, used by expandMonths for numeric dates.
     */
    private static final Map<Integer, String> monthsMap = new HashMap<Integer, String>();
    /**
     * Capitalised month and weekday abbreviations. Each month entry here is also a key of
     * monthRelatedAbbr, so in ttsNormlize the earlier month branch takes those tokens, and only
     * weekday names reach the dateRelatedAbbr branch.
     */
    private static final Map<String, String> dateRelatedAbbr = new HashMap<String, String>();
    /**
     * Many spellings of each month mapped to its full capitalised name. Callers also use
     * containsValue so that a token that is already a full name, such as "March", is accepted
     * unchanged.
     */
    private static final Map<String, String> monthRelatedAbbr = new HashMap<String, String>();
    /**
     * Irregular ordinals for the last word of a spelled number. Every other ordinal is built by
     * rule in expandOrdinal.
     */
    private static final Map<String, String> specialOrdinals = new HashMap<String, String>();
    /**
     * Verbs that, within two words either side of a four-digit number, make it read as an amount
     * ("paid 1500" gives "one thousand five hundred") instead of a year.
     */
    private static final ArrayList<String> moneyRelatedArray = new ArrayList<String>();
    /**
     * Currency sign to spoken name, used when a sign stands alone or inside expandOtherChar.
     */
    private static final Map<String, String> moneyunitArray = new HashMap<String, String>();
    /**
     * Words that, placed directly before a four-digit number or a year range, make it read as a
     * year.
     */
    private static final ArrayList<String> yearRelatedArray = new ArrayList<String>();
    /**
     * Words that, placed before a five-character token like "1990s", send it to expandCentury.
     */
    private static final ArrayList<String> centuryArray = new ArrayList<String>();


    static {
        moneyRelatedArray.add("spend");
        moneyRelatedArray.add("spending");
        moneyRelatedArray.add("spent");
        moneyRelatedArray.add("spends");
        moneyRelatedArray.add("take");
        moneyRelatedArray.add("took");
        moneyRelatedArray.add("takes");
        moneyRelatedArray.add("taking");
        moneyRelatedArray.add("greb");
        moneyRelatedArray.add("rob");
        moneyRelatedArray.add("pad");
        moneyRelatedArray.add("paid");
        yearRelatedArray.add("in");
        yearRelatedArray.add("at");
        yearRelatedArray.add("during");
        yearRelatedArray.add("since");
        centuryArray.add("early");
        centuryArray.add("late");
        centuryArray.add("the");
    }

    /**
     * Characters treated as strippable punctuation at token edges. The dot is included, but the
     * leading-strip loops stop at a dot, so ".5" keeps its dot.
     */
    private static final ArrayList<Character> punctuationArray = new ArrayList<Character>();
    static {
        punctuationArray.add('.');
        punctuationArray.add(',');
        punctuationArray.add(':');
        punctuationArray.add(';');
        punctuationArray.add('?');
        punctuationArray.add('!');
        punctuationArray.add('"');
        punctuationArray.add('{');
        punctuationArray.add('}');
        punctuationArray.add('[');
        punctuationArray.add(']');
        punctuationArray.add('(');
        punctuationArray.add(')');
        punctuationArray.add('\'');
    }

    static {
        contractions.put("'s", "s");
        contractions.put("'ll", "l");
        contractions.put("'ve", "v");
        contractions.put("'d", "d");
        contractions.put("'m", "m");
        contractions.put("'re", "r");
        contractions.put("'t", "t");

        // Names used for symbol tokens. "%" reads "per cent" here, while unit contexts use
        // "percent" from the unit maps.
        symbols.put("@", "at");
        symbols.put("#", "number");
        symbols.put("/", "slash");
        symbols.put("%", "per cent");
        symbols.put("+", "plus");
        symbols.put("-", "minus");
        symbols.put("=", "equals");
        symbols.put(">", "greater than");
        symbols.put("<", "less than");
        symbols.put("&", "and");
        symbols.put(":", "colon");
        symbols.put("℃", "degree centigrade");
        symbols.put("°C", "degree centigrade");
        symbols.put("℉", "degree Fahrenheit");
        symbols.put("°F", "degree Fahrenheit");
        symbols.put("°", "degree");

        // Abbrevations
        abbrevMap.put("mr", "mister");
        abbrevMap.put("ms", "mis");
        abbrevMap.put("mrs", "missus");
        abbrevMap.put("dr", "doctor,drive");
        abbrevMap.put("st", "saint,street");
        abbrevMap.put("ltd", "limited");
        abbrevMap.put("etc", "etcetera");
        abbrevMap.put("vs", "versus");
        abbrevMap.put("vol", "volume");
        abbrevMap.put("dept", "department");
        abbrevMap.put("prof", "professor");
        abbrevMap.put("sr", "senior");
        abbrevMap.put("jr", "junior");
        abbrevMap.put("rd", "road");
        abbrevMap.put("sq", "square");
        abbrevMap.put("ok", "okey");
        abbrevMap.put("Ksh", "Kenyan Shillings");

    }

    //unitSymbols plural
    static {
        // Plural unit readings. Most keys mirror unitSymbols, but the two maps are filled
        // separately, so a key added to one must be added to the other.
        unitSymbols_pl.put("%", "percent");
        unitSymbols_pl.put("℃", "degrees Celsius");
        unitSymbols_pl.put("°C", "degrees Celsius");
        unitSymbols_pl.put("c", "degrees Celsius");
        unitSymbols_pl.put("C", "degrees Celsius");
        unitSymbols_pl.put("℉", "degrees Fahrenheit");
        unitSymbols_pl.put("°F", "degrees Fahrenheit");
        unitSymbols_pl.put("°Re", "degrees Reaumur");
        unitSymbols_pl.put("amu", "atomic mass units");
        unitSymbols_pl.put("atm", "atmospheres");
        unitSymbols_pl.put("au", "astronomical units");
        unitSymbols_pl.put("BTC", "Bitcoins");
        unitSymbols_pl.put("bps", "bits per second");
        unitSymbols_pl.put("Bq", "becquerels");
        unitSymbols_pl.put("BTU", "British Thermal Units");
        unitSymbols_pl.put("B/s", "bytes per second");
        unitSymbols_pl.put("bu", "bushels");
        unitSymbols_pl.put("cbl", "cable lengths");
        unitSymbols_pl.put("cal", "calories");
        unitSymbols_pl.put("ct", "carats");
        unitSymbols_pl.put("cc", "cubic centimeters");
        unitSymbols_pl.put("ccf", "centum cubic feet");
        unitSymbols_pl.put("cg", "centigrams");
        unitSymbols_pl.put("cl", "centilitres");
        unitSymbols_pl.put("cm", "centimeters");
        unitSymbols_pl.put("cm²", "square centimeters");
        unitSymbols_pl.put("cm2", "square centimeters");
        unitSymbols_pl.put("cu", "cubits");
        unitSymbols_pl.put("dm³", "cubic decimeters");
        unitSymbols_pl.put("dm3", "cubic decimeters");
        unitSymbols_pl.put("cm³", "cubic centimeters");
        unitSymbols_pl.put("cm3", "cubic centimeters");
        unitSymbols_pl.put("ft³", "cubic feet");
        unitSymbols_pl.put("ft3", "cubic feet");
        unitSymbols_pl.put("in³", "cubic inches");
        unitSymbols_pl.put("in3", "cubic inches");
        unitSymbols_pl.put("km³", "cubic kilometers");
        unitSymbols_pl.put("km3", "cubic kilometers");
        unitSymbols_pl.put("m³", "cubic meters");
        unitSymbols_pl.put("m3", "cubic meters");
        unitSymbols_pl.put("mi³", "cubic miles");
        unitSymbols_pl.put("mi3", "cubic miles");
        unitSymbols_pl.put("mm³", "cubic millimeters");
        unitSymbols_pl.put("mm3", "cubic millimeters");
        unitSymbols_pl.put("pc³", "cubic parsecs");
        unitSymbols_pl.put("pc3", "cubic parsecs");
        unitSymbols_pl.put("yd³", "cubic yards");
        unitSymbols_pl.put("yd3", "cubic yards");
        unitSymbols_pl.put("Ci", "curies");
        unitSymbols_pl.put("dN", "decanewtons");
        unitSymbols_pl.put("dl", "decilitres");
        unitSymbols_pl.put("dm", "decimeters");
        unitSymbols_pl.put("deg", "degrees");
        unitSymbols_pl.put("dr", "drams");
        unitSymbols_pl.put("eV", "electronvolts");
        unitSymbols_pl.put("fath", "fathoms");
        unitSymbols_pl.put("ft", "feet");
        unitSymbols_pl.put("ft²", "square feet");
        unitSymbols_pl.put("ft2", "square feet");
        unitSymbols_pl.put("fur", "furlongs");
        unitSymbols_pl.put("g", "grams");
        unitSymbols_pl.put("gal", "gallons");
        unitSymbols_pl.put("Gal", "Galileos");
        unitSymbols_pl.put("Gb", "gigabytes");
        unitSymbols_pl.put("GiB", "gigabytes");
        unitSymbols_pl.put("Gbit", "gigabits");
        unitSymbols_pl.put("Gibit", "gigabits");
        unitSymbols_pl.put("GBq", "gigabecquerels");
        unitSymbols_pl.put("gf", "gravet-force");
        unitSymbols_pl.put("Gf", "gravet-force");
        unitSymbols_pl.put("gph", "gallons per hour");
        unitSymbols_pl.put("gpm", "gallons per minute");
        unitSymbols_pl.put("gps", "gallons per second");
        unitSymbols_pl.put("Gy", "grays");
        unitSymbols_pl.put("hd", "hands");
        unitSymbols_pl.put("ha", "hectares");
        unitSymbols_pl.put("hl", "hectolitres");
        unitSymbols_pl.put("hPa", "hectopascals");
        unitSymbols_pl.put("hp", "horsepower");
        unitSymbols_pl.put("hZ", "hertz");
        unitSymbols_pl.put("hz", "hertz");
        unitSymbols_pl.put("Hz", "hertz");
        unitSymbols_pl.put("in²", "square inches");
        unitSymbols_pl.put("in2", "square inches");
        unitSymbols_pl.put("J", "joules");
        unitSymbols_pl.put("K", "kelvin");
        unitSymbols_pl.put("kHz", "kilohertz");
        unitSymbols_pl.put("MHz", "megahertz");
        unitSymbols_pl.put("GHz", "gigahertz");
        unitSymbols_pl.put("khz", "kilohertz");
        unitSymbols_pl.put("mhz", "megahertz");
        unitSymbols_pl.put("ghz", "gigahertz");
        unitSymbols_pl.put("Kb", "kilobytes");
        unitSymbols_pl.put("KiB", "kilobytes");
        unitSymbols_pl.put("Kbit", "kilobits");
        unitSymbols_pl.put("Kibit", "kilobits");
        unitSymbols_pl.put("kbps", "kilobits per second");
        unitSymbols_pl.put("kBq", "kilobecquerels");
        unitSymbols_pl.put("kcal", "kilocalories");
        unitSymbols_pl.put("kg", "kilograms");
        unitSymbols_pl.put("kJ", "kilojoules");
        unitSymbols_pl.put("kN", "kilonewtons");
        unitSymbols_pl.put("kPa", "kilopascals");
        unitSymbols_pl.put("kW", "kilowatts");
        unitSymbols_pl.put("km", "kilometers");
        unitSymbols_pl.put("Km", "kilometers");
        unitSymbols_pl.put("KM", "kilometers");
        unitSymbols_pl.put("km²", "square kilometers");
        unitSymbols_pl.put("km2", "square kilometers");
        unitSymbols_pl.put("kn", "knots");
        unitSymbols_pl.put("l", "litres");
        unitSymbols_pl.put("L", "Planck length");
        unitSymbols_pl.put("L²", "Planck area");
        unitSymbols_pl.put("L2", "Planck area");
        unitSymbols_pl.put("L³", "Planck volume");
        unitSymbols_pl.put("L3", "Planck volume");
        unitSymbols_pl.put("lb", "pounds");
        unitSymbols_pl.put("m", "meters");
        unitSymbols_pl.put("m²", "square meters");
        unitSymbols_pl.put("m2", "square meters");
        unitSymbols_pl.put("Mb", "megabytes");
        unitSymbols_pl.put("MiB", "megabytes");
        unitSymbols_pl.put("Mbps", "megabytes per second");
        unitSymbols_pl.put("Mcal", "megacalories");
        unitSymbols_pl.put("mcg", "micrograms");
        unitSymbols_pl.put("mCi", "millicuries");
        unitSymbols_pl.put("MBq", "megabecquerels");
        unitSymbols_pl.put("Mbit", "megabits");
        unitSymbols_pl.put("Mibit", "megabits");
        unitSymbols_pl.put("MJ", "megajoules");
        unitSymbols_pl.put("MN", "meganewtons");
        unitSymbols_pl.put("Mpa", "megapascals");
        unitSymbols_pl.put("MW", "megawatts");
        unitSymbols_pl.put("mkg", "meter-kilograms");
        unitSymbols_pl.put("mg", "milligrams");
        unitSymbols_pl.put("RT", "metric refrigeration tonnes");
        unitSymbols_pl.put("mi", "miles");
        unitSymbols_pl.put("mpg", "miles per gallon");
        unitSymbols_pl.put("mph", "miles per hour");
        unitSymbols_pl.put("m.p.h", "miles per hour");
        unitSymbols_pl.put("ml", "millilitres");
        unitSymbols_pl.put("mm", "millimeters");
        unitSymbols_pl.put("mN", "millinewtons");
        unitSymbols_pl.put("min", "minutes");
        unitSymbols_pl.put("mm²", "square millimeters");
        unitSymbols_pl.put("mm2", "square millimeters");
        unitSymbols_pl.put("mol", "moles");
        unitSymbols_pl.put("N", "newtons");
        unitSymbols_pl.put("nm", "nanometers");
        unitSymbols_pl.put("Ncm", "newton centimeters");
        unitSymbols_pl.put("Nm", "newton meters");
        unitSymbols_pl.put("oz", "ounces");
        unitSymbols_pl.put("ozf", "ounce force");
        unitSymbols_pl.put("Pa", "pascals");
        unitSymbols_pl.put("plm", "palms");
        unitSymbols_pl.put("pc", "parsecs");
        unitSymbols_pl.put("ppm", "parts per million");
        unitSymbols_pl.put("ppb", "parts per billion");
        unitSymbols_pl.put("Pb", "petabytes");
        unitSymbols_pl.put("pdl", "poundals");
        unitSymbols_pl.put("pt", "pints");
        unitSymbols_pl.put("px", "pixels");
        unitSymbols_pl.put("qt", "quarts");
        unitSymbols_pl.put("rad", "radians");
        unitSymbols_pl.put("rd", "rods");
        unitSymbols_pl.put("s", "seconds");
        unitSymbols_pl.put("S", "seconds");
        unitSymbols_pl.put("Sv", "sieverts");
        unitSymbols_pl.put("dm²", "square decimeters");
        unitSymbols_pl.put("dm2", "square decimeters");
        unitSymbols_pl.put("yd²", "square yards");
        unitSymbols_pl.put("yd2", "square yards");
        unitSymbols_pl.put("Tbit", "terabits");
        unitSymbols_pl.put("Tb", "terabytes");
        unitSymbols_pl.put("tsp", "teaspoons");
        unitSymbols_pl.put("tbsp", "tablespoons");
        unitSymbols_pl.put("th", "thou");
        unitSymbols_pl.put("VA", "volt-amperes");
        unitSymbols_pl.put("V", "volts");
        unitSymbols_pl.put("W", "watts");
        unitSymbols_pl.put("yd", "yards");

        unitSymbols_pl.put("kw", "kilowatts");
        unitSymbols_pl.put("kph", "kilometers per hour");
        unitSymbols_pl.put("kB", "kilobytes");
        unitSymbols_pl.put("MB", "megabytes");
        unitSymbols_pl.put("GB", "gigabytes");
        unitSymbols_pl.put("TB", "terabytes");
        unitSymbols_pl.put("mL", "milliliters");

        unitSymbols_pl.put("hr", "hours");
        unitSymbols_pl.put("h", "hours");
        unitSymbols_pl.put("H", "hours");

        unitSymbols_pl.put("sq", "squares");

    }

    //unitSymbols
    static {
        // Singular unit readings, checked case-sensitively, so "Km", "km" and "KM" need separate
        // entries.
        unitSymbols.put("%", "percent");
        unitSymbols.put("℃", "degree Celsius");
        unitSymbols.put("°C", "degree Celsius");
        unitSymbols.put("c", "degree Celsius");
        unitSymbols.put("C", "degree Celsius");
        unitSymbols.put("℉", "degree Fahrenheit");
        unitSymbols.put("°F", "degree Fahrenheit");
        unitSymbols.put("°Re", "degree Reaumur");
        unitSymbols.put("amu", "atomic mass unit");
        unitSymbols.put("atm", "atmosphere");
        unitSymbols.put("au", "astronomical unit");
        unitSymbols.put("BTC", "Bitcoin");
        unitSymbols.put("bps", "bit per second");
        unitSymbols.put("Bq", "becquerel");
        unitSymbols.put("BTU", "British Thermal Unit");
        unitSymbols.put("B/s", "byte per second");
        unitSymbols.put("bu", "bushel");
        unitSymbols.put("cbl", "cable length");
        unitSymbols.put("cal", "calorie");
        unitSymbols.put("ct", "carat");
        unitSymbols.put("cc", "cubic centimeter");
        unitSymbols.put("ccf", "centum cubic foot");
        unitSymbols.put("cg", "centigram");
        unitSymbols.put("cl", "centilitre");
        unitSymbols.put("cm", "centimeter");
        unitSymbols.put("cm²", "square centimeter");
        unitSymbols.put("cm2", "square centimeter");
        unitSymbols.put("cu", "cubit");
        unitSymbols.put("dm³", "cubic decimeter");
        unitSymbols.put("dm3", "cubic decimeter");
        unitSymbols.put("cm³", "cubic centimeter");
        unitSymbols.put("cm3", "cubic centimeter");
        unitSymbols.put("ft³", "cubic foot");
        unitSymbols.put("ft3", "cubic foot");
        unitSymbols.put("in³", "cubic inch");
        unitSymbols.put("in3", "cubic inch");
        unitSymbols.put("km³", "cubic kilometer");
        unitSymbols.put("km3", "cubic kilometer");
        unitSymbols.put("m³", "cubic meter");
        unitSymbols.put("m3", "cubic meter");
        unitSymbols.put("mi³", "cubic mile");
        unitSymbols.put("mi3", "cubic mile");
        unitSymbols.put("mm³", "cubic millimeter");
        unitSymbols.put("mm3", "cubic millimeter");
        unitSymbols.put("pc³", "cubic parsec");
        unitSymbols.put("pc3", "cubic parsec");
        unitSymbols.put("yd³", "cubic yard");
        unitSymbols.put("yd3", "cubic yard");
        unitSymbols.put("Ci", "curie");
        unitSymbols.put("dN", "decanewton");
        unitSymbols.put("dl", "decilitre");
        unitSymbols.put("dm", "decimeter");
        unitSymbols.put("deg", "degree");
        unitSymbols.put("dr", "dram");
        unitSymbols.put("eV", "electronvolt");
        unitSymbols.put("fath", "fathom");
        unitSymbols.put("ft", "foot");
        unitSymbols.put("ft²", "square foot");
        unitSymbols.put("ft2", "square foot");
        unitSymbols.put("fur", "furlong");
        unitSymbols.put("g", "gram");
        unitSymbols.put("gal", "gallon");
        unitSymbols.put("Gal", "Galileo");
        unitSymbols.put("Gb", "gigabyte");
        unitSymbols.put("GiB", "gigabyte");
        unitSymbols.put("Gbit", "gigabit");
        unitSymbols.put("Gibit", "gigabit");
        unitSymbols.put("GBq", "gigabecquerel");
        unitSymbols.put("gf", "gravet-force");
        unitSymbols.put("Gf", "gravet-force");
        unitSymbols.put("gph", "gallon per hour");
        unitSymbols.put("gpm", "gallon per minute");
        unitSymbols.put("gps", "gallon per second");
        unitSymbols.put("Gy", "gray");
        unitSymbols.put("hd", "hand");
        unitSymbols.put("ha", "hectare");
        unitSymbols.put("hl", "hectolitre");
        unitSymbols.put("hPa", "hectopascal");
        unitSymbols.put("hp", "horsepower");
        unitSymbols.put("hZ", "hertz");
        unitSymbols.put("hz", "hertz");
        unitSymbols.put("Hz", "hertz");
        unitSymbols.put("in²", "square inch");
        unitSymbols.put("in2", "square inch");
        unitSymbols.put("J", "joule");
        unitSymbols.put("K", "kelvin");
        unitSymbols.put("kHz", "kilohertz");
        unitSymbols.put("MHz", "megahertz");
        unitSymbols.put("GHz", "gigahertz");
        unitSymbols.put("khz", "kilohertz");
        unitSymbols.put("mhz", "megahertz");
        unitSymbols.put("ghz", "gigahertz");
        unitSymbols.put("Kb", "kilobyte");
        unitSymbols.put("KiB", "kilobyte");
        unitSymbols.put("Kbit", "kilobit");
        unitSymbols.put("Kibit", "kilobit");
        unitSymbols.put("kbps", "kilobit per second");
        unitSymbols.put("kBq", "kilobecquerel");
        unitSymbols.put("kcal", "kilocalorie");
        unitSymbols.put("kg", "kilogram");
        unitSymbols.put("kJ", "kilojoule");
        unitSymbols.put("kN", "kilonewton");
        unitSymbols.put("kPa", "kilopascal");
        unitSymbols.put("kW", "kilowatt");
        unitSymbols.put("km", "kilometer");
        unitSymbols.put("Km", "kilometer");
        unitSymbols.put("KM", "kilometer");
        unitSymbols.put("km²", "square kilometer");
        unitSymbols.put("km2", "square kilometer");
        unitSymbols.put("kn", "knot");
        unitSymbols.put("l", "litre");
        unitSymbols.put("L", "Planck length");
        unitSymbols.put("L²", "Planck area");
        unitSymbols.put("L2", "Planck area");
        unitSymbols.put("L³", "Planck volume");
        unitSymbols.put("L3", "Planck volume");
        unitSymbols.put("lb", "pound");
        unitSymbols.put("m", "meter");
        unitSymbols.put("m²", "square meter");
        unitSymbols.put("m2", "square meter");
        unitSymbols.put("Mb", "megabyte");
        unitSymbols.put("MiB", "megabyte");
        unitSymbols.put("Mbps", "megabyte per second");
        unitSymbols.put("Mcal", "megacalorie");
        unitSymbols.put("mcg", "microgram");
        unitSymbols.put("mCi", "millicurie");
        unitSymbols.put("MBq", "megabecquerel");
        unitSymbols.put("Mbit", "megabit");
        unitSymbols.put("Mibit", "megabit");
        unitSymbols.put("MJ", "megajoule");
        unitSymbols.put("MN", "meganewton");
        unitSymbols.put("Mpa", "megapascal");
        unitSymbols.put("MW", "megawatt");
        unitSymbols.put("mkg", "meter-kilogram");
        unitSymbols.put("mg", "milligram");
        unitSymbols.put("RT", "metric refrigeration ton");
        unitSymbols.put("mi", "mile");
        unitSymbols.put("mpg", "mile per gallon");
        unitSymbols.put("mph", "mile per hour");
        unitSymbols.put("m.p.h", "mile per hour");
        unitSymbols.put("ml", "millilitre");
        unitSymbols.put("mm", "millimeter");
        unitSymbols.put("mN", "millinewton");
        unitSymbols.put("min", "minute");
        unitSymbols.put("mm²", "square millimeter");
        unitSymbols.put("mm2", "square millimeter");
        unitSymbols.put("mol", "mole");
        unitSymbols.put("N", "newton");
        unitSymbols.put("nm", "nanometer");
        unitSymbols.put("Ncm", "newton centimeter");
        unitSymbols.put("Nm", "newton meter");
        unitSymbols.put("oz", "ounce");
        unitSymbols.put("ozf", "ounce force");
        unitSymbols.put("Pa", "pascal");
        unitSymbols.put("plm", "palm");
        unitSymbols.put("pc", "parsec");
        unitSymbols.put("ppm", "part per million");
        unitSymbols.put("ppb", "part per billion");
        unitSymbols.put("Pb", "petabyte");
        unitSymbols.put("pdl", "poundal");
        unitSymbols.put("pt", "pint");
        unitSymbols.put("px", "pixel");
        unitSymbols.put("qt", "quart");
        unitSymbols.put("rad", "radian");
        unitSymbols.put("rd", "rod");
        unitSymbols.put("s", "second");
        unitSymbols.put("S", "second");
        unitSymbols.put("Sv", "sievert");
        unitSymbols.put("dm²", "square decimeter");
        unitSymbols.put("dm2", "square decimeter");
        unitSymbols.put("yd²", "square yard");
        unitSymbols.put("yd2", "square yard");
        unitSymbols.put("Tbit", "terabit");
        unitSymbols.put("Tb", "terabyte");
        unitSymbols.put("tsp", "teaspoon");
        unitSymbols.put("tbsp", "tablespoon");
        unitSymbols.put("th", "thou");
        unitSymbols.put("VA", "volt-ampere");
        unitSymbols.put("V", "volt");
        unitSymbols.put("W", "watt");
        unitSymbols.put("yd", "yard");

        unitSymbols.put("kw", "kilowatt");
        unitSymbols.put("kph", "kilometer per hour");
        unitSymbols.put("kB", "kilobyte");
        unitSymbols.put("MB", "megabyte");
        unitSymbols.put("GB", "gigabyte");
        unitSymbols.put("TB", "terabyte");
        unitSymbols.put("mL", "milliliter");

        unitSymbols.put("hr", "hour");
        unitSymbols.put("h", "hour");
        unitSymbols.put("H", "hour");
        unitSymbols.put("sq", "squares");
        unitSymbols.put("eye", "aye");
    }

    static {
        mathSymbols.put("x", "by");
        mathSymbols.put("X", "by");
        mathSymbols.put("+", "plus");
        mathSymbols.put("=", "equals");
        mathSymbols.put("-", "minus");
        mathSymbols.put(">", "greater than");
        mathSymbols.put("<", "less than");
        mathSymbols.put("*", "multipy");
        mathSymbols.put("/", "divided by");
    }

    static {
        // Indexed 1 to 12. expandMonths handles values over 12 separately.
        monthsMap.put(1, "January");
        monthsMap.put(2, "February");
        monthsMap.put(3, "March");
        monthsMap.put(4, "April");
        monthsMap.put(5, "May");
        monthsMap.put(6, "June");
        monthsMap.put(7, "July");
        monthsMap.put(8, "August");
        monthsMap.put(9, "September");
        monthsMap.put(10, "October");
        monthsMap.put(11, "November");
        monthsMap.put(12, "December");
    }

    static {
        dateRelatedAbbr.put("Jan", "January");
        dateRelatedAbbr.put("Feb", "February");
        dateRelatedAbbr.put("Mar", "March");
        dateRelatedAbbr.put("Apr", "April");
        dateRelatedAbbr.put("Jun", "June");
        dateRelatedAbbr.put("Jul", "July");
        dateRelatedAbbr.put("Aug", "August");
        dateRelatedAbbr.put("Sept", "September");
        dateRelatedAbbr.put("Oct", "October");
        dateRelatedAbbr.put("Nov", "November");
        dateRelatedAbbr.put("Dec", "December");

        dateRelatedAbbr.put("Mon", "Monday");
        dateRelatedAbbr.put("Tues", "Tuesday");
        dateRelatedAbbr.put("Wed", "Wednesday");
        dateRelatedAbbr.put("Thur", "Thursday");
        dateRelatedAbbr.put("Fri", "Friday");
        dateRelatedAbbr.put("Sat", "Saturday");
        dateRelatedAbbr.put("Sun", "Sunday");
    }

    static {
        // Only ordinals that are not formed by adding "th" or by changing a final y to "ieth".
        // "four" becomes "fourth" and "twenty" becomes "twentieth" by rule.
        specialOrdinals.put("one", "first");
        specialOrdinals.put("two", "second");
        specialOrdinals.put("three", "third");
        specialOrdinals.put("five", "fifth");
        specialOrdinals.put("eight", "eighth");
        specialOrdinals.put("nine", "ninth");
        specialOrdinals.put("twelve", "twelfth");
    }

    static {
        // Each month is listed in several cases, with and without a trailing dot. Lookups are
        // exact, so any other spelling is not recognised.
        monthRelatedAbbr.put("Jan", "January");
        monthRelatedAbbr.put("Jan.", "January");
        monthRelatedAbbr.put("jan", "January");
        monthRelatedAbbr.put("january", "January");

        monthRelatedAbbr.put("Feb", "February");
        monthRelatedAbbr.put("Feb.", "February");
        monthRelatedAbbr.put("feb", "February");
        monthRelatedAbbr.put("february", "February");

        monthRelatedAbbr.put("Mar", "March");
        monthRelatedAbbr.put("Mar.", "March");
        monthRelatedAbbr.put("mar", "March");
        monthRelatedAbbr.put("march", "March");

        monthRelatedAbbr.put("Apr", "April");
        monthRelatedAbbr.put("Apr.", "April");
        monthRelatedAbbr.put("apr", "April");
        monthRelatedAbbr.put("april", "April");

        monthRelatedAbbr.put("may", "May");
        monthRelatedAbbr.put("May", "May");

        monthRelatedAbbr.put("Jun", "June");
        monthRelatedAbbr.put("Jun.", "June");
        monthRelatedAbbr.put("jun", "June");
        monthRelatedAbbr.put("june", "June");

        monthRelatedAbbr.put("jul", "July");
        monthRelatedAbbr.put("Jul", "July");
        monthRelatedAbbr.put("Jul.", "July");
        monthRelatedAbbr.put("july", "July");

        monthRelatedAbbr.put("Aug", "August");
        monthRelatedAbbr.put("Aug.", "August");
        monthRelatedAbbr.put("august", "August");

        monthRelatedAbbr.put("sept", "September");
        monthRelatedAbbr.put("Sept", "September");
        monthRelatedAbbr.put("Sept.", "September");
        monthRelatedAbbr.put("Sep", "September");
        monthRelatedAbbr.put("sep", "September");
        monthRelatedAbbr.put("september", "September");

        monthRelatedAbbr.put("oct", "October");
        monthRelatedAbbr.put("Oct", "October");
        monthRelatedAbbr.put("Oct.", "October");
        monthRelatedAbbr.put("october", "October");

        monthRelatedAbbr.put("nov", "November");
        monthRelatedAbbr.put("Nov", "November");
        monthRelatedAbbr.put("Nov.", "November");
        monthRelatedAbbr.put("november", "November");

        monthRelatedAbbr.put("dec", "December");
        monthRelatedAbbr.put("Dec", "December");
        monthRelatedAbbr.put("Dec.", "December");
        monthRelatedAbbr.put("december", "December");
    }

    static {
        // Here "th" means thousand. expandWord checks unitSymbols before this map, so a lone "th"
        // there reads as "thou", while the money branches read this map directly.
        numberunitSymbols.put("tn", "trillion");
        numberunitSymbols.put("bn", "billion");
        numberunitSymbols.put("mn", "million");
        numberunitSymbols.put("th", "thousand");
    }

    static {
        // The single-character Roman numeral forms are mapped here. The ASCII spellings below
        // start at "II", so a lone "I", "V" or "X" is never read as a number.
        romaSymbols.put("Ⅰ", "one");
        romaSymbols.put("Ⅱ", "two");
        romaSymbols.put("Ⅲ", "three");
        romaSymbols.put("Ⅳ", "four");
        romaSymbols.put("Ⅴ", "five");
        romaSymbols.put("Ⅵ", "six");
        romaSymbols.put("Ⅶ", "seven");
        romaSymbols.put("Ⅷ", "eight");
        romaSymbols.put("Ⅸ", "nine");
        romaSymbols.put("Ⅹ", "ten");
        romaSymbols.put("Ⅺ", "eleven");
        romaSymbols.put("Ⅻ", "twelve");

        romaSymbols.put("II", "two");
        romaSymbols.put("III", "three");
        romaSymbols.put("IV", "four");
        romaSymbols.put("VI", "six");
        romaSymbols.put("VII", "seven");
        romaSymbols.put("VIII", "eight");
        romaSymbols.put("IX", "nine");
        romaSymbols.put("XI", "eleven");
        romaSymbols.put("XII", "twelve");
        romaSymbols.put("XIII", "thirteen");
        romaSymbols.put("XIV", "fourteen");
        romaSymbols.put("XV", "fifteen");
        romaSymbols.put("XVI", "sixteen");
        romaSymbols.put("XVII", "seventeen");
        romaSymbols.put("XVIII", "eighteen");
        romaSymbols.put("XIX", "nineteen");
        romaSymbols.put("XX", "twenty");
    }

    static {
        greeceCharSymbols.put("α", "alpha");
        greeceCharSymbols.put("β", "beta");
        greeceCharSymbols.put("γ", "gamma");
        greeceCharSymbols.put("δ", "delta");
        greeceCharSymbols.put("ε", "epsilon");
        greeceCharSymbols.put("ζ", "zeta");
        greeceCharSymbols.put("η", "eta");
        greeceCharSymbols.put("θ", "sita");
        greeceCharSymbols.put("ι", "iota");
        greeceCharSymbols.put("κ", "kappa");
        greeceCharSymbols.put("λ", "lambda");
        greeceCharSymbols.put("μ", "mu");
        greeceCharSymbols.put("ν", "nu");
        greeceCharSymbols.put("ξ", "xi");
        greeceCharSymbols.put("ο", "omicron");
        greeceCharSymbols.put("π", "pi");
        greeceCharSymbols.put("ρ", "rho");
        greeceCharSymbols.put("σ", "sigma");
        greeceCharSymbols.put("τ", "tau");
        greeceCharSymbols.put("υ", "upsilon");
        greeceCharSymbols.put("φ", "phi");
        greeceCharSymbols.put("χ", "chi");
        greeceCharSymbols.put("ψ", "psi");
        greeceCharSymbols.put("ω", "omega");
    }

    static {
        // The only serial prefix; "p.45" reads "page forty five".
        serialSymbols.put("p", "page");
    }

    static {
        specialSymbols.put("int'l", "international");
    }

    static {
        // Both pound signs map to the same name, which matches the two pound cases in expandMoney.
        moneyunitArray.put("₦", "Naira");
        moneyunitArray.put("$", "dollar");
        moneyunitArray.put("￡", "pound sterling");
        moneyunitArray.put("£", "pound sterling");
        moneyunitArray.put("€", "euro");
        moneyunitArray.put("¥", "yuan");
    }

    /**
     * Group 1 is the currency sign, group 3 the digits with commas, group 4 the decimal part with
     * its dot, and group 5 an attached scale suffix. For "$1.5bn" these are "$", "1", ".5" and
     * "bn".
     */
    private static final Pattern moneyPattern =
            Pattern.compile("([₦$£€¥￡])(([\\d,]+)(\\.\\d+)?(tn|bn|mn|m|th)?)");
    /**
     * moneyPattern without the currency sign. It tests whether the word after a lone sign is an
     * amount.
     */
    private static final Pattern moneynumberPattern =
            Pattern.compile("(([\\d,]+)(\\.\\d+)?(tn|bn|mn|m|th)?)");
    /**
     * Group 1 is the hour (0 to 23), group 6 the two-digit minutes and group 7 an optional am/pm
     * suffix with or without dots. For example, "9:05pm" gives 9, 05 and pm.
     */
    private static final Pattern timePattern = Pattern
            //8:00, 9:08pm
            .compile("((0?[0-9])|(1[0-1])|(1[2-9])|(2[0-3])):([0-5][0-9])(a\\.m\\."
                            + "|p\\.m\\.|am|pm|p\\.m\\.|a\\.m|p\\.m)?",
                    Pattern.CASE_INSENSITIVE);
    /**
     * Matches h:mm:ss durations with an optional fourth ":nn" part in groups 4 and 5. It is tried
     * after timePattern, which fails on these because of the second colon.
     */
    private static final Pattern durationPattern =
            Pattern.compile("(\\d+):([0-5][0-9]):([0-5][0-9])(:([0-5][0-9]))?");
    /**
     * Two or more ASCII letters. Most ordinary words match this, so they go through the
     * abbreviation branch of ttsNormlize and usually come out unchanged.
     */
    private static final Pattern abbrevPattern = Pattern.compile("[a-zA-Z]{2,}");
    /**
     * Every part is optional, so this also matches the empty string. "%" is accepted only after a
     * decimal part, as in "-5,550.5%".
     */
    private static final Pattern realNumPattern = Pattern.compile(
            "(-)?([\\d,]+)?(\\.(\\d+)(%)?)?"); // ','!!,--,5,550,5.5,%
    private static final Pattern realNumPattern1 = Pattern.compile("\\d+");
    /**
     * Group 1 is an optional leading plus; group 2 is a run of digits and hyphens.
     */
    private static final Pattern phoneNumPattern = Pattern.compile("(\\+)?([\\d-]+)");
    private static final Pattern phoneNumPattern1 = Pattern.compile("([\\d-]+)");
    /**
     * Letters followed by digits or digits followed by letters, such as "mp3" or "4k", with any
     * further word characters.
     */
    private static final Pattern numberWordPattern = Pattern.compile("([a-zA-Z]+[0-9]+|[0-9]+[a-zA-Z]+)\\w*");
    /**
     * Letters, a dot, then digits. Group 2 is the letters and group 4 the digits.
     */
    private static final Pattern serialPattern = Pattern
            // p.45
            .compile("(([a-zA-Z]+)(\\.(\\d+)))");
    /**
     * Numeric day/month/year with a four-digit year. expandDate decides the day and month order.
     */
    private static final Pattern datePattern =
            Pattern.compile(
                    "(\\d{1,2})[-/.](\\d{1,2})[-/.]\\d{4}"); // 11/13/2000, 02-19-1974
    private static final Pattern datePattern2 =
            Pattern.compile(
                    "(\\d{4}[-/.](\\d{1,2})[-/.]\\d{1,2})"); // 2000/11/13, 1974-02-19
    private static final Pattern datePattern3 =
            Pattern.compile(
                    "(\\d{1,2})[-/.](\\d{1,2})[-/.]\\d{2}"); // 11/13/20, 02-19-74
    /**
     * Allows a word in the middle, as in "12-Mar-19". Because \w also matches digits, the
     * all-numeric patterns must be tried first.
     */
    private static final Pattern datePattern4 =
            Pattern.compile(
                    "(\\d{1,2})[-/.](\\w+)[-/.]\\d{2}");
    private static final Pattern datePattern5 =
            Pattern.compile(
                    "(\\d{1,2})[-/.](\\w+)[-/.]\\d{4}");

    /**
     * Two numbers of two or four digits separated by "-" or "/". ttsNormlize uses this only after
     * a word from yearRelatedArray.
     */
    private static final Pattern rangYearPattern = Pattern
            //1997-00, 02-74
            .compile("(\\d{4}|\\d{2})[-/](\\d{4}|\\d{2})");
    /**
     * A number followed directly by an era, matched case-insensitively, for example "100bc" or
     * "1066a.d.".
     */
    private static final Pattern yearPattern =
            Pattern.compile(
                    "(\\d+)(bc|ad|b\\.c\\.|b\\.c|a\\.d\\.|a\\.d)",
                    Pattern.CASE_INSENSITIVE); // 100 b.c. (BC, AD ...)
    private static final Pattern contractPattern =
            Pattern.compile("[a-zA-Z]+('[a-zA-Z]+)");

    /**
     * Group 1 and group 2 are the two ends and group 3 an optional percent sign, as in "20-30%".
     */
    private static final Pattern rangePattern =
            Pattern.compile("([0-9]+)[-~]([0-9]+)(%)?"); //1~3, 20-30%

    /**
     * Two ordinals joined by "-" or "~"; groups 1 and 3 hold each ordinal with its suffix.
     */
    private static final Pattern rangeSerialPattern =
            Pattern.
                    compile("([0-9]+(st|nd|rd|th))[-~]([0-9]+(st|nd|rd|th))"); //1st-2nd

    private static final Pattern rangemoneyPattern =
            Pattern.compile(
                    "((₦|\\$|£|€|¥|￡)[0-9]+)[-~]((₦|\\$|£|€|¥|￡)[0-9]+)");

    /**
     * "#" then word characters; group 2 is the tag.
     */
    private static final Pattern hashtagPattern = Pattern.compile("(#)(\\w+)");

    /**
     * Digits, optionally with commas, ending in an ordinal suffix, matched case-insensitively.
     */
    private static final Pattern ordinalPattern =
            Pattern.compile("[\\d,]+(st|nd|rd|th)", Pattern.CASE_INSENSITIVE);

    private static final Pattern currencySymbPattern =
            Pattern.compile("[₦$£€¥￡]");
    /**
     * Two or four digits followed by an apostrophe (straight or curly) and s.
     */
    private static final Pattern yearSPattern =
            Pattern.compile("(\\d{4}|\\d{2})((\\'|’)[sS])"); //2000's, 90's
    /**
     * Digits followed by one or more s, as in "90s" or "2000s".
     */
    private static final Pattern numberSPattern = Pattern.compile("(\\d+)([sS]+)"); //90s, 2000s
    private static final Pattern fourDigitsPattern = Pattern.compile("\\d{4}"); //2019

    /**
     * Group 1 is an optional minus sign, group 2 the digits, group 3 an optional decimal part,
     * group 5 an optional slash and group 6 the unit. Examples are "100g", "0.5L", "35mg/dL" and
     * "20°C".
     */
    private static final Pattern measurementUnitPattern = Pattern
            // 100g or 1200cm2 or 100cm/km or 0.5L or 100g/kg or 12403756cm3 or 35mg/dL
            .compile(
                    "(-?)([\\d,]+)((\\.\\d+)?)(/?)((([a-zA-Z]+[23²³]?)"
                            + "|([a-zA-Z]+/[a-zA-Z]+[23²³]?)|(°[a-zA-Z]+)|(°)|([℃℉%])))");
    /**
     * Unit forms that cannot be ordinary words: a power suffix, a slash, a degree sign, or one of
     * ℃ ℉ %.
     */
    private static final Pattern unitSymbolsPattern = Pattern
            // m² or cm² or dm2 or cm³ or cm3 or t/in² or t/ft2 or t/m³ or t/km3 or °C or °F or %
            .compile(
                    "([a-zA-Z]+[23²³])|([a-zA-Z]+/[a-zA-Z]+[23²³]?)|"
                            + "(°[a-zA-Z]+)|(°)|([℃℉%])");
    /**
     * Exactly two word-character runs joined by one slash, as in "km/h" or "yes/no".
     */
    private static final Pattern possibleUnitPattern = Pattern.compile("(\\w+)/(\\w+)");

    private static final Pattern equationsPattern = Pattern.compile("((\\d+)[xX]+)(\\d+)"); //2x5

    private static final Pattern andtagPattern = Pattern.compile("(&)(\\w+)");//"&type"

    private static final Pattern timeAbbrPattern = Pattern
            .compile("(a\\.m\\."
                    + "|p\\.m\\.|am|pm|p\\.m\\.|a\\.m|p\\.m)");
    /**
     * An hour from 0 to 11 with optional minutes. It is used to read a plain number followed by
     * am/pm as a time.
     */
    private static final Pattern timenumPattern = Pattern
            //9, 11
            .compile("((0?[0-9])|(1[0-1]))(:([0-5][0-9]))?");
    /**
     * A day number from 0 to 31 with an optional comma.
     */
    private static final Pattern dayPattern =
            Pattern.compile("((0?[0-9])|([1-2][0-9])|(3[0-1]))(,?)");

    private static final Pattern dayPattern1 =
            Pattern.compile("((0?[0-9])|([1-2][0-9])|(3[0-1]))");

    /**
     * A day number with an ordinal suffix and an optional comma, as in "14th,".
     */
    private static final Pattern dayPattern2 =
            Pattern.compile("((0?[0-9])|([1-2][0-9])|(3[0-1]))(st|nd|rd|th)(,?)");

    /**
     * A day, an optional suffix, a comma and a four-digit year with no space, as in "5th,2019".
     */
    private static final Pattern dayandyearPattern =
            Pattern.compile("((0?[0-9])|([1-2][0-9])|(3[0-1]))(st|nd|rd|th)?(,)(\\d{4})");


    private static final Pattern yearPatternwithmonth =
            Pattern.compile("\\d{4}"); //2019

    private static final Pattern yearPatternwithmonth1 =
            Pattern.compile("\\d{2}"); //19

    /**
     * Matches tokens made only of punctuation. ttsNormlize copies these through unchanged.
     */
    private static final Pattern punctuationPatter = Pattern
            .compile("[\\.\\,\\:\\;\\?\\!\\'\\\"\\{\\}\\[\\]\\(\\)]+");

    /**
     * Reports whether text looks like part of a phone number. It returns false for anything
     * containing a dot or comma and for a lone hyphen. Otherwise the first digit-and-hyphen run
     * found must start with 0, contain a hyphen, or follow a plus. For example, "0803", "+234" and
     * "12-34" give true; "555" and "abc" give false.
     */
    public boolean isPrePhoneNumber(String text) {

        // Dots and commas mark decimals or grouped amounts, so such tokens are never treated as
        // phone fragments.
        if (text.contains(".") || text.contains(",") || "-".equals(text)) {
            return false;
        }

        Matcher matcher = phoneNumPattern.matcher(text);
        if (!matcher.find()) {
            return false;
        }

        String match = matcher.group(2);
        // find() scans, so the run may sit anywhere in the text; "+" is the only prefix this
        // method checks for.
        if (match.charAt(0) == '0' || match.contains("-") || matcher.group(1) != null) {
            return true;
        }

        return false;
    }

    public TTSTextNormalizer() {
        mTtsClean = new TTSTextClean();
    }

    public String removeCommas(String input) {
        return input.replaceAll(",", "");
    }

    /**
     * Maps full-width characters to their ASCII forms, one character at a time. For example,
     * full-width A (65313) minus 65248 gives 65, which is 'A'. Null and empty input are returned
     * as they are.
     */
    public String SBCToDBC(String src) {
        if (src == null || src.isEmpty()) {
            return src;
        }
        int i, len = src.length();
        StringBuffer buff = new StringBuffer(len);
        char[] chars = src.toCharArray();
        for (i = 0; i < len; i++) {
            char c = chars[i];
            if (c == SBC_SPACE) {
                c = DBC_SPACE;
            } else if (SBC_CHAR_START <= c && c <= SBC_CHAR_END) {
                // Only characters inside the full-width block are shifted; every other character
                // is copied unchanged.
                c -= CONVERT_STEP;
            }
            buff.append(c);
        }
        return buff.toString();
    }

    private String ripSymboloffTime(String token) {
        token = token.replaceAll("[,\\.;?'\"!]", "");
        return token;
    }

    /**
     * Deletes the listed punctuation anywhere in the token, not only at its ends. "U.S." becomes
     * "US" and "don't" becomes "dont". Used mostly for neighbouring words in lookups.
     */
    private String pureToken(String token) {
        token = token.replaceAll("[,\\.:;?'\"!\\(\\)]", "");
        return token;
    }

    /**
     * Deletes dots, quotes and parentheses, then splits the token around separators while keeping
     * each separator as its own element. For example, "St," gives ["St", ","]. expandTime and the
     * abbreviation branch use the number of pieces.
     */
    private String[] tearApartAbbr(String token) {

        token = token.replaceAll("[\\.'\"\\(\\)]", "");
        // Zero-width lookaround splits cut before or after a separator without consuming it, so
        // the pieces can be joined back together.
        String[] ret = token.split("(?<=,)|(?=,)|(?<=;)|(?=;)|(?<=:)|(?=：)|(?<=!)|(?=!)|(?<=\\?)|(?=\\?)|(?<=\")|(?=\")|(?<=')|(?=')");
        return ret;
    }

    /**
     * Returns the token with edge punctuation removed. Leading stripping stops at the first dot,
     * so ".5" keeps its dot, while trailing dots are removed. For example, "(3.5)." gives "3.5". A
     * token made only of punctuation comes back whole, because neither loop finds a boundary and
     * both indexes keep their starting values.
     */
    private String cleanPunctuation(String token) {
        token = token.trim();
        int start = 0;
        int end = token.length();

        // leading punctuation is stripped up to the first dot or other character
        for (int index = 0; index < token.length(); index++) {
            // A leading dot counts as content, so start stops there.
            if (token.charAt(index) == '.' || !punctuationArray.contains(token.charAt(index))) {
                start = index;
                break;
            }
        }

        // Walks back from the end; the first character that is not punctuation fixes the exclusive
        // end.
        for (int endIndex = token.length(); endIndex > 0; endIndex--) {
            if (!punctuationArray.contains(token.charAt(endIndex - 1))) {
                end = endIndex;
                break;
            }
        }
        return token.substring(start, end);
    }

    /**
     * True for short all-capital words to be spelled letter by letter. Punctuation is removed
     * first, known abbreviations are excluded case-insensitively, digits fail the test, and tokens
     * longer than six characters are rejected. For example, "NASA" gives true, "DR" gives false
     * and "ABCDEFG" gives false. A token that is empty after stripping gives true, because the
     * loop never runs.
     */
    private Boolean isAllUpperCase(String token) {
        token = pureToken(token);
        if (abbrevMap.containsKey(token.toLowerCase())) {
            return false;
        }

        for (int i = 0; i < token.length(); i++) {
            if (!Character.isUpperCase(token.charAt(i))) {
                return false;
            }
        }
        // Longer all-capital words, such as shouted text, are left as words instead of being
        // spelled out.
        if (token.length() > 6) {
            return false;
        }
        return true;
    }

    /**
     * Expands one letter-only word by the first table that matches: abbreviations
     * (case-insensitive, returned raw, so "st" gives "saint,street"), exact unit keys ("kg" gives
     * "kilogram"), date abbreviations, scale words (case-insensitive), then all-caps spelling.
     * Anything else is returned unchanged. expandWordNumberwithPunctuation calls it for letter
     * runs of two or more characters.
     */
    public String expandWord(String word) {
        if (abbrevMap.containsKey(word.toLowerCase())) {
            word = word.toLowerCase();
            return abbrevMap.get(word);
        } else if (unitSymbols.containsKey(word)) {
            return unitSymbols.get(word);
        } else if (dateRelatedAbbr.containsKey(word)) {
            return dateRelatedAbbr.get(word);
        } else if (numberunitSymbols.containsKey(word.toLowerCase())) {
            word = word.toLowerCase();
            return numberunitSymbols.get(word);
        } else if (isAllUpperCase(word)) {
            return expandAllUpper(word);
        } else {
            return word;
        }
    }

    /**
     * Puts a space between characters, so "NASA" gives "N A S A" and "bc" gives "b c". A
     * one-character word is returned unchanged, and an empty word gives an empty string.
     */
    public String expandAllUpper(String word) {
        int i = 0;
        if (word.length() == 1) {
            return word;
        } else {
            String output = "";
            for (i = 0; i < word.length(); i++) {
                output = output + Character.toString(word.charAt(i));

                if (i != word.length() - 1) {

                    output = output + " ";
                }
            }
            return output;
        }
    }


    /**
     * Names one symbol character by table, in this order: general symbols, Roman numerals, Greek
     * letters, currencies. Results are padded with spaces so that they do not join adjacent text.
     * Unknown characters are returned unchanged.
     */
    public String expandOtherChar(String word) {
        if (symbols.containsKey(word)) {
            return " " + symbols.get(word) + " ";
        } else if (romaSymbols.containsKey(word)) {
            return " " + romaSymbols.get(word) + " ";
        } else if (greeceCharSymbols.containsKey(word)) {
            return " " + greeceCharSymbols.get(word) + " ";
        } else if (moneyunitArray.containsKey(word)) {
            // The currency name gets only a leading space.
            return " " + moneyunitArray.get(word);
        } else {
            return word;
        }
    }

    /**
     * Splits a mixed token where digits meet non-digits. It reads each digit run digit by digit
     * and keeps the other runs as they are, joining the pieces with spaces. For example, "mp3"
     * gives "mp three" and "a12b" gives "a one two b".
     */
    public String expandWordNumber(String word) {
        StringBuilder builder = new StringBuilder();
        // The lookaround split cuts between characters without consuming any, so no character is
        // lost.
        for (String value : word.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)") ) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            if (value.matches("\\d+")) {
                for (int j = 0; j < value.length(); j++) {
                    if (j != 0) {
                        builder.append(' ');
                    }
                    builder.append(expandNumber(Character.toString(value.charAt(j))));
                }
            } else {
                builder.append(value);
            }
        }
        return builder.toString();
    }

    public String expandWordNumberwithPunctuation(String word) {
        StringBuilder result = new StringBuilder();
        Boolean url = false;

        if (word.contains("www.") || word.contains("http:") || word.contains(".com")) {
            url = true;
        }

        for (int i = 0; i < word.length(); i++) {
            if (Character.isDigit(word.charAt(i))) {
                if (url == false) {
                    // A space separates the run from preceding text unless the previous character
                    // is punctuation, so "(2" stays joined.
                    if (i > 0 && !punctuationArray.contains(word.charAt(i - 1))) {
                        result.append(" ");
                    }
                    Boolean comma = false;
                    StringBuffer tmp = new StringBuffer();
                    tmp.append(word.charAt(i));
                    Boolean isDecimal = false;
                    int j = i + 1;
                    // Collects the digit run. Commas are skipped only when a digit follows, and
                    // one dot is kept only when a digit follows. For "abc-2,500" this collects
                    // "2500".
                    while (j < word.length()) {
                        if (Character.isDigit(word.charAt(j))) {
                            tmp.append(word.charAt(j));
                            j++;
                        } else if (word.charAt(j) == ','
                                && j + 1 < word.length() && Character.isDigit(word.charAt(j + 1))) {
                            // thousands separators are dropped
                            j++;
                        } else if (word.charAt(j) == '.'
                                && !isDecimal
                                && j + 1 < word.length() && Character.isDigit(word.charAt(j + 1))) {
                            tmp.append(word.charAt(j));
                            isDecimal = true;
                            j++;
                        } else {
                            break;
                        }
                    }
                    // digits with a plural s followed by '.' or ','
                    if (j + 1 < word.length()
                            && (word.charAt(j) == 's' || word.charAt(j) == 'S')
                            && (word.charAt(j + 1) == '.' || word.charAt(j + 1) == ',')) {
                        // A run like "80s" followed by "," or "." is read as a plural; "80s,90s"
                        // gives "eighties," then the next run.
                        tmp.append(word.charAt(j));
                        comma = true;
                        j++;
                    }
                    // Sets i to the last consumed character, so the loop's i++ resumes at the
                    // first unread one.
                    i = j - 1;
                    String tmpnum = tmp.toString();
                    if (comma) {
                        result.append(expandNumberS(tmp.toString()));
                        i++;
                        result.append(word.charAt(i));
                    } else {
                        // A decimal goes to expandNumber, exactly four digits go to expandYear,
                        // and anything else goes to expandPhoneNumber. In "abc-2,500", "2500"
                        // becomes "twenty five hundred", giving "abc twenty five hundred".
                        result.append(isDecimal ? expandNumber(tmp.toString())
                                : (fourDigitsPattern.matcher(tmpnum).matches() ? expandYear(tmp.toString())
                                        : expandPhoneNumber(tmp.toString())));
                    }
                } else {
                    result.append(expandNumber(String.valueOf(word.charAt(i))));
                    result.append(" ");
                }
            } else if (Character.isLetter(word.charAt(i))) {
                if (url == false) {
                    if (i > 0 && !punctuationArray.contains(word.charAt(i - 1))) {
                        result.append(" ");
                    }
                    StringBuffer tmp = new StringBuffer();
                    while (i < word.length() && Character.isLetter(word.charAt(i))) {
                        tmp.append(word.charAt(i));
                        i++;
                    }
                    i--;
                    // Single letters are kept as they are instead of being expanded.
                    if (tmp.toString().length() == 1) {
                        result.append(tmp.toString());
                    } else {
                        // A letter run followed by an apostrophe is kept raw with the apostrophe.
                        // For "it's", "it'" is written here, and the next iteration appends "s"
                        // without a space because the previous character is punctuation.
                        if (i < (word.length() - 1) && word.charAt(i + 1) == '\'') {
                            result.append(tmp.toString());
                            result.append(word.charAt(i + 1));
                            i += 1;
                        } else {
                            result.append(expandWord(tmp.toString()));
                        }
                    }
                } else if (url == true) {
                    // Keeps "com" whole in URLs; any other letter is spelled with a trailing
                    // space.
                    if (word.charAt(i) == 'c') {
                        if (i + 2 < word.length() && word.charAt(i + 1) == 'o' && word.charAt(i + 2) == 'm') {
                            result.append("com ");
                            i += 2;
                        } else {
                            result.append(word.charAt(i));
                            result.append(" ");
                        }
                    } else {
                        result.append(word.charAt(i));
                        result.append(" ");
                    }
                }

            } else if (url == true) {
                // URL separators are named as words.
                if ('.' == word.charAt(i)) {
                    result.append("dot ");
                } else if (':' == word.charAt(i)) {
                    result.append("colon ");
                } else if ('/' == word.charAt(i)) {
                    result.append("slash ");
                } else if ('@' == word.charAt(i)) {
                    result.append("at ");
                } else {
                    // Any other character ends URL mode for the rest of the token, and that
                    // character is named through expandOtherChar.
                    url = false;
                    result.append(expandOtherChar(String.valueOf(word.charAt(i))));
                    result.append(" ");
                }


            } else if (word.charAt(i) == ':') {
                // colons outside urls are dropped
            } else if (word.charAt(i) == '-' || word.charAt(i) == '_') {
                // Hyphens and underscores become word breaks.
                result.append(" ");
            } else {
                // "'s" and "'m" are copied as a pair so that the following letter is not handled
                // as a new word.
                if (i < word.length() - 1 && word.charAt(i) == '\'' && (word.charAt(i + 1) == 's'
                        || word.charAt(i + 1) == 'm')) {
                    result.append(word.charAt(i));
                    result.append(word.charAt(i + 1));
                    i += 1;
                } else {
                    result.append(expandOtherChar(String.valueOf(word.charAt(i))));
                }
            }
        }
        word = result.toString().trim();
        // The many padded appends above can leave runs of spaces; this reduces them to one space.
        while (word.contains("  ")) {
            word = word.replace("  ", " ");
        }

        return word;
    }

    /**
     * Reads a token like "&type" as "and type"; every '&' in the word is removed.
     */
    public String expandandtag(String word) {
        word = "and " + word.replaceAll("&", "");
        return word;
    }

    /**
     * Reads a number as a phone number or as a plain value. If the digit-and-hyphen run starts
     * with 0, contains a hyphen, or has a leading plus, the plus and hyphens are removed and each
     * remaining character is read singly. For example, "+234-80" gives "two three four eight
     * zero". Otherwise the number is spelled whole, so "1234567" gives "one million two hundred
     * thirty four thousand five hundred sixty seven".
     */
    public String expandPhoneNumber(String number) {

        Matcher matcher = phoneNumPattern.matcher(number);

        // Without any digit run, the text goes to expandNumber, which speaks unparseable input as
        // "zero".
        if (!matcher.find()) {
            return expandNumber(number);
        }

        String match = matcher.group(2);
        if (match.charAt(0) == '0' || match.contains("-")
                || matcher.group(1) != null) {
            number = number.replaceAll("[\\+\\-]", "");
            StringBuffer phoneNum = new StringBuffer();
            for (char num : number.toCharArray()) {
                phoneNum.append(expandNumber(String.valueOf(num)));
                phoneNum.append(" ");
            }
            number = phoneNum.toString();
            return number.trim();
        } else if (matcher.group(1) != null) {
            StringBuffer phoneNum = new StringBuffer();
            phoneNum.append("plus ");
            phoneNum.append(expandNumber(match));
            number = phoneNum.toString();
            return number.trim();
        }
        return expandNumber(number);
    }

    /**
     * Reads "a-b" or "a~b" as "a to b". When both ends have four digits, they are read as years,
     * so "1990-2000" gives "nineteen ninety to two thousand". Otherwise they are read as numbers,
     * so "1997-99" gives "one thousand nine hundred ninety seven to ninety nine". A trailing %
     * adds "percent". Input that does not match is logged and returned unchanged.
     */
    public String expandRange(String word) {

        Matcher matcher = rangePattern.matcher(word);
        if (!matcher.find()) {
            Log.e(TAG, "expandRange didn't match, shouldn't happen.");
        } else {
            if (fourDigitsPattern.matcher(matcher.group(1)).matches()
                    && fourDigitsPattern.matcher(matcher.group(2)).matches()) {
                word = expandYear(matcher.group(1)) + " to " + expandYear(matcher.group(2));
            } else {
                word = expandNumber(matcher.group(1)) + " to " + expandNumber(matcher.group(2));
            }
            if (matcher.group(3) != null) {
                word = word + " percent";
            }


        }
        return word;
    }

    /**
     * Reads "1st-2nd" as "first to second" by removing each suffix and passing the digits to
     * expandOrdinal.
     */
    public String expandRangeSerial(String word) {

        Matcher matcher = rangeSerialPattern.matcher(word);
        if (!matcher.find()) {
            Log.e(TAG, "expandRangeSerial didn't match, shouldn't happen.");
        } else {
            word = expandOrdinal(matcher.group(1).split("(?i)st|nd|rd|th")[0])
                    + " to " + expandOrdinal(matcher.group(3).split("(?i)st|nd|rd|th")[0]);
        }
        return word;
    }

    /**
     * Expands each side as a separate amount, so "$5-$10" gives "five dollars to ten dollars".
     */
    public String expandRangeMoney(String word) {

        Matcher matcher = rangemoneyPattern.matcher(word);

        if (!matcher.find()) {
            Log.e(TAG, "expandRange didn't match, shouldn't happen.");
        } else {

            word = expandMoney(matcher.group(1), "")
                    + " to " + expandMoney(matcher.group(3), "");

        }
        return word;
    }

    //1997-99
    public String expandRangeYear(String word) {

        // Two-digit ends are prefixed with "20", so "1997-99" becomes "1997" to "2099", which
        // reads "nineteen ninety seven to twenty ninety nine". Input that does not match is
        // returned unchanged.
        Matcher matcher = rangYearPattern.matcher(word);

        if (matcher.find()) {
            String raw = matcher.group(1);
            String range2 = matcher.group(2);
            String range1 = raw.length() == 2 ? "20".concat(raw) : raw;
            range2 = range2.length() == 2 ? "20".concat(range2) : range2;
            word = expandYear(range1) + " to " + expandYear(range2);
        }
        return word;
    }

    /**
     * Reads a hashtag as "hashtag:" followed by the tag and a final dot. Inside the tag, each
     * capital letter, or a letter right after a digit, starts a new word, and digit runs are
     * spelled as numbers. For example, "#HelloWorld2" gives "hashtag: Hello World two.". A tag
     * that is a single digit returns "number " plus the digit.
     */
    public String expandHashtag(String word) {

        Matcher matcher = hashtagPattern.matcher(word);
        StringBuilder builder = new StringBuilder();
        if (matcher.find()) {
            String hashtag = "hashtag:";
            builder.append(hashtag);
            String tag = matcher.group(2);
            if (tag.matches("[\\d+]")) {
                return "number " + expandNumber(tag);
            } else if (tag.matches("[a-z]+") && tag.matches("[A-Z]+")) {
                builder.append(tag);
            } else {
                char pre = ' ';

                for (int i = 0; i < tag.length(); i++) {
                    char c = tag.charAt(i);
                    if (Character.isDigit(c)) {
                        if (pre != ' ') {
                            builder.append(' ');
                        }

                        // Collects the consecutive digits into one int so that "#a12" reads
                        // "twelve" rather than "one two".
                        int num = 0;
                        while (i < tag.length()) {
                            char t = tag.charAt(i);
                            if (!Character.isDigit(t)) {
                                break;
                            }
                            num *= 10;
                            num += Integer.parseInt(Character.toString(t));
                            ++i;
                            pre = t;
                        }
                        // Moves back one step because the while loop stopped on the first
                        // non-digit, and the for loop's ++i would skip it.
                        --i;
                        String result = expandNumber(num);
                        builder.append(result);
                    } else if (Character.isUpperCase(c) || Character.isDigit(pre)) {
                        builder.append(' ');
                        builder.append(c);
                        pre = c;
                    } else {
                        builder.append(c);
                        pre = c;
                    }
                }
            }
            word = builder.toString();
            word = word + ".";

        } else {
            Log.e(TAG, "expandHashtag don't match, this shouldn't happen.");
        }
        return word;
    }

    /**
     * Builds an ordinal by spelling the number and changing only its last word: irregular forms
     * come from specialOrdinals, a final y becomes "ieth", and anything else gets "th". For
     * example, "21" gives "twenty first", "40" gives "fortieth" and "100" gives "one hundredth".
     * Numbers longer than seven digits are spelled digit by digit by expandNumber, so only the
     * last digit becomes ordinal.
     */
    public String expandOrdinal(String number) {
        String expanded = expandNumber(number);
        String[] words = expanded.split("(\\s+)|(-)");
        String[] stuff = words;
        String out = "";

        String lastWord = stuff[stuff.length - 1].toLowerCase();

        if (specialOrdinals.containsKey(lastWord)) {
            lastWord = specialOrdinals.get(lastWord);

        } else if (lastWord.charAt(lastWord.length() - 1) == 'y') {

            lastWord = lastWord.substring(0, lastWord.length() - 1) + "ieth";
        } else {
            lastWord = lastWord.concat("th");
        }

        for (int i = 0; i < stuff.length - 1; i++) {
            out = out + stuff[i] + " ";
        }
        out = out + lastWord;
        return out;

    }

    /**
     * Reads a currency amount. Commas are removed, then moneyPattern splits out the sign, whole
     * part, decimals and suffix. The whole part is spelled, and then the currency name and minor
     * unit are added. For example, "$3.05" gives "three dollars five cents". A non-empty unit,
     * such as "million" from the next word, is placed after the number: "$5" with "million" gives
     * "five million dollars". Input that does not match is logged and returned unchanged.
     */
    public String expandMoney(String number, String unit) {
        StringBuffer buf = new StringBuffer();
        number = removeCommas(number);
        Matcher matcher = moneyPattern.matcher(number);

        boolean plural = true;
        double doublePart;
        double pennies = 0;
        char jiao = '0';
        boolean hasCents = false;
        if (matcher.find()) {
            String currency = matcher.group(1);
            String wholePart = matcher.group(3);
            String decimal = matcher.group(4);

            String suffix = matcher.group(5);
            // With an attached scale suffix, the decimal stays part of the spoken number and the
            // plural flag keeps its starting value of true. For example, "$1.5bn" gives "one point
            // five billion dollars".
            if (suffix != null) {

                if (decimal != null && decimal.length() >= 2) {
                    wholePart += decimal;
                }
                buf.append(expandNumber(wholePart));
                switch (suffix) {
                case "m":
                case "mn":
                    buf.append(" million");
                    break;
                case "bn":
                    buf.append(" billion");
                    break;
                case "tn":
                    buf.append(" trillion");
                    break;
                case "th":
                    buf.append(" thousand");
                    break;
                default:
                    break;
                }
            } else {
                try {
                    doublePart = Double.parseDouble(wholePart);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    doublePart = 0;
                }
                // Amounts of 1 or less take the singular currency word; larger amounts take the
                // plural word for dollars and euros.
                if (doublePart > 1) {
                    plural = true;
                } else {
                    plural = false;
                }
                buf.append(expandNumber(doublePart));

                if (decimal != null && decimal.length() >= 2) {
                    // For yuan, the first decimal digit is jiao and the remaining digits are fen,
                    // so "¥3.45" gives "three yuan four jiao five fen".
                    if ("¥".equals(currency)) {
                        // first decimal digit is jiao, the rest is fen
                        jiao = decimal.charAt(1);
                        if (decimal.length() >= 3) {
                            String para = decimal.substring(2);
                            try {
                                // Shifts the remaining digits one place: ".5" times 10 gives 5
                                // fen.
                                pennies = Double.parseDouble("." + para) * 10;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                pennies = 0;
                            }
                        }

                    } else {
                        try {
                            // Other currencies round the decimal to hundredths, so ".05" gives 5
                            // and ".999" gives 100.
                            pennies = Math.round(Double.parseDouble(decimal) * 100);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            pennies = 0;
                        }
                    }
                    // Minor units are spoken only when something non-zero remains.
                    hasCents = jiao != '0' || pennies > 0;
                }


                // The unit goes right after the whole part, so it comes before the currency name.
                if (!"".equals(unit)) {
                    buf.append(" " + unit);
                }
            }

            switch (currency) {
            case "$":
                buf.append(plural ? " dollars" : " dollar");
                if (hasCents) {
                    buf.append(" ");
                    buf.append(expandNumber(pennies));
                    buf.append(" cents");
                }
                break;
            case "£":
            case "￡":
                // The pound is never pluralised, and its minor unit is pence.
                buf.append(" pound sterling");
                if (hasCents) {
                    buf.append(" ");
                    buf.append(expandNumber(pennies));
                    buf.append(" pence");
                }
                break;
            case "€":
                buf.append(plural ? " euros" : " euro");
                if (hasCents) {
                    buf.append(" ");
                    buf.append(expandNumber(pennies));
                    buf.append(" cents");
                }
                break;
            case "¥":
                buf.append(" yuan");
                if (hasCents) {
                    if (jiao != '0') {
                        buf.append(" ");
                        buf.append(expandNumber(Integer.valueOf(String.valueOf(jiao)).intValue()));
                        buf.append(" jiao");
                    }

                    buf.append(" ");
                    buf.append(expandNumber(pennies));
                    buf.append(" fen");
                }
                break;
            case "₦":
                buf.append(" Naira");
                if (hasCents) {
                    buf.append(" ");
                    buf.append(expandNumber(pennies));
                    buf.append(" kobo");
                }
                break;
            default:
                Log.e(TAG,
                        "Could not expand amount " + number + " for currency" + currency);
                break;
            }

            return buf.toString();
        }
        Log.e(TAG, "No match for expand money, this shouldn't happen.");
        return number;
    }

    /**
     * Reads a clock time. The hour is spelled, the minutes are spelled unless they are "00", and
     * am/pm letters are read singly without dots. For example, "9:05pm" gives "nine five p m" and
     * "14:00" gives "fourteen". Input that does not match is logged and returned unchanged.
     */
    public String expandTime(String time, boolean abbr) {
        String abbrev = "";
        String[] abbrevArray = tearApartAbbr(time);
        // When tearApartAbbr yields more than three pieces, the last character of the last piece
        // (a trailing separator) is kept and appended after the spoken time.
        if (abbrevArray.length > 3) {
            abbrev = Character.toString(abbrevArray[abbrevArray.length - 1].charAt(abbrevArray[abbrevArray.length - 1].length() - 1));
        }

        StringBuilder out = new StringBuilder();
        Matcher matcher = timePattern.matcher(time);

        if (matcher.find()) {
            int h = Integer.parseInt(matcher.group(1));
            out.append(expandNumber(h));

            // A minute value of 00 adds no words, so "8:00" reads "eight".
            if (!matcher.group(6).equals("00")) {
                try {
                    out.append(" ");
                    out.append(expandNumber(Double.parseDouble(matcher.group(6))));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    out.append(" ");
                    out.append(expandNumber(0));
                }
            }
            // Each letter of the suffix is added as its own word; the dots are dropped.
            if (matcher.group(7) != null) {
                for (char c : matcher.group(7).toCharArray()) {
                    if (c != '.') {
                        out.append(" ");
                        out.append(c);
                    }
                }
            }
            return out.toString() + abbrev;
        }
        Log.e(TAG, "no match for expand time, shouldn't happen.");
        return time;
    }

    /**
     * Turns a month number into its name. Values over 12 are read as "the thirteenth month" and so
     * on. The input is parsed with Integer.parseInt, so callers pass only digit strings taken from
     * date patterns.
     */
    public String expandMonths(String month) {
        if (Integer.parseInt(month) > 12) {
            Log.e(TAG, "the month to be expand beyond 12");
            month = expandOrdinal(month);
            return "the " + month + " month";
        }
        return monthsMap.get(Integer.parseInt(month));
    }

    /**
     * Reads a date with a four-digit year at the end. If the second field is over 12, it is taken
     * as the day and the first field as the month. Otherwise the first field is the day. For
     * example, "11/13/2000" gives "the thirteenth of November two thousand", and "05/06/2020"
     * gives "the fifth of June twenty twenty".
     */
    public String expandDate(String date) {
        StringBuilder out = new StringBuilder();
        date = date.replace('.', '/').replace('-', '/');
        String[] d = date.split("/");

        // This is the only check used to tell day and month apart; when both fields are 12 or
        // less, the day comes first.
        if (Integer.parseInt(d[1]) > 12) {
            out.append("the ");
            out.append(expandOrdinal(d[1]));
            out.append(" of ");
            out.append(expandMonths(d[0]));
        } else {
            out.append("the ");
            out.append(expandOrdinal(d[0]));
            out.append(" of ");
            out.append(expandMonths(d[1]));

        }
        return out.append(" ").append(expandYear(d[2])).toString();
    }

    /**
     * Reads a year-first date such as "2000/11/13" as "the thirteenth of November two thousand".
     * The middle field is the month unless it is over 12, in which case the middle field is the
     * day and the last field is the month.
     */
    public String expandDate2(String date) {
        StringBuilder out = new StringBuilder();
        date = date.replace('.', '/').replace('-', '/');
        String[] d = date.split("/");

        if (Integer.parseInt(d[1]) > 12) {
            out.append("the ");
            out.append(expandOrdinal(d[1]));
            out.append(" of ");
            out.append(expandMonths(d[2]));
        } else {
            out.append("the ");
            out.append(expandOrdinal(d[2]));
            out.append(" of ");
            out.append(expandMonths(d[1]));
        }
        return out.append(" ").append(expandYear(d[0])).toString();
    }

    /**
     * Same order rule as expandDate, but the two-digit year gets "20" in front, so "11/13/20"
     * gives "the thirteenth of November twenty twenty".
     */
    public String expandDate3(String date) {
        StringBuilder out = new StringBuilder();
        date = date.replace('.', '/').replace('-', '/');
        String[] d = date.split("/");

        if (Integer.parseInt(d[1]) > 12) {
            out.append("the ");
            out.append(expandOrdinal(d[1]));
            out.append(" of ");
            out.append(expandMonths(d[0]));
        } else {
            out.append("the ");
            out.append(expandOrdinal(d[0]));
            out.append(" of ");
            out.append(expandMonths(d[1]));
        }
        // Two-digit years are always placed in the 2000s.
        d[2] = "20" + d[2];
        return out.append(" ").append(expandYear(d[2])).toString();
    }

    /**
     * Reads a date with a month word in the middle and a two-digit year, so "12-Mar-19" gives "the
     * twelfth of March twenty nineteen". If the middle word is not a known month spelling or full
     * month name, the method returns the date with its dots and hyphens already replaced by
     * slashes.
     */
    public String expandDate4(String date) {
        StringBuilder out = new StringBuilder();
        date = date.replace('.', '/').replace('-', '/');
        String[] d = date.split("/");
        // Abbreviations map to full names; a full capitalised name is used as it is.
        if (monthRelatedAbbr.containsKey(d[1])) {
            return out.append("the ")
                    .append(expandOrdinal(d[0]))
                    .append(" of ")
                    .append(monthRelatedAbbr.get(d[1]))
                    .append(" ")
                    .append(expandYear("20" + d[2]))
                    .toString();
        } else if (monthRelatedAbbr.containsValue(d[1])) {
            return out.append("the ")
                    .append(expandOrdinal(d[0]))
                    .append(" of ")
                    .append(d[1])
                    .append(" ")
                    .append(expandYear("20" + d[2]))
                    .toString();
        } else {
            return date;
        }
    }

    /**
     * Same as expandDate4 but with a four-digit year, which is passed to expandYear unchanged.
     */
    public String expandDate5(String date) {
        StringBuilder out = new StringBuilder();
        date = date.replace('.', '/').replace('-', '/');
        String[] d = date.split("/");
        if (monthRelatedAbbr.containsKey(d[1])) {
            return out.append("the ")
                    .append(expandOrdinal(d[0]))
                    .append(" of ")
                    .append(monthRelatedAbbr.get(d[1]))
                    .append(" ")
                    .append(expandYear(d[2]))
                    .toString();
        } else if (monthRelatedAbbr.containsValue(d[1])) {
            return out.append("the ")
                    .append(expandOrdinal(d[0]))
                    .append(" of ")
                    .append(d[1])
                    .append(" ")
                    .append(expandYear(d[2]))
                    .toString();
        } else {
            return date;
        }
    }

    /**
     * Decides singular or plural for a count. Commas are removed. Empty or non-numeric text gives
     * false, exactly 1 or -1 gives false, and everything else gives true, including 0 and 1.5. A
     * string the pattern accepts but Double cannot parse, such as "-" or "2.5%", is treated as 0
     * and so counts as plural.
     */
    public boolean isPlural(String number) {
        boolean plural = true;

        number = removeCommas(number);
        Matcher matcher = realNumPattern.matcher(number);

        // The empty check is needed because realNumPattern matches the empty string.
        if ("".equals(number) || !matcher.matches()) {
            return false;
        }

        double doublePart;
        try {
            doublePart = Double.valueOf(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            doublePart = 0D;
        }
        // Compares bit patterns, so "1.0" also counts as singular because it parses to the same
        // double.
        if (Double.doubleToLongBits(doublePart) == Double.doubleToLongBits(1D)
                || Double.doubleToLongBits(doublePart) == Double.doubleToLongBits(-1D)) {
            plural = false;
        }

        return plural;
    }

    /**
     * Reads a signed decimal. The sign becomes "minus", the integer part is spelled as a number
     * (or digit by digit above seven digits), the fraction is read digit by digit after "point",
     * and a trailing % adds "percent". For example, "-3.14%" gives "minus three point one four
     * percent".
     */
    public String expandRealNumber(String number) {

        // A lone comma or hyphen is returned unchanged, because otherwise it would reach the
        // parsing below.
        if (",".equals(number) || "-".equals(number)) {
            return number;
        }

        number = removeCommas(number);
        String numToExpBuf;
        // Every group is optional, so find() succeeds even on text with no number. It then matches
        // empty at the start, and the result is an empty string.
        Matcher matcher = Pattern
                .compile("(-)?([\\d,]+)?(\\.(\\d+)(%)?)?").matcher(number);
        if (matcher.find()) {
            StringBuilder buf = new StringBuilder();
            if (matcher.group(1) != null) {
                buf.append("minus ");
            }

            if (matcher.group(2) != null) {
                numToExpBuf = matcher.group(2).replaceAll(",", "");
                // The same seven-digit threshold as expandNumber(String), so long IDs are read
                // digit by digit.
                if (numToExpBuf.length() > 7) {
                    for (char c : numToExpBuf.toCharArray()) {
                        try {
                            buf.append(expandNumber(Double.parseDouble(String.valueOf(c))));
                            buf.append(" ");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            buf.append(expandNumber(0));
                            buf.append(" ");
                        }
                    }
                } else {
                    try {
                        buf.append(expandNumber(Double.parseDouble(numToExpBuf)));
                        buf.append(" ");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        buf.append(expandNumber(0));
                        buf.append(" ");
                    }
                }
            }

            // Decimal digits are always read singly, so ".25" gives "point two five" rather than
            // "point twenty five".
            if (matcher.group(3) != null) {
                buf.append("point ");
                numToExpBuf = matcher.group(4);
                for (char c : numToExpBuf.toCharArray()) {
                    try {
                        buf.append(expandNumber(Double.parseDouble(String.valueOf(c))));
                        buf.append(" ");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        buf.append(expandNumber(0));
                        buf.append(" ");
                    }
                }

                if (matcher.group(5) != null) {
                    buf.append("percent");
                }
            }
            return buf.toString().trim();
        } else {
            Log.e(TAG, "expandRealNumber don't find match");
        }
        return number;
    }

    //2000's
    public String expandCentury(String c) {
        // Reads a decade or century plural from the first four digits of the match. "1990s" gives
        // "nineteen nineties", "1900s" gives "nineteen hundreds" and "2000s" gives "two
        // thousands". Callers pass four-digit forms. The fallback below removes the last character
        // and adds "s" to the spelled number.
        Matcher matcher = numberSPattern.matcher(c);
        if (matcher.find()) {
            String d = matcher.group(1);

            StringBuffer buff = new StringBuffer();
            StringBuffer buff1 = new StringBuffer();
            buff1.append(d.charAt(0));
            buff1.append(d.charAt(1));


            StringBuffer buff2 = new StringBuffer();
            buff2.append(d.charAt(2));
            buff2.append(d.charAt(3));
            // A round hundred reads as hundreds, and a round thousand (second digit 0) reads as
            // thousands.
            if ("00".equals(buff2.toString())) {
                return d.charAt(1) == '0' ? expandNumber(d.substring(0, 1)) + " thousands"
                        : expandNumber(buff1.toString()) + " hundreds";
            }
            buff.append(expandNumber(buff1.toString()));
            buff.append(" ");
            String century = expandNumber(buff2.toString());
            // Pluralises the spelled second half: a final x takes "es" ("sixes"), a y becomes
            // "ies" ("nineties") and anything else takes "s".
            if (century.endsWith("x")) {
                century = century + "es";
            } else if (century.endsWith("y")) {
                century = century.replace("y", "ies");
            } else {
                century = century + "s";
            }
            buff.append(century);


            d = buff.toString();
            return d;
        } else {

            Log.e(TAG, "expandNumberS not matched, this shouldn't happen. try the direct way.");
            c = c.substring(0, c.length() - 1);
            c = expandNumber(c);
            return c + "s";
        }

    }

    /**
     * Reads digits followed by s. Four digits go to expandCentury. Values 0 and 1 add "second", 2
     * to 60 add "seconds" ("30s" gives "thirty seconds"), and larger values are pluralised as
     * words ("90s" gives "nineties", "100s" gives "one hundreds").
     */
    public String expandNumberS(String c) {

        Matcher matcher = numberSPattern.matcher(c);
        if (matcher.find()) {
            String d = matcher.group(1);

            if (fourDigitsPattern.matcher(d).matches()) {
                return expandCentury(c);
            }
            int i = Integer.valueOf(d);
            d = expandNumber(d);

            // Counts up to 60 are read as seconds instead of as decades.
            if (0 <= i && i <= 1) {
                d = d + " second";
            } else if (1 < i && i <= 60) {
                d = d + " seconds";
            } else {
                if (d.endsWith("x")) {
                    d = d + "es";
                } else if (d.endsWith("y")) {
                    d = d.replace("y", "ies");
                } else {
                    d = d + "s";
                }

            }
            return d;

        } else {

            Log.e(TAG, "expandNumberS not matched, this shouldn't happen. try the direct way.");
            c = c.substring(0, c.length() - 1);
            c = expandNumber(c);
            return c + "s";
        }
    }

    /**
     * Reads "90's" as "nineteen nineties" by putting "19" before a two-digit year, then using
     * expandCentury. "2000's" gives "two thousands".
     */
    public String expandyears(String c) { //'s
        Matcher matcher = yearSPattern.matcher(c);
        if (matcher.find()) {
            String year = matcher.group(1);
            // Two-digit forms are always put in the 1900s here, unlike the date helpers, which use
            // 20.
            if (year.length() == 2) {
                year = "19" + year;
            }

            c = year + "s";
            return expandCentury(c);
        } else {
            Log.e(TAG, "expandyears didn't match, shouldn't happen.");
        }
        return c;

    }

    /**
     * Reads a year with an attached era. "100bc" gives "one hundred b c", and "1066a.d." gives
     * "ten sixty six a.d.".
     */
    public String expandYearBCAD(String c) {
        Matcher matcher = yearPattern.matcher(c);
        if (matcher.find()) {
            String bc = matcher.group(2);

            // An era without dots is spelled letter by letter; a dotted era is kept as written.
            if (!bc.contains(".")) {
                bc = expandAllUpper(bc);
            }
            String year = matcher.group(1);

            c = expandYear(year) + " " + bc;
        } else {
            Log.e(TAG, "expandYearBCAD didn't match, this shouldn't happen.");
        }
        return c;

    }

    /**
     * Reads a four-digit year that does not start with 0 in spoken style. 1900 gives "nineteen
     * hundred", 2000 gives "two thousand", 2005 gives "two thousand five", 1905 gives "nineteen oh
     * five", and 1984 gives "nineteen eighty four". Any other length, or a leading zero, goes to
     * expandNumber.
     */
    public String expandYear(String year) {

        if (year.length() == 4 && year.charAt(0) != '0') {
            // The checks run in order, and the last return reads the two halves as pairs, so 2010
            // gives "twenty ten".
            if (year.charAt(1) != '0' && year.charAt(2) == '0' && year.charAt(3) == '0') {
                return expandNumber(Character.toString(year.charAt(0))
                        + Character.toString(year.charAt(1))) + " hundred";
            } else if (year.charAt(1) == '0' && year.charAt(2) == '0' && year.charAt(3) == '0') {
                return expandNumber(Character.toString(year.charAt(0))) + " thousand";
            } else if (year.charAt(1) == '0' && year.charAt(2) == '0' && year.charAt(3) != '0') {
                return expandNumber(Character.toString(year.charAt(0))) + " thousand "
                        + expandNumber(Character.toString(year.charAt(3)));
            } else if (year.charAt(2) == '0') {
                return expandNumber(Character.toString(year.charAt(0)) + Character.toString(year.charAt(1)))
                        + " oh " + expandNumber(Character.toString(year.charAt(3)));
            }
            return expandNumber(Character.toString(year.charAt(0)) + Character.toString(year.charAt(1)))
                    + " " + expandNumber(Character.toString(year.charAt(2)) + Character.toString(year.charAt(3)));

        } else {
            return expandNumber(year);
        }
    }

    /**
     * Reads a two-part "a/b" token. If any part is longer than four characters and is neither a
     * unit nor a unit name, the parts are joined with "or" ("apple/banana" gives "apple or
     * banana"); otherwise they are joined with "per". The plural unit form is used only for the
     * first part when first is true, so "km/h" gives "kilometers per hour".
     */
    public String expandPossibleDualMUnit(String token, boolean first) {
        String expandedToken = "";
        String mKey = "per";
        String[] dualMunitTokens = token.split("/");

        // a long part that is no unit means alternatives rather than a ratio
        for (int i = 0; i < dualMunitTokens.length; i++) {
            // One long non-unit part is enough to make the slash read as alternatives.
            if (!measurementUnitPattern.matcher(dualMunitTokens[i]).matches()
                    && !unitSymbols.containsKey(dualMunitTokens[i])
                    && !unitSymbols.containsValue(dualMunitTokens[i])
                    && !unitSymbols_pl.containsValue(dualMunitTokens[i])
                    && dualMunitTokens[i].length() >= 5) {
                mKey = "or";
                break;
            }
        }

        // Each part is handled by the first rule that fits: measurement, unit symbol, number,
        // known unit word or long word kept as it is, and otherwise spelled letter by letter.
        for (int j = 0; j < dualMunitTokens.length; j++) {

            if (j > 0) {
                expandedToken = expandedToken + " " + mKey + " ";
            }

            if (measurementUnitPattern.matcher(dualMunitTokens[j]).matches()) {
                expandedToken = expandedToken + expandMeasureUnit(dualMunitTokens[j]);
            } else if (unitSymbols.containsKey(dualMunitTokens[j])) {

                if (j == 0 && first) {
                    expandedToken = expandedToken + unitSymbols_pl.get(dualMunitTokens[j]);
                } else {
                    expandedToken = expandedToken + unitSymbols.get(dualMunitTokens[j]);
                }
            } else if (realNumPattern.matcher(dualMunitTokens[j]).matches()) {
                expandedToken = expandedToken + expandRealNumber(dualMunitTokens[j]);
            } else if (unitSymbols.containsValue(dualMunitTokens[j])
                    || unitSymbols_pl.containsValue(dualMunitTokens[j])
                    || dualMunitTokens[j].length() >= 5) {
                expandedToken = expandedToken + dualMunitTokens[j];
            } else {
                expandedToken = expandedToken + expandAllUpper(dualMunitTokens[j]);
            }

        }

        return expandedToken.trim();

    }

    /**
     * Reads a number with an attached unit. The number is spelled, and each slash-separated unit
     * is read in singular or plural according to isPlural of the number. "1kg" gives "one
     * kilogram" and "2.5km" gives "two point five kilometers". Unknown units stay as written
     * unless isAllUpperCase spells them out. A token that does not match is logged and returned
     * unchanged.
     */
    public String expandMeasureUnit(String token) {

        Matcher matcher = measurementUnitPattern.matcher(token);
        String numberPart;
        String unitPart;
        String expanded;
        String[] units;

        if (matcher.find()) {
            // Group 1 matches an empty string when there is no minus sign, so the number text is
            // always sign plus digits plus decimals, with the commas still in it.
            numberPart =
                    matcher.group(1) != null ? matcher.group(1) + matcher.group(2) + matcher.group(3) :
                            matcher.group(2) + matcher.group(3);
            boolean plural = isPlural(numberPart);

            expanded = expandNumber(numberPart) + " ";
            // The unit is cut from the raw token by the length of the number text, skipping one
            // more character when a slash separates number and unit. For "1,000m" the cut is at 5,
            // which leaves "m".
            unitPart = "/".equals(matcher.group(5)) ? token.substring(numberPart.length() + 1,
                    token.length()) : token.substring(
                    numberPart.length(), token.length());
            units = unitPart.split("/");

            for (int i = 0; i < units.length; i++) {
                if (i > 0) {
                    expanded = expanded + " per ";
                }

                // Every unit after a slash uses the same plural choice as the first unit.
                if (unitSymbols.containsKey(units[i])) {
                    if (plural) {
                        expanded = expanded + unitSymbols_pl.get(units[i]);
                    } else {
                        expanded = expanded + unitSymbols.get(units[i]);
                    }
                } else if (unitSymbols.containsValue(units[i])
                        || unitSymbols_pl.containsValue(units[i])) {
                    expanded = expanded + units[i];
                } else if (isAllUpperCase(units[i])) {
                    expanded = expanded + expandAllUpper(units[i]);
                } else {
                    expanded = expanded + units[i];
                }

            }

        } else {
            Log.e(TAG, "expand measure didn't match.");
            expanded = token;

        }

        return expanded.trim();
    }

    /**
     * Reads h:mm:ss, so "2:05:30" gives "two hours five minutes and thirty seconds " with a
     * trailing space. With a fourth field, "and" moves to the end: "... thirty seconds and fifteen
     * milliseconds ".
     */
    public String expandDuration(String token) {
        Matcher matcher = durationPattern.matcher(token);
        if (matcher.find()) {
            String hours = expandNumber(matcher.group(1));
            String minutes = expandNumber(matcher.group(2));
            String seconds = expandNumber(matcher.group(3));

            String milli = "";
            String and_millis_and = "";

            // The "and" goes before seconds only when there is no fourth field.
            if (matcher.group(4) != null) {
                milli = expandNumber(matcher.group(5));
                milli = "and " + milli + " milliseconds ";
            } else {
                and_millis_and = "and ";
            }
            hours = hours + " hours ";
            minutes = minutes + " minutes ";
            seconds = seconds + " seconds ";
            return (hours + minutes + and_millis_and + seconds + milli);
        } else {
            Log.e(TAG, "no match for expand duration, shouldn't happen.");
        }
        return token;
    }

    /**
     * A lighter pass that leaves every token as written except clock times, which expandTime reads
     * aloud. ℃ and ℉ are first rewritten as °C and °F. Each word's leading punctuation (stopping
     * at a dot) and trailing punctuation are put back around the result.
     */
    public String ttsNormlizePatchForGoogle(String input) {

        String[] word;

        input = input.replaceAll("℃", "°C").replaceAll("℉", "°F").trim();

        word = input.split("\\s+");
        String output = "";
        for (int i = 0; i < word.length; i++) {
            // The cleaned token is matched against timePattern, while the raw word is kept for
            // collecting the punctuation to restore.
            String token = cleanPunctuation(word[i]);
            word[i] = word[i].trim();
            String first_punctuations = "";
            // Leading punctuation stops at a dot, the same as cleanPunctuation, so a leading dot
            // stays in the token and is not counted twice.
            for (int index = 0; index < word[i].length(); index++) {
                if (word[i].charAt(index) != '.' && punctuationArray.contains(word[i].charAt(index))) {
                    first_punctuations = first_punctuations + Character.toString(word[i].charAt(index));
                } else {
                    break;
                }
            }
            String last_punctuations = "";
            for (int endIndex = word[i].length(); endIndex > 0; endIndex--) {
                String lastPunctuation = Character.toString(word[i].charAt(endIndex - 1));
                if (punctuationArray.contains(word[i].charAt(endIndex - 1))) {
                    last_punctuations = lastPunctuation + last_punctuations;
                } else {
                    break;
                }
            }
            if (timePattern.matcher(token).matches()) {
                // The am/pm word is not consumed here; it stays in place and is emitted as its own
                // word.
                if (i + 1 < word.length && timeAbbrPattern.matcher(cleanPunctuation(word[i + 1])).matches()) {
                    token = expandTime(token, true);
                } else {
                    token = expandTime(token, false);
                }
            }

            if (token != "") {
                output = output + first_punctuations + token + last_punctuations + " ";
            }

        }

        output = output.trim();
        return output;
    }

    /**
     * The main normaliser. It cleans the input through mTtsClean, replaces unsupported characters
     * with spaces, and splits on whitespace. It then rewrites each token by the first matching
     * branch of an ordered chain. Several branches read neighbouring words and advance i to
     * consume them, so reordering branches changes results. Punctuation stripped from a token is
     * added back around its expansion, and the pieces are joined with single spaces.
     */
    public String ttsNormlize(String input) {

        String[] word;

        input = new String(input);
        // Cleaning runs before the character filter, so the filter sees its output.
        input = mTtsClean.cleanText(input);
        // Characters outside default_chars become spaces, and the loop below reduces repeated
        // spaces so that split produces no empty tokens in the middle.
        input = input.replaceAll(default_chars, " ").trim();
        while (input.contains("  ")) {
            input = input.replace("  ", " ");
        }

        // Degree signs are rewritten so that the unit tables, keyed on "°C" and "°F", match them.
        input = input.replaceAll("℃", "°C").replaceAll("℉", "°F");
        // The whole word "eye", in these three casings, becomes the pronoun "I" before tokenising.
        input = input.replaceAll("\\beye\\b", "I").replaceAll("\\bEye\\b", "I").replaceAll("\\bEYE\\b", "I");

        word = input.split("\\s+");

        String output = "";
        for (int i = 0; i < word.length; i++) {


            String token = word[i].trim();
            // Tokens made only of punctuation are copied with no further handling.
            if (punctuationPatter.matcher(token).matches()) {
                output = output + token + " ";
                continue;
            }

            // split off leading and trailing punctuation; a leading dot stays with the token
            String first_punctuations = "";
            String last_punctuations = "";
            int beginIndex = 0;
            int endIndex = token.length();
            // Collects leading punctuation, stopping at a dot, then trailing punctuation,
            // including dots. For example, "(U.S.)," gives prefix "(", suffix ".)," and core
            // "U.S".
            while (beginIndex < token.length() && token.charAt(beginIndex) != '.'
                    && punctuationArray.contains(token.charAt(beginIndex))) {
                first_punctuations = first_punctuations + Character.toString(token.charAt(beginIndex));
                beginIndex++;
            }
            // If the leading scan used up the whole token, stripping is undone so that the token
            // is not left empty.
            if (beginIndex >= token.length()) {
                beginIndex = 0;
            }
            for (int m = token.length(); m > 0; m--) {
                if (!punctuationArray.contains(token.charAt(m - 1))) {
                    endIndex = m;
                    break;
                }
                last_punctuations = Character.toString(token.charAt(m - 1)) + last_punctuations;
            }
            // When nothing was stripped, the token is kept whole and the prefix and suffix are
            // cleared.
            if (beginIndex == 0 && endIndex == token.length()) {
                first_punctuations = "";
                last_punctuations = "";
            } else {
                token = token.substring(beginIndex, endIndex);
            }

            if (ordinalPattern.matcher(token).matches()) {
                String number = token.split("(?i)st|nd|rd|th")[0];
                // the next word may be a month, e.g. 14th March 2019
                if (i < (word.length - 1) && dayPattern2.matcher(token).matches()) {
                    // An ordinal day followed by a month word, and optionally a year, is read as a
                    // date and consumes those words. For example, "14th March 2019" gives "the
                    // fourteenth of March twenty nineteen", and a two-digit year gets "20" in
                    // front. Any other ordinal is read alone, so "45th" gives "forty fifth".
                    int next = i + 1;
                    String day = word[next].replaceAll(",", "");
                    if (monthRelatedAbbr.containsKey(day)) {
                        token = "the " + expandOrdinal(number) + " of " + monthRelatedAbbr.get(day);
                        if (next < word.length - 1) {
                            if (yearPatternwithmonth.matcher(word[next + 1]).matches()) {
                                token = token + " " + expandYear(word[next + 1]);
                                next = next + 1;
                            } else if (yearPatternwithmonth1.matcher(word[next + 1]).matches()) {
                                token = token + " " + expandYear("20" + word[next + 1]);
                                next = next + 1;
                            }
                        }
                        i = next;
                    } else if (monthRelatedAbbr.containsValue(day)) {
                        token = "the " + expandOrdinal(number) + " of " + day;
                        if (next < word.length - 1) {
                            if (yearPatternwithmonth.matcher(word[next + 1]).matches()) {
                                token = token + " " + expandYear(word[next + 1]);
                                next = next + 1;
                            } else if (yearPatternwithmonth1.matcher(word[next + 1]).matches()) {
                                token = token + " " + expandYear("20" + word[next + 1]);
                                next = next + 1;
                            }
                        }
                        i = next;
                    } else {
                        token = expandOrdinal(number);
                    }

                } else {
                    token = expandOrdinal(number);
                }
            } else if (monthRelatedAbbr.containsKey(token) || monthRelatedAbbr.containsValue(token)) {
                // A month abbreviation is replaced with its full name; a full name is kept.
                // Lowercase keys such as "may" or "march" also reach this branch and come out
                // capitalised. The next word is then tried as a plain day, an ordinal day, a
                // four-digit year or a "day,year" pair. For example, "March 5," gives "the fifth
                // of March,", and the consumed word's trailing punctuation is carried over.
                String month = monthRelatedAbbr.get(token);
                if (!monthRelatedAbbr.containsValue(token)) {
                    token = month;
                }
                if (i < (word.length - 1) && dayPattern.matcher(cleanPunctuation(
                        word[i + 1])).matches()) {
                    token = "the " + expandOrdinal(pureToken(word[i + 1])) + " of " + token;
                    String trailing = "";
                    for (int m = word[i + 1].length(); m > 0; m--) {
                        if (punctuationArray.contains(word[i + 1].charAt(m - 1))) {
                            trailing = String.valueOf(word[i + 1].charAt(m - 1)) + trailing;
                        } else {
                            break;
                        }
                    }
                    token = token + trailing;
                    i = i + 1;
                } else if (i < (word.length - 1) && dayPattern2.matcher(
                        cleanPunctuation(word[i + 1])).matches()) {
                    String t = word[i + 1].split("(?i)st|nd|rd|th")[0];
                    token = "the " + expandOrdinal(t) + " of " + token;
                    String trailing = "";
                    for (int m = word[i + 1].length(); m > 0; m--) {
                        if (punctuationArray.contains(word[i + 1].charAt(m - 1))) {
                            trailing = String.valueOf(word[i + 1].charAt(m - 1)) + trailing;
                        } else {
                            break;
                        }
                    }
                    token = token + trailing;
                    i = i + 1;
                } else if (i < (word.length - 1) && yearPatternwithmonth.matcher(
                        cleanPunctuation(word[i + 1])).matches()) {
                    token = token + " " + expandYear(pureToken(word[i + 1]));
                    String trailing = "";
                    for (int m = word[i + 1].length(); m > 0; m--) {
                        if (punctuationArray.contains(word[i + 1].charAt(m - 1))) {
                            trailing = String.valueOf(word[i + 1].charAt(m - 1)) + trailing;
                        } else {
                            break;
                        }
                    }
                    token = token + trailing;
                    i = i + 1;
                } else if (i < (word.length - 1) && dayandyearPattern.matcher(
                        cleanPunctuation(word[i + 1])).matches()) {
                    String day = word[i + 1].split(",")[0];
                    String t = day.split("(?i)st|nd|rd|th")[0];
                    String year = word[i + 1].split(",")[1];
                    token = "the " + expandOrdinal(t) + " of " + token;
                    token = token + " " + expandYear(pureToken(year));

                    String trailing = "";
                    for (int m = word[i + 1].length(); m > 0; m--) {
                        if (punctuationArray.contains(word[i + 1].charAt(m - 1))) {
                            trailing = String.valueOf(word[i + 1].charAt(m - 1)) + trailing;
                        } else {
                            break;
                        }
                    }
                    token = token + trailing;
                    i = i + 1;
                }
            } else if (unitSymbols.containsKey(token)) {
                // The token is exactly a unit key. Without a number before it, the token is read
                // as a unit name after "cubic", "sq" or "square", or when its form can only be a
                // unit. A known abbreviation takes its first meaning ("dr" gives "doctor").
                // Anything else is spelled letter by letter ("kg" gives "k g"). After a number
                // that is not four digits, "5 kg" gives "kilograms" and "1 kg" gives "kilogram".
                if (i - 1 < 0 || !realNumPattern.matcher(cleanPunctuation(word[i - 1])).matches()) {
                    if ((i - 1 >= 0 && ("cubic".equals(cleanPunctuation(word[i - 1]))
                            || "sq".equals(cleanPunctuation(word[i - 1]))
                            || "square".equals(cleanPunctuation(word[i - 1]))))
                            || unitSymbolsPattern.matcher(token).matches()) {
                        token = unitSymbols.get(token);
                    } else if (!abbrevMap.containsKey(token)) {
                        token = expandAllUpper(token);
                    } else {
                        token = abbrevMap.get(token).split(",")[0];
                    }
                } else {
                    String pre0 = cleanPunctuation(word[i - 1]);
                    char lastChar = word[i - 1].charAt(word[i - 1].length() - 1);
                    if (!fourDigitsPattern.matcher(pre0).matches() && Character.isDigit(lastChar)) {
                        token = isPlural(pre0) ? unitSymbols_pl.get(token) : unitSymbols.get(token);
                    } else {
                        token = expandAllUpper(token);
                    }
                }
            } else if (possibleUnitPattern.matcher(token).matches()) {
                // The plural flag is set only when the previous word is a number ending in a
                // digit, so "60 km/h" gives "kilometers per hour" while "km/h" alone gives
                // "kilometer per hour".
                boolean plural = false;
                if (i >= 1 && realNumPattern.matcher(word[i - 1]).matches()) {
                    char lastChar = word[i - 1].charAt(word[i - 1].length() - 1);
                    plural = '0' <= lastChar && lastChar <= '9' && isPlural(word[i - 1]);
                }
                token = expandPossibleDualMUnit(token, plural);
            } else if (romaSymbols.containsKey(token)) {
                // Whole-token Roman numerals and Greek letters are replaced from their tables.
                token = romaSymbols.get(token);
            } else if (greeceCharSymbols.containsKey(token)) {
                token = greeceCharSymbols.get(token);
            } else if (datePattern.matcher(token).matches()) {
                // The date patterns are tried in this order: numeric with four-digit year, year
                // first, numeric with two-digit year, then the word-month forms. The word forms
                // also match digits, so they must come last.
                token = expandDate(token);
            } else if (datePattern2.matcher(token).matches()) {
                token = expandDate2(token);
            } else if (datePattern3.matcher(token).matches()) {
                token = expandDate3(token);
            } else if (datePattern4.matcher(token).matches()) {
                token = expandDate4(token);
            } else if (datePattern5.matcher(token).matches()) {
                token = expandDate5(token);

            } else if (rangYearPattern.matcher(token).matches()
                    && i - 1 >= 0 && yearRelatedArray.contains(word[i - 1])) {
                // Read as a year range only after "in", "at", "during" or "since". Otherwise the
                // token falls through to rangePattern and is read as numbers.
                token = expandRangeYear(token);

            } else if (numberSPattern.matcher(token).matches()) {
                // "early", "late" or "the" before a five-character token sends it directly to
                // expandCentury. Otherwise expandNumberS is used, which also sends four-digit
                // forms to expandCentury, and "30s" becomes "thirty seconds".
                if (i - 1 >= 0 && centuryArray.contains(word[i
                        - 1].toLowerCase()) && token.length() == 5) {
                    token = expandCentury(token);
                } else {
                    token = expandNumberS(token);
                }
            } else if (yearSPattern.matcher(token).matches()) {
                // Apostrophe forms come before era forms, and both come before the bare four-digit
                // check below.
                token = expandyears(token);
            } else if (yearPattern.matcher(token).matches()) {
                token = expandYearBCAD(token);
            } else if (fourDigitsPattern.matcher(token).matches()) {
                // A bare four-digit number is read from the words around it. After a year
                // preposition it is a year ("in 1500" gives "fifteen hundred"). Near a money verb
                // within two words either side it is a cardinal number ("paid 1500" gives "one
                // thousand five hundred"). After a phone-like word it is read digit by digit.
                // Otherwise it is read as a year.
                String pre0 = "";
                String pre1 = "";
                String post0 = "";
                String post1 = "";

                if (i - 1 >= 0) {
                    pre0 = pureToken(word[i - 1]);
                }
                if (i - 2 >= 0) {
                    pre1 = pureToken(word[i - 2]);
                }

                if (i + 1 < word.length) {
                    post0 = pureToken(word[i + 1]);
                }
                if (i + 2 < word.length) {
                    post1 = pureToken(word[i + 2]);
                }

                // The year-preposition check comes first, so "in" wins over a money verb nearby.
                if (yearRelatedArray.contains(pre0)) {
                    token = expandYear(token);
                } else if (moneyRelatedArray.contains(pre1)
                        || moneyRelatedArray.contains(pre0)
                        || moneyRelatedArray.contains(post0)
                        || moneyRelatedArray.contains(post1)
                        || moneyRelatedArray.contains("")) {
                    token = expandNumber(token);
                } else if (isPrePhoneNumber(pre0)) {
                    StringBuilder buf = new StringBuilder();
                    for (char c : token.toCharArray()) {
                        buf.append(expandNumber(String.valueOf(c)));
                        buf.append(" ");
                    }
                    token = buf.toString().trim();
                } else {
                    token = expandYear(token);
                }
            } else if (currencySymbPattern.matcher(token).matches()) {
                // a lone currency symbol is read together with the following amount
                if (i < word.length - 1 && moneynumberPattern
                        .matcher(word[i + 1].trim()).matches()
                        && !realNumPattern.matcher(word[i + 1].trim()).matches()) {
                    // An amount with a scale suffix is merged with the symbol here.
                    token = expandMoney(token + word[i + 1].trim(), "");
                    i = i + 1;
                } else if (i < word.length - 1 && moneynumberPattern
                        .matcher(word[i + 1].trim()).matches()) {
                    // A plain amount follows the sign. Nothing is emitted for the sign here,
                    // because the realNumPattern branch later sees the sign as the previous word
                    // and reads both together through expandMoney. The empty literal is skipped
                    // when output is built.
                    token = "";
                } else {
                    // A sign with no amount after it is read as its currency name.
                    token = moneyunitArray.get(token);
                }

            } else if (moneyPattern.matcher(token).matches()) {
                // A scale word after an amount is consumed and passed as the unit, so "$5 bn."
                // gives "five billion dollars.". A full scale word such as "million" is passed as
                // it is, and any other word leaves the amount alone.
                if (i < word.length - 1 && numberunitSymbols.containsKey(cleanPunctuation(word[i + 1]).toLowerCase())) {
                    token = expandMoney(token, numberunitSymbols.get(pureToken(word[i + 1]).toLowerCase()));
                    String trailing = "";
                    for (int m = word[i + 1].length(); m > 0; m--) {
                        if (punctuationArray.contains(word[i + 1].charAt(m - 1))) {
                            trailing = String.valueOf(word[i + 1].charAt(m - 1)) + trailing;
                        } else {
                            break;
                        }
                    }
                    token = token + trailing;
                    i = i + 1;
                } else if (i < word.length - 1 && numberunitSymbols.containsValue(cleanPunctuation(word[i + 1]).toLowerCase())) {
                    token = expandMoney(token, pureToken(word[i + 1]).toLowerCase());
                    String trailing = "";
                    for (int m = word[i + 1].length(); m > 0; m--) {
                        if (punctuationArray.contains(word[i + 1].charAt(m - 1))) {
                            trailing = String.valueOf(word[i + 1].charAt(m - 1)) + trailing;
                        } else {
                            break;
                        }
                    }
                    token = token + trailing;
                    i = i + 1;
                } else {
                    token = expandMoney(token, "");
                }
            } else if (realNumPattern.matcher(token).matches()) {
                // A plain number is read according to its neighbours: after a lone currency sign
                // as money, after a phone-like word digit by digit, before a month as a date,
                // before am/pm as a time, with a leading zero digit by digit, and otherwise
                // through expandRealNumber.
                String pre0 = "";
                if (i - 1 >= 0) {
                    pre0 = word[i - 1].trim();
                }

                // The sign was emitted as nothing earlier, so it is joined back here before
                // expandMoney. A scale word that follows is consumed as the unit.
                if (currencySymbPattern.matcher(pre0).matches()) {
                    if (i < word.length - 1 && numberunitSymbols.containsKey(
                            word[i + 1].toLowerCase())) {
                        token = word[i - 1].trim() + token;
                        token = expandMoney(token, numberunitSymbols.get(word[i + 1].toLowerCase()));
                        i = i + 1;
                    } else if (i < word.length - 1 && numberunitSymbols.containsValue(
                            word[i + 1].toLowerCase())) {
                        token = word[i - 1].trim() + token;
                        token = expandMoney(token, word[i + 1].toLowerCase());
                        i = i + 1;
                    } else {
                        token = word[i - 1].trim() + token;
                        token = expandMoney(token, "");
                    }
                } else if (isPrePhoneNumber(pre0)) {
                    // Characters from the set '-', ',' and '%' are removed, and every other
                    // character is read singly. If the next word is also a digit-and-hyphen run,
                    // it is read the same way and consumed, but only one extra group is taken
                    // here.
                    StringBuilder buf = new StringBuilder();
                    for (char c : token.replaceAll("[\\-\\,%]", "").toCharArray()) {
                        buf.append(expandNumber(String.valueOf(c)));
                        buf.append(" ");
                    }
                    token = buf.toString().trim();

                    if (i < (word.length - 1) && phoneNumPattern.matcher(
                            word[i + 1]).matches()) {
                        StringBuilder buf2 = new StringBuilder();
                        for (char c : word[i + 1].replaceAll("[\\-\\,%]", "").toCharArray()) {
                            buf2.append(expandNumber(String.valueOf(c)));
                            buf2.append(" ");
                        }

                        token = token + " " + buf2.toString();
                        i = i + 1;
                    }
                } else if (i < (word.length - 1) && dayPattern1.matcher(token).matches()
                        && (monthRelatedAbbr.containsKey(word[i + 1].replaceAll(",", ""))
                        || monthRelatedAbbr.containsValue(word[i + 1].replaceAll(",", "")))) {
                    // "5 March 2019" gives "the fifth of March twenty nineteen". A two-digit year
                    // gets "20" in front, and the index skips the month and, when present, the
                    // year.
                    String month;
                    if (monthRelatedAbbr.containsKey(word[i + 1].replaceAll(",", ""))) {
                        month = monthRelatedAbbr.get(word[i + 1].replaceAll(",", ""));
                    } else {
                        month = word[i + 1].replaceAll(",", "");
                    }
                    token = "the " + expandOrdinal(token) + " of " + month;
                    if (i + 1 < (word.length - 1) && yearPatternwithmonth.matcher(word[i
                            + 1 + 1]).matches()) {
                        token = token + " " + expandYear(word[i + 1 + 1]);
                        i = i + 2;
                    } else if (i + 1 < (word.length - 1) && yearPatternwithmonth1.matcher(
                            word[i + 1 + 1]).matches()) {
                        token = token + " " + expandYear("20" + word[i + 1 + 1]);
                        i = i + 2;
                    } else {
                        i = i + 1;
                    }
                } else if (i < (word.length - 1) && timenumPattern.matcher(token).matches()
                        && timeAbbrPattern.matcher(cleanPunctuation(word[i + 1])).matches()) {
                    // "9 pm" gives "nine p m". Only a final punctuation character of the am/pm
                    // word is carried over.
                    token = expandRealNumber(token) + " " + expandAllUpper(pureToken(word[i + 1]));
                    if (punctuationArray.contains(word[i + 1].charAt(word[i + 1].length() - 1))) {
                        token = token + String.valueOf(word[i + 1].charAt(word[i + 1].length() - 1));
                    }
                    i = i + 1;
                } else if (realNumPattern1.matcher(token).matches() && token
                        .charAt(0) == '0') {
                    // Numbers with a leading zero, such as codes, are read digit by digit: "007"
                    // gives "zero zero seven".
                    StringBuilder buf = new StringBuilder();
                    for (char c : token.toCharArray()) {
                        buf.append(expandNumber(String.valueOf(c)));
                        buf.append(" ");
                    }
                    token = buf.toString().trim();
                } else {
                    token = expandRealNumber(token);
                }
            } else if (measurementUnitPattern.matcher(token).matches()) {
                // A number with an attached unit, such as "5kg" or "20°C", is handled by
                // expandMeasureUnit.
                token = expandMeasureUnit(token);
            } else if (numberWordPattern.matcher(token).matches()) {
                // Mixed letter and digit words such as "mp3" are read with their digits one at a
                // time.
                token = expandWordNumber(token);
            } else if (dateRelatedAbbr.containsKey(token)) {
                // Weekday abbreviations are expanded. "Sun" and "Jun" are expanded only when no
                // punctuation follows or when the punctuation starts with a dot, so "Sun," stays
                // as written.
                String date = dateRelatedAbbr.get(token);
                if (!"Sun".equals(token) && !"Jun".equals(token) || "".equals(last_punctuations)
                        || last_punctuations.charAt(0) == '.') {
                    token = date;
                }
            } else if (abbrevPattern.matcher(token).matches() || abbrevMap.containsKey(
                    pureToken(token).toLowerCase())) {
                // curr* flags describe the preceding word
                Boolean tokenHasComma = word[i].indexOf(",") != -1;
                // Context flags for choosing between abbreviation meanings: whether the token
                // itself had a comma, whether the next word is capitalised, numeric or absent, and
                // whether the previous word is capitalised, numeric, absent or ends with a comma.
                Boolean nextIsNum = false;
                Boolean currIsNum = false;
                Boolean nextIsCapital = false;
                Boolean currIsCapital = false;
                Boolean nextIsEnd = false;
                Boolean currIsHead = false;
                Boolean preHasComma = false;

                if (i + 1 < word.length) {
                    String nextToken = pureToken(word[i + 1]);

                    if (!"".equals(nextToken)) {
                        if (Character.isUpperCase(nextToken.charAt(0))) {
                            nextIsCapital = true;
                        } else if (Character.isDigit(nextToken.charAt(0))) {
                            nextIsNum = true;
                        }
                    }
                } else {

                    nextIsEnd = true;
                }

                if (i - 1 >= 0) {
                    String currToken = pureToken(word[i - 1]);
                    if (word[i - 1].indexOf(",") != -1) {
                        preHasComma = true;
                    }
                    if (!"".equals(currToken)) {
                        if (Character.isUpperCase(currToken.charAt(0))) {
                            currIsCapital = true;
                        } else if (Character.isDigit(currToken.charAt(0))) {
                            currIsNum = true;
                        }
                    }
                } else {
                    currIsHead = true;

                }
                String lowerApurToken = pureToken(token).toLowerCase();
                // "No." followed by a number reads as "number", as in "No. 5".
                if ("no".equals(lowerApurToken) && last_punctuations.startsWith(".") && nextIsNum) {
                    token = "number";
                } else {
                    if (!abbrevMap.containsKey(lowerApurToken)) {
                        if (isAllUpperCase(token)) {
                            token = expandAllUpper(token);
                        }
                    } else {
                        String expansion = abbrevMap.get(lowerApurToken);

                        // abbreviation with several meanings, e.g. "doctor,drive"
                        String[] multAbbreviations = expansion.split(",");
                        // For a two-meaning abbreviation such as "st", the rules are checked in
                        // order. At the end of the text or with a comma, the second meaning is
                        // used; at the start or after a comma, the first. After a capitalised word
                        // or a number with no capital next, the second is used; before a capital
                        // with no capital before, the first; otherwise the second. For example,
                        // "St." at the start before a capitalised word gives "saint".
                        if (multAbbreviations.length > 1) {
                            String chosen;
                            if (nextIsEnd || tokenHasComma) {
                                chosen = multAbbreviations[1];
                            } else if (currIsHead || preHasComma) {
                                chosen = multAbbreviations[0];
                            } else if (currIsCapital && !nextIsCapital) {
                                chosen = multAbbreviations[1];
                            } else if (currIsNum && !nextIsCapital) {
                                chosen = multAbbreviations[1];
                            } else if (!currIsCapital && nextIsCapital) {
                                chosen = multAbbreviations[0];
                            } else {
                                chosen = multAbbreviations[1];
                            }

                            // For the second meaning, if tearApartAbbr splits the token into
                            // exactly two pieces, the second piece (a separator) is appended to
                            // the chosen word.
                            if (chosen != multAbbreviations[0] && !nextIsCapital
                                    && tearApartAbbr(token).length == 2) {
                                chosen = chosen + tearApartAbbr(token)[1];
                            }
                            token = chosen;
                        } else {
                            token = expansion;
                        }
                    }
                }

            } else if (timePattern.matcher(token).matches()) {
                // A time followed by an am/pm word is joined with it and consumes it, so "9:30
                // pm." gives "nine thirty p m.". A time without one is read alone, so "14:00"
                // gives "fourteen".
                if ((i + 1) < word.length && timeAbbrPattern.matcher(cleanPunctuation(
                        word[i + 1])).matches()) {

                    token = expandTime(token + pureToken(word[i + 1]), true);

                    if (punctuationArray.contains(word[i + 1].charAt(word[i + 1]
                            .length() - 1))) {

                        token = token + String.valueOf(word[i + 1].charAt(word[i + 1].length() - 1));
                    }
                    i = i + 1;
                } else {

                    token = expandTime(token, false);
                }

            } else if (durationPattern.matcher(token).matches()) {

                // h:mm:ss durations reach this branch because timePattern cannot match a second
                // colon.
                token = expandDuration(token);
            } else if (hashtagPattern.matcher(token).matches()) {
                // Hashtags, then "&word" tags, then short all-capital words. "NASA" gives "N A S
                // A".
                token = expandHashtag(token);
            } else if (andtagPattern.matcher(token).matches()) {
                token = expandandtag(token);
            } else if (isAllUpperCase(token)) {
                token = expandAllUpper(token);
            } else if (rangePattern.matcher(token).matches()) {
                // The three range forms are numeric, ordinal and money. Year ranges that were not
                // taken earlier are read here as plain numbers.
                token = expandRange(token);
            } else if (rangeSerialPattern.matcher(token).matches()) {
                token = expandRangeSerial(token);
            } else if (rangemoneyPattern.matcher(token).matches()) {
                token = expandRangeMoney(token);
            } else if (symbols.containsKey(token)) {

                // A lone slash reads as "per" when a unit, unit name or number is on either side,
                // and as a space otherwise. Other symbols use their names from symbols.
                if ("/".equals(token)) {
                    // a slash next to a unit or number is read as "per"
                    if (i - 1 < 0 || !(unitSymbols.containsKey(word[i - 1]) || unitSymbols.containsValue(
                            word[i - 1]) || unitSymbols_pl.containsValue(word[i - 1]) || realNumPattern.matcher(
                            word[i - 1]).matches())) {
                        if (i >= word.length - 1) {
                            token = " ";
                        } else if (unitSymbols.containsKey(word[i + 1])
                                || unitSymbols.containsValue(word[i + 1])
                                || unitSymbols_pl.containsValue(word[i + 1])
                                || realNumPattern.matcher(word[i + 1]).matches()) {
                            token = "per";
                        } else {
                            token = " ";
                        }
                    } else {
                        token = "per";
                    }

                } else {
                    token = symbols.get(token);
                }

            } else if (phoneNumPattern.matcher(token)
                    .matches()) {

                // Digit-and-hyphen tokens go through expandPhoneNumber. A plus sign is removed,
                // not spoken, so "+234" gives "two three four".
                String pre0 = expandPhoneNumber(token);

                // When the token itself looks like a phone number, the following digit groups are
                // read as part of the same number.
                boolean subject_phone_number = isPrePhoneNumber(token);
                if (subject_phone_number) {
                    // following number groups belong to the same phone number
                    i = i + 1;
                    token = pre0;

                    // Consumes every following word that is a digit-and-hyphen run, reading each
                    // digit singly.
                    while (i < word.length) {

                        if (phoneNumPattern1.matcher(cleanPunctuation(word[i])).matches()) {

                            String nextNumber = pureToken(word[i]).replaceAll("[\\-]", "");

                            StringBuffer buf = new StringBuffer();
                            for (char c : nextNumber.toCharArray()) {
                                buf.append(expandNumber(String.valueOf(c)));
                                buf.append(" ");
                            }
                            nextNumber = buf.toString();

                            token = token + " " + nextNumber;
                            i++;
                        } else {
                            // Steps back one place at the first word that does not match, so the
                            // outer loop's i++ processes that word. If the loop ends at the end of
                            // the text, i stays past the last word and the outer loop ends.
                            i--;
                            break;
                        }
                    }
                } else {
                    token = pre0;
                }

            } else if (serialPattern.matcher(token).matches()) {
                // "p.45" gives "page forty five", and a month prefix gives a date, so "Mar.5"
                // gives "the fifth of March". Any other prefix leaves the token unchanged.
                Matcher matcher = serialPattern.matcher(token);
                if (matcher.find()) {
                    if (serialSymbols.containsKey(matcher.group(2).toLowerCase())) {
                        token = serialSymbols.get(matcher.group(2).toLowerCase()) + " "
                                + expandNumber(matcher.group(4));
                    } else if (monthRelatedAbbr.containsKey(matcher.group(2))) {
                        token = "the " + expandOrdinal(matcher.group(4)) + " of "
                                + monthRelatedAbbr.get(matcher.group(2));
                    } else if (monthRelatedAbbr.containsValue(matcher.group(2))) {
                        token = "the " + expandOrdinal(matcher.group(4)) + " of " + matcher.group(2);
                    }
                } else {
                    token = "";
                }
            } else if (specialSymbols.containsKey(token.toLowerCase())) {
                // A small table of fixed whole-word replacements, matched case-insensitively.
                token = specialSymbols.get(token.toLowerCase());
            } else {
                // Anything no branch matched goes through the character-by-character fallback,
                // which also handles URLs.
                token = expandWordNumberwithPunctuation(token);

            }
            // Empty results are skipped so that consumed signs do not leave double spaces.
            // Punctuation stripped at the start is added back around the expansion.
            if (token != "") {
                output = output + first_punctuations + token + last_punctuations;
                output = output + " ";
            }

        }

        output = output.trim();
        return output;
    }
}
