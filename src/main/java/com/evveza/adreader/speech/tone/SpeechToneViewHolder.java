/*
 * Binds one tone row: it shows the name, picks the matching icon, and asks the presenter which row
 * is selected to switch between the selected group and the unselected label.
 */
package com.evveza.adreader.speech.tone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.speech.timing.OptionPresenter;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class SpeechToneViewHolder extends RecyclerAdapter.ViewHolder<String> {

    private ImageView coverImg;
    private TextView nameTv;
    private TextView noRightTv;
    private Group rightGroup;

    /**
     * Views are looked up once here and reused on every bind.
     */
    public SpeechToneViewHolder(View itemView) {
        super(itemView);
        coverImg = itemView.findViewById(R.id.item_speech_tone_cover_img);
        nameTv = itemView.findViewById(R.id.item_speech_tone_name_tv);
        noRightTv = itemView.findViewById(R.id.item_speech_tone_no_right_ues_tv);
        rightGroup = itemView.findViewById(R.id.item_speech_tone_right_ues_root);
    }

    @Override
    protected void onBind(String data, int position, Context mContext, IBaseListener presenter) {
        // Skips binding on an empty name, a missing presenter, context or resources, leaving the
        // recycled row's previous contents in place.
        if (TextUtils.isEmpty(data) || presenter == null || mContext == null || mContext.getResources() == null) {
            return;
        }
        nameTv.setText(data);
        // These names match toneNames in SpeechToneDialog. A name with no case keeps whatever
        // image the recycled view already had.
        switch (data) {
            case "武侠男":
                coverImg.setImageResource(R.drawable.vector_speech_swords_boy);
                break;
            case "情感女":
                coverImg.setImageResource(R.drawable.vector_speech_emotion_girl);
                break;
            case "标准男":
                coverImg.setImageResource(R.drawable.vector_speech_standard_boy);
                break;
            case "甜美女":
                coverImg.setImageResource(R.drawable.vector_speech_sweet_girl);
                break;
            case "知性女":
                coverImg.setImageResource(R.drawable.vector_speech_intellectuality_giel);
                break;
            case "标准女":
                coverImg.setImageResource(R.drawable.vector_speech_standard_girl);
                break;
            case "软萌女":
                coverImg.setImageResource(R.drawable.vector_speech_sprout_girl);
                break;
            case "年轻女":
                coverImg.setImageResource(R.drawable.vector_speech_youth_girl);
                break;
        }

        // The presenter must implement OptionPresenter, as SpeechToneDialog does, or this cast
        // throws ClassCastException.
        OptionPresenter p = (OptionPresenter) presenter;
        int selectPosition = p.getSelectedIndex();

        // Example: with selected index 2, position 2 shows rightGroup and hides noRightTv, and
        // every other row does the reverse.
        if (selectPosition == position) {
            rightGroup.setVisibility(View.VISIBLE);
            noRightTv.setVisibility(View.GONE);
        } else {
            rightGroup.setVisibility(View.GONE);
            noRightTv.setVisibility(View.VISIBLE);
        }
    }
}
