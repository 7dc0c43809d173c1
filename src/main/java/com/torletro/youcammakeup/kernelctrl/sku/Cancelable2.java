/*
 * Lets a running query be polled for whether it was canceled.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

interface Cancelable2 {
    boolean isCanceled();
}
