package biz.eltara.maquillador.core.functional;

import android.content.Context;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedCountryLocaleIsAppliedToLaterContexts() {
        LocaleHelper.INSTANCE.setLocale(context, "es_CO");

        Context localized = LocaleHelper.INSTANCE.applySavedLocale(context);

        assertEquals(new Locale("es", "CO"), localized.getResources().getConfiguration().getLocales().get(0));
        assertEquals("es_CO", LocaleHelper.INSTANCE.getSelectedLanguage(context));
    }

    @Test
    public void valueWithoutCountryFallsBackToSpanish() {
        Context localized = LocaleHelper.INSTANCE.setLocale(context, "en");

        assertEquals(new Locale("es", ""), localized.getResources().getConfiguration().getLocales().get(0));
    }
}
