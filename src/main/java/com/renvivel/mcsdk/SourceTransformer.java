/*
 * SingleTransformer bound to one DataEditor. When applied with Single.compose, it replaces the
 * upstream Single with whatever SingleSource the core's transformSource returns.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditor;

final class SourceTransformer implements io.reactivex.SingleTransformer {
    private final PhotoEditorCore core;

    private final DataEditor editor;

    private SourceTransformer(PhotoEditorCore core, DataEditor editor) {
        this.core = core;
        this.editor = editor;
    }

    public static io.reactivex.SingleTransformer create(PhotoEditorCore core, DataEditor editor) {
        return new SourceTransformer(core, editor);
    }

    @Override
    public io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
        // Single.compose calls this once when the chain is assembled, not once per subscription,
        // so every subscriber of the result shares the captured DataEditor.
        return core.transformSource(editor, upstream);
    }
}
