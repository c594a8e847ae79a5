/*
 * Reports whether the Facebook app package is installed by asking the PackageManager for its
 * package info; a NameNotFoundException means it is absent.
 */
package com.evrerex.mob.riddles.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {
    public static boolean isFacebookPackageInstalled(Context context) {

        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        return app_installed;
    }
}
