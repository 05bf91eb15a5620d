/*
 * Home tab page whose data request sets the view model's sport type to 2.
 */
package com.transsion.module.sport.view;

public final class RunHomeSecondTabFragment extends SportRunHomeFragment {

    @Override // com.transsion.module.sport.view.SportRunHomeFragment
    public void requestData() {
        getViewModel().setSportType(2);
    }
}
