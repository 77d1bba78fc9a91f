package com.daltaria.radioibiawebapp.activities;

import static com.daltaria.radioibiawebapp.Config.ADMIN_PANEL_URL;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daltaria.radioibiawebapp.Fila;
import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.adapters.Noticias_rv_adapter;
import com.daltaria.radioibiawebapp.models.NoticiaModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Radio App
 *
 * Essa classe e utilizada para conectar e listar os
 * dados do banco de dados
 * Se você deseja editar o código dessa página, por favor
 * Se cerfique, que você sabe o que está fazendo, você quebrando o codigo
 * Vai cair na surra....
 *
 */

public class Noticias extends AppCompatActivity {

    private ProgressBar pg;
    private TextView tv;

    Toolbar toolbar;

    private RecyclerView my_recycler_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * carregarList empties this list when the server's reply arrives and fills it from the reply.
     */
    private ArrayList<NoticiaModel> noticiaModelArrayList = new ArrayList<>();
    private Noticias_rv_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticias);

        //Inicializa a toolbar e define o platu de fundo
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Noticias");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null because a toolbar was set on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setStatusBarColor needs API 21 (Lollipop) or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        //Inicializa o progress bar
        pg = findViewById(R.id.pg);

        //Inicializa o TextView
        tv = findViewById(R.id.tv);




        my_recycler_view = findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        my_recycler_view.setHasFixedSize(true);

        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregarList();
            }
        });




        carregarList();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }


    private void carregarList(){

        //Enviar o parâmetro para o servidor
        final StringRequest request = new StringRequest(Request.Method.POST, ADMIN_PANEL_URL+"ApiRadio.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("livro",response);

                        // The reply replaces the items, and the adapter showing them is told so.
                        // Without this, a second reply would append every item again and the
                        // reverse below would reorder them.
                        noticiaModelArrayList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // An empty body is treated as no news. A non-empty body that is not a JSON
                        // array throws and leaves the progress bar showing.
                        if(response.length()>0){
                            try {

                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {

                                        JSONObject object = array.getJSONObject(i);
                                        NoticiaModel model = new NoticiaModel();

                                        // optString returns "" for a missing key, so an incomplete
                                        // item is still added.
                                        model.setNoticia_description(object.optString("descricao"));
                                        model.setNoticia_titulo(object.optString("titulo"));
                                        model.setNoticia_image(ADMIN_PANEL_URL+"upload/"+object.optString("imagem"));


                                        //Adicionar o modelo dentro do array
                                        noticiaModelArrayList.add(model);



                                }

                                //Oculta o progress bar após o dados carregado na lista
                                pg.setVisibility(View.GONE);

                                //Se a lista de array não constar nenhum ítem adicionado,
                                //Exibi um textview informando que o banco de dados e vazio.
                                //Esse cara aí lista todos os dados do banco de notícia
                                if (noticiaModelArrayList.size() == 0){
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText("Nenhuma noticias encontrada");
                                } else {
                                    tv.setVisibility(View.INVISIBLE);
                                    // Reversed in place so the last item from the server is shown
                                    // first.
                                    Collections.reverse(noticiaModelArrayList);

                                    // A new adapter is set on each load instead of notifying the
                                    // existing one.
                                    adapter = new Noticias_rv_adapter(Noticias.this, noticiaModelArrayList);
                                    my_recycler_view.setAdapter(adapter);


                                }


                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        } else {
                            pg.setVisibility(View.GONE);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("Nenhuma noticias encontrada");
                        }


                    }
                }, new Response.ErrorListener() {
            // Errors are logged and the list is left as it was. The progress bar goes, and with
            // nothing shown yet the empty message appears.
            @Override
            public void onErrorResponse(VolleyError error) {

                pg.setVisibility(View.GONE);
                if (noticiaModelArrayList.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma noticias encontrada");
                }

                try {
                    if (error.networkResponse != null) {
                        String responseBody = new String( error.networkResponse.data, "UTF-8" );
                        Log.e("onErrorResponse: ",(responseBody) );
                        Log.e("onErrorResponse: ", error.networkResponse.headers.toString() );
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The server picks the action from this key.
                params.put("get_noticias", "get_noticias");
                return params;
            }
        };

        //Enviar o parâmetro para o servidor
        Fila.doApp(this).add(request);

        // The spinner stops once the request is queued, not when the answer arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }


}
