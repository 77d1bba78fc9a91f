package com.daltaria.radioibiawebapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.daltaria.radioibiawebapp.R;

/*
 * Carrega as imagens das listas com o Volley, numa fila só para o app inteiro: as telas criam
 * um adapter novo a cada carga, e a fila não precisa ser refeita com ele.
 */
final class Imagens {

    private static Context app;
    private static RequestQueue queue;

    private Imagens() {
    }

    /** Shows the placeholder until the image arrives; if it fails, the placeholder stays. */
    static void carregar(final ImageView view, final String url) {
        Context context = view.getContext().getApplicationContext();
        if (context != app) {
            app = context;
            queue = Volley.newRequestQueue(context);
        }
        view.setImageResource(R.drawable.placeholder);
        view.setTag(url);
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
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
