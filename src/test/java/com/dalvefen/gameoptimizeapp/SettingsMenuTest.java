package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsMenuTest extends TestSupport {

    @Test
    public void menuEntriesOpenTheirPagesInTheWebView() {
        GameBoosterOptimizeActivity screen = Robolectric.buildActivity(GameBoosterOptimizeActivity.class).setup().get();
        int[] entries = {R.id.layDesk, R.id.layAuth};
        int[] titles = {R.string.option_1, R.string.option_2};
        String[] pages = {"cbg_001.html", "cbg_002.html"};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(R.id.ivMenu).performClick();
            assertTrue(screen.popupWindow.isShowing());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.MainALL).getVisibility());
            screen.popupWindow.getContentView().findViewById(entries[i]).performClick();

            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started(page));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(app.getString(titles[i]), text(web, R.id.tvTitle));
            String loaded = shadowOf((WebView) web.findViewById(R.id.wvWeb)).getLastLoadedUrl();
            assertTrue(loaded, loaded.endsWith("/" + pages[i]));
        }
    }
}
