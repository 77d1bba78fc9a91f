/*
 * Binds a list of MuralModel items to item_mural rows, writing the author's name and the message
 * on each bind. Rows follow the given list's order, so the newest-first order the screen shows
 * comes from the list it is handed.
 */
package com.daltaria.radioibiawebapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaria.radioibiawebapp.R;
import com.daltaria.radioibiawebapp.models.MuralModel;

import java.util.ArrayList;

/*
 * Lista os recados do mural: quem escreveu e a mensagem.
 */
public class Mural_rv_adapter extends RecyclerView.Adapter<Mural_rv_adapter.MyViewHolder> {

    /**
     * Only used to inflate rows.
     */
    private final Context context;
    private final ArrayList<MuralModel> muralModels;

    public Mural_rv_adapter(Context context, ArrayList<MuralModel> muralModels) {
        this.context = context;
        this.muralModels = muralModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mural, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both texts are rewritten on every bind, since holders are reused for other positions.
        MuralModel model = muralModels.get(position);
        holder.tv_nome.setText(model.getNome());
        holder.tv_mensagem.setText(model.getMensagem());
    }

    @Override
    public int getItemCount() {
        return muralModels.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_nome, tv_mensagem;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_nome = itemView.findViewById(R.id.tv_nome);
            tv_mensagem = itemView.findViewById(R.id.tv_mensagem);
        }
    }
}
