/*
 * Builds email address completions for a dropdown from the text typed so far. filter must run
 * first: it stores the input and collects matching domains from the two lists held by DataHolder.
 * getView and getSuggestion then join the local part of that input with a chosen domain. getView
 * shows the join, and getSuggestion returns it as text.
 */
package app.account.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.DataHolder;

import com.transsion.xuanniao.account.R;

import java.util.ArrayList;

public final class EmailSuggestionAdapter extends BaseAdapter {
    public final ArrayList<String> suggestions;
    public final Context context;
    /**
     * Set only by filter; getSuggestion and getView read it without a null check, so neither may
     * run before filter.
     */
    public String input;

    public EmailSuggestionAdapter(Context context) {
        this.context = context;
        this.suggestions = new ArrayList<>();
    }

    public final String getSuggestion(int i) {
        String prefix = this.input.contains("@") ? this.input.substring(0, this.input.indexOf("@") + 1) : this.input + "@";
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(this.suggestions.get(i));
        return sb.toString();
    }

    /**
     * Always clears the old suggestions and refreshes the list, even for empty input, where it
     * returns false. It returns true only when at least one domain was collected.
     */
    public final boolean filter(String str) {
        this.input = str;
        this.suggestions.clear();
        boolean hasSuggestions = false;
        if (!TextUtils.isEmpty(str)) {
            DataHolder DataHolder = new DataHolder(1);
            // A domain is matched only when "@" has text after it. Input without "@", or ending in
            // "@", gets the whole first list.
            if (str.contains("@") && str.indexOf("@") != str.length() - 1) {
                String[] split = str.split("@");
                String.valueOf(split.length);
                for (int i = 0; i < split.length; i++) {
                    String str2 = split[i];
                }
                String str3 = "";
                // Only the part after the first "@" is matched, so "a@b@c" filters on "b".
                if (split.length == 1) {
                    str3 = split[0];
                } else if (split.length >= 2) {
                    str3 = split[1];
                }
                if (!TextUtils.isEmpty(str3)) {
                    // The first list is scanned before the second. A domain present in both lists
                    // is added twice.
                    for (String next : (ArrayList<String>) DataHolder.first) {
                        if (next.startsWith(str3)) {
                            this.suggestions.add(next);
                        }
                    }
                    for (String next2 : (ArrayList<String>) DataHolder.second) {
                        if (next2.startsWith(str3)) {
                            this.suggestions.add(next2);
                        }
                    }
                } else {
                    this.suggestions.addAll((ArrayList<String>) DataHolder.first);
                }
            } else {
                this.suggestions.addAll((ArrayList<String>) DataHolder.first);
            }
            if (this.suggestions.size() > 0) {
                hasSuggestions = true;
            }
        }
        notifyDataSetChanged();
        return hasSuggestions;
    }

    @Override
    public final int getCount() {
        return this.suggestions != null ? this.suggestions.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.suggestions != null ? this.suggestions.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.xn_item_email_association, null, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) view.findViewById(R.id.item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The domain shown after "@" is the raw suggestion, not the user's partial domain.
        int indexOf = this.input.contains("@") ? this.input.indexOf("@") : this.input.length();
        String substring = this.input.substring(0, indexOf);
        int i2 = 0;
        int length = substring.length() + 0;
        StringBuilder sb = new StringBuilder();
        // Break the local part into lines of 25 characters; length tracks where the domain starts
        if (substring.length() > 24) {
            sb.append(substring.substring(0, 25));
            sb.append("\n");
            // Each inserted newline shifts the "@" one place right. A 30-character local part
            // gives 25 characters, a newline and 5 more, so the span starts at 31, where "@" sits.
            length++;
            i2 = 25;
        }
        if (substring.length() > 49) {
            sb.append(substring.substring(25, 50));
            sb.append("\n");
            length++;
            i2 = 50;
        }
        // Breaks stop after three lines of 25. Anything past character 75 stays on the fourth line
        // whatever its length.
        if (substring.length() > 74) {
            i2 = 75;
            sb.append(substring.substring(50, 75));
            sb.append("\n");
            length++;
        }
        if (i2 < substring.length()) {
            sb.append(substring.substring(i2));
        }
        try {
            SpannableString spannableString = new SpannableString(sb.toString() + "@" + this.suggestions.get(i));
            // The colour runs from "@" to the end of the text. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(this.context.getColor(R.color.os_text_primary_color)), length, spannableString.length(), 33);
            viewHolder.text.setText(spannableString);
        } catch (Exception e) {
            // On failure the row keeps whatever text a recycled view already held.
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        return view;
    }

    public final class ViewHolder {
        public TextView text;
    }
}
