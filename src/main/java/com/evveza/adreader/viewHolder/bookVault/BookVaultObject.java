/*
 * Splits one BookVaultBean.ItemsBean into rows for a grid list. The constructor is given a row
 * index and the ViewHolder that will show that row, and dealWithData either copies that row's
 * items into one of three lists or picks the row's title. Rows run in this order: classify rows of
 * two, then a title row and tag rows of three, then a title row and role rows of three.
 * getItemCount computes how many rows this layout takes, so dealWithData's position arithmetic has
 * to match it. The getters return the internal lists themselves.
 */
package com.evveza.adreader.viewHolder.bookVault;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.bean.bookVault.BookVaultBean;

import java.util.ArrayList;
import java.util.List;

public class BookVaultObject {
    //标题，默认为""
    private String title = "";
    //一级标签id，默认为""
    private String classify = "";
    /**
     * Each list holds only the items of the one row this object stands for; it stays empty when
     * the holder type does not match.
     */
    private List<BookVaultBean.ItemsBean.ClassifyListBean> mClassifyListBeans;
    private List<BookVaultBean.ItemsBean.TagListBean> mTagListBeans;
    private List<BookVaultBean.ItemsBean.RoleListBean> mRoleListBeans;
    private static final String TAG = "BookVaultObject";

    /**
     * classifyId 0 leaves classify as the empty string; any other value is stored as its decimal
     * text, so 12 becomes "12".
     */
    public BookVaultObject(BookVaultBean.ItemsBean itemsBeans, int classifyId, int dataPosition, boolean isHasAdHeader, RecyclerView.ViewHolder viewHolder) {
        mClassifyListBeans = new ArrayList<>();
        mTagListBeans = new ArrayList<>();
        mRoleListBeans = new ArrayList<>();
        dealWithData(itemsBeans, dataPosition, isHasAdHeader, viewHolder);
        if (classifyId != 0) {
            this.classify = classifyId + "";
        }
    }

    /**
     * 按ViewHolder类型取出当前行的数据：一级标签每行2个，tag标签和角色每行3个
     */
    private void dealWithData(BookVaultBean.ItemsBean itemsBeans, int dataPosition, boolean isHasAdHeader, RecyclerView.ViewHolder viewHolder) {
        if (itemsBeans == null)
            return;
        try {
            // classifyCount is the number of classify rows, rounded up: 5 items give (5+1)/2 = 3
            // rows.
            int classifyCount = 0;
            boolean hasClassify = false;
            List<BookVaultBean.ItemsBean.ClassifyListBean> classifyListBeanList = itemsBeans.getClassifyList();
            if (classifyListBeanList != null && classifyListBeanList.size() > 0) {
                hasClassify = true;
                //计算有几排数据
                classifyCount = (classifyListBeanList.size() + 1) / 2;
            }

            // tagCount counts tag rows without their title row, rounded up: 7 tags give (7+2)/3 =
            // 3 rows.
            int tagCount = 0;
            boolean hasTag = false;
            List<BookVaultBean.ItemsBean.TagListBean> tagListBeans = itemsBeans.getTagList();
            // This needs at least 3 tags, as getItemCount and the adapter's view types do, so all
            // three agree on the row layout.
            if (tagListBeans != null && tagListBeans.size() >= 3) {
                hasTag = true;
                //计算有几排数据
                tagCount = (tagListBeans.size() + 2) / 3;
            }
            boolean hasRole = false;
            List<BookVaultBean.ItemsBean.RoleListBean> roleListBeans = itemsBeans.getRoleList();
            if (roleListBeans != null && roleListBeans.size() > 0) {
                hasRole = true;
            }

            if (viewHolder instanceof ClassifyViewHolder && hasClassify) {
                //一级标签没有标题
                //判断第一个数据是否应该加入集合
                mClassifyListBeans.add(classifyListBeanList.get(dataPosition * 2));
                // Row n takes indices 2n and 2n+1, and the second is added only if it exists; for
                // example, with 5 items, row 2 takes index 4 alone.
                if ((dataPosition * 2 + 1) <= classifyListBeanList.size() - 1) {
                    mClassifyListBeans.add(classifyListBeanList.get(dataPosition * 2 + 1));
                }
            }
            if (viewHolder instanceof TitleViewHolder) {
                // The title row right after the classify rows is the tag title when tags exist;
                // every other title row is labeled as roles.
                if (dataPosition == classifyCount && hasTag) {//紧接一级标签之后且有tag标签，标题为"标签"
                    title = "标签";
                } else {
                    title = "角色";//否则为角色
                }
            }
            // Tag rows start one row after the tag title, so the tag row index is dataPosition -
            // classifyCount - 1. With 3 classify rows, the title is row 3 and row 4 takes tags 0
            // to 2. The second and third tags are added only if they exist.
            if (viewHolder instanceof ThreeTagViewHolder && hasTag) {
                //判断这三个数据是否应该加入集合
                mTagListBeans.add(tagListBeans.get((dataPosition - classifyCount - 1) * 3));
                if ((dataPosition - classifyCount - 1) * 3 + 1 < tagListBeans.size()) {
                    mTagListBeans.add(tagListBeans.get((dataPosition - classifyCount - 1) * 3 + 1));
                }
                if ((dataPosition - classifyCount - 1) * 3 + 2 < tagListBeans.size()) {
                    mTagListBeans.add(tagListBeans.get((dataPosition - classifyCount - 1) * 3 + 2));
                }
            }
            if (viewHolder instanceof ThreeRoleViewHolder && hasRole) {
                int position = 0;
                // When tags exist, subtracting 2 skips both title rows. With 3 classify rows and 3
                // tag rows, the tag title is row 3, the tag rows are 4 to 6 and the role title is
                // row 7, so row 8 maps to role row 0. Without tags, only the role title is
                // skipped.
                if (tagCount > 0) {
                    position = dataPosition - classifyCount - tagCount - 2;
                } else {
                    position = dataPosition - classifyCount - tagCount - 1;
                }
                mRoleListBeans.add(roleListBeans.get(position * 3));
                if (position * 3 + 1 < roleListBeans.size()) {
                    mRoleListBeans.add(roleListBeans.get(position * 3 + 1));
                }
                if (position * 3 + 2 < roleListBeans.size()) {
                    mRoleListBeans.add(roleListBeans.get(position * 3 + 2));
                }
            }
        } catch (Exception e) {
            // An out-of-range index is caught here, leaving the lists with whatever was added
            // before it.
            e.printStackTrace();
        }
    }

