/*
 * Orders PickerItems by their own compareTo; a null first item throws NullPointerException.
 */
package picker;

import java.util.Comparator;

public final class OptionComparator implements Comparator<PickerItem> {

    @Override
    public final int compare(PickerItem o1, PickerItem o2) {
        return o1.compareTo(o2);
    }
}
