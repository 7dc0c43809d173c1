/*
 * Gson-mapped response carrying a list of look entries, each holding a guid and a last-modified
 * time.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.look;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.pf.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class LookResponse extends ApiResponse {

    private final List<LookItem> lookList = Collections.emptyList();

    public List<LookItem> getLookList() {
        // Returns a read-only view, or an empty list when the JSON set the field to null.
        return this.lookList != null ? Collections.unmodifiableList(this.lookList) : Collections.<LookItem>emptyList();
    }

    @Gsonlizable
    public static final class LookItem {
        public final String guid;
        public final long lastModified;

        /**
         * Empty and zero defaults for fields absent from the JSON.
         */
        LookItem() {
            guid = "";
            lastModified = 0L;
        }
    }
}
