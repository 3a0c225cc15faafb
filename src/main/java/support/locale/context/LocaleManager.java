package support.locale.context;

import android.content.Context;

import androidx.room.u_2;

import java.util.Locale;

/**
 * The language helper as the payment PremiumListFragment2 names it; it is the app's helper
 * androidx.room.u_2: init starts a new registration, createContext applies a locale to the
 * context's resources and hands the context back, updateContext re-reads the registered texts.
 */
public class LocaleManager {
    public final u_2 helper = new u_2(0);

    public void init() {
        helper.b();
    }

    public Context createContext(Locale locale, Context context) {
        helper.applyLocale(locale, context);
        return context;
    }

    public void updateContext(Context context) {
        helper.d(context);
    }
}
