package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends TestSupport {

    AgreeActivity openTerms(MainActivity main, Intent[] sent) {
        sent[0] = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AgreeActivity.class.getName(), started(sent[0]));
        return Robolectric.buildActivity(AgreeActivity.class, sent[0]).setup().get();
    }

    @Test
    public void firstStartGoesSplashTermsMainAndAgreeingSkipsTheTermsNextTime() {
        MainActivity main = startApp();
        Intent[] sent = new Intent[1];
        AgreeActivity terms = openTerms(main, sent);
        terms.findViewById(R.id.tv14).performClick();
        handBack(main, terms, sent[0]);
        assertFalse(main.isFinishing());
        assertEquals(1, FileUtil.fileAgreeRead(app));

        MainActivity next = startApp();
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        assertFalse(next.isFinishing());
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        MainActivity main = startApp();
        Intent[] sent = new Intent[1];
        AgreeActivity terms = openTerms(main, sent);
        terms.findViewById(R.id.tv15).performClick();
        handBack(main, terms, sent[0]);
        assertTrue(main.isFinishing());
        assertEquals(-1, FileUtil.fileAgreeRead(app));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FireService.class.getName(), started(shadowOf(app).getNextStartedService()));
        int[] buttons = {R.id.btnMem, R.id.btnCpu, R.id.btnApp, R.id.btnGame, R.id.btnUltra, R.id.btnFire};
        Class<?>[] screens = {MemOptimizeActivity.class, CpuOptimizeActivity.class, AppOptimizeActivity.class,
                GameBoosterOptimizeActivity.class, UtraBoosterOptimizeActivity.class, FireOptimizeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(shadowOf(main).getNextStartedActivity()));
        }
    }
}
