package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalvefen.gameoptimizeapp.boosterengine.BoosterService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class UltraBoosterTest extends TestSupport {

    void switchOnAndOff(UtraBoosterOptimizeActivity screen, int id, String file, int mode) {
        View toggle = screen.findViewById(id);
        toggle.performClick();
        assertEquals("T", FileUtil.fileNameReadString(app, file));
        assertEquals(mode, new ModeManager(app).getMode());
        assertEquals(BoosterService.class.getName(), started(shadowOf(app).getNextStoppedService()));
        assertEquals(BoosterService.class.getName(), started(shadowOf(app).getNextStartedService()));

        toggle.performClick();
        assertEquals("F", FileUtil.fileNameReadString(app, file));
        assertEquals(0, new ModeManager(app).getMode());
        assertEquals(BoosterService.class.getName(), started(shadowOf(app).getNextStoppedService()));
    }

    // this machine's su answers as root, as a rooted phone's does
    @Test
    public void switchesSaveTheirModeAndStartOrStopTheBooster() {
        UtraBoosterOptimizeActivity screen = Robolectric.buildActivity(UtraBoosterOptimizeActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.layCover).getVisibility());
        switchOnAndOff(screen, R.id.ivUtra, "utr", 2);
        switchOnAndOff(screen, R.id.ivCpu, "cpu", 1);
    }

    // the two modes exclude each other: switching one on or off leaves the other off
    @Test
    public void oneSwitchTurnsTheOtherOff() {
        UtraBoosterOptimizeActivity screen = Robolectric.buildActivity(UtraBoosterOptimizeActivity.class).setup().get();
        screen.findViewById(R.id.ivCpu).performClick();
        screen.findViewById(R.id.ivUtra).performClick();
        assertEquals("F", FileUtil.fileNameReadString(app, "cpu"));
        screen.findViewById(R.id.ivCpu).performClick();
        assertEquals("T", FileUtil.fileNameReadString(app, "cpu"));
        assertEquals("F", FileUtil.fileNameReadString(app, "utr"));
        assertEquals(1, new ModeManager(app).getMode());
    }

    @Test
    public void runAsRootRunsTheScriptAsRoot() throws Exception {
        File out = File.createTempFile("uid", ".txt");
        TerminalCommand.RunAsRoot("id -u > " + out.getPath());
        assertEquals("0", new String(Files.readAllBytes(out.toPath())).trim());
        out.delete();
    }
}
