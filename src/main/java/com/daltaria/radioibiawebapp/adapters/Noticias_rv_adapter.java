/*
 * Binds a list of NoticiaModel items to item_noticia rows: title and description as text, and the
 * image loaded through Imagens from the model's URL as it is. Rows follow the given list's order,
 * and the holder keeps its three views so each bind only sets values.
 */
package com.daltaria.radioibiawebapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.models.NoticiaModel;

import java.util.ArrayList;

/*
 * Lista as notícias: imagem, título e texto.
 */
public class Noticias_rv_adapter extends RecyclerView.Adapter<Noticias_rv_adapter.MyViewHolder> {

    private final Context context;
    /**
     * Held as given; getItemCount and binding read it directly.
     */
    private final ArrayList<NoticiaModel> noticiaModels;

    public Noticias_rv_adapter(Context context, ArrayList<NoticiaModel> noticiaModels) {
        this.context = context;
        this.noticiaModels = noticiaModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_noticia, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NoticiaModel model = noticiaModels.get(position);
        holder.tv_titulo.setText(model.getNoticia_titulo());
        holder.tv_descricao.setText(model.getNoticia_description());

        // Unlike the team photos, no base URL is added here, so noticia_image must already be a
        // full URL. The tests expect it as /upload/estreia.png.
        Imagens.carregar(holder.img_noticia, model.getNoticia_image());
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