    //计算Item数量
    public static int getItemCount(BookVaultBean.ItemsBean itemsBeans, boolean isHasAdHeader) {
        // The tag and role counts each include their title row, so 7 tags give (7+2)/3 + 1 = 4
        // rows; fewer than 3 tags or 3 roles add no rows at all.
        int classifyCount = 0, tagCount = 0, roleCount = 0;
        try {
            List<BookVaultBean.ItemsBean.ClassifyListBean> classifyListBeanList = itemsBeans.getClassifyList();
            if (classifyListBeanList != null && classifyListBeanList.size() > 0) {
                //计算有几排数据
                classifyCount = (classifyListBeanList.size() + 1) / 2;
            }

            List<BookVaultBean.ItemsBean.TagListBean> tagListBeans = itemsBeans.getTagList();
            if (tagListBeans != null && tagListBeans.size() >= 3) {
                //计算有几排数据
                tagCount = (tagListBeans.size() + 2) / 3 + 1;
            }
            List<BookVaultBean.ItemsBean.RoleListBean> roleListBeans = itemsBeans.getRoleList();
            if (roleListBeans != null && roleListBeans.size() >= 3) {
                //计算有几排数据
                roleCount = (roleListBeans.size() + 2) / 3 + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null itemsBeans throws above and lands here, returning 0 even when an ad header is
            // requested.
            return 0;
        }

        // The ad header adds one row to the total.
        if (isHasAdHeader)
            return classifyCount + tagCount + roleCount + 1;
        return classifyCount + tagCount + roleCount;
    }

    public String getClassify() {
        return classify;
    }

    public String getTitle() {
        return title;
    }

    public List<BookVaultBean.ItemsBean.ClassifyListBean> getmClassifyListBeans() {
        return mClassifyListBeans;
    }

    public List<BookVaultBean.ItemsBean.RoleListBean> getmRoleListBeans() {
        return mRoleListBeans;
    }

    public List<BookVaultBean.ItemsBean.TagListBean> getmTagListBeans() {
        return mTagListBeans;
    }
}
