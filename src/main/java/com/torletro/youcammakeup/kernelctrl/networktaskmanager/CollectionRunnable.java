/*
 * Runnable that captures a collection and, only when run() is invoked, passes it to
 * IdSystemDataHelper.access$1300.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import java.util.Collection;

/* synthetic */ final class CollectionRunnable implements Runnable {
    private final Collection items;

    private CollectionRunnable(Collection items) {
        this.items = items;
    }

    public static Runnable create(Collection items) {
        return new CollectionRunnable(items);
    }

    @Override
    public void run() {
        IdSystemDataHelper.access$1300(this.items);
    }
}
