/*
 * Lays out selectable text tags in wrapping rows and lets the user pick up to three of them, with
 * a tag whose id is 0 acting as an exclusive "all" choice. setTags or refreshViews builds one
 * TextView per tag through buildTagViews, which can cut the list short to fit maxLine rows plus
 * room for a "more" button when closed. onMeasure then wraps the children into rows and stores
 * each bounds in childRects, and onLayout places children from that table. Clicks go through
 * selectTag, which edits the shared selectedTags map and reports to the TagCallback; setState
 * rebuilds the views for the open or closed state.
 */
package com.evveza.adreader.ui.classify.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.DeviceInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AutoLineLayout extends LinearLayout {

    int maxLine = -1;// 最大行数
    public static final int NO_LIMIT = -1;

    boolean closeReported;// 是否上报过关闭事件
    boolean openReported;// 是否上报过打开事件
    int verticalSpacing;// 垂直方向item间距有多大
    int horizontalSpacing;//水平方向item间距有多大
    int extraWidthRight;// 右边加多少
    int extraWidthLeft;// 左边加多少

    /**
     * Maps each child View to its TagRect; filled by onMeasure and read by onLayout, and cleared
     * before every rebuild so removed views leave no entries.
     */
    Hashtable childRects = new Hashtable(); // 记录的坐标
    ArrayList<TextView> tagViews = new ArrayList<>(); // 标签列表
    /**
     * Keys are tag ids as strings and values are the tag's list index as a string; the key "0"
     * marks the "all" tag. The map is owned by the caller and edited in place.
     */
    HashMap<String, String> selectedTags; //已选标签
    int state;// 0 为打开；1 为关闭
    static final int STATE_OPEN = 0;
    static final int STATE_CLOSED = 1;
    private boolean floatMark; //是否根据总标签数量确定收起按钮
    TagCallback callback; //标签点击监听
    int endMoreWidth; // 更多按钮的预计宽度

    /**
     * Set once, from the first build with floatMark false, and kept afterwards; it is the count
     * sent to onStateChanged when maxLine is limited.
     */
    private int totalTagCount; // 标签总个数
    private List<BookClassifyBean.SecondTabConfig.TagBean> tagList; //所有tag对象集合
    /**
     * Bounds of one child in this layout's coordinates, produced by onMeasure.
     */
    private static class TagRect {
        int left;
        int top;
        int right;
        int bottom;
    }

    // 「全部」标签
    TextView allTagView;

    /**
     * These four are scratch values rewritten on every onMeasure pass; contentHeight ends as the
     * measured height.
     */
    int childTop;// view的上边
    int childLeft;// view左边
    int childRight;// view右边
    int contentHeight;//总高度


    public AutoLineLayout(Context context) {
        super(context);
    }

    public AutoLineLayout(Context context, int horizontalSpacing, int verticalSpacing) {
        super(context);
    }

    public AutoLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoLineLayout);
        // Attributes are read by fixed position in R.styleable.AutoLineLayout, so these positions
        // must match that styleable's attribute order; state defaults to closed.
        maxLine = ta.getInt(2, NO_LIMIT);
        state = ta.getInt(3, STATE_CLOSED);
        horizontalSpacing = ta.getDimensionPixelOffset(1, 0);
        verticalSpacing = ta.getDimensionPixelOffset(0, 0);
        ta.recycle();

        // These margins only enter buildTagViews' width estimate, not the measured layout.
        extraWidthLeft = AppHelper.dpToPxInt(10);
        extraWidthRight = AppHelper.dpToPxInt(10);
    }

    /**
     * 根据行中前面的item宽度、水平item间距 递归计算当前item的左边坐标
     * @param row 当前行中第几个
     * @param positionRow 当前item的索引
     */
    public int computeLeft(int row, int positionRow) {
        // Adds both spacings between items. With paddingLeft 0, horizontalSpacing 8,
        // verticalSpacing 4 and widths 50 and 60, lefts are 8, then 8+50+12=70, then 70+60+12=142.
        return row > 0 ? computeLeft(row - 1, positionRow - 1) + getChildAt(positionRow - 1).getMeasuredWidth() + horizontalSpacing + verticalSpacing : getPaddingLeft() + horizontalSpacing;
    }

    /**
     * 记录当前选择的标签，刷新数据
     * @param selectedTagRecord：已选中标签记录
     * @param mTagList：当前标签数据对象集合
     */
    public boolean setTags(List<BookClassifyBean.SecondTabConfig.TagBean> mTagList, HashMap selectedTagRecord) {
        // Same list instance: only the selection is reapplied and no views are rebuilt, so the
        // return value false tells the caller nothing was rebuilt.
        if (tagList == mTagList && mTagList != null) {
            selectedTags = selectedTagRecord;
            restoreSelection(selectedTagRecord);
            return false;
        }
        // A single tag, or none, hides the layout.
        if (mTagList == null || mTagList.size() == 1) {
            setVisibility(GONE);
            return false;
        }

        setVisibility(VISIBLE);
        // selectedTags must be set before refreshViews, because createTagView reads it for every
        // tag.
        selectedTags = selectedTagRecord;
        tagList = mTagList;
        refreshViews();
        return true;
    }

    /**
     * 配置标签item点击监听
     */
    public AutoLineLayout setCallBack(TagCallback callBack) {
        this.callback = callBack;
        return this;
    }

    /**
     * 配置标签结尾「更多」按钮宽度
     */
    public AutoLineLayout setEndMoreWidth(int endMoreViewWidth) {
        this.endMoreWidth = endMoreViewWidth;
        return this;
    }

    /**
     * 配置标签最大的多少排
     */
    public AutoLineLayout setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        return this;
    }

    /**
     * 创建，配置每个标签tagView
     * @param index 标签索引
     * @param str 标签数据
     */
    @SuppressLint("ResourceType")
    private TextView createTagView(int index, BookClassifyBean.SecondTabConfig.TagBean str) {
        TextView textView = new TextView(getContext());
        textView.setText(str.name);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppHelper.dpToPxInt(25));
        params.topMargin = AppHelper.dpToPxInt(16);
        textView.setLayoutParams(params);
        textView.setPadding(AppHelper.dpToPxInt(10), AppHelper.dpToPxInt(4), AppHelper.dpToPxInt(10), AppHelper.dpToPxInt(4));
        textView.setTextColor(getResources().getColorStateList(R.drawable.selector_classify_rank_tag_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackgroundResource(R.drawable.selector_classify_rank_tag_bg);
        // The list index is stored as the view tag; selectTag parses it back to find the tag.
        textView.setTag(String.valueOf(index));

        textView.setOnClickListener(v -> {
            onTagClick(v);
        });
        // If several tags have id 0, the last one created becomes allTagView.
        if(str.id == 0){
            allTagView = textView;
        }
        //已选中的标签设为选中状态
        if(selectedTags.containsKey(String.valueOf(str.id))){
            textView.setSelected(true);
        }
        return textView;
    }


    /**
     * tagView点击事件响应函数
     */
    private void onTagClick(View v) {
        String index = v.getTag().toString();
        selectTag(index);
    }

    /**
     * 选中标签回调事件
     * 进行tag选中，其他标签取消选中
     *@param index 当前标签索引
     */
    private void selectTag(String index) {
        boolean isSelectionChanged = false; // 标记选择是否有变化
        int itemId = Integer.parseInt(index); // 点击标签的索引
        if (callback != null){
            // Reported before any selection change, even when the click is later refused for the
            // limit.
            callback.onTagClicked(itemId, state == STATE_OPEN);
        }

        // View index equals list index because buildTagViews creates views in list order.
        String tagId = String.valueOf(tagList.get(itemId).id); // 获取点击标签的唯一id
        if("0".equals(tagId)){
            //点击了全部标签
            if(allTagView.isSelected()){
                //已经选中，不做处理
                if(selectedTags.size() > 1){
                    isSelectionChanged = false;
                }
            }else{
                allTagView.setSelected(true);
                // Values are view indices, so each previously selected view is cleared; indices
                // beyond the built views are skipped.
                for(Map.Entry<String, String> selectedTag:selectedTags.entrySet()){
                    int selectedItemId = Integer.parseInt(selectedTag.getValue().toString());
                    if(selectedItemId < tagViews.size()){
                        tagViews.get(selectedItemId).setSelected(false);
                    }
                }
                selectedTags.clear();
                selectedTags.put("0", index);
                isSelectionChanged = true;
            }
        }else if(selectedTags.containsKey(tagId)){
            // The only remaining selection cannot be cleared, so the map never becomes empty this
            // way.
            if(selectedTags.size() != 1){
                //要取消选中
                isSelectionChanged = true;
                tagViews.get(itemId).setSelected(false);
                selectedTags.remove(tagId);
            }
        }else if(selectedTags.size() <= 2){
            isSelectionChanged = true;
            if (allTagView != null) allTagView.setSelected(false);
            selectedTags.remove("0");
            tagViews.get(itemId).setSelected(true);
            selectedTags.put(tagId, index);
        }else{
            //要选中标签，但已经有3个标签选中
            if (callback != null){
                callback.onLimitNotice(this.getContext().getString(R.string.classify_tag_limit_notice));
            }
        }
        if(isSelectionChanged){
            if (callback != null){
                callback.onSelectionChanged(selectedTags);
            }
        }
    }

    /**
     * 标签点击监听接口
     */
    public interface TagCallback {
        /**
         * interjectLine receives true only while the layout is in the open state.
         */
        void onTagClicked(int id, boolean interjectLine); //点击事件
        void onStateChanged(boolean toOpen, int tip); //状态改变
        void onLimitNotice(String tip);//超过最大被选数量
        void onMoreVisibility(boolean visible, int tip);//是否显示「更多」按钮
        void onSelectionChanged(HashMap selectedTags); //已选标签集改变
    }

    /**
     * 刷新标签要显示的选中状态
     * @param selectedTag
     */
    public void restoreSelection(HashMap selectedTag) {
        // First pass marks each view selected exactly when its index string is among the map's
        // values.
        if (tagViews == null) return;

        for (View v : tagViews) {
            Object obj = v.getTag();
            if (obj == null) continue;

            if(selectedTag.containsValue(obj.toString())){
                v.setSelected(true);
            }else{
                v.setSelected(false);
            }

        }

        // Second pass reads the field map, not the argument, and only for indices below the last
        // view position.
        for(Map.Entry<String, String> selectedEntry : selectedTags.entrySet()){
            int itemId = Integer.parseInt(selectedEntry.getValue().toString());
            if(itemId < tagViews.size() -1){
                tagViews.get(itemId).setSelected(true);
            }
        }
    }

    /**
     * 配置标签参数
     * @param callBack 点击监听事件接收
     * @param endMoreViewWidth 「更多」按钮宽
     * @param maxLine 收起前标签最大的行数
     */
    public void setConfig(int endMoreViewWidth, int maxLine, TagCallback callBack) {
        callback = callBack;
        endMoreWidth = endMoreViewWidth;
        this.maxLine = maxLine;
    }

    /**
     * 布局过程，控制View根据生成的TagRect，进行通通布局定位，所以不需要子View自己决定位置；
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children with no measured rect are not laid out.
            TagRect rect = (TagRect) childRects.get(childView);
            if (rect != null) {
                childView.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    /**
     * 计算所有文本的标签的尺寸：
     * 每成功一个标签，会更新当前坐标系的范围和横纵坐标；
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);// 获取LinearLayout宽度
        int totalWidth = 0; // 累计当前行总宽度
        childLeft = childRight = childTop = contentHeight = 0;
        int childCount = getChildCount(); // 标签总个数
        int activeRow = 0; // 当前行第一个标签的索引
        int childHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A spec of 0 is UNSPECIFIED with size 0, so each tag reports its natural size
            // regardless of this layout's width.
            child.measure(0, 0); //Measure的主要作用就是用来确定当前View的大小
            int childWidth = child.getMeasuredWidth() + horizontalSpacing + verticalSpacing;
            childHeight = child.getMeasuredHeight();
            totalWidth = totalWidth + childWidth;
            TagRect rect = new TagRect();
            // 根据当前标签在本行中的位置计算左边坐标
            childLeft = computeLeft(i - activeRow, i);
            childRight = childLeft + child.getMeasuredWidth();
            // Example with width 300, spacings 8 and 4 and 100px tags: totals run 112, 224, then
            // 336 >= 300, so the third tag starts a new row at left 8 and top 0 + height +
            // topMargin.
            if (totalWidth >= width) {//当前行的总宽度已经超过当前容器的横向长度;新的一行
                activeRow = i;
                totalWidth = childWidth;
                childLeft = horizontalSpacing;
                childRight = childLeft + child.getMeasuredWidth();
                childTop = childTop + childHeight + lp.topMargin;
            }
            // rect.bottom is this row's top plus child height, so the last child decides the final
            // height.
            contentHeight = childTop + child.getMeasuredHeight() + lp.bottomMargin; //计算整体布局的高度
            rect.left = childLeft;
            rect.top = childTop;
            rect.right = childRight;
            rect.bottom = contentHeight;
            childRects.put(child, rect);
        }
        setMeasuredDimension(width, contentHeight); //当前布局的高度，
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }


    /**
     * 配置当前标签是否用「更多」按钮控制收起
     */
    public void setFloatMark(boolean isFloat){
        floatMark = isFloat;
    }

    /**
     * 记录当前展开状态，按限定规则计算标签，进行标签视图刷新
     * @param stateOpen
     */
    public void setState(boolean stateOpen){
        state = stateOpen?STATE_OPEN:STATE_CLOSED;
        childRects.clear();
        tagViews.clear();
        buildTagViews();
        removeAllViews();
        for (View tv : tagViews) {
            addView(tv);
        }
        invalidate();
        notifyCallback();
    }

    /**
     * 通过判断当前状态和标签数量，确立是否展示和「更多」按钮
     */
    public void buildTagViews() {
        // The cast assumes the layout params come from a ConstraintLayout parent; other params
        // throw ClassCastException.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Available row width is the screen width less 28dp, not this view's measured width.
        int spaceWidth = DeviceInfoManager.getInstance().getDisplayMetrics().widthPixels - AppHelper.dpToPxInt(28);
        int totalWidth = 0; // 累计当前行总宽度
        int line = 1; // 当前排数
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv = createTagView(i, tagList.get(i));
            if (maxLine == NO_LIMIT) {
                tagViews.add(tv);
            } else {//有最大行数
                //当前标签宽度
                int width = (int) (tv.getPaint().measureText(tv.getText().toString()) + 0.5f + horizontalSpacing + verticalSpacing + extraWidthLeft + extraWidthRight);
                if (state == STATE_CLOSED) {// 当前关闭短标签
                    totalWidth += width;
                    if (totalWidth > spaceWidth) {
                        totalWidth = width;
                        line++;
                    } else if (totalWidth + endMoreWidth > spaceWidth && line >= maxLine) {
                        break;
                    }
                    if (line > maxLine) {
                        break;
                    }
                } else {//当前的是展开高标签
                    totalWidth += width;
                    if (totalWidth > spaceWidth) {
                        totalWidth = width;
                        line++;
                    }
                }
                tagViews.add(tv);
                if (i == tagList.size() - 1 && state != STATE_CLOSED && totalWidth + endMoreWidth > spaceWidth) {// 展开状态下最后一行放不下「更多」按钮时，补一个不可见的占位视图
                    TextView endMoreView = new TextView(getContext());
                    endMoreView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    endMoreView.setPadding(AppHelper.dpToPxInt(10), AppHelper.dpToPxInt(4), AppHelper.dpToPxInt(10), AppHelper.dpToPxInt(4));
                    endMoreView.setEnabled(false);
                    endMoreView.setVisibility(INVISIBLE);
                    tagViews.add(endMoreView);
                }
            }
        }

        //是否根据标签总个数决定，是否需要收起按钮
        totalTagCount = totalTagCount == 0 && !floatMark ? tagViews.size() : totalTagCount;
        // With NO_LIMIT (-1) this condition always holds, so the callback fires on every build.
        if (line >= maxLine && callback != null) {
            callback.onMoreVisibility(state == STATE_OPEN, 0);
        }
    }

    /**
     * 进行标签视图刷新
     */
    public void refreshViews(){
        childRects.clear();
        tagViews.clear();
        buildTagViews();
        removeAllViews();
        for (View tv : tagViews) {
            addView(tv);
        }
        // An empty selection falls back to the "all" tag, stored with index "0".
        if(selectedTags.size() == 0 && allTagView != null){
            allTagView.setSelected(true);
            selectedTags.put("0", "0");
        }
        notifyCallback();
    }

    /**
     * 根据当前状态和标签数量，通知展开/收起状态
     */
    private void notifyCallback() {
        // Each of the open and closed states is reported at most once per instance, since the
        // flags are only ever set; with floatMark true nothing is reported.
        if (callback != null && tagViews != null && tagViews.size() != 0) {
            if(!floatMark){
                if(maxLine == NO_LIMIT){
                    if (!openReported) {
                        callback.onStateChanged(true, tagViews.size());
                        openReported = true;
                    }
                }else {
                    if (state == STATE_OPEN) {
                        if (!openReported) {
                            callback.onStateChanged(true, totalTagCount);
                            openReported = true;
                        }
                    } else {
                        if (!closeReported) {
                            callback.onStateChanged(false, totalTagCount);
                            closeReported = true;
                        }
                    }
                }
            }

        }
    }
}
