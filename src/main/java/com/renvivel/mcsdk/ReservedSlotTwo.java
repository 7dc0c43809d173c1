/*
 * An empty class with only a package-private no-argument constructor.
 */
package com.renvivel.mcsdk;

class ReservedSlotTwo {
    ReservedSlotTwo() {
    }
}
