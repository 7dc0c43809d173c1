// Stand-in for the live camera's lip liner payload: its liner settings.
package com.pf.makeupcam.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LipLinerPayload {
    private final List<LipLiner.Setting> items;

    public LipLinerPayload(List<LipLiner.Setting> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<LipLiner.Setting> getItems() {
        return items;
    }
}
