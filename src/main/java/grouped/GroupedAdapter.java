/*
 * Flattens groups into one RecyclerView list where each group is a header row followed by its
 * child rows. getItemCount rebuilds a per-group list of child counts from the subclass, and the
 * position helpers walk that list to map a flat position to a group and child index. View type,
 * view creation and binding all go through that mapping.
 */
package grouped;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import calendar.GroupStructure;

/**
 * Lays groups out flat: each group is a header row followed by its children. Subclasses give the
 * counts and the views; a tap on a child goes to childClickListener.
 */
public abstract class GroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;

    public final Context context;
    public OnChildClickListener childClickListener;
    private final List<GroupStructure> structures = new ArrayList<>();

    public GroupedAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract View createHeaderView(ViewGroup parent);

    public abstract View createChildView(ViewGroup parent);

    public abstract void bindHeader(View view, int groupPosition);

    public abstract void bindChild(View view, int groupPosition, int childPosition);

    /**
     * Rebuilt from the subclass counts on each getItemCount call; the position helpers read the
     * list as last built here.
     */
    private void buildStructures() {
        structures.clear();
        for (int i = 0; i < getGroupCount(); i++) {
            structures.add(new GroupStructure(getChildrenCount(i), true, false));
        }
    }

    @Override
    public int getItemCount() {
        buildStructures();
        int count = 0;
        for (GroupStructure structure : structures) {
            // Each group adds one header row plus its children: groups with 2 and 0 children give
            // 3 + 1 = 4 rows.
            count += 1 + structure.childrenCount;
        }
        return count;
    }

    /** The group that holds the flat position, or -1 past the end. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < structures.size(); i++) {
            start += 1 + structures.get(i).childrenCount;
            // start is the first position after group i, so the first group whose end passes the
            // position holds it. With children 2 and 0, position 3 fails the test for group 0 (end
            // 3) and gives group 1.
            if (position < start) {
                return i;
            }
        }
        return -1;
    }

    /** The child index within its group, or -1 for a header. */
    public int getChildPositionInGroup(int groupPosition, int position) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += 1 + structures.get(i).childrenCount;
        }
        // Subtracting 1 skips the header row: with children 2 and 0, position 2 in group 0 gives
        // child 1, and position 3 in group 1 gives -1, the header.
        return position - start - 1;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        // A negative child index marks the group's first row, its header.
        return getChildPositionInGroup(group, position) < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? createHeaderView(parent) : createChildView(parent);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int child = getChildPositionInGroup(group, position);
        if (child < 0) {
            bindHeader(holder.itemView, group);
            return;
        }
        bindChild(holder.itemView, group, child);
        // The lambda captures group and child from this bind; the listener is read at tap time, so
        // it may be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (childClickListener != null) {
                childClickListener.onChildClick(this, group, child);
            }
        });
    }
}
