package com.evrerex.mob.riddles.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one private preference file; every value is read and written through the
 * same file name.
 */
public class SettingManager implements ISettingConst{

    public static final String TAG = "SettingManager";

    /**
     * The shared preference file name.
     */
    public static final String PHOTEX_SHARPREFS = "riddles_local_prefs";


    /**
     * Saves the specified string as the value for the given setting
     * (based on the setting key).
     *
     * @param context
     *            Context.
     * @param key
     *            Setting key.
     * @param value
     *            String to be stored.
     */
    private static void saveStringSetting(Context context, String key,
                                          String value) {
        // apply() writes asynchronously, so a read right after a save sees the new value in
        // memory, but a crash before the disk write can lose it.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PHOTEX_SHARPREFS, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Gets the string setting for the specified key. If no such setting exists,
     * the given default value is returned.
     *
     * @param context
     *            Context.
     * @param key
     *            Setting key.
     * @param defValue
     *            Default value.
     * @return setting.
     */
    private static String getStringSetting(Context context, String key,
                                           String defValue) {
        return context.getSharedPreferences(PHOTEX_SHARPREFS,
                Context.MODE_PRIVATE).getString(key, defValue);
    }

    private static void saveSettingBoolean(Context context, String key,
                                           boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PHOTEX_SHARPREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static boolean getSettingBoolean(Context context, String key,
                                             boolean defValue) {
        return context.getSharedPreferences(PHOTEX_SHARPREFS,
                Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * Returns the default when the key is missing; reading a key stored as another type throws
     * ClassCastException.
     */
    private static int getIntSetting(Context context, String key, int defValue) {
        return context.getSharedPreferences(PHOTEX_SHARPREFS,
                Context.MODE_PRIVATE).getInt(key, defValue);
    }

    private static void saveIntSetting(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PHOTEX_SHARPREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static long getLongSetting(Context context, String key,
                                       long defValue) {
        return context.getSharedPreferences(PHOTEX_SHARPREFS,
                Context.MODE_PRIVATE).getLong(key, defValue);
    }

    private static void saveLongSetting(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PHOTEX_SHARPREFS, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Defaults to 0, meaning no level completed yet on a fresh install.
     */
    public static int getLastLevelCompleted(Context context){
        return getIntSetting(context, KEY_USER_LAST_LEVEL_COMPLETED,0);
    }

    /**
     * Overwrites unconditionally, so passing a lower level moves progress backwards.
     */
    public static void setLastLevelCompleted(Context context, int level){
        saveIntSetting(context, KEY_USER_LAST_LEVEL_COMPLETED, level);
    }


}
