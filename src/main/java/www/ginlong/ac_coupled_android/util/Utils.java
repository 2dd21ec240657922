package www.ginlong.ac_coupled_android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: "zh" or "en" as saved under "language", else the phone's.
 */
public class Utils {

    public static Locale getAppLocale(Context context) {
        String language = LocalConfigManager.getInstance().getProperty("language");
        if ("zh".equals(language)) {
            return Locale.CHINA;
        } else if ("en".equals(language)) {
            return Locale.ENGLISH;
        }
        return Locale.getDefault();
    }

    /**
     * Shows context's resources in locale; with persistence, the language is also saved.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persistence) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (persistence) {
            LocalConfigManager.getInstance().saveProperty("language", locale.getLanguage());
        }
    }
}
