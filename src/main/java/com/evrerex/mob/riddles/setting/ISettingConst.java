/*
 * Preference key for the last completed level, prefixed with the application id.
 */
package com.evrerex.mob.riddles.setting;

public interface ISettingConst {
    String APPLICATION_ID = "com.evrerex.mob.riddles";
    String KEY_USER_LAST_LEVEL_COMPLETED = APPLICATION_ID +"userLastLevelCompleted";
}
