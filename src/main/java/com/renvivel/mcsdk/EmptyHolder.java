/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.renvivel.mcsdk;

class EmptyHolder {
}
