/*
 * Caches the line separator reported by the platform-selected printer.
 */
package app.log;

public final class LogConstants {

    public static final String LINE_SEPARATOR = LogPrinter.INSTANCE.getLineSeparator();
}
