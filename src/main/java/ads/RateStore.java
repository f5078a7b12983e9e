/*
 * Process-wide singleton over the preference_rate file, which stores whether this is the first
 * boot, a rate counter and whether the rate prompt may show. init must run before any getter or
 * setter, since preferences stays null until then.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's state, kept in SharedPreferences: first boot and rating stay true until set.
 */
public class RateStore {
    private static final RateStore instance = new RateStore();
    private SharedPreferences preferences;

    public static RateStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("preference_rate", Context.MODE_PRIVATE);
    }

    public boolean isFirstBoot() {
        return preferences.getBoolean("preference_first_boot", true);
    }

    public void setFirstBoot(boolean firstBoot) {
        preferences.edit().putBoolean("preference_first_boot", firstBoot).apply();
    }

    /**
     * Zero until setRateCount stores a value; nothing here increments it.
     */
    public int getRateCount() {
        return preferences.getInt("preference_rate_count", 0);
    }

    public void setRateCount(int count) {
        // apply writes to disk asynchronously, while getters see the new value at once.
        preferences.edit().putInt("preference_rate_count", count).apply();
    }

    public boolean isRateEnabled() {
        return preferences.getBoolean("preference_rate_enabled", true);
    }

    public void setRateEnabled(boolean enabled) {
        preferences.edit().putBoolean("preference_rate_enabled", enabled).apply();
    }
}
