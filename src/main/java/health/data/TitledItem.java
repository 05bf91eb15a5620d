/*
 * Item that sorts by title in descending order; the copy constructor copies only the title.
 */
package health.data;

public final class TitledItem implements Comparable<Object> {
    public String title;


    public TitledItem(String title, String secondaryText, int firstValue, int secondValue, int thirdValue, int fourthValue, int fifthValue, int sixthValue, int seventhValue, String trailingText) {
        // Only the title is kept; the other nine arguments are not stored.
        this.title = title;
    }

    public TitledItem(TitledItem other) {
        this.title = other.title;
    }

    public TitledItem() {
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        return ((TitledItem) other).title.compareTo(this.title);
    }
}
