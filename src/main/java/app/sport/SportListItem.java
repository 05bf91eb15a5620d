package app.sport;

/**
 * One row of the workout list: the sport name (a string resource), the date, the sport icon, the
 * distance or calories, and a hint that shows the calories when active (distance sports) and the
 * duration otherwise; titleIconRes is the phone or watch icon.
 */
public final class SportListItem {
    public final int textRes;
    public final String value;
    public final int iconRes;
    public final String subtitle;
    public final String inactiveHint;
    public final String activeHint;
    public final boolean active;
    public final int titleIconRes;

    public SportListItem(int textRes, String value, int iconRes, String subtitle, String inactiveHint,
            String activeHint, boolean active, int titleIconRes) {
        this.textRes = textRes;
        this.value = value;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.inactiveHint = inactiveHint;
        this.activeHint = activeHint;
        this.active = active;
        this.titleIconRes = titleIconRes;
    }
}
