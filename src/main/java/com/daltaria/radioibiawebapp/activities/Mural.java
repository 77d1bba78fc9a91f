package com.daltaria.radioibiawebapp.activities;

import static com.daltaria.radioibiawebapp.Config.ADMIN_PANEL_URL;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltaria.radioibiawebapp.Fila;
import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.adapters.Mural_rv_adapter;
import com.daltaria.radioibiawebapp.models.MuralModel;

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

public class Mural extends AppCompatActivity {

    private ProgressBar pg;
    private TextView tv;

    Toolbar toolbar;

    private RecyclerView my_recycler_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FloatingActionButton fab;
    private AlertDialog dialog;

    /**
     * carregarList empties this list when the server's reply arrives and fills it from the reply.
     */
    private ArrayList<MuralModel> muralModelArrayList = new ArrayList<>();
    private Mural_rv_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mural);

        //Inicializa a toolbar e define o platu de fundo
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Mural");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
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

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog view is inflated on each tap, so the fields always start empty.
                View dialogView = getLayoutInflater().inflate(R.layout.alert_add_mural, null);
                AlertDialog.Builder  builder = new AlertDialog.Builder(Mural.this);
                builder.setView(dialogView);

                Button button = dialogView.findViewById(R.id.bt_salvar);
                final EditText ed_nome = dialogView.findViewById(R.id.ed_nome);
                final EditText ed_mensagem = dialogView.findViewById(R.id.ed_mensagem);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The length check does not trim, so a name or message made only of spaces
                        // is accepted.
                        if (ed_nome.getText().toString().length() == 0) {

                            toast("Informe seu nome");

                        } else if (ed_mensagem.getText().toString().length() == 0){
                            toast("Informe a mensagem");
                        } else {

                            addMural(ed_nome.getText().toString(), ed_mensagem.getText().toString());
                            // The dialog closes as soon as the post is queued, before the server
                            // answers. Any server reply arrives later as a toast.
                            dialog.dismiss();
                        }


                    }
                });

                // The dialog field is replaced on each tap. The save button dismisses whatever
                // dialog the field holds at that moment.
                dialog = builder.create();
                dialog.show();

            }
        });

    }


    /**
     * Sends a new wall message as form fields in a POST. When the reply parses as a JSON object,
     * the wall is reloaded.
     */
    private void addMural(final String nome, final String mensagem){

        final AlertDialog enviado = dialog;
        final StringRequest request = new StringRequest(Request.Method.POST, ADMIN_PANEL_URL+"ApiRadio.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("livro",response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                           // The "resposta" text is shown only when the key is present. The reload
                           // below still runs either way. A reply that is not a JSON object throws
                           // and skips the reload.
                           if (jsonObject.has("resposta") ){
                               toast(jsonObject.getString("resposta"));
                           }


                           carregarList();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // On a failure the user is told, and the dialog comes back with what was typed. Volley
            // leaves networkResponse null when no HTTP answer arrived, for example on a timeout or
            // with no connection.
            @Override
            public void onErrorResponse(VolleyError error) {
                toast("Mensagem não enviada");
                if (!isDestroyed()) {
                    enviado.show();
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
                // The server picks the action from which key is present. Here "set_mural" selects
                // saving a message.
                params.put("set_mural", "set_mural");
                params.put("nome", nome);
                params.put("mensagem", mensagem);
                return params;
            }
        };

        //Enviar o parâmetro para o servidor
        Fila.doApp(this).add(request);

    }

    private void toast(String texto){
        Toast.makeText(this, texto, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches the wall with a POST carrying "get_mural" and puts its entries in the shared list.
     */
    private void carregarList(){

        //Enviar o parâmetro para o servidor
        final StringRequest request = new StringRequest(Request.Method.POST, ADMIN_PANEL_URL+"ApiRadio.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("livro",response);

                        // The reply replaces the entries, and the adapter showing them is told so.
                        muralModelArrayList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // An empty body shows "Nenhuma noticias encontrada", but an empty JSON
                        // array shows "Mural vazio".
                        if(response.length()>0){
                            try {

                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {



                                        JSONObject object = array.getJSONObject(i);
                                        MuralModel model = new MuralModel();
                                        // The opt* getters never throw on a missing key. A missing
                                        // id becomes 0 and a missing text becomes "".
                                        model.setId(object.optInt("id"));
                                        model.setMensagem(object.optString("mensagem"));
                                        model.setNome(object.optString("nome"));



                                        //Adicionar o modelo dentro do array
                                        muralModelArrayList.add(model);



                                }

                                //Oculta o progress bar após o dados carregado na lista
                                pg.setVisibility(View.GONE);

                                //Se a lista de array não constar nenhum ítem adicionado,
                                //Exibi um textview informando que o banco de dados e vazio.
                                if (muralModelArrayList.size() == 0){
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText("Mural vazio");
                                } else {
                                    tv.setVisibility(View.INVISIBLE);
                                    // The list is reversed in place, so the server's last entry is
                                    // shown first. This is right because each reply empties the
                                    // list first.
                                    Collections.reverse(muralModelArrayList);

                                    adapter = new Mural_rv_adapter(Mural.this, muralModelArrayList);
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
            // On failure the list is left as it was; the progress bar goes, and with nothing
            // shown yet the empty message appears.
            @Override
            public void onErrorResponse(VolleyError error) {

                pg.setVisibility(View.GONE);
                if (muralModelArrayList.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Mural vazio");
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
                params.put("get_mural", "get_mural");
                return params;
            }
        };

        //Enviar o parâmetro para o servidor
        Fila.doApp(this).add(request);

        // Runs right after queuing, so the spinner stops before the answer arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }



}
