/*
 * Robolectric tests for the news screen. One test checks the request, the newest-first rows, the
 * image load and two overlapping refreshes. The other checks that an empty body and an empty JSON
 * list both show the no-news message.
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

    /**
     * Two items in panel order, Festa then Estreia, with bare image file names. The screen shows
     * them reversed and loads their images under /upload/.
     */
    private static final String NEWS = "[{\"titulo\":\"Festa\",\"descricao\":\"Sábado\",\"imagem\":\"festa.png\"},"
            + "{\"titulo\":\"Estreia\",\"descricao\":\"Segunda\",\"imagem\":\"estreia.png\"}]";

    private final AdminPanelServer panel = new AdminPanelServer();

    public NoticiasTest() throws Exception {
    }

    @After
    public void stop() {
        panel.close();
    }

    @Test
    public void listsTheNewsLastFirstWithImagesAndKeepsThemUntilOverlappingRefreshesShowThemOnce() throws Exception {
        panel.answers.put("get_noticias", fields -> NEWS);
        Noticias screen = open(Noticias.class);

        // News are fetched with a POST to /ApiRadio.php, unlike the team's GET.
        assertEquals("POST", panel.requests.get(0).get("method"));
        assertEquals("/ApiRadio.php", panel.requests.get(0).get("path"));
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        List<List<String>> shown = Arrays.asList(Arrays.asList("Estreia", "Segunda"), Arrays.asList("Festa", "Sábado"));
        assertEquals(shown, rows(list));
        ImageView image = list.getChildAt(0).findViewById(R.id.img_noticia);
        // Waits for the 50 px test PNG to replace the placeholder in the top row, the Estreia one.
        assertTrue(idleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()
                == AdminPanelServer.IMAGE_WIDTH));
        assertTrue(panel.requests.stream().anyMatch(r -> r.get("path").equals("/upload/estreia.png")));

        // The old rows stay while both refreshes wait, and the list ends shown once, not doubled.
        assertEquals(shown, pullTwice(screen, panel, "get_noticias"));
        assertEquals(shown, rows(list));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyAnswerOrAnEmptyListSaysNoNews() throws Exception {
        // Each round opens a fresh screen, and the lambda captures that round's answer.
        for (String answer : new String[] {"", "[]"}) {
            panel.answers.put("get_noticias", fields -> answer);
            TextView tv = open(Noticias.class).findViewById(R.id.tv);
            assertEquals(View.VISIBLE, tv.getVisibility());
            assertEquals("Nenhuma noticias encontrada", tv.getText().toString());
        }
    }
}
