/*
 * Stateless Guava Function that returns the feature list held by one IdSystemParser response.
 * getInstance hands out a single shared instance, and IdSystemDataTask flattens its results across
 * all responses with transformAndConcat.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateResponses;
import com.torletro.youcammakeup.template.model.TemplateFeature;
import com.google.common.base.Function;

import java.util.List;

/**
 * Extract IdSystemParser.Response.skuSetList
 */
final class SkuSetListExtractor implements Function<TemplateResponses.IdSystemParserResponse, List<TemplateFeature>> {
    private static final SkuSetListExtractor instance = new SkuSetListExtractor();

    private SkuSetListExtractor() {
    }

    @Override
    public List<TemplateFeature> apply(final TemplateResponses.IdSystemParserResponse input) {
        return input.getSkuSetList();
    }

    public static Function<TemplateResponses.IdSystemParserResponse, List<TemplateFeature>> getInstance() {
        return instance;
    }
}
