/*
 * Feeds a list view with ranked book entries from one list of beans. setBeans replaces that list,
 * while loadMore adds to its end and prependData adds to its front. Both growth paths first pass
 * incoming data through filterNewBeans, so only books whose id is not already present are added,
 * and a toast is shown instead when nothing new remains. getView recycles row views through a
 * ViewHolder kept in each row's tag and fills the text, cover and tag views from the bean at that
 * position.
 */
package com.evveza.adreader.view.RankList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<RankListBean> beans;

    public RankListAdapter(Context context) {
        this.context = context;
    }

    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Appends unseen entries at the tail. The returned list is the adapter's own list, not a copy,
     * so later changes to it show up in the adapter.
     */
    public List<RankListBean> loadMore(List<RankListBean> moreData) {
        List<RankListBean> newData = filterNewBeans(moreData);
        if (isNotEmpty(newData)) {
            beans.addAll(beans.size(), newData);
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast(context, "没有更多了", Toast.LENGTH_SHORT);
        }
        return beans;

    }

    /**
     * Inserts unseen entries at index 0 in the order they arrive, so a refresh batch ends up above
     * the existing rows. Like loadMore, it returns the adapter's own list.
     */
    public List<RankListBean> prependData(List<RankListBean> newData) {

        List<RankListBean> xinReturn = filterNewBeans(newData);
        if (isNotEmpty(xinReturn)) {
            beans.addAll(0, xinReturn);
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast(context, "当前已经是最新数据", Toast.LENGTH_SHORT);
        }

        return beans;
    }

    /**
     * 过滤重复数据，只返回当前列表没有的数据集合
     *
     * @param data 新加载到的数据
     * @return 过滤过的数据
     */
    public List<RankListBean> filterNewBeans(List<RankListBean> data) {
        List<RankListBean> moreNewData = new ArrayList<>();
        // When either the incoming data or the current list is null or empty, the result stays
        // empty. So the first batch reaches the adapter only through setBeans, never through
        // loadMore or prependData.
        if (isNotEmpty(data) && isNotEmpty(beans)) {
            // Ids go into a plain list, so each contains check scans it linearly. With current ids
            // 1, 2, 3 and incoming ids 3, 4, only 4 is kept. Repeats inside the incoming batch are
            // not checked against each other, so incoming 4, 4 keeps both.
            List<Integer> bookIds = new ArrayList<>();
            for (RankListBean bookStoreFemaleRecommendV2Bean : beans) {
                bookIds.add(bookStoreFemaleRecommendV2Bean.getBookId());
            }
            for (int i = 0; i < data.size(); i++) {
                RankListBean bookStoreFemaleRecommendV2Bean = data.get(i);
                if (!bookIds.contains(bookStoreFemaleRecommendV2Bean.getBookId())) {
                    moreNewData.add(bookStoreFemaleRecommendV2Bean);
                }
            }
        }
        return moreNewData;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later loadMore and prependData calls
     * modify that same list.
     */
    public void setBeans(List<RankListBean> beans) {
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (beans != null && beans.size() > 0) {
            return beans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        if (beans != null && beans.size() > 0) {
            return beans.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when entries are prepended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bookName = convertView.findViewById(R.id.tv_book_name);
            viewHolder.intro = convertView.findViewById(R.id.tv_book_info);
            viewHolder.author = convertView.findViewById(R.id.tv_book_author);
            viewHolder.hot = convertView.findViewById(R.id.tv_hot);
            viewHolder.bookType = convertView.findViewById(R.id.tv_book_type);
            viewHolder.cover = convertView.findViewById(R.id.iv_cover);
            viewHolder.tag = convertView.findViewById(R.id.iv_tag);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RankListBean bean = beans.get(position);
        viewHolder.bookName.setText(bean.getBookName());
        viewHolder.intro.setText(AppHelper.removeWhitespace(bean.getIntro()));
        viewHolder.author.setText(bean.getAuthorName());
        // The word count goes through AppHelper.formatWanCount and gets the unit 万字 appended; the
        // category name below is wrapped in one space on each side.
        viewHolder.hot.setText(AppHelper.formatWanCount(bean.getWords()) + "万字");
        viewHolder.bookType.setText(" " + bean.getClassifySecondName() + " ");
        ImageUtils.ImageLoader.loadRoundedImage(viewHolder.cover, bean.getBookPic(), 4);

        // Only the tag's visibility depends on the bean: it shows when the icon URL is non-empty,
        // and this adapter sets no image on it.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    public interface ItemClickListener {
        void click(View v);
    }

    class ViewHolder {
        TextView bookName;
        TextView intro;
        TextView author;
        TextView hot;
        TextView bookType;
        ImageView cover;
        ImageView tag;

    }

}
