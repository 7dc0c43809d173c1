/*
 * Function that maps each upstream item through the static PhotoEditorCore.mapMakeupEffect,
 * supplying the DataEditor and MakeupEffect bound at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditor;

import io.reactivex.functions.Function;

final class MakeupEffectMapper implements Function {

    private final DataEditor editor;

    private final MakeupEffect effect;

    private MakeupEffectMapper(DataEditor editor, MakeupEffect effect) {
        this.editor = editor;
        this.effect = effect;
    }

    public static Function create(DataEditor editor, MakeupEffect effect) {
        return new MakeupEffectMapper(editor, effect);
    }

    @Override
    public Object apply(Object object) {
        // The item is passed as a raw Object, so any type check happens inside mapMakeupEffect.
        return PhotoEditorCore.mapMakeupEffect(editor, effect, object);
    }
}
