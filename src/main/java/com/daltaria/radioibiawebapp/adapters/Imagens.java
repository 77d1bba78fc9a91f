/*
 * Loads a list image into an ImageView through the app's shared Volley queue. It shows the
 * placeholder first and writes the bitmap only if the view still waits for that same URL.
 */
package com.daltaria.radioibiawebapp.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.daltaria.radioibiawebapp.Fila;
import com.daltaria.radioibiawebapp.R;

/*
 * Carrega as imagens das listas com o Volley, na fila do app: as telas criam um adapter novo a
 * cada carga, e a fila não precisa ser refeita com ele.
 */
final class Imagens {

    private Imagens() {
    }

    /** Shows the placeholder until the image arrives; if it fails, the placeholder stays. */
    static void carregar(final ImageView view, final String url) {
        view.setImageResource(R.drawable.placeholder);
        // The tag records which URL the view now waits for. If the row is bound to item A and then
        // to B, the tag becomes B's URL, so A's late answer is dropped.
        view.setTag(url);
        // Max width and height 0 ask Volley for the image at full size, decoded as RGB_565 without
        // alpha. No error listener is given.
        Fila.doApp(view.getContext()).add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The row may have been reused for another item meanwhile.
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }
}
