/*
 * Guava Function that looks up the element of a captured list at the given Integer index.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ListIndexMapper implements com.google.common.base.Function {
	private final List list;

	private ListIndexMapper(List list) {
		this.list = list;
	}

	public static com.google.common.base.Function create(List list) {
		return new ListIndexMapper(list);
	}

	@Override
	public Object apply(Object index) {
		// A null index throws NullPointerException on unboxing; an index outside 0 to size minus 1
		// throws IndexOutOfBoundsException.
		return list.get((Integer) index);
	}
}
