package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * A row of up to three roles from a BookVaultObject, in the tag row's layout; a tap opens
 * BookVaultConditionActivity filtered by that role's name.
 */
public class ThreeRoleViewHolder extends BaseViewHolder {
    // Filled in instantiateUI, which the super constructor calls before field initializers run.
    private RelativeLayout[] buttons;
    private TextView[] titles;
    private Activity mActivity;
    private String mTrace;

    public ThreeRoleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void setTrace(String trace) {
        mTrace = trace;
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root, activity);
        mActivity = activity;
        buttons = new RelativeLayout[]{root.findViewById(R.id.rl_left), root.findViewById(R.id.rl_middle), root.findViewById(R.id.rl_right)};
        titles = new TextView[]{root.findViewById(R.id.tv_left), root.findViewById(R.id.tv_middle), root.findViewById(R.id.tv_right)};
    }

    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        if (!(render instanceof BookVaultObject)) {
            return;
        }
        List<BookVaultBean.ItemsBean.RoleListBean> roles = ((BookVaultObject) render).getmRoleListBeans();
        String classify = ((BookVaultObject) render).getClassify();
        for (int i = 0; i < 3; i++) {
            // Missing slots keep their space, so the filled ones stay in place.
            if (roles == null || i >= roles.size()) {
                buttons[i].setVisibility(View.INVISIBLE);
                continue;
            }
            BookVaultBean.ItemsBean.RoleListBean role = roles.get(i);
            buttons[i].setVisibility(View.VISIBLE);
            titles[i].setText(role.getName());
            buttons[i].setOnClickListener(v -> BookVaultConditionActivity.startBookSelectedFiltration(mActivity, "",
                    role.getName(), mTrace, role.getName(), classify));
        }
    }
}
