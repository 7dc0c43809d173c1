/*
 * Countly's processQueue takes no arguments and returns without doing anything.
 */
package com.torletro.uma.countly;

class Countly {
    void processQueue() {
    }
}
