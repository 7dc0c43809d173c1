/*
 * Builds two id sets from one SQLiteDatabase. notRemovableIds collects the pattern and palette ids
 * the DAOs report as referenced. notRemovableSkuIds collects the SKU ids reached from those ids
 * plus the ids found by one round of expansion through the pattern-palette link table. Each query
 * runs inside its own PerfTracer section, nested in an outer section, so timings are reported per
 * lookup.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.perf.PerfTracer;
import com.torletro.youcammakeup.database.ymk.palette.PaletteInfoDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfoDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternPaletteInfoDao;
import com.pf.common.utility.ListUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NotRemovableSkuLoader {
    /**
     * SKU guids from both the pattern lookup and the palette lookup, merged into one set by load.
     */
    Set<String> notRemovableSkuIds = new HashSet();
    /**
     * Union of the directly referenced pattern ids and palette ids. It does not include the ids
     * found through the pattern-palette links.
     */
    Set<String> notRemovableIds = new HashSet();

    /**
     * Runs the queries in a fixed order because each expansion step consumes the previous step's
     * result. Each call returns a fresh loader, so nothing is cached between calls.
     */
    static NotRemovableSkuLoader load(SQLiteDatabase database) {
        PerfTracer.TraceSection section = PerfTracer.begin("SkuNotRemovableTable", "SkuNotRemovableTable.get");
        NotRemovableSkuLoader loader = new NotRemovableSkuLoader();
        PerfTracer.TraceSection section2 = PerfTracer.begin("SkuNotRemovableTable", "PatternInfoDao.getNotRemovablePatternIds");
        List<String> patternIds = PatternInfoDao.getReferencedPatternIds(database);
        section2.close();
        PerfTracer.TraceSection section3 = PerfTracer.begin("SkuNotRemovableTable", "PaletteInfoDao.getNotRemovablePaletteIds");
        List<String> paletteIds = PaletteInfoDao.getGuidsReferencedByEffects(database);
        section3.close();
        // Duplicates collapse in the set. For example, pattern ids [a, b] and palette ids [b] give
        // {a, b}.
        loader.notRemovableIds.addAll(new HashSet<>(ListUtils.concat(patternIds, paletteIds)));
        PerfTracer.TraceSection section4 = PerfTracer.begin("SkuNotRemovableTable", "PatternPaletteInfoDao.getPatternIds");
        // Passes the palette ids linked to the referenced patterns into a second lookup that
        // returns pattern ids. patternIds2 can therefore include patterns that were not in
        // patternIds.
        List<String> patternIds2 = PatternPaletteInfoDao.getPatternIdsByPaletteIds(database, PatternPaletteInfoDao.getPaletteIdsByPatternIds(database, patternIds));
        section4.close();
        PerfTracer.TraceSection section5 = PerfTracer.begin("SkuNotRemovableTable", "PatternPaletteInfoDao.getPaletteIds");
        // Derived from patternIds2, not from paletteIds, so palettes reached only through the
        // expanded patterns are included.
        List<String> paletteIds2 = PatternPaletteInfoDao.getPaletteIdsByPatternIds(database, patternIds2);
        section5.close();
        PerfTracer.TraceSection section6 = PerfTracer.begin("SkuNotRemovableTable", "PatternInfoDao.getSkuIds + PaletteInfoDao.getSkuIds");
        // A SKU lookup is skipped only when both its direct and its expanded id lists are empty.
        // For example, no referenced palettes still looks up the palette SKUs from paletteIds2.
        loader.notRemovableSkuIds.addAll(new HashSet<>(ListUtils.concat(patternIds.isEmpty() && patternIds2.isEmpty() ? Collections.emptyList() : PatternInfoDao.getSkuIds(database, ListUtils.concat(patternIds, patternIds2)), paletteIds.isEmpty() && paletteIds2.isEmpty() ? Collections.emptyList() : PaletteInfoDao.getSkuGuids(database, ListUtils.concat(paletteIds, paletteIds2)))));
        // The inner section closes before the outer one, so the outer section spans every lookup
        // above.
        section6.close();
        section.close();
        return loader;
    }
}
