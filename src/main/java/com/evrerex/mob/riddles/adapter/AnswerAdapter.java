/*
 * Supplies a RecyclerView with one answer box per character of the current riddle's solution, each
 * inflated from answer_box_item; binding sets no content on the boxes.
 */
package com.evrerex.mob.riddles.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrerex.mob.riddles.R;
import com.evrerex.mob.riddles.model.Riddle;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerBoxVH> {
    Context context;
    Riddle riddle;

    /**
     * Only replaces the riddle reference; nothing here tells the RecyclerView that the box count
     * may have changed.
     */
    public void setRiddle(Riddle riddle) {
        this.riddle = riddle;
    }

    public AnswerAdapter(Context context, Riddle riddle) {
        this.context = context;
        this.riddle = riddle;
    }

    @Override
    public
    @NonNull
    AnswerBoxVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item correct layout params while
        // leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.answer_box_item,parent,false);
        return new AnswerBoxVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerBoxVH holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A solution such as "CAT" yields three boxes; riddle and its solution must be non-null
        // here.
        return riddle.getSolution().length();
    }

    protected class AnswerBoxVH extends RecyclerView.ViewHolder{

        public AnswerBoxVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
