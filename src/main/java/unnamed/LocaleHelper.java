package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.facebook.FacebookSdk;

import java.util.Locale;

/**
 * The app's language: sets the chosen one as the default locale and on the app's resources, then
 * lets the localisation SDK pick it up.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static void setLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Context context = FacebookSdk.getApplicationContext();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        ViewUtils3.refresh();
    }
}
