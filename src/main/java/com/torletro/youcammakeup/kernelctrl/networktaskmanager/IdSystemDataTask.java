/*
 * Turns a list of IdSystemParser responses into one Single result. It flattens the effects and
 * features of all responses and fails unless the values mapped from them cover every requested id.
 * It then drops effects already recorded in the database, downloads the remaining effects and all
 * features, and merges their result maps before ConcurrentMapFunction wraps them with the filtered
 * lists. requestId only tags log lines and error messages.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.template.TemplateResponses;
import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.torletro.youcammakeup.template.model.TemplateFeature;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks the components of the IdSystemParser responses against the requested ids,
 * skips the effects that are already in the database and downloads the remaining components.
 */
final class IdSystemDataTask implements io.reactivex.functions.Function<List<TemplateResponses.IdSystemParserResponse>, io.reactivex.SingleSource<IdSystemDataHelper.IdSystemDataResult>> {

    final DownloadTaskCancelable config;
    final NetworkTaskManager.TaskPriority priority;
    final int requestId;

    final List<String> ids;

    IdSystemDataTask(int requestId, final List<String> ids, final NetworkTaskManager.TaskPriority priority, final DownloadTaskCancelable config) {
        this.requestId = requestId;
        this.ids = ids;
        this.priority = priority;
        this.config = config;
    }

    @Override
    public io.reactivex.SingleSource<IdSystemDataHelper.IdSystemDataResult> apply(final List<TemplateResponses.IdSystemParserResponse> parserResponses) {

        Log.debug("IdSystemDataHelper", "[#" + requestId + "] get valid components from IdSystemParser.Response");

        // transformAndConcat flattens the per-response lists in order, so responses with 2 and 3
        // effects give one list of 5.
        final List<TemplateEffect> itemList = com.google.common.collect.FluentIterable.from(parserResponses).transformAndConcat(ItemListExtractor.getInstance()).toList();
        final List<TemplateFeature> skuSetList = com.google.common.collect.FluentIterable.from(parserResponses).transformAndConcat(SkuSetListExtractor.getInstance()).toList();

        // This check and the next one end the Single with IdSystemDataNotFoundException instead of
        // throwing.
        if (itemList.isEmpty() && skuSetList.isEmpty()) {
            return io.reactivex.Single.error(new NetworkManager.IdSystemDataNotFoundException("[#" + requestId + "] All components are invalid . ids=" + ids));
        }

        if (!containsAllIds(ids, itemList, skuSetList)) {
            return io.reactivex.Single.error(new NetworkManager.IdSystemDataNotFoundException("[#" + requestId + "] One or more components are invalid. ids=" + ids));
        }

        // Collections2.filter returns a live view, so size(), isEmpty() and each traversal re-run
        // the database check. Features are never filtered this way and are always downloaded.
        final Collection<TemplateEffect> filteredPatterns = com.google.common.collect.Collections2.filter(itemList, ValidEffectPredicate.getInstance());

        Log.debug("IdSystemDataHelper", "[#" + requestId + "] filteredPatterns.size()=" + filteredPatterns.size());

        // When every effect is already stored and there are no features, no download starts and
        // the shared EMPTY result is returned.
        if (filteredPatterns.isEmpty() && skuSetList.isEmpty()) {
            return io.reactivex.Single.just(IdSystemDataHelper.IdSystemDataResult.EMPTY);
        }

        Log.debug("IdSystemDataHelper", "[#" + requestId + "] trigger #downloadPatternImages(); start");

        // flatMap starts every download with no concurrency limit, and merge passes on the first
        // error, which fails the whole Single. collectInto folds each emitted map into one new
        // ConcurrentHashMap, so a key emitted twice keeps whichever value arrived last.
        return io.reactivex.Observable.merge(
                io.reactivex.Observable.fromIterable(skuSetList).flatMap(PatternDownloadFunction.create(priority, config)),
                io.reactivex.Observable.fromIterable(filteredPatterns).flatMap(EffectDownloadFunction.create(priority, config))
        )
                .collectInto(new ConcurrentHashMap(), MapMergeConsumer.getInstance()).map(ConcurrentMapFunction.create(requestId, filteredPatterns, skuSetList));
    }

    /**
     * Wraps the merged download results into the final result.
     */
    static IdSystemDataHelper.IdSystemDataResult createResult(int requestId, Collection<TemplateEffect> filteredPatterns,
                                                              List<TemplateFeature> skuSetList, ConcurrentHashMap downloadedMap) {
        Log.debug("IdSystemDataHelper", "[#" + requestId + "] trigger #downloadPatternImages(); done");
        return new IdSystemDataHelper.IdSystemDataResult(filteredPatterns, skuSetList, downloadedMap);
    }

    static String getEffectGuid(TemplateEffect effect) {
        return effect.attr_guid;
    }

    /**
     * Maps effects and features to strings through TemplateEffectFunction and TemplateFunction,
     * collects them in a set and checks that the set covers every requested id; extra strings are
     * allowed and duplicate ids count once. Example: a mapped set {a, c} with ids [a, b] lacks b,
     * so the result is false.
     */
    boolean containsAllIds(final Collection<String> ids,
                           final Collection<TemplateEffect> patterns,
                           final Collection<TemplateFeature> skuSets) {
        final Collection<String> validIds = new HashSet<>(com.google.common.collect.Collections2.transform(patterns, TemplateEffectFunction.getInstance()));
        validIds.addAll(com.google.common.collect.Collections2.transform(skuSets, TemplateFunction.getInstance()));
        return validIds.containsAll(ids);
    }

    static String getFeatureGuid(TemplateFeature feature) {
        return feature.attr_guid;
    }
}
