/*
 * Routes an item click from a list to one of two owning layouts, chosen by kind: a SearchBar
 * handles the click itself, and any other layout is treated as an AccountInput that takes the
 * chosen suggestion.
 */
package com.transsion.module.device.view.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.transsion.xuanniao.account.comm.widget.AccountInput;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final FrameLayout layout;
    /**
     * 0 means the layout is a SearchBar; any other value casts it to AccountInput, so a mismatched
     * pair throws ClassCastException on the first click.
     */
    public final int kind;

    public ItemClickHandler(FrameLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onItemClick(
        AdapterView<?> parent,
        View view,
        int position,
        long id
    ) {
        switch (this.kind) {
            case 0:
                ((SearchBar) this.layout).handleItemClick(parent, view, position, id);
                return;
            default:
                {
                    // Fill the input with the chosen popup entry and close the popup
                    AccountInput input = (AccountInput) this.layout;
                    // Set before setText so the flag is already in effect while the text change is
                    // handled.
                    input.suppressNextPopup = true;
                    input.setText(input.emailAdapter.getSuggestion(position));
                    input.popupWindow.dismiss();
                    return;
                }
        }
    }
}
