package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.KillRecordingActivityManager.class)
public abstract class TestSupport {
    // Robolectric keeps only the last package whose background processes were killed: this keeps them all
    @Implements(ActivityManager.class)
    public static class KillRecordingActivityManager extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    Application app;
    // AsyncTasks wait here until the test runs them, so "before the list loaded" is a state a test can hold
    final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ((CustomApplication) app).InitMyAd();
        StartActivity._chkVerData = "";
        KillRecordingActivityManager.killed.clear();
    }

    void runTasks() {
        while (!tasks.isEmpty()) tasks.remove(0).run();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // For work on the app's own threads (timers, FireService's thread)
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    void installApp(String pkg, String label, boolean launchable) throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).setApplicationIcon(pkg, new ColorDrawable());
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }

    void markUsed(String... pkgs) {
        long now = System.currentTimeMillis();
        for (String pkg : pkgs) {
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
        }
    }

    // Two used apps with launch intents and one without
    void installUsedApps() throws Exception {
        installApp("com.aaa.one", "One", true);
        installApp("com.aaa.two", "Two", true);
        installApp("com.aaa.three", "Three", false);
        markUsed("com.aaa.one", "com.aaa.two", "com.aaa.three");
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tvTitle)).getText().toString());
        }
        titles.sort(null);
        return titles;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // The app as its launcher intent starts it, with the splash run to its end and its result handed back
    MainActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), started(launch));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent splash = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(StartActivity.class.getName(), started(splash));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, splash).setup().get();
        runTasks();
        handBack(main, start, splash);
        return main;
    }

    static void handBack(Activity parent, Activity child, Intent sent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(sent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
