package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class FireTest extends TestSupport {

    @Test
    public void screenShowsTheLatestReadingAndTheRunningAppsTwice() throws Exception {
        installUsedApps();
        FileUtil.fileNameWrite(app, "fire_info", "20261210_10:20:00|34.5|33.0");
        FireOptimizeActivity screen = Robolectric.buildActivity(FireOptimizeActivity.class).setup().get();
        runTasks();
        assertEquals("34.5", text(screen, R.id.tvFire));
        assertEquals("20261210_10:20:00", text(screen, R.id.tvFireTime));
        assertEquals(2, ((AdapterView<?>) screen.findViewById(R.id.gvIcon)).getAdapter().getCount());
        assertEquals(2, ((AdapterView<?>) screen.findViewById(R.id.lvList)).getAdapter().getCount());

        FileUtil.fileNameDelete(app, "fire_info");
        FireOptimizeActivity empty = Robolectric.buildActivity(FireOptimizeActivity.class).setup().get();
        assertEquals("", text(empty, R.id.tvFire));
    }

    @Test
    public void serviceRecordsTheTemperatureAndIsRestartedAfterItEnds() throws Exception {
        // FireService records only in a minute divisible by ten: a zone that puts now 30 s into such a minute
        TimeZone zone = TimeZone.getDefault();
        long tenMinutes = 600000;
        TimeZone.setDefault(new SimpleTimeZone((int) (tenMinutes - System.currentTimeMillis() % tenMinutes + 30000), "Fire"));
        try {
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 345));
            ServiceController<FireService> service = Robolectric.buildService(FireService.class).create().startCommand(0, 1);
            waitFor(() -> !FileUtil.fileNameReadString(app, "fire_info").isEmpty());
            assertEquals("34.5", FileUtil.fileNameReadString(app, "fire_info").split("\\|")[1]);
            Calendar now = Calendar.getInstance();
            String day = new SimpleDateFormat("yyyyMMdd").format(now.getTime());
            String[] slots = FileUtil.fileNameReadString(app, "fire_info_yes" + day).split("\\|");
            assertEquals(144, slots.length);
            assertEquals("34.5", slots[now.get(Calendar.HOUR_OF_DAY) * 6 + now.get(Calendar.MINUTE) / 10]);

            service.destroy();
            AlarmManager alarms = app.getSystemService(AlarmManager.class);
            Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
            assertEquals(RestartService.ACTION_RESTART_SERVICE, restart.getAction());
            app.sendBroadcast(restart);
            idle();
            assertEquals(FireService.class.getName(), started(shadowOf(app).getNextStartedService()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aSecondStartKeepsTheOneWorker() {
        ServiceController<FireService> service = Robolectric.buildService(FireService.class).create().startCommand(0, 1);
        FireService.ServiceThread first = service.get().thread;
        service.startCommand(0, 2);
        assertSame(first, service.get().thread);
        service.destroy();
    }
}
