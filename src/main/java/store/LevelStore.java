/*
 * Keeps each game's level in one private preferences file named "level", with one int key per
 * game. init must run before any other method, because every method reads the static preferences.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each game's level on the device. The highest spot-the-difference level id bounds level
 * select, so it is never lowered.
 */
public class LevelStore {

    private static final int ZHAO_FIRST = 200;
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("level", Context.MODE_PRIVATE);
    }

    /**
     * For example, with 205 stored, saving 203 changes nothing and saving 206 stores 206. With
     * nothing stored, only ids above 200 are written.
     */
    public static void saveZhaoLevel(int levelId) {
        if (levelId > maxLevel()) {
            save("zhao", levelId);
        }
    }

    public static void saveOuLevel(int level) {
        save("ou", level);
    }

    public static void saveYiLevel(int level) {
        save("yi", level);
    }

    public static void saveShanLevel(int level) {
        save("shan", level);
    }

    public static int ouLevel() {
        return preferences.getInt("ou", 0);
    }

    public static int yiLevel() {
        return preferences.getInt("yi", 0);
    }

    public static int shanLevel() {
        return preferences.getInt("shan", 0);
    }

    public static int maxLevel() {
        // With no stored value this returns 200, the first level id.
        return preferences.getInt("zhao", ZHAO_FIRST);
    }

    private static void save(String key, int level) {
        preferences.edit().putInt(key, level).apply();
    }
}
