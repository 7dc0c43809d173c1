// Stand-in for the live camera's payloads whose drawing position can be moved.
package com.pf.makeupcam.camera;

public interface AdjustablePayload {
    void setOffset(int x, int y);
}
