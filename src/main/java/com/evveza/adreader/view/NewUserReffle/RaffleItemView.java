/*
 * Shows one cell of the raffle board. setPrize hands a prize bean to YYHandler's runOnUi, and
 * bindPrize then loads the picture and sets a label of at most five characters. setFocus switches
 * between a blue highlighted look and the normal look, and NewUserRaffleView calls it on each spin
 * step.
 */
package com.evveza.adreader.view.NewUserReffle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.YYHandler;

public class RaffleItemView extends FrameLayout {

    private RelativeLayout mainLayout;
    private RelativeLayout shadowLayout;
    private ImageView awardImage;
    private TextView awardText;


    public RaffleItemView(Context context) {
        this(context, null);
    }

    public RaffleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RaffleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_new_user_raffle_item, this);
        mainLayout = findViewById(R.id.rl_main);
        shadowLayout = findViewById(R.id.rl_shadow);
        awardImage = findViewById(R.id.iv_award);
        awardText = findViewById(R.id.tv_award);
    }

    /**
     * The image loads only for a non-empty getIu value, so an empty value keeps the previous
     * image. getDe is cut to its first five characters, so a seven-character text keeps characters
     * 0 to 4; a null getDe is passed to setText as it is.
     */
    private void bindPrize(RaffleConfig.PrizeListBean prizesBean) {
        if (prizesBean.getIu() != null && !TextUtils.isEmpty(prizesBean.getIu())) {
            ImageLoader.loadImage(awardImage, prizesBean.getIu());
        }
        if (prizesBean.getDe() != null && prizesBean.getDe().length() > 5) {
            awardText.setText(prizesBean.getDe().substring(0, 5));
        }else{
            awardText.setText(prizesBean.getDe());
        }
    }

    public void setPrize(RaffleConfig.PrizeListBean prizesBean, Activity activity) {
        // A null bean is ignored and the cell keeps its content. An exception thrown while
        // scheduling the bind is logged, not passed on.
        if (prizesBean == null) {
            return;
        }
        try {
            YYHandler.getInstance().runOnUi(()->{
                bindPrize(prizesBean);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFocus(boolean focus) {
        // Returns early if the layout lookup left mainLayout empty.
        if (mainLayout == null) {
            return;
        }

        // A focused cell gets blue backgrounds and white text; an unfocused cell gets the pink
        // shadow and the raffle_desc text color.
        if (focus) {
            mainLayout.setBackgroundResource(R.drawable.bg_blue_rectangle_8);
            shadowLayout.setBackgroundResource(R.drawable.bg_blue_shadow_rectangle_8);
            awardText.setTextColor(Color.WHITE);
        } else {
            mainLayout.setBackgroundResource(R.drawable.bg_fdf2ef_rectangle_8);
            shadowLayout.setBackgroundResource(R.drawable.bg_pink_rectangle_8);
            awardText.setTextColor(getResources().getColor(R.color.raffle_desc));
        }
    }
}
