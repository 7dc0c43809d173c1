/*
 * An empty class with no members, holding no state or behavior.
 */
package com.renvivel.mcsdk;

class ReservedSlotOne {
}
