/*
 * Supplies the book rows of a rank list with the assemble_rank_list_item layout in a
 * RankPositionViewHolder, so they get a rank badge, a read button and jump-URL clicks;
 * RankListAdapter still handles counting, binding and footers.
 */
package com.evveza.adreader.ui.listlevelpage.rank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.listlevelpage.rank.holder.RankPositionViewHolder;

public class AssembleRankListAdapter extends RankListAdapter {


    public AssembleRankListAdapter(Context context, String trace) {
        super(context, trace);
    }


    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(LayoutInflater from, @NonNull ViewGroup parent) {
        // The context is cast to Activity, so this adapter must be built with an Activity context
        // or row creation throws.
        return new RankPositionViewHolder(from.inflate(R.layout.assemble_rank_list_item, parent, false), (Activity) context);
    }

}
