/*
 * Orders sport entries by ascending startTime; Long.compare avoids subtraction overflow, and any
 * other type fails the cast.
 */
package app.parser;

import java.util.Comparator;
import sport.SportParser;

public final class RecordTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((SportParser.SportEntry) obj).startTime, ((SportParser.SportEntry) obj2).startTime);
    }
}
