// Stand-in for the live camera's template settings: clearing them forgets the applied effects.
package com.pf.makeupcam.camera;

public final class LiveSettingCtrl {
    private static final LiveSettingCtrl INSTANCE = new LiveSettingCtrl();

    private LiveSettingCtrl() {
    }

    public static LiveSettingCtrl getInstance() {
        return INSTANCE;
    }

    public void clearTemplateSetting() {
        MakeupStatus.getInstance().clear();
    }
}
