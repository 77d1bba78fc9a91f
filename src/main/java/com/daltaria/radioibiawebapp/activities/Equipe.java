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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.daltaria.radioibiawebapp.Fila;
import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.adapters.EquipeRvAdapter;
import com.daltaria.radioibiawebapp.models.EquipeModel;

import java.util.ArrayList;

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

public class Equipe extends AppCompatActivity {

    private ProgressBar pg;
    private TextView tv;

    Toolbar toolbar;

    private RecyclerView my_recycler_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One list is kept for the activity's whole life. The response listener empties and fills it,
     * and Volley delivers that listener on the main thread.
     */
    private ArrayList<EquipeModel> equipeModels = new ArrayList<>();
    private EquipeRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views have to be looked up before carregarLista runs at the end of this method,
        // because its callbacks use pg, tv and my_recycler_view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipe);

        //Inicializa a toolbar e define o platu de fundo
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Equipes");
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called with a toolbar, so getSupportActionBar returns that
        // toolbar's action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setStatusBarColor only exists from API 21 (Lollipop), so older devices skip this block.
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
                carregarLista();
            }
        });




        carregarLista();

    }

    /**
     * Every menu item closes the screen, not only the up arrow.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call sends one GET. The list shown stays until the answer arrives.
     */
    private void carregarLista(){




        final String url = ADMIN_PANEL_URL+"ApiRadio.php?get_equipe=true";

        // The pull-to-refresh spinner stops as soon as the request is queued, not when the answer
        // comes back.
        mSwipeRefreshLayout.setRefreshing(false);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // The answer replaces the team, and the adapter showing it is told so.
                        equipeModels.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        //Executa o bloop para salvar os dados no arrayList
                        try {

                            for (int i = 0; i < response.length(); i++) {


                                // Each entry must have all seven keys. getString throws
                                // JSONException when a key is missing, which ends the loop and
                                // skips the progress bar and adapter updates below.
                                JSONObject jsonObject = response.getJSONObject(i);
                                EquipeModel equipeModel = new EquipeModel();

                                equipeModel.setNome(jsonObject.getString("nome"));
                                equipeModel.setPrograma(jsonObject.getString("programa"));
                                equipeModel.setFacebook(jsonObject.getString("facebook"));
                                equipeModel.setInstagram(jsonObject.getString("instagram"));
                                equipeModel.setWhatsapp(jsonObject.getString("whatsapp"));
                                equipeModel.setDescricao(jsonObject.getString("descricao"));
                                equipeModel.setImg_equipe(jsonObject.getString("img_equipe"));

                                //Adicionar o modelo dentro do array
                                equipeModels.add(equipeModel);
                            }

                            //Oculta o progress bar após o dados carregado na lista
                            pg.setVisibility(View.GONE);

                            //Se a lista de array não constar nenhum ítem adicionado,
                            //Exibi um textview informando que o banco de dados e vazio.
                            if (equipeModels.size() == 0){
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("Nenhuma equipe encontrada");
                            } else {
                                // INVISIBLE still keeps the text view's space in the layout.
                                tv.setVisibility(View.INVISIBLE);


                                // A new adapter is built on every successful load instead of
                                // notifying the old one.
                                adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                                my_recycler_view.setAdapter(adapter);


                            }


                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        //Exibe o erro no log cat
                        Log.d("Error.Response", error.toString());
                        // The list is left as it was, so a failed first load shows the empty
                        // message and a failed reload shows the team loaded before.
                        pg.setVisibility(View.GONE);
                        if (equipeModels.size() == 0){
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("Nenhuma equipe encontrada");
                        } else {
                            tv.setVisibility(View.INVISIBLE);


                            adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                            my_recycler_view.setAdapter(adapter);


                        }
                    }
                });

        // The request runs in the background, and this method returns before either listener is
        // called.
        Fila.doApp(this).add(jsonArrayRequest);
    }

}
