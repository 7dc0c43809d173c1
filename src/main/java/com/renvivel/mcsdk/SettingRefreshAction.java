/*
 * RxJava Action that calls SettingHelper.refresh() every time it runs; it holds no state, so a
 * single shared instance serves every subscriber.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.utility.SettingHelper;

import io.reactivex.functions.Action;

final class SettingRefreshAction implements Action {
    private static final SettingRefreshAction INSTANCE = new SettingRefreshAction();

    private SettingRefreshAction() {}

    static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        SettingHelper.refresh();
    }
}
