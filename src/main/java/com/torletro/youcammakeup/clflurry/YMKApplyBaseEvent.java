/*
 * Gives applied-makeup events two static helpers that put the feature and a count of panels or
 * edits into an event's params.
 */
package com.torletro.youcammakeup.clflurry;

import com.pf.ymk.model.YMKFeatures;

import java.util.List;

/**
 * An event about applied makeup, with the feature and the panels or edits it was applied with.
 */
public abstract class YMKApplyBaseEvent extends BaseEvent {

    protected YMKApplyBaseEvent(String name) {
        super(name);
    }

    public static void addPanels(YMKFeatures.EventFeature feature, List<?> panels, YMKApplyBaseEvent event) {
        // Both helpers overwrite any feature put earlier and store only the list's size, e.g.
        // three panels give "3"; a null list throws.
        event.params.put("feature", String.valueOf(feature));
        event.params.put("panels", String.valueOf(panels.size()));
    }

    public static void fillEventData(YMKFeatures.EventFeature feature, List<?> dataEdits, YMKApplyBaseEvent event) {
        event.params.put("feature", String.valueOf(feature));
        event.params.put("edits", String.valueOf(dataEdits.size()));
    }
}
