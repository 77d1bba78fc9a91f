/*
 * Robolectric tests for the wall screen. The get_mural answer is built from wall, so the set_mural
 * answer adding to wall makes the next load return the new message. The tests check the
 * newest-first order, overlapping refreshes, the empty cases, and the post dialog with its checks,
 * its form fields and a failed post.
 */
package com.daltaria.radioibiawebapp.activities;

import static com.daltaria.radioibiawebapp.Screens.idleUntil;
import static com.daltaria.radioibiawebapp.Screens.open;
import static com.daltaria.radioibiawebapp.Screens.pullTwice;
import static com.daltaria.radioibiawebapp.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaria.radioibiawebapp.AdminPanelServer;
import com.daltaria.radioibiawebapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MuralTest {

    private final AdminPanelServer panel = new AdminPanelServer();
    /**
     * Copy-on-write because the server thread reads it and the set_mural answer adds to it while
     * the test thread changes it.
     */
    private final List<String> wall = new CopyOnWriteArrayList<>(Arrays.asList(
            "{\"id\":1,\"nome\":\"João\",\"mensagem\":\"Bom dia\"}",
            "{\"id\":2,\"nome\":\"Maria\",\"mensagem\":\"Um abraço\"}"));

    public MuralTest() throws Exception {
        // Registered in the constructor, so every test starts with a get_mural answer that
        // reflects wall as it is at each request.
        panel.answers.put("get_mural", fields -> "[" + String.join(",", wall) + "]");
    }

    @After
    public void stop() {
        panel.close();
    }

    @Test
    public void listsTheWallLastFirstAndKeepsItUntilOverlappingRefreshesShowItOnce() throws Exception {
        Mural screen = open(Mural.class);
        // The action is sent as the field get_mural with the value get_mural.
        assertEquals("get_mural", panel.requests.get(0).get("get_mural"));
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // Maria has id 2 and comes second from the panel, yet shows first because the screen shows
        // the wall last first.
        List<List<String>> shown = Arrays.asList(Arrays.asList("Maria", "Um abraço"), Arrays.asList("João", "Bom dia"));
        assertEquals(shown, rows(list));

        // Rows stay the old ones while both refreshes wait, and the list ends the same, not
        // doubled.
        assertEquals(shown, pullTwice(screen, panel, "get_mural"));
        assertEquals(shown, rows(list));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyWallOrAnEmptyAnswerIsSaid() throws Exception {
        wall.clear();
        assertEquals("Mural vazio", ((TextView) open(Mural.class).findViewById(R.id.tv)).getText().toString());
        // An empty body gives a different message from an empty list.
        panel.answers.put("get_mural", fields -> "");
        TextView tv = open(Mural.class).findViewById(R.id.tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("Nenhuma noticias encontrada", tv.getText().toString());
    }

    @Test
    public void postingAsksForBothFieldsThenPostsAndShowsTheNewMessageFirstOrGivesAFailedPostBack() throws Exception {
        panel.answers.put("set_mural", fields -> {
            // Stores what the app posted, so the reload right after returns three messages with
            // Ana's last, which then shows first.
            wall.add(new JSONObject(Map.of("id", 3, "nome", fields.get("nome"), "mensagem", fields.get("mensagem"))).toString());
            return "{\"resposta\":\"Mensagem enviada\"}";
        });
        Mural screen = open(Mural.class);
        screen.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View salvar = dialog.findViewById(R.id.bt_salvar);

        // The checks run in order, name before message, and a failed check keeps the dialog open.
        salvar.performClick();
        assertEquals("Informe seu nome", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_nome)).setText("Ana");
        salvar.performClick();
        assertEquals("Informe a mensagem", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.ed_mensagem)).setText("Olá & bom dia!");
        // The & must arrive encoded in the form body; sent raw, the server's split on & would cut
        // the message at "Olá ".
        salvar.performClick();
        // The dialog closes on send, before the panel answers.
        assertFalse(dialog.isShowing());
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Mensagem enviada", ShadowToast.getTextOfLatestToast());
        Map<String, String> post = panel.requests.stream().filter(r -> r.containsKey("set_mural")).findFirst().get();
        assertEquals("Ana", post.get("nome"));
        assertEquals("Olá & bom dia!", post.get("mensagem"));
        assertEquals(Arrays.asList("Ana", "Olá & bom dia!"), rows(list).get(0));

        // With 500 the post fails, and the screen shows the dialog again with the typed message
        // kept.
        panel.status = 500;
        screen.findViewById(R.id.fab).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.ed_nome)).setText("Ana");
        ((EditText) again.findViewById(R.id.ed_mensagem)).setText("De novo");
        again.findViewById(R.id.bt_salvar).performClick();
        assertTrue(idleUntil(again::isShowing));
        assertEquals("Mensagem não enviada", ShadowToast.getTextOfLatestToast());
        assertEquals("De novo", ((EditText) again.findViewById(R.id.ed_mensagem)).getText().toString());
    }
}
