/*
 * Adapts SettingHelper.reset() to the RxJava Action interface, so the reset can be passed wherever
 * an Action is accepted.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.utility.SettingHelper;

/**
 * Stateless shared instance. Every invocation of run() calls SettingHelper.reset() again.
 */
final class SettingsResetAction implements io.reactivex.functions.Action
{
    private static final SettingsResetAction INSTANCE = new SettingsResetAction();

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }

    private SettingsResetAction() {
    }

    @Override
    public void run()
    {
        // Any exception from reset() propagates out of run(), since Action.run is declared to
        // throw.
        SettingHelper.reset();
    }
}
