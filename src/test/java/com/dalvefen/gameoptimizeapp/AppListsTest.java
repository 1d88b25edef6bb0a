package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class AppListsTest extends TestSupport {

    @Before
    public void apps() throws Exception {
        installApp("com.aaa.one", "One", true);
        installApp("com.aaa.two", "Two", true);
        installApp("com.aaa.three", "Three", false);
    }

    // this app has a launch intent too, so it is listed beside One and Two
    static ListView loadedList(TestSupport test, Activity screen) {
        test.runTasks();
        ListView list = (ListView) screen.findViewById(R.id.lvList);
        assertEquals(Arrays.asList("Game Optimizer", "One", "Two"), titles(list));
        return list;
    }

    static void tap(ListView list, String pkg) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ApplicationInfo) list.getAdapter().getItem(i)).packageName.equals(pkg)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    @Test
    public void appManagerUninstallsAndReloadsOnlyWhenTheAppIsGone() {
        AppOptimizeActivity screen = Robolectric.buildActivity(AppOptimizeActivity.class).setup().get();
        ListView list = loadedList(this, screen);
        ListAdapter before = list.getAdapter();

        tap(list, "com.aaa.two");
        ShadowActivity.IntentForResult uninstall = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:com.aaa.two", uninstall.intent.getDataString());
        shadowOf(screen).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
        runTasks();
        assertSame(before, list.getAdapter());

        tap(list, "com.aaa.two");
        uninstall = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(app.getPackageManager()).deletePackage("com.aaa.two");
        shadowOf(screen).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        runTasks();
        assertEquals(Arrays.asList("Game Optimizer", "One"), titles(list));
    }

    @Test
    public void gameBoosterCountsLaunchableAppsAndBoostsTheChosenGame() {
        GameBoosterOptimizeActivity screen = Robolectric.buildActivity(GameBoosterOptimizeActivity.class).setup().get();
        ListView list = loadedList(this, screen);
        assertEquals("3", text(screen, R.id.tvGBoosterCount));

        tap(list, "com.aaa.one");
        Intent boosting = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoostingAppActivity.class.getName(), started(boosting));
        assertEquals("com.aaa.one", boosting.getStringExtra("app"));

        BoostingAppActivity boost = Robolectric.buildActivity(BoostingAppActivity.class, boosting).setup().get();
        assertEquals(CleanScreensTest.OTHER_APPS, KillRecordingActivityManager.killed);
        assertEquals("com.aaa.one.Main", started(shadowOf(boost).getNextStartedActivity()));
        assertTrue(boost.isFinishing());
    }
}
