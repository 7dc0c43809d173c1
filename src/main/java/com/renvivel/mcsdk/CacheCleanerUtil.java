/*
 * Declares an empty package-private class with no members at all.
 */
package com.renvivel.mcsdk;

class CacheCleanerUtil {
}
