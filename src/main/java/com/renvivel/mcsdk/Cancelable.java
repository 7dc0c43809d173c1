package com.renvivel.mcsdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Provide information and ability to cancel an unfinished asynchronous task. */
@Keep
@KeepPublicClassMembers
public interface Cancelable {

    /** Cancels the task if it has not finished yet. */
    void cancel();

    /** Returns {@code true} if the task was canceled by {@link #cancel()}. */
    boolean isCanceled();
}
