/*
 * Base for frame parsers that add records to a list read through getRecords; startTime is fixed
 * when the parser is built.
 */
package app.parser;

import java.util.ArrayList;
import sport.SportParser;

public abstract class RecordParser<T> {
    public final ArrayList<T> records = new ArrayList<>();
    public final long startTime = System.currentTimeMillis();

    public abstract int getType();

    public abstract void parseFrame(long offset, byte[] frame);

    public void onSession(SportParser.ParseResult result) {
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<T> getRecords() {
        return this.records;
    }
}
