/*
 * Binds one row of the reader's font list. It picks the font's name image, colors every view by
 * the current reading skin and rebuilds the progress bar drawable with those colors. It then shows
 * either the selected mark for the font in use or the download or use state with its progress. The
 * presenter passed to onBind must be a FontListener: it supplies the row count used to hide the
 * last divider, and it receives the download and use clicks from the progress bar.
 */
package com.evveza.adreader.ui.read.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.data.conf.ReadSettingConf;

/**
 * Row views are looked up once in the constructor and reused on every bind.
 */
public class FontItemViewHolder extends RecyclerAdapter.ViewHolder<FontBean> {

    private final ImageView nameImg;
    private final TextView stateText;
    private final ImageView selectedImg;
    private final TextView numText;
    private final View line;
    private final ProgressBar progressBar;

    public FontItemViewHolder(View itemView) {
        super(itemView);

        nameImg = itemView.findViewById(R.id.item_name_img);
        progressBar = itemView.findViewById(R.id.item_progressbar);
        stateText = itemView.findViewById(R.id.item_state_tv);
        selectedImg = itemView.findViewById(R.id.item_selected_img);
        numText = itemView.findViewById(R.id.item_num_tv);
        line = itemView.findViewById(R.id.line);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBind(FontBean data, int position, Context mContext, IBaseListener presenter) {

        // A type with no case leaves the image view unchanged.
        switch (data.fontType) {
            case FontListener.FONT_TYPE_0:
                nameImg.setImageResource(R.drawable.font_0);
                break;
            case FontListener.FONT_TYPE_1:
                nameImg.setImageResource(R.drawable.font_1);
                break;
            case FontListener.FONT_TYPE_2:
                nameImg.setImageResource(R.drawable.font_2);
                break;
            case FontListener.FONT_TYPE_3:
                nameImg.setImageResource(R.drawable.font_3);
                break;
            case FontListener.FONT_TYPE_4:
                nameImg.setImageResource(R.drawable.font_4);
                break;
        }

        // The skin selects a color set; the initial values stay in place for skins whose case does
        // not assign a color, such as bg_color for skins 2 and 7 or line_color for 4 and 8.
        int skin = ReadDataManager.getInstance().getReadSettingInfo().getSkin();

        int primary_content = 0;
        int selected = 0;
        int num_color = 0;
        int bg_color = -1449782;
        int progress_fg_color = -13684945;
        int line_color = -600623;
        switch (skin) {
            case 1:
                primary_content = -14275553;
                selected = -10578913;
                num_color = -8354182;
                bg_color = -3088956;
                progress_fg_color = -3878217;
                line_color = -3088956;
                break;
            case 2:
            case 7:
                primary_content = -12177908;
                selected = -1210624;
                num_color = -7637422;
                progress_fg_color = -1056580;
                line_color = -1449782;
                break;
            case 3:
                primary_content = -14540254;
                selected = -2201814;
                bg_color = -2631721;
                num_color = -6710887;
                progress_fg_color = -2039584;
                line_color = -2039584;
                break;
            case 4:
            case 8:
                primary_content = -11724253;
                selected = -1159365;
                num_color = -4221810;
                bg_color = -600623;
                progress_fg_color = -600623;
                break;
            case 5:
                primary_content = -4937825;
                selected = -3236767;
                num_color = -9936805;
                bg_color = -12304580;
                progress_fg_color = -12436941;
                line_color = -12304580;
                break;
            case 6:
                primary_content = -9408400;
                selected = -8493993;
                num_color = -12961222;
                bg_color = -13684945;
                line_color = -13684945;
                break;
            // Unknown skins zero every color, including the initial values.
            default:
                primary_content = 0;
                selected = 0;
                num_color = 0;
                bg_color = 0;
                progress_fg_color = 0;
                line_color = 0;
                break;
        }

        // The background layer gets a 1dp stroke in bg_color, and the fill of the drawable inside
        // the progress ClipDrawable gets progress_fg_color.
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable[] layers = new Drawable[progressDrawable.getNumberOfLayers()];
        for (int i = 0; i < progressDrawable.getNumberOfLayers(); i++) {
            int id = progressDrawable.getId(i);
            if (id == android.R.id.background) {
                GradientDrawable layerDrawable = (GradientDrawable) progressDrawable.getDrawable(i);
                layerDrawable.setStroke(DensityUtil.dp2px(1.0F), bg_color);
                layers[i] = layerDrawable;
            } else if (id == android.R.id.progress) {
                ClipDrawable drawable1 = (ClipDrawable) progressDrawable.getDrawable(i);
                // The fill color is changed only on API 23 and above; older versions keep the
                // drawable's own color.
                if (Build.VERSION.SDK_INT >= 23) {
                    ((GradientDrawable) drawable1.getDrawable()).setColor(progress_fg_color);
                }
                progressDrawable.setId(i, android.R.id.progress);
                layers[i] = drawable1;
            }
        }

        // The new layer list assigns ids by position, so the background must be layer 0 and
        // progress layer 1 for the ProgressBar to find them.
        LayerDrawable progress = new LayerDrawable(layers);
        progress.setId(0, android.R.id.background);
        progress.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(progress);
        // Progress is treated as a percentage, which matches the % text in the state label.
        progressBar.setMax(100);

        nameImg.setImageTintList(ColorStateList.valueOf(primary_content));
        stateText.setTextColor(primary_content);
        selectedImg.setImageTintList(ColorStateList.valueOf(selected));
        numText.setTextColor(num_color);
        line.setBackgroundColor(line_color);

        // The font in use shows only the selected mark, tinted in the selected color; other fonts
        // show state and progress, plus the size while not yet downloaded.
        if (DataStore.instance.get(ReadSettingConf.class).getFontType() == data.fontType) { // 当前字体
            nameImg.setImageTintList(ColorStateList.valueOf(selected));
            progressBar.setVisibility(View.INVISIBLE);
            stateText.setVisibility(View.INVISIBLE);
            numText.setVisibility(View.INVISIBLE);
            selectedImg.setVisibility(View.VISIBLE);
        } else {
            nameImg.setImageTintList(ColorStateList.valueOf(primary_content));
            progressBar.setVisibility(View.VISIBLE);
            stateText.setVisibility(View.VISIBLE);
            if (data.downloaded) {
                //已下载
                numText.setVisibility(View.INVISIBLE);
                stateText.setText("使用");
            } else {
                numText.setVisibility(View.VISIBLE);
                numText.setText(data.sizeLabel);
                // Progress 0 shows the download prompt; any other value shows as a percentage, so
                // 45 becomes "45%".
                if (data.progress == 0) {
                    stateText.setText("下载");
                } else {
                    stateText.setText(data.progress + "%");
                }
            }
            progressBar.setProgress(data.progress);
            selectedImg.setVisibility(View.INVISIBLE);
        }

        // The last row hides its divider, which depends on getFontCount matching the adapter's
        // item count.
        if (position == ((FontListener) presenter).getFontCount()-1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Uses the downloaded flag captured at bind time to choose between the download and use
        // callbacks.
        progressBar.setOnClickListener(v -> {
            if (!data.downloaded) {
                ((FontListener)presenter).onDownloadClick(data.fontType);
            } else {
                ((FontListener)presenter).onUseClick(data.fontType);
            }
        });

    }
}
