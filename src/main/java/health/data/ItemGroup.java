/*
 * A title with a list of ItemEntry; the constructor keeps the caller's list, not a copy.
 */
package health.data;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {
    public String title;
    public List<ItemEntry> items;


    public ItemGroup(String title, ArrayList<ItemEntry> items) {
        this.title = title;
        this.items = items;
    }

    public ItemGroup() {
    }
}
