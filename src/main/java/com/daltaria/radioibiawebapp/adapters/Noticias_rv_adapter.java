package com.daltaria.radioibiawebapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.models.NoticiaModel;

import java.util.ArrayList;

/*
 * Lista as notícias: imagem, título e texto.
 */
public class Noticias_rv_adapter extends RecyclerView.Adapter<Noticias_rv_adapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<NoticiaModel> noticiaModels;
    private final RequestQueue queue;

    public Noticias_rv_adapter(Context context, ArrayList<NoticiaModel> noticiaModels) {
        this.context = context;
        this.noticiaModels = noticiaModels;
        this.queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_noticia, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        NoticiaModel model = noticiaModels.get(position);
        holder.tv_titulo.setText(model.getNoticia_titulo());
        holder.tv_descricao.setText(model.getNoticia_description());

        //A imagem fica no marcador até chegar; se falhar, o marcador fica
        final String url = model.getNoticia_image();
        holder.img_noticia.setImageResource(R.drawable.placeholder);
        holder.img_noticia.setTag(url);
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The row may have been reused for another item meanwhile.
                if (url.equals(holder.img_noticia.getTag())) {
                    holder.img_noticia.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }

    @Override
    public int getItemCount() {
        return noticiaModels.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_noticia;
        TextView tv_titulo, tv_descricao;

        MyViewHolder(View itemView) {
            super(itemView);
            img_noticia = itemView.findViewById(R.id.img_noticia);
            tv_titulo = itemView.findViewById(R.id.tv_titulo);
            tv_descricao = itemView.findViewById(R.id.tv_descricao);
        }
    }
}
