/*
 * Singleton whose isEnabled returns the constant false, so any branch that checks it takes the
 * non-test path.
 */
package com.torletro.youcammakeup.kernelctrl;

/**
 * Switch for the debug test configuration. Test configurations are not shipped, so it stays off.
 */
public final class TestConfigHelper {

    private static final TestConfigHelper INSTANCE = new TestConfigHelper();

    private TestConfigHelper() {
    }

    public static TestConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
