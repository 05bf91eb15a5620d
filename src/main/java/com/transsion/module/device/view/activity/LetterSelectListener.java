/*
 * Links a letter index bar to the city list on the weather screen. When the user picks a letter,
 * the listener marks that letter as selected and scrolls the list so the first city under it sits
 * at the top. The row comes from the city adapter's map from letter to position. A missing
 * adapter, map or entry leaves the list where it is.
 */
package com.transsion.module.device.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.transsion.common.utils.LogUtil;
import com.transsion.module.device.view.adapter.CityLetterAdapter;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

import java.util.Map;

public final class LetterSelectListener implements LetterSelectorLayout.Selector.Listener {
    public final LetterSelectorLayout.Selector selector;

    public final DeviceWeatherActivity activity;

    public final LinearLayoutManager layoutManager;

    public LetterSelectListener(LetterSelectorLayout.Selector letterSelector, DeviceWeatherActivity deviceWeatherActivity, LinearLayoutManager linearLayoutManager) {
        this.selector = letterSelector;
        this.activity = deviceWeatherActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override // com.transsion.widgetslib.view.letter.LetterSelectorLayout.Selector.Listener
    public final void onReset() {
    }

    @Override // com.transsion.widgetslib.view.letter.LetterSelectorLayout.Selector.Listener
    public final void onLetterChanged(int index, int state, String letter, boolean fromUser) {
        LogUtil logUtil = LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("LetterSelectorListener ");
        builder.append(letter);
        builder.append(',');
        builder.append(index);
        logUtil.getClass();
        LogUtil.debug(builder.toString());
        // Acts only on user touches in state 1 or 3. Programmatic changes and other states are
        // only logged.
        if (fromUser && (state == 1 || state == 3)) {
            this.selector.selectorView.setSelectedLetter(letter);
            if (letter != null) {
                int defaultIndex = DeviceWeatherActivity.DEFAULT_INDEX;
                CityLetterAdapter adapter = this.activity.getCityAdapter();
                Map<String, Integer> letterPositions;
                Integer position;
                int intValue;
                // Position of the first item under this letter, or -1 when unknown
                if (adapter != null && (letterPositions = adapter.getLetterIndexMap()) != null && (position = letterPositions.get(letter)) != null) {
                    intValue = position;
                } else {
                    intValue = -1;
                }
                // Offset 0 puts the row at the top edge. For example, position 12 for "B" makes
                // row 12 the first visible row.
                if (intValue > -1) {
                    this.layoutManager.scrollToPositionWithOffset(intValue, 0);
                }
            }
        }
    }
}
