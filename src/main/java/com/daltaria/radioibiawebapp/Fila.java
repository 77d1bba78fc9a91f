/*
 * Keeps one Volley RequestQueue in static fields, tied to the application object it was made for,
 * and doApp returns that same queue to every caller until a different application object appears.
 */
package com.daltaria.radioibiawebapp;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/*
 * A fila do Volley, uma só para o app inteiro: as telas e as imagens das listas mandam nela os
 * seus pedidos, e ela não é refeita a cada carga.
 */
public final class Fila {

    private static Context app;
    private static RequestQueue queue;

    private Fila() {
    }

    /** The app's queue, made on first use for the application that the context belongs to. */
    public static RequestQueue doApp(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity. A new Application object, such as a new one in each Robolectric
        // test, replaces the stored one and builds a fresh queue, while the same one gets the
        // cached queue back.
        if (application != app) {
            app = application;
            queue = Volley.newRequestQueue(application);
        }
        return queue;
    }
}
