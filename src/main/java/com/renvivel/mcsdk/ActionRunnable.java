/*
 * Wraps a MakeupLib.InitialCallbackWrapper as a Runnable, so running or posting it calls
 * notifyInitialized on that wrapper and nothing else.
 */
package com.renvivel.mcsdk;

final class ActionRunnable implements Runnable {
    private final MakeupLib.InitialCallbackWrapper action;

    private ActionRunnable(final MakeupLib.InitialCallbackWrapper action) {
        this.action = action;
    }

    public static Runnable create(final MakeupLib.InitialCallbackWrapper action) {
        return new ActionRunnable(action);
    }


    @Override
    public void run() {
        action.notifyInitialized();
    }
}
