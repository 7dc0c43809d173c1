/*
 * RxJava function that turns a fetched IdSystemDataResult into a pair: a list of IdSystemInfo
 * entries and a template update listener. It builds a fresh listener over an empty template list
 * and writes the result's effects, then its features, into that listener's template data. It then
 * wraps each requested id as an IdSystemInfo. The captured source type, source key and level are
 * used only by the effect step.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.template.TemplateInfo;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.torletro.youcammakeup.template.model.TemplateFeature;
import com.google.common.collect.ImmutableList;
import com.pf.common.utility.Log;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.IdSystemInfo;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

final class MakeDataTask implements Function {
    /**
     * Used only to tag the begin and end log lines, so log output from different requests can be
     * told apart.
     */
    final /* synthetic */ int requestId;
    /**
     * Each string in this list becomes one IdSystemInfo, in list order.
     */
    final /* synthetic */ List ids;
    final /* synthetic */ String secondaryId;
    final /* synthetic */ YMKPrimitiveData.SourceType sourceType;
    final /* synthetic */ String sourceKey;
    final /* synthetic */ float level;

    MakeDataTask(int requestId, List ids, String secondaryId, YMKPrimitiveData.SourceType sourceType, String sourceKey, float level) {
        this.requestId = requestId;
        this.ids = ids;
        this.secondaryId = secondaryId;
        this.sourceType = sourceType;
        this.sourceKey = sourceKey;
        this.level = level;
    }

    @Override
    public Object apply(Object obj) throws JSONException {
        // Input must be an IdSystemDataResult.
        return makeData2((IdSystemDataHelper.IdSystemDataResult) obj);
    }

    /**
     * Runs synchronously and returns an already completed Single. A JSONException from an effect
     * propagates before any IdSystemInfo is built.
     */
    public io.reactivex.SingleSource<Pair<List<IdSystemInfo>, TemplateUpdateListener>> makeData2(IdSystemDataHelper.IdSystemDataResult idSystemDataResult) throws JSONException {
        // A new listener is created on each call and returned in the pair, so the template data
        // filled by applyAll belongs to this call alone.
        TemplateUpdateListener templateUpdateListener = new TemplateUpdateListener(Collections.<TemplateInfo>emptyList());
        Log.d("IdSystemDataHelper", "[#" + this.requestId + "] #makeData(); begin");
        applyAll(templateUpdateListener.getTemplateData(), idSystemDataResult);
        Log.d("IdSystemDataHelper", "[#" + this.requestId + "] #makeData(); end");
        ImmutableList.Builder builder = ImmutableList.builder();
        for (String str : (List<String>) this.ids) {
            // TextUtils.isEmpty treats null and "" alike. For example, ids [a, b] with secondaryId
            // x give a:[x] and b:[x], while a null secondaryId gives a:[] and b:[].
            if (TextUtils.isEmpty(this.secondaryId)) {
                builder.add(new IdSystemInfo(str, Collections.emptyList()));
            } else {
                builder.add(new IdSystemInfo(str, Collections.singletonList(this.secondaryId)));
            }
        }
        // The first element of the pair is an ImmutableList, so consumers cannot change it.
        return io.reactivex.Single.just(new Pair(builder.build(), templateUpdateListener));
    }

    /**
     * Effects run first, then features, both writing to the same template data; only the effect
     * step can throw JSONException.
     */
    void applyAll(TemplateUtils.TemplateData templateData, IdSystemDataHelper.IdSystemDataResult idSystemDataResult) throws JSONException {
        applyEffects(templateData, idSystemDataResult);
        applyFilters(templateData, idSystemDataResult);
    }

    /**
     * Each feature receives the shared template data and the whole result; an empty features
     * collection leaves the data untouched.
     */
    private void applyFilters(TemplateUtils.TemplateData templateData, IdSystemDataHelper.IdSystemDataResult idSystemDataResult) {
        Iterator it = idSystemDataResult.features.iterator();
        while (it.hasNext()) {
            ((TemplateFeature) it.next()).apply(templateData, idSystemDataResult);
        }
    }

    /**
     * Each effect also gets the captured source type, source key and level. A JSONException stops
     * the loop at that effect and leaves the earlier effects already applied.
     */
    private void applyEffects(TemplateUtils.TemplateData templateData, IdSystemDataHelper.IdSystemDataResult idSystemDataResult) throws JSONException {
        Iterator it = idSystemDataResult.effects.iterator();
        while (it.hasNext()) {
            ((TemplateEffect) it.next()).apply(templateData, this.sourceType, this.sourceKey, this.level, idSystemDataResult);
        }
    }
}
