package com.dalvefen.gameoptimizeapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

// The README's start command: runs the app in its host, Robolectric, from its launcher intent,
// lets the splash finish, agrees to the terms and prints the path and the main screen's buttons.
public class AppStart extends TestSupport {

    @Test
    public void start() {
        System.out.println("launcher: " + started(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        MainActivity main = startApp();
        System.out.println("splash: " + StartActivity.class.getName() + " ended");
        Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
        AgreeActivity terms = Robolectric.buildActivity(AgreeActivity.class, sent).setup().get();
        System.out.println("terms: " + started(sent) + ", agreed");
        terms.findViewById(R.id.tv14).performClick();
        handBack(main, terms, sent);
        System.out.println("main screen: " + main.getClass().getName() + (main.isFinishing() ? " (closed)" : ""));
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.btnMem).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (button instanceof Button) System.out.println("  [" + ((Button) button).getText() + "]");
        }
    }
}
