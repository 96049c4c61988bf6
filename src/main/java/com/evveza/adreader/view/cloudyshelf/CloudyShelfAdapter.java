/*
 * Adapts a list of cloud-shelf book beans for a list view, optionally followed by one extra tail
 * row. The local shelf items are indexed by book ID, so each row can tell whether its book is
 * already on the shelf. In edit state a row shows a select icon and an "already on shelf" label.
 * Otherwise it shows an action button whose style and text depend on shelf membership. addMoreData
 * and addNewData append or prepend only the beans whose IDs are not yet listed. Taps on the button
 * are passed to the ItemClickListener, with the row position stored in the button's tag.
 */
package com.evveza.adreader.view.cloudyshelf;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudyShelfAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String LOG_TAG = "CloudyBookShelfActivity";
    private List<BookShelfItem> bookShelfItems;
    /**
     * Keyed by book ID; if several shelf items share an ID, the last one wins. It is used only for
     * membership checks in getView.
     */
    private Map<Integer, BookShelfItem> bookShelfMap = new HashMap<Integer, BookShelfItem>();
    private List<QueryCloudyShelfBean.ListBean> listBeans;

    private Context context;
    private ItemClickListener clickCallback;
    private List<Integer> checkedBooks;
    private boolean editState = false;
    private boolean showTail;
    private int selectedPos;

    public interface ItemClickListener {
        void click(View view);
    }

    /**
     * Books may be null, leaving the map empty. listBeanList is kept by reference and is mutated
     * in place by addMoreData and addNewData.
     */
    public CloudyShelfAdapter(Context context, List<BookShelfItem> Books, List<QueryCloudyShelfBean.ListBean> listBeanList, ItemClickListener clickCallBack) {
        this.context = context;
        this.bookShelfItems = Books;
        this.clickCallback = clickCallBack;
        this.listBeans = listBeanList;

        if (Books != null && Books.size() > 0) {
            for (int i = 0; i < bookShelfItems.size(); i++) {

                BookShelfItem item = this.bookShelfItems.get(i);
                bookShelfMap.put(item.getBookId(), item);
            }
        }
    }

    public static boolean isNotEmpty(List<?> list) {
        return !(list == null || list.isEmpty());
    }


    /**
     * Appends the new beans at the end and returns the same list object. Because filterNewBeans
     * returns nothing when the current list is empty, an empty adapter always shows the "no more"
     * toast instead.
     */
    public List<QueryCloudyShelfBean.ListBean> addMoreData(List<QueryCloudyShelfBean.ListBean> data) {
        List<QueryCloudyShelfBean.ListBean> newBeans = filterNewBeans(data);
        if (isNotEmpty(newBeans)) {
            listBeans.addAll(listBeans.size(), newBeans);
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast(context, "没有更多了", 0);
        }
        return listBeans;
    }

    /**
     * Prepends the new beans so the newest appear first. When nothing new arrives, the toast says
     * the data is already the latest.
     */
    public List<QueryCloudyShelfBean.ListBean> addNewData(List<QueryCloudyShelfBean.ListBean> data) {
        List<QueryCloudyShelfBean.ListBean> newBeans = filterNewBeans(data);
        if (isNotEmpty(newBeans)) {
            listBeans.addAll(0, newBeans);
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast(context, "当前已经是最新数据", 0);
        }
        return listBeans;
    }

    /**
     * Returns an empty list when either input or the current list is null or empty. Otherwise it
     * keeps beans whose ID is not already listed. For example, current IDs [1,2] and incoming
     * [2,3] give [3]. Duplicates within the incoming data are not removed: incoming [3,3] gives
     * both beans.
     */
    public List<QueryCloudyShelfBean.ListBean> filterNewBeans(List<QueryCloudyShelfBean.ListBean> data) {
        List<QueryCloudyShelfBean.ListBean> newData = new ArrayList<>();
        if (isNotEmpty(data) && isNotEmpty(listBeans)) {
            List<Integer> localIds = new ArrayList<>();
            QueryCloudyShelfBean.ListBean bean;
            for (int i = 0; i < listBeans.size(); i++) {
                bean = listBeans.get(i);
                localIds.add(bean.getBookId());
            }

            for (int i = 0; i < data.size(); i++) {
                bean = data.get(i);
                if (!localIds.contains(bean.getBookId())) {
                    newData.add(bean);
                }
            }
        }
        return newData;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
    }

    /**
     * Replaces both lists and rebuilds the shelf map but does not call notifyDataSetChanged, so
     * the caller must refresh the view.
     */
    public void setData(List<BookShelfItem> Books, List<QueryCloudyShelfBean.ListBean> bookReadHistoryList) {

        this.bookShelfItems = Books;
        this.listBeans = bookReadHistoryList;
        bookShelfMap.clear();
        if (bookShelfItems != null) {
            if (bookShelfItems.size() > 0) {
                for (int i = 0; i < bookShelfItems.size(); i++) {

                    BookShelfItem item = this.bookShelfItems.get(i);
                    bookShelfMap.put(item.getBookId(), item);
                }
            }
        }
    }

    /**
     * The checked list is read only in edit state; it holds book IDs, not positions. A null list
     * in edit state makes getView throw, and that exception is caught there.
     */
    public void setCheckedBooks(List<Integer> checkedBooks, boolean isInEditState) {
        this.checkedBooks = checkedBooks;
        this.editState = isInEditState;
    }

    @Override
    public int getCount() {
        // With 5 beans and the tail enabled there are 6 rows. An empty or null list gives 0 rows,
        // so the tail never appears alone.
        if (listBeans != null && listBeans.size() > 0) {
            if (showTail) {
                return listBeans.size() + 1;
            } else {
                return listBeans.size();
            }
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        // The tail position has no bean and returns null.
        if (showTail && position == listBeans.size()) {
            return null;
        }
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView nameView;
        TextView authorView;
        TextView alreadyOnShelfView;
        Button actionButton;
        ImageView coverView;
        ImageView selectView;
        ImageView tagView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        // Rows are inflated on every call and convertView is not reused. The tail row returns
        // early, so the binding below runs only for bean rows.
        if (showTail && listBeans.size() > 0 && position == listBeans.size()) {
            return LayoutInflater.from(context).inflate(
                    R.layout.cloudy_bookshelf_tail, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.cloudy_bookshelf_list_item, parent, false);

            holder = new ViewHolder();
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_book_name);
            holder.authorView = (TextView) itemView.findViewById(R.id.tv_book_author);
            holder.actionButton = (Button) itemView.findViewById(R.id.button);
            holder.coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            holder.selectView = (ImageView) itemView.findViewById(R.id.iv_select_icon);
            holder.alreadyOnShelfView = (TextView) itemView.findViewById(R.id.tv_already_on_bookshelf);
            holder.tagView = (ImageView) itemView.findViewById(R.id.iv_tag);

            itemView.setTag(holder);
        }

        // Any exception while binding, such as a null checked list, is printed and the partly
        // bound row is still returned.
        try {
            holder.actionButton.setOnClickListener(this);
            // The position tag lets the click listener identify the row from the clicked button.
            holder.actionButton.setTag(position);
            QueryCloudyShelfBean.ListBean bean = listBeans.get(position);

            if (editState) {
                holder.actionButton.setVisibility(View.GONE);
                holder.selectView.setVisibility(View.VISIBLE);
                if (bookShelfMap.containsKey(bean.getBookId())) {
                    holder.alreadyOnShelfView.setVisibility(View.VISIBLE);
                } else {
                    holder.alreadyOnShelfView.setVisibility(View.GONE);
                }

                if (checkedBooks.contains(bean.getBookId())) {
                    holder.selectView.setImageResource(R.drawable.auto_pay_selected);
                } else {
                    holder.selectView.setImageResource(R.drawable.auto_pay_normal);
                }
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.selectView.setVisibility(View.GONE);
                holder.alreadyOnShelfView.setVisibility(View.GONE);

                // A book already on the shelf gets an outlined "go read" button; any other book
                // gets a filled "add to shelf" button with white text.
                if (bookShelfMap.containsKey(bean.getBookId())) {
                    holder.actionButton.setBackgroundResource(R.drawable.bg_red_line_button_15);
                    holder.actionButton.setText("去阅读");
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.topTextColor));
                } else {
                    holder.actionButton.setBackgroundResource(R.drawable.bg_red_rectangle_button_15);
                    holder.actionButton.setText("加书架");
                    holder.actionButton.setTextColor(Color.WHITE);
                }
            }

            holder.nameView.setText(bean.getBookName());
            holder.authorView.setText(bean.getAuthorName());


            ImageLoader.load(holder.coverView, bean.getBookCover(), 5);

            // Only whether the icon URL is non-empty is checked; the URL itself is not loaded, and
            // a fixed drawable is shown instead.
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setImageResource(R.drawable.vector_book_mark_original);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemView;
    }

    /**
     * Refreshes immediately because getCount depends on this flag.
     */
    public void setShowTail(boolean showTail) {
        this.showTail = showTail;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (clickCallback != null) {
            clickCallback.click(v);
        }
    }
}
