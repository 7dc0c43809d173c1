/*
 * Stateless Guava Function singleton that maps a TemplateFeature through
 * TemplateDownloadHelper.downloadTemplateFeature.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.model.TemplateFeature;
import com.google.common.base.Function;

final class TemplateFunction implements Function {
    private static final TemplateFunction INSTANCE = new TemplateFunction();

    private TemplateFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object feature) {
        // Input that is not a TemplateFeature throws ClassCastException.
        return TemplateDownloadHelper.downloadTemplateFeature((TemplateFeature) feature);
    }
}
