package com.renvivel.mcsdk;

import com.torletro.youcammakeup.utility.SettingHelper;

/**
 * Stateless shared instance. Every invocation of a() calls SettingHelper.reset() again.
 */
final class SettingsResetAction implements io.reactivex.b.a_2
{
    private static final SettingsResetAction INSTANCE = new SettingsResetAction();

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }

    private SettingsResetAction() {
    }

    @Override
    public void a()
    {
        SettingHelper.reset();
    }
}
