package com.dalvefen.gameoptimizeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;

public class SplashTest extends TestSupport {

    @Test
    public void requestSendsTheValuesInTheQueryAndGivesTheBodyOnlyOn200() throws Exception {
        String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad/getBanner/", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            byte[] body = "{\"banner\":\"b.png\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ContentValues values = new ContentValues();
            values.put("pkgname", app.getPackageName());
            assertEquals("{\"banner\":\"b.png\"}", new RequestHttpConnection().request(base + "/ad/getBanner/", values, "GET"));
            assertEquals("pkgname=com.dalvefen.gameoptimizeapp", query[0]);
            assertEquals("", new RequestHttpConnection().request(base + "/missing", values, "GET"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bannerTakesItsColourAndOpensItsLinkAndStaysGoneWithoutOne() {
        CustomApplication.AdvertisingItem.banner = "file:///nonexistent/banner.png";
        CustomApplication.AdvertisingItem.link = "https://ads.example/game";
        CustomApplication.AdvertisingItem.BackGroundColor = "#336699";
        AppOptimizeActivity screen = Robolectric.buildActivity(AppOptimizeActivity.class).setup().get();
        View banner = screen.findViewById(R.id.liBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) banner.getBackground()).getColor());
        screen.findViewById(R.id.ivBanner).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://ads.example/game", open.getDataString());

        ((CustomApplication) app).InitMyAd();
        AppOptimizeActivity plain = Robolectric.buildActivity(AppOptimizeActivity.class).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.liBanner).getVisibility());
    }

    static String storePage(String version) {
        return "<div itemprop=\"softwareVersion\"> " + version + " </div>" + " ".repeat(120);
    }

    @Test
    public void newerVersionOffersTheStoreAndAnOlderOneEndsTheSplash() {
        StartActivity._chkVerData = storePage("1.0.1");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        runTasks();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.dalvefen.gameoptimizeapp",
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        ShadowAlertDialog.reset();
        StartActivity._chkVerData = storePage("0.9.9");
        StartActivity older = Robolectric.buildActivity(StartActivity.class).setup().get();
        runTasks();
        assertTrue(older.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    boolean offersUpdate(String page) {
        ShadowAlertDialog.reset();
        StartActivity._chkVerData = page;
        Robolectric.buildActivity(StartActivity.class).setup();
        runTasks();
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    // the page ends soon after the version, the version has a fourth or a word part, no tag closes it
    @Test
    public void oddStorePagesEndTheSplashOrOfferTheUpdateWithoutACrash() {
        assertTrue(offersUpdate("<div itemprop=\"softwareVersion\"> 1.0.1 </div>"));
        assertTrue(offersUpdate(storePage("1.0.1.7")));
        assertFalse(offersUpdate(storePage("Varies with device")));
        assertFalse(offersUpdate("<div itemprop=\"softwareVersion\"> 1.0.1" + " ".repeat(120)));
    }
}
