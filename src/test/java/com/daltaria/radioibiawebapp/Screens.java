/*
 * Test helpers that drive a screen the way a user would under Robolectric: open builds the
 * activity, idleUntil pumps the main looper until a condition holds, rows reads the list's texts,
 * and pullTwice fires two overlapping refreshes. Every wait goes through idleUntil, so a wait that
 * never ends just returns after 10 s and leaves the assertion to fail.
 */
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
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** What a user waits for and reads on a screen, for the tests and the Launcher. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper, where Volley delivers its answers, until done says so (10 s at most). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            // Runs the tasks posted to the main thread, which is where Volley hands over
            // responses. The sleep between rounds lets the network and server threads move on.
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
     * The user pulls twice before the panel answers the action; the panel holds the second answer
     * back until the first is shown. Returns the rows shown while both wait, once both answers are
     * shown (the screens set a new adapter on each load).
     */
    public static List<List<String>> pullTwice(Activity screen, AdminPanelServer panel, String action) throws Exception {
        Semaphore second = new Semaphore(0);
        AtomicInteger calls = new AtomicInteger();
        // The action must already have an answer, because the wrapper calls the old one and a null
        // here would fail inside the server.
        Function<Map<String, String>, String> answer = panel.answers.get(action);
        panel.answers.put(action, fields -> {
            // The second request to reach the panel blocks its server thread on the semaphore
            // until the first answer has been shown.
            if (calls.incrementAndGet() == 2) {
                second.acquireUninterruptibly();
            }
            return answer.apply(fields);
        });
        // The refresh listener is read from SwipeRefreshLayout's private mListener field, so
        // onRefresh runs directly with no swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swiperefresh));
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull.onRefresh();
        pull.onRefresh();
        // Read before the looper runs, so neither answer has been delivered yet and these are the
        // rows from before the pulls.
        List<List<String>> meanwhile = rows(list);
        // A changed adapter marks each delivered load, since the screens set a new adapter per
        // answer.
        idleUntil(() -> list.getAdapter() != before);
        RecyclerView.Adapter<?> first = list.getAdapter();
        second.release();
        idleUntil(() -> list.getAdapter() != first);
        return meanwhile;
    }

    /** The texts of each row the list shows, top first. */
    public static List<List<String>> rows(RecyclerView list) {
        // Measuring at exactly 1080x20000 px gives the list room to lay out every row without a
        // window. Rows below 20000 px would not become children and so would not be returned.
        list.requestLayout();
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
        // EditText extends TextView, so its text is read too; images and other views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
