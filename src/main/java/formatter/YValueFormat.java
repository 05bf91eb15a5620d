package formatter;

public final class YValueFormat extends c8.f_2 {

    @Override // c8.f_2
    public String c(float f) {
        // Axis values are whole percentages, so each label is the value as an integer.
        return String.format("%d", (int) f);
    }
}
