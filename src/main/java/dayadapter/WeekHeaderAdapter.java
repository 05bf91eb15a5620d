/*
 * Shows one centered TextView per string in days, in list order. onCreateViewHolder builds the
 * view in code and wraps it in an anonymous ViewHolder, and onBindViewHolder writes the string for
 * that position.
 */
package dayadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The row of weekday names above the day grid.
 */
public final class WeekHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> days;

    public WeekHeaderAdapter(Context context, List<String> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public int getItemCount() {
        // The size is read from the list on every call, so changes to it show once the adapter is
        // notified.
        return days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(days.get(position));
    }
}
