/*
 * Binds a row of up to three tag slots (left, middle, right) from a BookVaultObject's tag list.
 * Each slot shows the tag name cut to four characters, plus a hot badge when the tag's style is 2.
 * Each shown tag logs a "show" event when it is bound. Tapping a tag logs a "click" event and
 * opens BookVaultConditionActivity with the full tag name and the object's classify value. The
 * trace from setTrace is used both for the shared click trace and for every event's parameters.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class ThreeTagViewHolder extends BaseViewHolder {
    /**
     * Found once in instantiateUI and reused on every bind; renderView only changes their text,
     * visibility and listeners.
     */
    private RelativeLayout leftButton, middleButton,rightButton;
    private TextView leftTitle, middleTitle,rightTitle;
    private TextView hotLeft,hotMiddle,hotRight;
    /**
     * Kept from instantiateUI as the context the click listeners use to launch the filter screen.
     */
    private Activity mActivity;

    /**
     * The trace is read when renderView builds the click trace and again inside each click
     * listener. Calling this after a bind changes the logged click parameters but not the click
     * trace that was already built.
     */
    public void setTrace(String trace) {
        mTrace = trace;
    }

    private String mTrace;


    public ThreeTagViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View root, Activity activity) {
        super.instantiateUI(root,activity);
        mActivity = activity;
        leftButton = root.findViewById(R.id.rl_left);
        middleButton = root.findViewById(R.id.rl_middle);
        rightButton = root.findViewById(R.id.rl_right);
        leftTitle = root.findViewById(R.id.tv_left);
        middleTitle= root.findViewById(R.id.tv_middle);
        rightTitle = root.findViewById(R.id.tv_right);
        hotLeft = root.findViewById(R.id.iv_hot_left);
        hotMiddle = root.findViewById(R.id.iv_hot_middle);
        hotRight = root.findViewById(R.id.iv_hot_right);

    }
    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object render, ViewHolderListener listener) {
        super.renderView(render, listener);
        // Exceptions from the beans or the analytics calls are printed and dropped, so the row may
        // be left partly bound.
        try {
            // Any other render type leaves the views as the previous bind left them.
            if (render instanceof BookVaultObject) {
                List<BookVaultBean.ItemsBean.TagListBean> mTagListBeans = ((BookVaultObject) render).getmTagListBeans();
                if (mTagListBeans != null && mTagListBeans.size()>0) {
                    String classify = ((BookVaultObject) render).getClassify();
                    // The "fc" entry carries the classify value into the click trace and into
                    // every show and click event. The same map object is shared by all three
                    // slots.
                    HashMap<String, String> traceMap = new HashMap<>();
                    traceMap.put("fc", classify);
                    // Built once per bind and captured by all three listeners, so every tag in the
                    // row opens the filter screen with the same trace.
                    String clickTrace = BiStoreEngine.getInstance().buildTraceWithArgs(mTrace, "10-1-6", "0", traceMap);
                    final BookVaultBean.ItemsBean.TagListBean leftBean = mTagListBeans.get(0);
                    String leftName = leftBean.getName();
                    // Only the displayed text is shortened: "ABCDEFG" (7 chars) shows as "ABCD",
                    // while the click still passes the full name. Null or empty names skip the
                    // cut.
                    if (!TextUtils.isEmpty(leftName) && leftName.length() > 4) {
                        leftName = leftName.substring(0, 4);
                    }
                    leftTitle.setText(leftName);
                    leftButton.setVisibility(View.VISIBLE);
                    leftTitle.setVisibility(View.VISIBLE);
                    // Only style 2 turns the hot badge on; any other style hides it.
                    if (leftBean.getStyle()==2){
                        hotLeft.setVisibility(View.VISIBLE);
                    } else {
                        hotLeft.setVisibility(View.GONE);
                    }
                    // Logged each time renderView binds this slot, not once per tag.
                    BiStoreEngine.getInstance().logEvent("10-1-6", "show", BiStoreEngine.getInstance().buildParamsWithArgs(leftBean.getId(), mTrace, traceMap));
                    // A new listener replaces the one from the previous bind, so a reused holder
                    // opens the current row's tag.
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BiStoreEngine.getInstance().logEvent("10-1-6", "click", BiStoreEngine.getInstance().buildParamsWithArgs(leftBean.getId(), mTrace, traceMap));
                            // The first argument is empty; the full tag name is passed twice,
                            // together with the click trace and classify.
                            BookVaultConditionActivity.startBookSelectedFiltration(mActivity,"",leftBean.getName(),clickTrace,leftBean.getName(),classify);
                        }
                    });
                    // With one tag, the middle and right slots are hidden but keep their space
                    // (INVISIBLE), so the left slot stays in place. They are made visible again
                    // when the row has enough tags.
                    if (mTagListBeans.size()>=2) {
                        // Index 1 is reached only when the list holds at least two entries.
                        final BookVaultBean.ItemsBean.TagListBean middleBean = mTagListBeans.get(1);
                        middleButton.setVisibility(View.VISIBLE);
                        middleTitle.setVisibility(View.VISIBLE);
                        if (middleBean.getStyle() == 2) {
                            hotMiddle.setVisibility(View.VISIBLE);
                        } else {
                            hotMiddle.setVisibility(View.GONE);
                        }
                        String midleName = middleBean.getName();
                        if (!TextUtils.isEmpty(midleName) && midleName.length() > 4) {
                            midleName = midleName.substring(0, 4);
                        }
                        middleTitle.setText(midleName);
                        BiStoreEngine.getInstance().logEvent("10-1-6", "show", BiStoreEngine.getInstance().buildParamsWithArgs(middleBean.getId(), mTrace, traceMap));
                        middleButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BiStoreEngine.getInstance().logEvent("10-1-6", "click", BiStoreEngine.getInstance().buildParamsWithArgs(middleBean.getId(), mTrace, traceMap));
                                BookVaultConditionActivity.startBookSelectedFiltration(mActivity,"",middleBean.getName(),clickTrace,middleBean.getName(),classify);
                            }
                        });
                    }else {
                        middleButton.setVisibility(View.INVISIBLE);
                        rightButton.setVisibility(View.INVISIBLE);
                        middleTitle.setVisibility(View.INVISIBLE);
                        rightTitle.setVisibility(View.INVISIBLE);
                    }
                    // Exactly two tags take the else branch, which hides only the right slot. Tags
                    // after the third are never shown.
                    if (mTagListBeans.size()>=3) {
                        //右侧
                        final BookVaultBean.ItemsBean.TagListBean rightBean = mTagListBeans.get(2);
                        rightButton.setVisibility(View.VISIBLE);
                        rightTitle.setVisibility(View.VISIBLE);
                        if (rightBean.getStyle() == 2) {
                            hotRight.setVisibility(View.VISIBLE);
                        } else {
                            hotRight.setVisibility(View.GONE);
                        }
                        String rightName = rightBean.getName();
                        if (!TextUtils.isEmpty(rightName) && rightName.length() > 4) {
                            rightName = rightName.substring(0, 4);
                        }
                        rightTitle.setText(rightName);
                        BiStoreEngine.getInstance().logEvent("10-1-6", "show", BiStoreEngine.getInstance().buildParamsWithArgs(rightBean.getId(), mTrace, traceMap));
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BiStoreEngine.getInstance().logEvent("10-1-6", "click", BiStoreEngine.getInstance().buildParamsWithArgs(rightBean.getId(), mTrace, traceMap));
                                BookVaultConditionActivity.startBookSelectedFiltration(mActivity,"",rightBean.getName(),clickTrace,rightBean.getName(),classify);
                            }
                        });
                    }else {
                        // INVISIBLE rather than GONE, so the filled slots keep their positions.
                        rightButton.setVisibility(View.INVISIBLE);
                        rightTitle.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // With no tags the slots are GONE, so they take up no space in the row.
                    leftButton.setVisibility(View.GONE);
                    leftTitle.setVisibility(View.GONE);
                    middleButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.GONE);
                    middleTitle.setVisibility(View.GONE);
                    rightTitle.setVisibility(View.GONE);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
