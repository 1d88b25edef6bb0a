package com.dalvefen.gameoptimizeapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class RAMBooster {

    // Ends the background processes of every installed package but this app's own.
    public static void cleanAllActivities(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName.equals(context.getPackageName())) continue;
            activityManager.killBackgroundProcesses(info.packageName);
        }
    }
}
