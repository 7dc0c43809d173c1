/*
 * Declares an empty package-private class with no members.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

class NetworkTaskConstants {
}
