/*
 * Guava Predicate that accepts a TemplateEffect only when IdSystemInfoDao finds no record for its
 * attr_guid, so only effects not yet stored pass on to download. The stateless shared instance
 * comes from getInstance.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.dao.IdSystemInfoDao;
import com.torletro.youcammakeup.template.model.TemplateEffect;

/**
 * Check if TemplateEffect is valid , which means not found in YMK database
 */
final class ValidEffectPredicate implements com.google.common.base.Predicate<TemplateEffect> {
    private static final ValidEffectPredicate instance = new ValidEffectPredicate();

    private ValidEffectPredicate() {
    }

    @Override
    public boolean apply(final TemplateEffect effect) {
        // The database handle is fetched on every test, and a filtered view runs this test each
        // time it is traversed.
        final SQLiteDatabase idSystemDatabase = YmkDatabase.getReadableDatabase3();
        return !IdSystemInfoDao.exists(idSystemDatabase, effect.attr_guid);
    }

    public static com.google.common.base.Predicate<TemplateEffect> getInstance() {
        return instance;
    }
}
