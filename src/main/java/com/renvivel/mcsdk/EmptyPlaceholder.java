/*
 * Declares no members, so it has no behavior beyond Object's.
 */
package com.renvivel.mcsdk;

class EmptyPlaceholder {
}
