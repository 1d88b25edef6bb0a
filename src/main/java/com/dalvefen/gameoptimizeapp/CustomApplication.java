/*
 * Records the running Application in a static field so getInstance can return it, reads this app's
 * own package name through PackageManager, and resets three static ad strings held in a nested
 * class.
 */
package com.dalvefen.gameoptimizeapp;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CustomApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static CustomApplication mInstance;
    @Override
    public void onCreate() {
        mInstance = this;
        super.onCreate();
    }


    public static CustomApplication getInstance() {
        return mInstance;
    }

    public String getAppPackageName(){
        PackageInfo pack;
        try {
            // Queries this app's own package with flags 0; if the lookup throws
            // NameNotFoundException, an empty string is returned.
            pack = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            return pack.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    public  void InitMyAd(){
        // These static fields stay null until this method sets them to empty strings.
        AdvertisingItem.banner = "";
        AdvertisingItem.link = "";
        AdvertisingItem.BackGroundColor = "";
    }

    public static class AdvertisingItem{
        public static  String banner;
        public  static String link;
        public static String BackGroundColor;

    }

}
