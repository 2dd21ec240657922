/*
 * One shared instance wraps the private "config" preferences file. init must run before any get or
 * save, because preferences stays null until then.
 */
package www.ginlong.ac_coupled_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, kept in SharedPreferences.
 */
public class LocalConfigManager {
    private static final String NAME = "config";
    private static final LocalConfigManager instance = new LocalConfigManager();
    private SharedPreferences preferences;

    public static LocalConfigManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved value, or "" when none is saved.
     */
    public String getProperty(String key) {
        return preferences.getString(key, "");
    }

    public void saveProperty(String key, String value) {
        // apply writes to disk in the background, and a getProperty right after it already sees
        // the new value in memory.
        preferences.edit().putString(key, value).apply();
    }

    public void saveStringProperty(String key, String value) {
        saveProperty(key, value);
    }
}
