package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * A row of up to two second-level classifies from a BookVaultObject, each with its name and
 * picture; a tap opens BookVaultConditionActivity for that classify.
 */
public class ClassifyViewHolder extends BaseViewHolder {
    // Filled in instantiateUI, which the super constructor calls before field initializers run.
    private View[] slots;
    private TextView[] names;
    private ImageView[] covers;
    private Activity mActivity;
    private String mTrace;

    public ClassifyViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void setTrace(String trace) {
        mTrace = trace;
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);
        mActivity = activity;
        slots = new View[]{root.findViewById(R.id.rl_left), root.findViewById(R.id.rl_right)};
        names = new TextView[]{root.findViewById(R.id.tv_classify_name), root.findViewById(R.id.tv_classify_name_right)};
        covers = new ImageView[]{root.findViewById(R.id.iv_cover_one), root.findViewById(R.id.iv_cover_one_right)};
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        if (!(render instanceof BookVaultObject)) {
            return;
        }
        List<BookVaultBean.ItemsBean.ClassifyListBean> classifies = ((BookVaultObject) render).getmClassifyListBeans();
        String classify = ((BookVaultObject) render).getClassify();
        for (int i = 0; i < 2; i++) {
            if (classifies == null || i >= classifies.size()) {
                slots[i].setVisibility(View.INVISIBLE);
                continue;
            }
            BookVaultBean.ItemsBean.ClassifyListBean bean = classifies.get(i);
            slots[i].setVisibility(View.VISIBLE);
            names[i].setText(bean.getName());
            ImageLoader.loadImage(covers[i], bean.getImageUrl());
            slots[i].setOnClickListener(v -> BookVaultConditionActivity.startBookSelectedFiltration(mActivity,
                    String.valueOf(bean.getId()), bean.getName(), mTrace, "", classify));
        }
    }
}
