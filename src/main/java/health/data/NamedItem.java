/*
 * Named item with a level, start and end positions and a float weight; ordering uses the name
 * alone, descending.
 */
package health.data;

public final class NamedItem implements Comparable<Object> {
    public String name;
    public float weight;
    public int endPos;
    public int startPos;
    public int level;

    public NamedItem(String name, int level, int startPos, int endPos, float weight) {
        this.name = name;
        this.weight = weight;
        this.endPos = endPos;
        this.startPos = startPos;
        this.level = level;
    }

    public NamedItem() {
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        // Level, positions and weight play no part in the comparison.
        return ((NamedItem) other).name.compareTo(this.name);
    }
}
