/*
 * Stateless Guava Function that returns the effect list held by one IdSystemParser response.
 * getInstance hands out a single shared instance, and IdSystemDataTask flattens its results across
 * all responses with transformAndConcat.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateResponses;
import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.google.common.base.Function;

import java.util.List;

/**
 * Extract IdSystemParser.Response.itemList
 */
final class ItemListExtractor implements Function<TemplateResponses.IdSystemParserResponse, List<TemplateEffect>> {
    private static final ItemListExtractor instance = new ItemListExtractor();

    private ItemListExtractor() {
    }

    @Override
    public List<TemplateEffect> apply(final TemplateResponses.IdSystemParserResponse input) {
        return input.getItemList();
    }

    public static Function<TemplateResponses.IdSystemParserResponse, List<TemplateEffect>> getInstance() {
        return instance;
    }
}
