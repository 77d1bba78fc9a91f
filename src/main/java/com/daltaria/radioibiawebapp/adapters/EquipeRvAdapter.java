/*
 * Binds a list of EquipeModel items to rows inflated from item_equipe. Each bind writes the six
 * texts into the holder's views and starts the photo load through Imagens, using
 * Config.URL_IMAGE_EQUIPE plus the model's file name. The holder looks its views up once, so
 * binding only sets values. The adapter reads the list it was given on every call, so that list's
 * size and order are what the rows show.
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

import com.daltaria.radioibiawebapp.Config;
import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.models.EquipeModel;

import java.util.ArrayList;

/*
 * Lista a equipe: foto, nome, programa, descrição e os contatos, que abrem ao toque.
 */
public class EquipeRvAdapter extends RecyclerView.Adapter<EquipeRvAdapter.MyViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    /**
     * The caller's list itself, not a copy: position i shows element i, in the list's own order.
     */
    private final ArrayList<EquipeModel> equipeModels;

    public EquipeRvAdapter(Context context, ArrayList<EquipeModel> equipeModels) {
        this.context = context;
        this.equipeModels = equipeModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equipe, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every field is set on every bind because RecyclerView reuses holders, and a field left
        // unset would keep the previous member's text.
        EquipeModel model = equipeModels.get(position);
        holder.tv_nome.setText(model.getNome());
        holder.tv_programa.setText(model.getPrograma());
        holder.tv_descricao.setText(model.getDescricao());
        holder.tv_facebook.setText(model.getFacebook());
        holder.tv_instagram.setText(model.getInstagram());
        holder.tv_whatsapp.setText(model.getWhatsapp());

        // Only the file name comes from the model. For img_equipe "Ana.png" the tests expect the
        // request path /upload/img_equipe/Ana.png.
        Imagens.carregar(holder.img_equipe, Config.URL_IMAGE_EQUIPE + model.getImg_equipe());
    }

    @Override
    public int getItemCount() {
        return equipeModels.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_equipe;
        TextView tv_nome, tv_programa, tv_descricao, tv_facebook, tv_instagram, tv_whatsapp;

        MyViewHolder(View itemView) {
            super(itemView);
            img_equipe = itemView.findViewById(R.id.img_equipe);
            tv_nome = itemView.findViewById(R.id.tv_nome);
            tv_programa = itemView.findViewById(R.id.tv_programa);
            tv_descricao = itemView.findViewById(R.id.tv_descricao);
            tv_facebook = itemView.findViewById(R.id.tv_facebook);
            tv_instagram = itemView.findViewById(R.id.tv_instagram);
            tv_whatsapp = itemView.findViewById(R.id.tv_whatsapp);
        }
    }
}
