package biz.eltara.maquillador.repository.country;

import android.content.Context;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.repository.models.CountryModel;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Countries kept in the app's ObjectBox store (opened by MaquilladorApp through DatabaseManager) by CountryLocalStore,
 * replaced on each sync, and cleared with the other boxes by DatabaseManager.removeAll (change profile).
 */
@RunWith(RobolectricTestRunner.class)
public class CountryLocalStoreTest {

    @Test
    public void countriesAreSavedReplacedAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        CountryLocalStore store = new CountryLocalStore(context);

        store.saveCountries(Arrays.asList(
                new CountryModel(0, "Peru", "PE", 1, "PEN", true, false, false),
                new CountryModel(0, "Chile", "CL", 2, "CLP", true, true, true)));
        assertEquals(2, store.count());
        assertEquals("CL", store.getSelectedCountry().getIso());

        store.saveCountries(Collections.singletonList(new CountryModel(0, "Mexico", "MX", 3, "MXN", true, false, false)));
        assertEquals(Collections.singletonList("Mexico"), names(store));
        assertNull(store.getSelectedCountry());

        DatabaseManager.INSTANCE.removeAll();
        assertEquals(0, store.count());
    }

    private static java.util.List<String> names(CountryLocalStore store) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (CountryEntry entry : store.getCountries()) names.add(entry.getName());
        return names;
    }
}
