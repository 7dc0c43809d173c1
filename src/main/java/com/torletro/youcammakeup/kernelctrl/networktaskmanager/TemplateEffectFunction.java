/*
 * Stateless Guava Function singleton that maps a TemplateEffect through
 * TemplateDownloadHelper.downloadTemplateEffect.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.google.common.base.Function;

final class TemplateEffectFunction implements Function {
    private static final TemplateEffectFunction INSTANCE = new TemplateEffectFunction();

    private TemplateEffectFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object effect) {
        // Input that is not a TemplateEffect throws ClassCastException.
        return TemplateDownloadHelper.downloadTemplateEffect((TemplateEffect) effect);
    }
}
