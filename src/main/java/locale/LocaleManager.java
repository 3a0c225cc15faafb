package locale;

import android.content.Context;

import androidx.room.u_2;

import java.util.Locale;

/**
 * A screen's language helper under the name these screens use (DiscountdetailsDialog, the torletor
 * Free/Selected bookstore tabs); it is the app's helper androidx.room.u_2: init starts a new
 * registration, setLocale applies a locale to a context's resources, applyLocale re-reads the
 * registered texts from that context.
 */
public class LocaleManager {
    public final u_2 helper = new u_2(0);

    public void init() {
        helper.b();
    }

    public void setLocale(Locale locale, Context context) {
        helper.applyLocale(locale, context);
    }

    public void applyLocale(Context context) {
        helper.d(context);
    }
}
