/*
 * Process-wide singleton for the editing session. release clears the face held by
 * BeautifierEditCenter, so getFace returns null until a new face is set.
 */
package com.torletro.youcammakeup.kernelctrl;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.BeautifierEditCenter;

/**
 * State of the photo editing session shared by the editor classes.
 */
public final class EditorState {

    private static final EditorState INSTANCE = new EditorState();

    private EditorState() {
    }

    public static EditorState getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the face chosen for editing.
     */
    public void release() {
        BeautifierEditCenter.getInstance().clear();
    }
}
