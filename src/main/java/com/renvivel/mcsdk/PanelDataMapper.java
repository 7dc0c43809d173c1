/*
 * Maps a List of panel data to the value returned by PanelDataCenter.Converter.convert, so a
 * stream can convert the whole list in one map step. It is stateless, so one instance is shared.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.PanelDataCenter;

import java.util.List;

import io.reactivex.functions.Function;

final class PanelDataMapper implements Function<List, Object> {
    private static final PanelDataMapper INSTANCE = new PanelDataMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    private PanelDataMapper() {
    }

    @Override
    public Object apply(final List panelDataList) {
        return PanelDataCenter.Converter.convert(panelDataList);
    }
}
