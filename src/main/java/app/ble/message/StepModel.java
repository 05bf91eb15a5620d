/*
 * Decodes a fixed 10-byte hourly step record: year, month, day and hour bytes, then walking steps
 * and minutes, then running steps and minutes.
 */
package app.ble.message;

import app.ble.parse.FixedSizeModelFactory;
import java.util.List;
import model.StringFormatter;

public final class StepModel extends StringFormatter {

    public final static StepModelFactory factory = new StepModelFactory();

    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int walkStep;
    public final int walkMinuter;
    public final int runStep;
    public final int runMinuter;

    public StepModel(List<Byte> stepData) {
        super(null);
        int expectedSize = factory.maxSize();
        // Needs the factory's fixed 10 bytes; any bytes past the tenth are ignored.
        if (stepData.size() < expectedSize) {
            throw new IndexOutOfBoundsException("stepModel need " + expectedSize + " Byte");
        }
        int index = 0;

        this.year = stepData.get(index) & 0xff;
        index++;
        this.month = stepData.get(index) & 0xff;
        index++;
        this.day = stepData.get(index) & 0xff;
        index++;
        this.hour = stepData.get(index) & 0xff;
        index++;
        // Step counts are two bytes big-endian, 0–65535, so 01 F4 gives 500; each minute count is
        // one unsigned byte, 0–255.
        this.walkStep = (stepData.get(index) & 0xff) << 8 | (stepData.get(index + 1) & 0xff);
        index += 2;
        this.walkMinuter = stepData.get(index) & 0xff;
        index++;
        this.runStep = (stepData.get(index) & 0xff) << 8 | (stepData.get(index + 1) & 0xff);
        index += 2;
        this.runMinuter = stepData.get(index) & 0xff;
    }

    @Override
    public String toString() {
        return "StepInfo(year=" + year + ", month=" + month + ", day=" + day + ", hour=" + hour +
                ", walkStep=" + walkStep + ", walkMinuter=" + walkMinuter +
                ", runStep=" + runStep + ", runMinuter=" + runMinuter + ')';
    }

    public static final class StepModelFactory extends FixedSizeModelFactory {

        @Override
        public int maxSize() {
            return 10;
        }

        /**
         * The list passed as header is the full 10-byte record the constructor decodes.
         */
        @Override
        public StringFormatter create(List<Byte> header) {
            return new StepModel(header);
        }
    }
}
