/*
 * Runnable that scrolls the picker activity's country list toward the selected country.
 */
package app.login.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;

import app.country.CountryAdapter;

public final class ScrollToSelectedCountry implements Runnable {
    public final Object activity;
    public final Object recyclerView;

    @Override
    public final void run() {
        CountrySelectActivity act = (CountrySelectActivity) activity;
        CountryAdapter adapter = act.adapter;
        int selectedIndex = 0;
        // The first selected entry wins; if none is selected, the index stays 0, the top of the
        // list.
        for (int i = 0; i < adapter.countries.size(); i++) {
            if (adapter.countries.get(i).isSelected) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex >= 0) {
            RecyclerView rv = (RecyclerView) recyclerView;
            // The target is 8 rows past the selection, capped at the last item: selection 3 in 10
            // items gives min(11, 9) = 9.
            rv.scrollToPosition(Math.min(selectedIndex + 8, act.adapter.getItemCount() - 1));
        }
    }

    public ScrollToSelectedCountry(CountrySelectActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }
}
