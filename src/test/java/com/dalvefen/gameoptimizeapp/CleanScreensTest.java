package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class CleanScreensTest extends TestSupport {
    static final List<String> OTHER_APPS = Arrays.asList("com.aaa.one", "com.aaa.two", "com.aaa.three");

    // a tap before the list loaded is refused; after it, other apps' background processes end;
    // a second tap while the clean runs is refused
    void cleanTwice(BaseActivity screen) {
        screen.findViewById(R.id.btnStart).performClick();
        assertEquals(app.getString(R.string.title_clean_first), lastToast());
        runTasks();
        screen.findViewById(R.id.btnStart).performClick();
        assertEquals(OTHER_APPS, KillRecordingActivityManager.killed);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layCover).getVisibility());
        screen.findViewById(R.id.btnStart).performClick();
        assertEquals(app.getString(R.string.title_clean_msg), lastToast());
    }

    @Test
    public void memoryScreenListsUsedAppsShowsRamAndCleans() throws Exception {
        installUsedApps();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4096L * 1048576L;
        memoryInfo.availMem = 1024L * 1048576L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        ActivityController<MemOptimizeActivity> controller = Robolectric.buildActivity(MemOptimizeActivity.class).setup();
        MemOptimizeActivity screen = controller.get();
        try {
            cleanTwice(screen);
            assertEquals(Arrays.asList("One", "Two"), titles((ListView) screen.findViewById(R.id.lvList)));
            assertEquals("2", text(screen, R.id.tvMemCount));
            // the refresh after the clean works on its own list, not on the one the shown list holds
            ListAdapter shown = ((ListView) screen.findViewById(R.id.lvList)).getAdapter();
            tasks.remove(0).run();
            assertEquals(2, shown.getCount());
            waitFor(() -> "75".equals(text(screen, R.id.tvMem2)));
            assertEquals("25", text(screen, R.id.tvMem5));
            assertEquals(75, ((ProgressBar) screen.findViewById(R.id.ProcMem)).getProgress());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void cpuScreenListsUsedAppsAndCleans() throws Exception {
        installUsedApps();
        ActivityController<CpuOptimizeActivity> controller = Robolectric.buildActivity(CpuOptimizeActivity.class).setup();
        CpuOptimizeActivity screen = controller.get();
        try {
            cleanTwice(screen);
            assertEquals(Arrays.asList("One", "Two"), titles((ListView) screen.findViewById(R.id.lvList)));
            assertEquals("2", text(screen, R.id.tvCpuCount));
        } finally {
            controller.destroy();
        }
    }
}
