package com.evrerex.mob.riddles.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrerex.mob.riddles.R;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.AnswerBoxVH> {
    Context context;
    /**
     * Keys are laid out in grid order; each "-" is a blank filler cell, so 26 letters plus two
     * fillers give 28 cells.
     */
    private String[] abc = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N"
                                         ,"O","P","Q","R","S","T","U","-","V","W","X","Y","Z","-"};
    public KeyboardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public
    @NonNull
    AnswerBoxVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.keyboard_box_item,parent,false);
        return new AnswerBoxVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerBoxVH holder, int position) {
        // Filler cells get a white background and no text.
        if(abc[position].equals("-"))
        {
            holder.rootView.setBackgroundColor(Color.WHITE);
            holder.txtLetters.setText("");
        } else {
            // Recycled holders are reused, so the background and text must be set on both
            // branches, otherwise a letter cell could stay white or a filler keep a letter.
            holder.rootView.setBackgroundColor(Color.GREEN);
            holder.txtLetters.setText(abc[position]);
        }
    }

    @Override
    public int getItemCount() {
        return abc.length;
    }

    protected class AnswerBoxVH extends RecyclerView.ViewHolder{
        /**
         * Looked up once per holder so binding avoids repeated view searches.
         */
        TextView txtLetters;
        View rootView;
        public AnswerBoxVH(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            txtLetters = itemView.findViewById(R.id.txtLetters);
        }
    }
}
