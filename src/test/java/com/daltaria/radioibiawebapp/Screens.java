package com.daltaria.radioibiawebapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user waits for and reads on a screen, for the tests and the Launcher. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper, where Volley delivers its answers, until done says so (10 s at most). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Opens the screen as the app does and waits for the panel's answer to take its spinner away. */
    public static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        View pg = activity.findViewById(R.id.pg);
        idleUntil(() -> pg.getVisibility() != View.VISIBLE);
        return activity;
    }

    /**
     * What the user's pull does: the refresh listener that the screen set runs. Returns once the
     * reloaded list is shown (the screens set a new adapter on each load), false if it never is.
     */
    public static boolean pullToRefresh(Activity screen) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swiperefresh))).onRefresh();
        return idleUntil(() -> list.getAdapter() != before);
    }

    /** The texts of each row the list shows, top first. */
    public static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
