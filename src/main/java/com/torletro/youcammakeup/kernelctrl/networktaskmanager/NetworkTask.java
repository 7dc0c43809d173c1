/*
 * A one-method contract for network work, with no result value and no checked error.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

/**
 * A piece of network work; execute runs it on the calling thread.
 */
public interface NetworkTask {

    void execute();
}
