package grouped;

/**
 * Told which child of which group was tapped.
 */
public interface OnChildClickListener {
    void onChildClick(GroupedAdapter parent, int groupPosition, int childPosition);
}
