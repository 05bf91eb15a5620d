/*
 * Plain mutable record of a report's id, text, colour index, scale, grid size and ValueHolder
 * entries.
 */
package health.data;

import java.util.List;

public final class ReportData {
    public int id;
    public String title;
    public String description;
    public int colorIndex;
    public float scaleX;
    public float scaleY;
    public int rows;
    public int columns;
    public List<ValueHolder> entries;
}
