/*
 * Adds newEditor, which returns the narrower Editor type; Editor declares nothing beyond
 * SharedPreferences.Editor.
 */
package com.pf.common.utility;

import android.content.SharedPreferences;

/**
 * SharedPreferences whose editor is typed as {@link Editor}.
 */
public interface ExtendedSharedPreferences extends SharedPreferences {

    Editor newEditor();

    interface Editor extends SharedPreferences.Editor {
    }
}
