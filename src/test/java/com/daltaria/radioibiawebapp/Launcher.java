/*
 * Runs one screen under Robolectric against whatever server the proxy properties point at, and
 * prints it as text. It prints the toolbar title, the message line when it shows, and one line per
 * row with its texts joined by " | ".
 */
package com.daltaria.radioibiawebapp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start: Robolectric is the Android host here. Opens the screen named by -Dscreen (Equipe,
 * Noticias or Mural) as the app would, waits for the admin panel's answer and prints what the
 * screen shows. The panel is reached through -Dhttp.proxyHost and -Dhttp.proxyPort (see README).
 * Left out of the default test run; run it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // -Dscreen must be the simple name of an Activity in the activities package; any other
        // class makes asSubclass throw ClassCastException.
        Class<? extends Activity> screen = Class.forName("com.daltaria.radioibiawebapp.activities."
                + System.getProperty("screen", "Equipe")).asSubclass(Activity.class);
        Activity activity = Screens.open(screen);
        TextView tv = activity.findViewById(R.id.tv);
        // open gives up after 10 s, so a spinner still showing then means no answer arrived.
        if (activity.findViewById(R.id.pg).getVisibility() == View.VISIBLE) {
            System.out.println("(no answer from the admin panel)");
        }
        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        if (tv.getVisibility() == View.VISIBLE) {
            System.out.println(tv.getText());
        }
        for (List<String> row : Screens.rows(activity.findViewById(R.id.my_recycler_view))) {
            System.out.println("- " + String.join(" | ", row));
        }
    }
}
