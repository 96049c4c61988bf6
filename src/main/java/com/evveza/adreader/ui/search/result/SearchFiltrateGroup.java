/*
 * Hosts a stack of FiltrateChoiceView groups with reset and confirm buttons. bindFiltrates adds
 * one choice view per filter group. Reset clears every group, and confirm hides this view and
 * notifies the ConfirmListener. getChoiceMap then merges each group's selections into one map for
 * the search.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.model.SearchFilterSort;
import com.evveza.adreader.view.YYBiTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFiltrateGroup extends RelativeLayout {
    private ViewGroup groupView;
    /**
     * Set through setFiltrateListener; while it is null, confirming only hides the view.
     */
    private ConfirmListener listener;

    public SearchFiltrateGroup(Context context) {
        this(context, null);
    }

    public SearchFiltrateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_filtrate_view_group, this);

        // 屏蔽点击穿透
        setOnClickListener(v -> {
        });

        groupView = (ViewGroup) findViewById(R.id.filtrate_view_group);

        YYBiTextView filtrate_view_group_reset = (YYBiTextView) findViewById(R.id.filtrate_view_group_reset);
        // Both buttons get a fixed tag through setBiParams. Their click listeners receive the view
        // and an outId string, which these handlers ignore.
        filtrate_view_group_reset.setBiParams("40-4-9", 0, "", new HashMap<>());
        // 重置
        filtrate_view_group_reset.setOnClickListener(this::onResetClick);

        YYBiTextView filtrate_view_group_sure = (YYBiTextView) findViewById(R.id.filtrate_view_group_sure);
        filtrate_view_group_sure.setBiParams("40-4-10", 0, "", new HashMap<>());
        // 确定（开始过滤搜索）
        filtrate_view_group_sure.setOnClickListener(this::onSureClick);
    }

    /**
     * 重置所有筛选项
     */
    private void onResetClick(View v, String outId) {
        resetAll();
    }

    /**
     * 确定筛选项，搜索
     */
    private void onSureClick(View v, String outId) {
        // 关闭当前弹窗
        setVisibility(GONE);
        // The listener is told after the view is hidden, so it sees the panel already gone.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * 绑定筛选数据
     */
    public void bindFiltrates(List<SearchFilterSort.FilterGroup> groups, String outId) {
        // Children are appended without removing existing ones, so binding twice shows each group
        // twice.
        for (SearchFilterSort.FilterGroup data : groups) {
            FiltrateChoiceView choiceView = new FiltrateChoiceView(getContext());
            choiceView.bindChoices(data, outId);
            groupView.addView(choiceView);
        }
    }

    /**
     * 重置所有筛选项
     */
    public void resetAll() {
        int count = groupView.getChildCount();
        for (int i = 0; i < count; i++) {
            // groupView is expected to hold only the FiltrateChoiceView children added by
            // bindFiltrates; any other child fails the cast.
            FiltrateChoiceView view = (FiltrateChoiceView) groupView.getChildAt(i);
            view.resetChoices();
        }
    }

    /**
     * 将已选的筛选组装到Map中
     */
    public HashMap<String, String> getChoiceMap() {
        HashMap<String, String> map = new HashMap<>();
        int count = groupView.getChildCount();
        for (int i = 0; i < count; i++) {
            FiltrateChoiceView view = (FiltrateChoiceView) groupView.getChildAt(i);
            HashMap<String, String> choiceMap = view.getChoiceMap();
            // Groups are merged in child order; if two groups share a key, the later group's value
            // wins.
            for (Map.Entry<String, String> entry : choiceMap.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public void setFiltrateListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
