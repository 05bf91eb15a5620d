/*
 * Describes one immutable physiological-cycle entry: a type byte plus a start and an end date,
 * each kept as separate year, month and day ints. equals and hashCode give it value semantics over
 * all seven fields, and toString renders them for logs.
 */
package app.ble.message;

import app.text.MathTextHelper;
import app.text.TextLogHelper;

/**
 * Dates are neither validated nor normalized, so an end date before the start date, or a month of
 * 13, is stored and compared as given.
 */
public final class FemalePhysiologicalCycle {
    //生理类型
    public final byte physiologicalType;

    //开始年
    public final int startYear;

    //开始月
    public final int startMonth;

    //开始日
    public final int startDay;

    //结束年
    public final int endYear;

    //结束月
    public final int endMonth;

    //结束日
    public final int endDay;

    /**
     * Keeps each argument as passed; the type is stored as a signed byte.
     */
    public FemalePhysiologicalCycle(byte physiologicalType,int startYear,int startMonth,int startDay,int endYear,int endMonth,int endDay) {
        this.physiologicalType = physiologicalType;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FemalePhysiologicalCycle)) return false;
        FemalePhysiologicalCycle right = (FemalePhysiologicalCycle) other;
        // Compares the type byte first, then the start date and end date fields in order,
        // returning false at the first difference.
        if (this.physiologicalType != right.physiologicalType) return false;
        if (this.startYear != right.startYear) return false;
        if (this.startMonth != right.startMonth) return false;
        if (this.startDay != right.startDay) return false;
        if (this.endYear != right.endYear) return false;
        if (this.endMonth != right.endMonth) return false;
        return this.endDay == right.endDay;
    }

    @Override
    public final int hashCode() {
        // Seeds from the type byte's hash. Every date field except the last is threaded through
        // MathTextHelper.hashCombine with multiplier 31, and endDay is added directly at the end.
        int result = Byte.hashCode(this.physiologicalType);
        result = MathTextHelper.hashCombine(this.startYear, result * 31, 31);
        result = MathTextHelper.hashCombine(this.startMonth, result, 31);
        result = MathTextHelper.hashCombine(this.startDay, result, 31);
        result = MathTextHelper.hashCombine(this.endYear, result, 31);
        result = MathTextHelper.hashCombine(this.endMonth, result, 31);
        result += Integer.hashCode(this.endDay);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FemalePhysiologicalCycle(");
        builder.append("physiologicalType=");
        builder.append(this.physiologicalType);
        builder.append(", ");
        builder.append("startYear=");
        builder.append(this.startYear);
        builder.append(", ");
        builder.append("startMonth=");
        builder.append(this.startMonth);
        builder.append(", ");
        builder.append("startDay=");
        builder.append(this.startDay);
        builder.append(", ");
        builder.append("endYear=");
        builder.append(this.endYear);
        builder.append(", ");
        builder.append("endMonth=");
        builder.append(this.endMonth);
        builder.append(", ");
        builder.append("endDay=");
        // endDay and the closing parenthesis are written by TextLogHelper.appendIntChar, which
        // also yields the finished string.
        String result = TextLogHelper.appendIntChar(builder, this.endDay, ')');
        return result;
    }
}
