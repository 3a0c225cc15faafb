package localization;

import android.content.Context;

import androidx.room.u_2;

import java.util.Locale;

/**
 * The language helper as the reader's SubscribeDialog names it; it is the app's helper
 * androidx.room.u_2: setLocale applies a locale to a context's resources, update re-reads the
 * registered texts from that context.
 */
public class LocaleManager {
    public final u_2 helper = new u_2(0);

    public void setLocale(Locale locale, Context context) {
        helper.applyLocale(locale, context);
    }

    public void update(Context context) {
        helper.d(context);
    }
}
