package ye;

import android.content.Context;

import androidx.room.u_2;

import java.util.Locale;

/**
 * The language helper as PremiumListFragment2 (premium zone) names it; it is the app's helper
 * androidx.room.u_2: prepare starts a new registration, setLocale applies a locale to a context's
 * resources, applyLocale re-reads the registered texts from that context.
 */
public class LocaleManager {
    public final u_2 helper = new u_2(0);

    public void prepare() {
        helper.b();
    }

    public void setLocale(Locale locale, Context context) {
        helper.applyLocale(locale, context);
    }

    public void applyLocale(Context context) {
        helper.d(context);
    }
}
