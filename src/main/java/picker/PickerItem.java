package picker;

/**
 * An entry of a picker, ordered by its own compareTo.
 */
public interface PickerItem extends Comparable<PickerItem> {
}
