/*
 * Binds one row of the local-text file list. A folder row shows only its icon and name. A .txt row
 * also shows its size and then either an already-added label or a selection toggle. The full bind
 * sets every view, while the payload bind refreshes only the toggle's selected state, so a tap can
 * update the row without rebinding all of it.
 */
package com.evveza.adreader.ui.localTxt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.util.Util;

import java.util.List;

public class LocalFileViewHolder extends BaseViewHolder<LocalFileEntity> {
    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private TextView alreadyView;
    private ImageView selectView;

    public LocalFileViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.holder_local_txt);
    }

    @Override
    public void onBindViewHolder(LocalFileEntity entity) {
        // Folders hide all three extra views because they can't be picked. Each branch sets
        // visibility explicitly because recycled rows keep whatever state they last showed.
        if (entity.isDirectory()) {
            iconView.setImageResource(R.mipmap.icon_directory);
            alreadyView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);

        } else {
            iconView.setImageResource(R.drawable.vector_local_txt);
            sizeView.setVisibility(View.VISIBLE);
            // A file already in the book database shows the label instead of the toggle, so it
            // can't be picked twice.
            if (entity.isAlready()) {
                alreadyView.setVisibility(View.VISIBLE);
                selectView.setVisibility(View.GONE);
            } else {
                alreadyView.setVisibility(View.GONE);
                selectView.setVisibility(View.VISIBLE);
            }
            selectView.setSelected(entity.isSelected());
            sizeView.setText("类型:txt    大小:" + Util.Str.byte2String(entity.getSize()));
        }
        nameView.setText(entity.getTitle());

    }

    @Override
    public void onBindViewHolder(LocalFileEntity entity, List<Object> payloads) {
        // Any non-empty payload is treated as a selection change, which matches the presenter's
        // notifyItemChange call with the select view's id. The other views keep their current
        // content.
        if (payloads != null && !payloads.isEmpty()) {
            selectView.setSelected(entity.isSelected());
        }
    }

    @Override
    protected void initView() {
        iconView = itemView.findViewById(R.id.image_txt);
        nameView = itemView.findViewById(R.id.text_name);
        sizeView = itemView.findViewById(R.id.text_size);
        alreadyView = itemView.findViewById(R.id.text_already);
        selectView = itemView.findViewById(R.id.image_select);

    }
}
