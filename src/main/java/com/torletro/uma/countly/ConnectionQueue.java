/*
 * Declares ConnectionQueue, a package-private class with no fields or methods.
 */
package com.torletro.uma.countly;

class ConnectionQueue {
}
