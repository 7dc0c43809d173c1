/*
 * Runnable that calls downloadLooks on the captured LookHandler with the List captured at
 * creation; the list is stored by reference, so its contents at run time are used.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class LookListRunnable implements Runnable {
    private final LookHandler lookHandler;
    private final List looks;

    private LookListRunnable(LookHandler lookHandler, List looks) {
        this.lookHandler = lookHandler;
        this.looks = looks;
    }

    public static Runnable create(LookHandler lookHandler, List looks) {
        return new LookListRunnable(lookHandler, looks);
    }

    @Override
    public void run() {
        lookHandler.downloadLooks(looks);
    }
}
