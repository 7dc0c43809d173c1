/*
 * Empty package-private class with no fields or methods.
 */
package com.renvivel.mcsdk;

class Reserved {
}
