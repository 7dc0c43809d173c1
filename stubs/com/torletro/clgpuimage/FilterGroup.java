// Stand-in for the GPU image pipeline's filter group: it only keeps its filters; nothing is drawn.
package com.torletro.clgpuimage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterGroup {
    protected final List<FilterGroup> filters = new CopyOnWriteArrayList<>();

    public void addFilter(FilterGroup filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }
}
