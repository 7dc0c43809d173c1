/*
 * Builds the MCSDK_Look_Guid event; the look GUID is put under look_guid when the event is
 * constructed.
 */
package com.torletro.youcammakeup.clflurry;

/**
 * The edits of the live camera reported together with the GUID of the look they came from.
 */
public final class LookGuidEvent extends YMKApplyBaseEvent {

    public LookGuidEvent(String lookGuid) {
        super("MCSDK_Look_Guid");
        params.put("look_guid", lookGuid);
    }
}
