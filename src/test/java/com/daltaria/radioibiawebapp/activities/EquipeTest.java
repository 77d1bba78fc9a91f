/*
 * Robolectric tests for the team screen against an AdminPanelServer. Each test sets the get_equipe
 * answer, opens the screen and checks the request, the rows, the photo load, the empty or failed
 * case, or two overlapping refreshes. JUnit builds a new instance per test, so each test gets its
 * own server and proxy port, closed in stop.
 */
package com.daltaria.radioibiawebapp.activities;

import static com.daltaria.radioibiawebapp.Screens.idleUntil;
import static com.daltaria.radioibiawebapp.Screens.open;
import static com.daltaria.radioibiawebapp.Screens.pullTwice;
import static com.daltaria.radioibiawebapp.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltaria.radioibiawebapp.AdminPanelServer;
import com.daltaria.radioibiawebapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EquipeTest {

    private final AdminPanelServer panel = new AdminPanelServer();

    /**
     * Declared only because the field initializer can throw IOException, which Java makes the
     * constructor declare.
     */
    public EquipeTest() throws Exception {
    }

    @After
    public void stop() {
        panel.close();
    }

    /**
     * One member's JSON with fixed contact texts. Only nome varies, and img_equipe is nome plus
     * .png, so member("Ana") asks for the photo Ana.png.
     */
    private static String member(String nome) {
        return "{\"nome\":\"" + nome + "\",\"programa\":\"Manhã\",\"facebook\":\"https://fb.example/a\","
                + "\"instagram\":\"https://ig.example/a\",\"whatsapp\":\"+5500000000001\","
                + "\"descricao\":\"Notícias\",\"img_equipe\":\"" + nome + ".png\"}";
    }

    @Test
    public void listsTheTeamWithPhotosAndUpClosesTheScreen() throws Exception {
        panel.answers.put("get_equipe", fields -> "[" + member("Ana") + "," + member("Bia") + "]");
        Equipe screen = open(Equipe.class);

        // The team is fetched with a GET carrying get_equipe=true in the query.
        assertEquals("GET", panel.requests.get(0).get("method"));
        assertEquals("true", panel.requests.get(0).get("get_equipe"));
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // Rows keep the panel's order, Ana then Bia, and each lists its texts in the order of the
        // row's views.
        assertEquals(Arrays.asList(
                Arrays.asList("Ana", "Manhã", "Notícias", "https://fb.example/a", "https://ig.example/a", "+5500000000001"),
                Arrays.asList("Bia", "Manhã", "Notícias", "https://fb.example/a", "https://ig.example/a", "+5500000000001")),
                rows(list));
        // A non-empty getUrls means the facebook text carries a URL span.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_facebook)).getUrls().length > 0);
        assertTrue(screen.findViewById(R.id.tv).getVisibility() != View.VISIBLE);

        ImageView photo = list.getChildAt(0).findViewById(R.id.img_equipe);
        // Waits for the test PNG, whose width of 50 px tells the real photo from the placeholder.
        assertTrue(idleUntil(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth()
                == AdminPanelServer.IMAGE_WIDTH));
        assertTrue(panel.requests.stream().anyMatch(r -> r.get("path").equals("/upload/img_equipe/Ana.png")));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyTeamOrAFailedRequestSaysNoTeam() throws Exception {
        panel.answers.put("get_equipe", fields -> "[]");
        TextView tv = open(Equipe.class).findViewById(R.id.tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("Nenhuma equipe encontrada", tv.getText().toString());

        // Every later response, the team request included, now fails with 500, and the second
        // screen shows the same message.
        panel.status = 500;
        tv = open(Equipe.class).findViewById(R.id.tv);
        assertEquals("Nenhuma equipe encontrada", tv.getText().toString());
    }

    @Test
    public void pullToRefreshKeepsTheTeamShownUntilItLoadsItOnceAgain() throws Exception {
        panel.answers.put("get_equipe", fields -> "[" + member("Ana") + "]");
        Equipe screen = open(Equipe.class);
        panel.answers.put("get_equipe", fields -> "[" + member("Ana") + "," + member("Bia") + "]");

        // While both refreshes wait, the single old row stays. After both answers two rows show,
        // not four.
        assertEquals(1, pullTwice(screen, panel, "get_equipe").size());
        assertEquals(2, rows(screen.findViewById(R.id.my_recycler_view)).size());
    }
}
