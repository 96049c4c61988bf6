/*
 * Renders one filter group as a titled grid of checkable text options, three per row, and tracks
 * which options are checked. bindChoices builds the options from a FilterGroup and stores that
 * group and its maxCount. Each click goes to onChoiceClick, which applies single- or multi-select
 * rules and then recolours every option through refreshTextColors. getChoiceMap reads the checked
 * state back by child position, so it relies on the children being added in the same order as
 * data.items. resetChoices clears all checks for a new round.
 */
package com.evveza.adreader.ui.search.result;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.model.SearchFilterSort;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.YYCheckedTextView;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

public class FiltrateChoiceView extends LinearLayout {

    private TextView titleView;
    private ViewGroup choiceGroup;

    /**
     * Group bound last by bindChoices; getChoiceMap reads its key, and its items by child index.
     */
    private SearchFilterSort.FilterGroup choiceData;

    // 筛选选项的最大数量，超过后其他的选项会暗掉
    private int maxChoiceCount = 1;

    public FiltrateChoiceView(Context context) {
        this(context, null);
    }

    public FiltrateChoiceView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_filtrate_choice_view_group, this);

        // 屏蔽点击穿透
        setOnClickListener(v -> {
        });

        titleView = (TextView) findViewById(R.id.filtrate_choice_title);
        choiceGroup = (ViewGroup) findViewById(R.id.filtrate_choice_group);
    }

    /**
     * 是否还可以继续选择
     */
    private boolean canSelectMore() {
        // A value of 1 or less means single-select mode, where the checked count is never limited,
        // so the method reports true.
        if (maxChoiceCount <= 1) {
            return true;
        }
        int count = 0;
        int childCount = choiceGroup.getChildCount();
        // 遍历所有的子View
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to CheckedTextView, so choiceGroup must hold only the options
            // added by bindChoices.
            CheckedTextView textView = (CheckedTextView) choiceGroup.getChildAt(i);
            if (textView.isChecked()) {
                count++;
            }
        }
        // 当调到最大后，不允许再选择
        return count < maxChoiceCount;
    }

    /**
     * 选项点击
     */
    private void onChoiceClick(YYCheckedTextView child, View v) {
        // The state is read before any change, because in single mode clearChecked would otherwise
        // reset it and a second tap could not uncheck the option.
        boolean isChecked = child.isChecked();
        if (maxChoiceCount > 1) { // 多选模式
            if (!isChecked) {
                if (canSelectMore()) { // 按钮未选中时，先判断能不能继续选择
                    // buildClickUrl runs here only when the option becomes checked; unchecking in
                    // multi mode skips it.
                    child.buildClickUrl();
                    child.setChecked(true);
                }
            } else {
                child.setChecked(false);
            }
        } else { // 单选模式
            // 其他文字清除高亮
            clearChecked();
            child.buildClickUrl();
            // Toggling against the state read before clearing means a tap on the checked option
            // leaves nothing checked, while a tap on another option moves the single check to it.
            child.setChecked(!isChecked);
        }
        // 刷新所有文字颜色
        refreshTextColors();
    }

    /**
     * 清空所有的选择状态
     */
    private void clearChecked() {
        // 其他文字清除高亮
        int cnt = choiceGroup.getChildCount();
        for (int j = 0; j < cnt; j++) {
            CheckedTextView ct = (CheckedTextView) choiceGroup.getChildAt(j);
            ct.setChecked(false);
        }
    }

    /**
     * 刷新所有文本的颜色
     */
    private void refreshTextColors() {
        // Computed once before the loop. With maxChoiceCount 3 and three options checked it is
        // false, so every unchecked option gets the grey colour to show it can no longer be
        // chosen.
        boolean canSelectMore = canSelectMore();
        int childCount = choiceGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckedTextView child = (CheckedTextView) choiceGroup.getChildAt(i);
            if (!child.isChecked()) {
                if (canSelectMore) {
                    child.setTextColor(getResources().getColor(R.color.black666));
                } else {
                    child.setTextColor(getResources().getColor(R.color.color_C5C5C5));
                }
            } else {
                child.setTextColor(getResources().getColor(R.color.color_white));
            }
        }
    }

    /**
     * 绑定数据
     */
    public void bindChoices(SearchFilterSort.FilterGroup data, String outId) {
        // maxCount decides single-select (1 or less) or multi-select mode for every later click.
        this.maxChoiceCount = data.maxCount;
        this.choiceData = data;
        // 标题
        titleView.setText(data.title);
        // 选项
        Context context = getContext();
        // Usable width is the screen width minus 20dp on each side; options are placed inside it
        // with absolute left and top margins.
        int ContainerWidth = ScreenUtils.getScreenWidth(context) - AppHelper.dpToPxInt(20) * 2;
        // 单一按钮的宽度
        int unitWidth = AppHelper.dpToPxInt(96);
        // 单一按钮的高度
        int unitHeight = AppHelper.dpToPxInt(30);
        // 行高
        int lineHeight = unitHeight + AppHelper.dpToPxInt(15);
        // Spare width is split into two gaps between the three columns. At 3 px per dp on a 1080
        // px screen: width 960, unit 288, gap (960 - 864) / 2 = 48, so the columns start at 0, 336
        // and 672.
        int marginMore = (ContainerWidth - unitWidth * 3) / 2;
        int leftDP = unitWidth + marginMore;
        int rightDP = unitWidth * 2 + marginMore * 2;
        // Top margin of the current row. It starts at 20dp and grows by lineHeight (45dp) after
        // every third option, so at 3 px per dp the rows sit at 60, 195 and 330 px.
        int topDP = AppHelper.dpToPxInt(20);
        int index = 0;
        for (SearchFilterSort.FilterGroup.FilterItem filterItem : data.items) {
            // The context must be an Activity, since its inflater is used directly; any other
            // context fails the cast.
            CheckedTextView child = (CheckedTextView) ((Activity) context).getLayoutInflater().inflate(R.layout.search_filtrate_choice_textview, null);
            child.setText(filterItem.name);
            HashMap<String, String> extraMap = new HashMap<>();
            // Every option carries the group key, along with a fixed tag, the item id and outId,
            // through setBiData.
            extraMap.put("filterkey", choiceData.key);
            ((YYCheckedTextView)child).setBiData("40-4-8", filterItem.id, outId, extraMap);
            // The lambda captures this option, so each click handler works on its own child.
            child.setOnClickListener(v -> onChoiceClick((YYCheckedTextView) child, v));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(unitWidth, unitHeight);
            // 每列的间距
            int remainder = index % 3;
            // The remainder picks the column; only the third column advances topDP, so the next
            // option starts a new row.
            if (remainder == 0) {
                params.setMargins(0, topDP, 0, 0);
            } else if (remainder == 1) {
                params.setMargins(leftDP, topDP, 0, 0);
            } else if (remainder == 2) {
                params.setMargins(rightDP, topDP, 0, 0);
                // 行首，根据行高调整
                topDP += lineHeight;
            }
            index++;
            choiceGroup.addView(child, params);
        }
    }

    /**
     * Unchecks every option and gives each one the normal colour directly, instead of going
     * through refreshTextColors.
     */
    public void resetChoices() {
        clearChecked();
        int cnt = choiceGroup.getChildCount();
        for (int j = 0; j < cnt; j++) {
            CheckedTextView ct = (CheckedTextView) choiceGroup.getChildAt(j);
            ct.setTextColor(getResources().getColor(R.color.black666));
        }
    }

    /**
     * 将已选的筛选组装到Map中
     */
    public HashMap<String, String> getChoiceMap() {
        StringBuilder stringBuilder = new StringBuilder();
        int cnt = choiceGroup.getChildCount();
        for (int j = 0; j < cnt; j++) {
            CheckedTextView ct = (CheckedTextView) choiceGroup.getChildAt(j);
            if (ct.isChecked()) {
                // Child j maps to items.get(j) because bindChoices added one child per item, in
                // order.
                stringBuilder.append(choiceData.items.get(j).value).append(",");
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // With nothing checked the map stays empty; otherwise the trailing comma is cut, so
        // checked values a and b give key mapped to "a,b".
        if (stringBuilder.length() >= 1) {
            map.put(choiceData.key, stringBuilder.toString().substring(0, stringBuilder.length() - 1));
        }
        return map;
    }
}
