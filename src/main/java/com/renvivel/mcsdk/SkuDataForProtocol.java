/*
 * Indexes a batch of SKU metadata by the templates and download components each SKU needs, then
 * persists that index and tracks which SKUs become ready or are dropped as components are handled.
 * fromMetadata builds everything once; the other methods read or change the same maps while
 * holding one lock. skuToComponents and componentToSkus hold the same SKU-component pairs from
 * each side, and only palette templates add such pairs. A SKU enters skuMetadataMap only if at
 * least one of its items yields a template.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.dao.IdSystemInfoDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.DownloadComponent;
import com.torletro.youcammakeup.template.TemplateInfo;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.torletro.youcammakeup.template.item.ColorItem;
import com.torletro.youcammakeup.template.item.PaletteItem;
import com.google.common.base.Optional;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableSet;
import com.pf.common.debug.DebugTimer;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.ComponentSkuRelation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SkuDataForProtocol
{
    /**
     * Timers for fromMetadata and insertToDb; inside insertToDb, step 5 spans the transaction
     * call, step 4 spans the transaction body, and steps 1 to 3 time its three insert loops in
     * turn.
     */
    private final static DebugTimer collectDataTimer = DebugTimer.create(false, "SkuDataForProtocol::collectData");
    private final static DebugTimer insertTotalTimer = DebugTimer.create(false, "SkuDataForProtocol::insertToDb::total");
    private final static DebugTimer insertStep5Timer = DebugTimer.create(false, "SkuDataForProtocol::insertToDb::5");
    final static DebugTimer insertStep1Timer = DebugTimer.create(false, "SkuDataForProtocol::insertToDb::1");
    final static DebugTimer insertStep2Timer = DebugTimer.create(false, "SkuDataForProtocol::insertToDb::2");
    final static DebugTimer insertStep3Timer = DebugTimer.create(false, "SkuDataForProtocol::insertToDb::3");
    final static DebugTimer insertStep4Timer = DebugTimer.create(false, "SkuDataForProtocol::insertToDb::4");
    /**
     * Guards all the maps below; the multimaps are Guava's unsynchronized kinds, and each method
     * here takes this lock before working on them.
     */
    private final Object lock = new Object();
    final Map<String/*skuGuid*/, SkuMetadata> skuMetadataMap = new ConcurrentHashMap<>();
    /**
     * One TemplateUpdateListener per converted template; the list multimap keeps every entry per
     * SKU, so a SKU with two palettes and one color holds three.
     */
    final com.google.common.collect.ListMultimap<String /*skuGuid*/, TemplateUpdateListener> skuTemplates = ArrayListMultimap.create();
    private final com.google.common.collect.SetMultimap<String, String> skuToComponents = HashMultimap.create();
    final com.google.common.collect.SetMultimap<String, String> componentToSkus = HashMultimap.create();
    /**
     * Backed by a concurrent map; the field below exposes it read-only as a live view of this set,
     * not a copy.
     */
    private final Set<DownloadComponent> componentSet = Collections.newSetFromMap(new ConcurrentHashMap<DownloadComponent, Boolean>());
    final Set<DownloadComponent> downloadComponents = Collections.unmodifiableSet(componentSet);
    /**
     * SKUs already returned by releaseSkus, so each is reported at most once.
     */
    private final Collection<String> releasedSkus = new HashSet<>();

    /**
     * Walks every item of every SKU, turning palette and color entries into templates with the
     * SKU's source id. Example: a SKU S with one palette yielding components A and B gives pairs
     * (S,A) and (S,B) in both multimaps and adds both components to componentSet.
     */
    static SkuDataForProtocol fromMetadata(final Iterable<SkuMetadata> metadataSet)
    {
        final DebugTimer.Segment collectTimerSegment = collectDataTimer.start();
        final SkuDataForProtocol dataForProtocol = new SkuDataForProtocol();

        synchronized (dataForProtocol.lock) {
            for (final SkuMetadata metadata : metadataSet) {
                final String skuGuid = metadata.getSkuGuid();
                boolean hasTemplate = false;

                for (final SkuMetadata.Item subInfo : metadata.getItems()) {
                    // Collect palette templates
                    for (final PaletteItem paletteTemplate : CollectionHelper.nullToEmpty(subInfo.getInfo().itemContent.palettes)) {
                        final Optional<TemplateInfo> templateOption = paletteTemplate.toTemplate(metadata.getSourceId(), YMKPrimitiveData.SourceType.SKU);
                        // An entry that does not convert is skipped and does not count toward
                        // hasTemplate.
                        if (!templateOption.isPresent()) {
                            continue;
                        }
                        final TemplateInfo template = templateOption.get();
                        dataForProtocol.skuTemplates.put(skuGuid, new TemplateUpdateListener(template));
                        // Each component is recorded in both directions; HashMultimap ignores a
                        // repeated pair, so two palettes sharing component A still store (S,A)
                        // once.
                        for (final DownloadComponent component : template.downloadComponents.values()) {
                            dataForProtocol.skuToComponents.put(skuGuid, component.getGuid());
                            dataForProtocol.componentToSkus.put(component.getGuid(), skuGuid);
                            dataForProtocol.componentSet.add(component);
                        }
                        hasTemplate = true;
                    }

                    // Collect color templates
                    for (final ColorItem colorTemplate : CollectionHelper.nullToEmpty(subInfo.getInfo().itemContent.colors)) {
                        // Color templates add a listener but no components, so a SKU with only
                        // colors is later listed by getSkusWithoutComponents.
                        final Optional<TemplateInfo> templateOption = colorTemplate.toTemplate(metadata.getSourceId(), YMKPrimitiveData.SourceType.SKU);
                        if (!templateOption.isPresent()) {
                            continue;
                        }
                        final TemplateInfo template = templateOption.get();
                        dataForProtocol.skuTemplates.put(skuGuid, new TemplateUpdateListener(template));
                        hasTemplate = true;
                    }
                }

                if (hasTemplate) {
                    dataForProtocol.skuMetadataMap.put(skuGuid, metadata);
                }
            }
        }

        collectTimerSegment.close();
        return dataForProtocol;
    }

    SkuMetadata getMetadata(final String skuGuid)
    {
        synchronized (lock) {
            return skuMetadataMap.get(skuGuid);
        }
    }

    List<String> getSkusForComponent(final String resourceGuid)
    {
        synchronized (lock) {
            // Copies into a new list so callers can change it without touching the multimap;
            // Guava's get gives an empty set for an unknown guid, which yields an empty list.
            return new ArrayList<String>(CollectionHelper.nullToEmpty(componentToSkus.get(resourceGuid)));
        }
    }

    /**
     * Lists SKUs kept in skuMetadataMap that have no component entry, such as a SKU built only
     * from color templates, and logs each one.
     */
    List<String> getSkusWithoutComponents()
    {
        synchronized (lock) {
            final List<String> skusWithoutComponents = new ArrayList<>();
            final Map<String, Collection<String>> map = skuToComponents.asMap();
            for (final String skuGuid : skuMetadataMap.keySet()) {
                if (CollectionHelper.isEmpty(map.get(skuGuid))) {
                    skusWithoutComponents.add(skuGuid);
                    Log.d("SkuDataForProtocol", "SKU contains no DownloadComponent. skuGuid=" + skuGuid);
                }
            }

            return skusWithoutComponents;
        }
    }

    void updateSkuCache()
    {
        synchronized (lock) {
            // Passes the metadata of every kept SKU, including those without components, to
            // SkuManager in one call.
            SkuManager.getInstance().updateCache(skuMetadataMap.values());
        }
    }

    /**
     * Writes the index in one transaction in a fixed order: template listeners first, then one
     * component-to-SKUs relation per component guid, then each SKU row; for each SKU,
     * deleteSkuByExt1 runs before getOrInsertSku, and SkuManager.onSkuInserted follows them.
     */
    void insertToDb()
    {
        final DebugTimer.Segment totalTimerSegment = insertTotalTimer.start();

        synchronized (lock) {
            final DebugTimer.Segment timerSegment = insertStep5Timer.start();
            final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
            SqlHelpers.runInTransaction(db, new Runnable() {
                @Override
                public void run()
                {
                    DebugTimer.Segment step4TimerSegment = insertStep4Timer.start();

                    // insert templates
                    DebugTimer.Segment step1TimerSegment = insertStep1Timer.start();
                    for (final TemplateUpdateListener temp : skuTemplates.values()) {
                        temp.insertToDb();
                    }
                    step1TimerSegment.close();

                    // insert component-sku relation
                    DebugTimer.Segment step2TimerSegment = insertStep2Timer.start();
                    // Groups by component: if component C is used by S1 and S2, a single
                    // ComponentSkuRelation(C, {S1, S2}) is inserted.
                    for (final Map.Entry<String, Collection<String>> relation : componentToSkus.asMap().entrySet()) {
                        IdSystemInfoDao.insert(YmkDatabase.getWritableDatabase3(), new ComponentSkuRelation(relation.getKey(), relation.getValue()));
                    }
                    step2TimerSegment.close();

                    // insert skus
                    DebugTimer.Segment step3TimerSegment = insertStep3Timer.start();
                    for (final Map.Entry<String, SkuMetadata> e : skuMetadataMap.entrySet()) {
                        SkuCacheDao.deleteSkuByExt1(db, e.getKey());
                        SkuCacheDao.getOrInsertSku(db, e.getKey(), e.getValue());
                        SkuManager.onSkuInserted(e.getValue());
                    }
                    step3TimerSegment.close();
                    step4TimerSegment.close();
                }
            });
            timerSegment.close();
        }

        totalTimerSegment.close();
    }

    /**
     * Detaches a finished component and returns the SKUs for which it was the last one
     * outstanding. Example: S needs A and B; releasing A returns an empty list and leaves {B},
     * then releasing B returns [S]. An unknown component guid returns an empty list.
     */
    List<String> releaseSkus(final DownloadComponent component)
    {
        synchronized (lock) {
            final String resourceGuid = component.getGuid();
            final List<String> releasedSkuList = new ArrayList<>();
            // removeAll drops the component's key and hands back its SKUs, copied here so the loop
            // does not iterate the multimap while it is being changed.
            for (final String skuGuid : ImmutableSet.copyOf(CollectionHelper.nullToEmpty(componentToSkus.removeAll(resourceGuid))).asList()) {
                if (releasedSkus.contains(skuGuid)) {
                    continue;
                }

                final Set<String> remainingComponents = skuToComponents.get(skuGuid);
                // Guava's get returns a live view, so this removal changes skuToComponents itself.
                remainingComponents.remove(resourceGuid);
                if (remainingComponents.isEmpty()) {
                    releasedSkus.add(skuGuid);
                    releasedSkuList.add(skuGuid);
                }
            }
            return releasedSkuList;
        }
    }

    /**
     * Drops every SKU that used this component: its component pairs, templates and metadata go,
     * and the dropped guids are returned. Only this component's key leaves componentToSkus, and
     * componentSet is not changed.
     */
    List<String> removeSkus(final DownloadComponent component)
    {
        synchronized (lock) {
            final List<String> relatedSkuGuidList = ImmutableSet.copyOf(CollectionHelper.nullToEmpty(componentToSkus.removeAll(component.getGuid()))).asList();
            for (final String skuGuid : relatedSkuGuidList) {
                skuToComponents.removeAll(skuGuid);
                skuTemplates.removeAll(skuGuid);
                skuMetadataMap.remove(skuGuid);
            }

            return relatedSkuGuidList;
        }
    }
}
