/*
 * Fetches rank data, stores the parsed RankListBean2 and keeps the current selection as index,
 * name and id fields for classify, rank and label. requestRankList posts a tagged request, and a
 * success hands the stored bean to the view. loadRankList then derives the default classify, rank
 * and label from it, and collectLabels builds a map from rank name to the classify names that
 * contain it. The select methods change the selection fields and then ask the view to redraw
 * through showRankList. The lookup methods walk classifyList, then rankList, then labels, and
 * return 0, an empty string or null on a miss.
 */
package com.evveza.adreader.ui.main.rankList.contract;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.rankList.model.ClassifyBean;
import com.evveza.adreader.ui.main.rankList.model.ClassifyInfo;
import com.evveza.adreader.ui.main.rankList.model.RankLabelBean;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.adreader.ui.main.rankList.model.RankNavBean;
import com.evveza.adreader.ui.main.rankList.item.BookRankItemFragment;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListPresenterImpl implements RankListContract.RankListPresenter {
    /**
     * Every call through this field is null-checked except setPresenter in the constructor.
     */
    RankListContract.RankListView view;
    /**
     * Replaced by each successful response; lookups read from whichever response arrived last.
     */
    RankListBean2 rankListBean;
    int classifyIndex = 0;
    public String classifyName = "";
    /**
     * Stays -1 until a classify is selected or found as the default, while the lookup methods
     * report 0 on a miss.
     */
    int classifyId = -1;
    /**
     * Position of the current rank within the classify's rank list. Set by getDefaultRankList and
     * read by getNavIndex and getFragmentTitle.
     */
    int rankIndex = 0;
    String rankName = "";
    int labelIndex = 0;
    /**
     * Matched by name in getLabelIndexOf, so a selection can change it without knowing the label's
     * position.
     */
    String labelName = "";
    /**
     * Used both to post the request and to cancel it, so cancel() only aborts requests sent by
     * requestRankList.
     */
    String requestTag = "rank_list_new_info";
    /**
     * The rank list of the default classify stored by loadRankList; findRankIndexByName resolves
     * positions against this list only.
     */
    private List<RankNavBean> navList;
    /**
     * 榜单名 -> 包含该榜单的分类名（逗号分隔）
     */
    private Map<String, StringBuilder> labelMap = new HashMap<>();

    public RankListPresenterImpl(RankListContract.RankListView view) {
        // The view must be non-null here because setPresenter is called without a check.
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void requestRankList(int classify,int rankId,int navType,int navId) {
        // The same map builds the URL and is sent as the form body, so every parameter is sent as
        // a string.
        HashMap map = new HashMap();
        map.put("classify", classify+"");
        map.put("rankId", rankId+"");
        map.put("navType", navType+"");
        map.put("navId", navId+"");
        // Stays "1" until a response with code 0 clears the static flag, so requests retried after
        // failures still send "1".
        map.put("isReboot", RankListFragment.sFirstLoad ? "1" : "0");
        final String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 75, map);
        ApiEngine.postFormASyncWithTag(requestTag, url, map, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (null != view) {
                    view.showError(code, msg);
                }
            }

            @Override
            public void onResponse(ApiResponse info) {
                // Only code 0 counts as success; any other code goes to showError with an empty
                // message.
                if (info.getCode() == 0) {
                    RankListFragment.sFirstLoad = false;
                    // The stored bean is the same object passed to the view, so later lookups and
                    // the view share one instance.
                    rankListBean = AppHelper.convertToClass(info.getData(), RankListBean2.class);
                    if (null != view) {
                        view.showRankListData(rankListBean);
                    }
                } else {
                    if (null != view) {
                        view.showError(info.getCode(), "");
                    }
                }
            }
        },true);
    }

    @Override
    public int getLabelIndex() {
        return labelIndex;
    }

    @Override
    public int getClassifyIndex() {
        return classifyIndex;
    }

    @Override
    public int getClassifyId() {
        return classifyId;
    }

    /**
     * Indexes by rankIndex, so the list must hold at least rankIndex + 1 fragments. For example,
     * rankIndex 2 needs three fragments.
     */
    @Override
    public String getFragmentTitle(List<BookRankItemFragment> rankItemFragments) {
        return rankItemFragments.get(rankIndex).rankName;
    }

    /**
     * Each index is checked only against the size at its level, so callers must pass non-negative
     * indices. Any miss or null entry gives null.
     */
    @Override
    public RankLabelBean getLabelBean(int classifyIndex, int selectRankIndex, int selectLabelIndex) {
        RankLabelBean rankLabelBean = null;
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            ClassifyBean classifyBean = rankListBean.classifyList.get(classifyIndex);
            if (classifyBean != null && !isEmpty(classifyBean.rankList) && selectRankIndex < classifyBean.rankList.size()) {
                RankNavBean rankNavBean = classifyBean.rankList.get(selectRankIndex);
                if (rankNavBean != null && !isEmpty(rankNavBean.labels) && selectLabelIndex < rankNavBean.labels.size()) {
                    RankLabelBean temp = rankNavBean.labels.get(selectLabelIndex);
                    if (temp != null) {
                        rankLabelBean = temp;
                    }
                }
            }
        }
        return rankLabelBean;
    }

    /**
     * Returns the labels list held inside the stored response itself, or null when the path is out
     * of range or the rank has no labels.
     */
    @Override
    public List<RankLabelBean> getLabelList(int classifyIndex, int rankListIndex) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            ClassifyBean classifyBean = rankListBean.classifyList.get(classifyIndex);
            if (classifyBean != null && !isEmpty(classifyBean.rankList) && rankListIndex < classifyBean.rankList.size()) {
                RankNavBean rankNavBean = classifyBean.rankList.get(rankListIndex);
                if (rankNavBean != null && !isEmpty(rankNavBean.labels)) {
                    return rankNavBean.labels;
                }
            }
        }
        return null;
    }

    @Override
    public void cancel() {
        // requestTag starts non-null, so this cancels through the shared HttpEngine unless the
        // field has been reassigned.
        if(requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    @Override
    public void setScrollable(boolean b) {
        if (view != null) {
            view.setScrollable(b);
        }
    }

    /**
     * Returns the view's value, or 0 when there is no view.
     */
    @Override
    public int toggleShow(boolean isShow) {
        if (view != null) {
            return view.toggleShow(isShow);
        } else {
            return 0;
        }
    }

    @Override
    public String getSelectedClassifyName() {
        return classifyName;
    }

    @Override
    public Map<String, StringBuilder> getLabelCache() {
        return labelMap;
    }


    @Override
    public void applySexFilter() {
        // Leaves the selection unchanged when no gender is set.
        if (AppHelper.isGenderNotSet()) {
            return;
        }

        String sex = "";
        // A missing key leaves sex empty, which falls through to the early return below.
        if(SettingsStore.hasKey("sex_type_name")) {
            sex = SettingsStore.getSexTypeName();
        }

        // Only "boy" and "girl" map to classify names; any other stored value leaves the selection
        // unchanged.
        if ("boy".equals(sex)) {
            sex = "男频";
        } else if ("girl".equals(sex)) {
            sex = "女频";
        } else {
            return;
        }
        // Passing an empty label resets the label to "全部" and redraws with the first showRankList
        // argument set to true.
        selectClassifyAndLabel(sex, "", true);
    }

    @Override
    public String getLabelName() {
        return labelName;
    }


    /**
     * Returns 0 when there is no data or the index is past the end. The check `<= size - 1` is the
     * same as `< size`.
     */
    @Override
    public int getClassifyIdAt(int classifyIndex) {
        int classifyId = 0;
        if (rankListBean != null && !isEmpty(rankListBean.classifyList)) {
            if (classifyIndex <= rankListBean.classifyList.size() - 1) {
                ClassifyInfo info = rankListBean.classifyList.get(classifyIndex).classifyInfo;
                if (info != null) {
                    classifyId = info.id;
                }
            }
        }
        return classifyId;
    }

    /**
     * Looks up in two steps: first the classify whose name matches, then within its ranks the
     * first whose name equals fragmentTitle. Returns that rank's labels, or null when either step
     * misses.
     */
    @Override
    public List<RankLabelBean> getRankListBeans(String selectedClassifyName, String fragmentTitle) {
        List<RankLabelBean> javaBeanList = null;
        if (rankListBean != null && !isEmpty(rankListBean.classifyList)) {
            List<RankNavBean> navBeanList = findRankListByClassify(selectedClassifyName);
            javaBeanList = findLabelsByRank(navBeanList, fragmentTitle);
        }
        return javaBeanList;
    }

    /**
     * The first entry with isDefault == 1 wins and becomes rankIndex. With no flagged entry,
     * rankIndex keeps its old value and null is returned. Entries are read without a null check.
     */
    @Override
    public List<RankLabelBean> getDefaultRankList(List<RankNavBean> list) {
        if (isEmpty(list)) return null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDefault == 1) {
                rankIndex = i;
                return list.get(i).labels;
            }
        }
        return null;
    }

    /**
     * Builds a reverse index from rank name to the comma-joined classify names that contain it.
     * Example: classify A with ranks R1 and R2 and classify B with rank R1 gives R1 -> "A,B" and
     * R2 -> "A". The second R1 finds "A", which does not contain "B", so ",B" is appended. Each
     * classify's classifyInfo is read without a null check.
     */
    @Override
    public void collectLabels(RankListBean2 rankListBean) {
        if (isEmpty(rankListBean.classifyList)) return;
        for (int i = 0; i < rankListBean.classifyList.size(); i++) {
            ClassifyBean classifyBean = rankListBean.classifyList.get(i);
            if (classifyBean != null && !isEmpty(classifyBean.rankList)) {
                for (int j = 0; j < classifyBean.rankList.size(); j++) {
                    RankNavBean navBean = classifyBean.rankList.get(j);
                    if (labelMap.containsKey(navBean.name)) {
                        StringBuilder stringBuilder = labelMap.get(navBean.name);
                        if ((!TextUtils.isEmpty(stringBuilder) && !stringBuilder.toString().contains(classifyBean.classifyInfo.name))) {
                            if (stringBuilder.toString().length() != 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(classifyBean.classifyInfo.name);
                        }
                    } else {
                        StringBuilder classifyList = new StringBuilder();
                        classifyList.append(classifyBean.classifyInfo.name);
                        labelMap.put(navBean.name, classifyList);
                    }
                }
            }
        }
    }

    @Override
    public void showToast(String s) {
        if (view != null) {
            view.showToast(s);
        }
    }

    /**
     * Expects a response to be stored, since rankListBean is read without a null check. Returns an
     * empty string on a miss.
     */
    @Override
    public String getClassifyName(int firstItemPosition) {
        String classifyName = "";
        if (!isEmpty(rankListBean.classifyList) && firstItemPosition < rankListBean.classifyList.size()) {
            ClassifyInfo info = rankListBean.classifyList.get(firstItemPosition).classifyInfo;
            if (info != null) {
                classifyName = info.name;
            }
        }
        return classifyName;
    }

    /**
     * The order matters. findDefaultClassify sets the classify fields and returns its ranks,
     * getDefaultRankList sets rankIndex and returns the labels of the default rank, and
     * setDefaultLabel sets the label fields. With no default classify, the list is null, the label
     * step does nothing and navList becomes null.
     */
    @Override
    public List<RankNavBean> loadRankList(RankListBean2 rankListBean) {
        if (isEmpty(rankListBean.classifyList)) return null;
        List<RankNavBean> list = findDefaultClassify(rankListBean);
        setDefaultLabel(getDefaultRankList(list));
        navList = list;
        return list;
    }

    /**
     * Matches by id and returns the first matching rank's name, or null when the classify is null
     * or no rank has that id.
     */
    private String findRankName(ClassifyBean classify, int rankId) {
        if (classify != null && !isEmpty(classify.rankList)) {
            for (int j = 0; j < classify.rankList.size(); j++) {
                RankNavBean rankBean = classify.rankList.get(j);
                if (rankBean != null) {
                    if (rankBean.id == rankId) {
                        return rankBean.name;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The loop does not stop at a match, so the last classify with that name wins. With no match
     * the fields keep their values, but the view is still redrawn. The label state is left
     * untouched.
     */
    @Override
    public void selectClassifyByTitle(String classifyKey) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList)) {
            for (int i = 0; i < rankListBean.classifyList.size(); i++) {
                ClassifyBean classify = rankListBean.classifyList.get(i);
                if (classify != null && classify.classifyInfo != null) {
                    if (!TextUtils.isEmpty(classifyKey)) {
                        if (classifyKey.equals(classify.classifyInfo.name)) {
                            classifyIndex = i;
                            classifyName = classify.classifyInfo.name;
                            classifyId = classify.classifyInfo.id;
                        }
                    }
                }
            }

            if (view != null) {
                view.showRankList(true, -1);
            }
        }
    }

    /**
     * Reads the intro of a rank in the current classify. classifyIndex must be within
     * classifyList, since that access is not bounds-checked. Returns an empty string on a miss.
     */
    @Override
    public String getRankTitle(int index) {
        String rankTitle = "";
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && rankListBean.classifyList.get(classifyIndex) != null && !isEmpty(rankListBean.classifyList.get(classifyIndex).rankList) && index < rankListBean.classifyList.get(classifyIndex).rankList.size()) {
            rankTitle = rankListBean.classifyList.get(classifyIndex).rankList.get(index).intro;
        }
        return rankTitle;
    }

    /**
     * Returns 0 when any level is missing or out of range.
     */
    @Override
    public int getRankId(int classifyIndex,int rankListIndex) {
        int rankId = 0;
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            ClassifyBean classifyBean = rankListBean.classifyList.get(classifyIndex);
            if (classifyBean != null && !isEmpty(classifyBean.rankList) && rankListIndex < classifyBean.rankList.size()) {
                RankNavBean rankNavBean = classifyBean.rankList.get(rankListIndex);
                if (rankNavBean != null) {
                    rankId = rankNavBean.id;
                }
            }

        }
        return rankId;
    }

    /**
     * Returns the first rank position with that name. A miss also returns 0, which looks the same
     * as a match at position 0. rankListName must be non-null.
     */
    @Override
    public int getRankIndex(int classifyIndex,String rankListName) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            ClassifyBean classifyBean = rankListBean.classifyList.get(classifyIndex);
            if (classifyBean != null && !isEmpty(classifyBean.rankList)) {
                for (int j = 0; j < classifyBean.rankList.size(); j++) {
                    RankNavBean rankNavBean = classifyBean.rankList.get(j);
                    if (rankNavBean != null) {
                        if (rankListName.equals(rankNavBean.name)) {
                            return j;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Matches the classify the same way as selectClassifyByTitle, where the last match wins. Only
     * labelName changes; labelIndex is not touched and is resolved later by getLabelIndexOf. anim
     * becomes the first argument of showRankList.
     */
    @Override
    public void selectClassifyAndLabel(String classifyKey, String labelKey, boolean anim) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList)) {
            for (int i = 0; i < rankListBean.classifyList.size(); i++) {
                ClassifyBean classify = rankListBean.classifyList.get(i);
                if (classify != null && classify.classifyInfo != null) {
                    if (!TextUtils.isEmpty(classifyKey)) {
                        if (classifyKey.equals(classify.classifyInfo.name)) {
                            classifyIndex = i;
                            classifyName = classify.classifyInfo.name;
                            classifyId = classify.classifyInfo.id;

                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(labelKey)) {
                labelName = labelKey;
            } else {
                labelName = "全部";
            }

            if (view != null) {
                view.showRankList(anim, -1);
            }
        }
    }

    /**
     * Returns 0 when the index is out of range or the entry or its classifyInfo is null.
     */
    @Override
    public int getClassifyIdByIndex(int classifyIndex) {
        int classifyId = 0;
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            ClassifyBean classify = rankListBean.classifyList.get(classifyIndex);
            if (classify != null) {
                ClassifyInfo classifyInfo = classify.classifyInfo;
                if (classifyInfo != null) {
                    classifyId = classifyInfo.id;
                }
            }
        }
        return classifyId;
    }

    /**
     * Finds the position of the current labelName among that rank's labels. For example, after a
     * reset to "全部" it returns the index of the label with that name, or 0 when there is none.
     */
    @Override
    public int getLabelIndexOf(int classifyIndex, int rankIndex) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            ClassifyBean classify = rankListBean.classifyList.get(classifyIndex);
            if (classify != null && !isEmpty(classify.rankList) && rankIndex < classify.rankList.size()) {
                RankNavBean navBean = classify.rankList.get(rankIndex);
                if (navBean != null && !isEmpty(navBean.labels)) {
                    for (int i = 0; i < navBean.labels.size(); i++) {
                        RankLabelBean labelBean = navBean.labels.get(i);
                        if (labelBean != null) {
                            if (labelName.equals(labelBean.name)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int getNavIndex() {
        return rankIndex;
    }

    /**
     * Builds "classify·label". For example, classify "男频" with a label named "全部" at labelIndex
     * gives "男频·全部". When labelIndex is out of range the result is just the classify name. When
     * the rank index is out of range or the rank list is empty, the result is an empty string.
     */
    @Override
    public String getLabelTitle(int classifyIndex, int rankIndex, int labelIndex) {
        String title = "";
        if (!isEmpty(rankListBean.classifyList) && classifyIndex < rankListBean.classifyList.size()) {
            StringBuilder titleBuilder = new StringBuilder();
            ClassifyBean classify = rankListBean.classifyList.get(classifyIndex);
            if (null != classify.classifyInfo) {
                titleBuilder.append(classify.classifyInfo.name);
            }

            classify = rankListBean.classifyList.get(classifyIndex);
            if (classify != null && !isEmpty(classify.rankList) && rankIndex < classify.rankList.size()) {
                RankNavBean navBean = classify.rankList.get(rankIndex);
                if (navBean != null && !isEmpty(navBean.labels)) {
                    if (labelIndex < navBean.labels.size()) {
                        titleBuilder.append("·");
                        titleBuilder.append(navBean.labels.get(labelIndex).name);
                    }
                }
                title = titleBuilder.toString();
            }
        }
        return title;
    }

    /**
     * If the rank's cached classify list includes the current classifyName, the current index is
     * kept. Otherwise the first listed classify is chosen. Example: cache R1 -> "A,B" with B
     * current keeps B's index, and with C current it returns A's index. A rank missing from the
     * cache gives 0.
     */
    @Override
    public int getSelectedClassifyIndex(String fragmentTitle) {
        int index = 0;
        StringBuilder classifyList = labelMap.get(fragmentTitle);
        if (classifyList != null && classifyList.toString().contains(classifyName)) {
            index = classifyIndex;
        } else {
            if (classifyList != null && classifyList.length() > 1) {
                String[] classifyArr = classifyList.toString().split(",");

                String firstClassifyName = classifyArr[0];
                index = findClassifyIndex(firstClassifyName);
            }
        }
        return index;
    }

    /**
     * Searches navList, the default classify's ranks, not the list of whichever classify is
     * currently selected. A null or empty name, or a miss, gives 0.
     */
    private int findRankIndexByName(String rankName) {
        if (isEmpty(navList)) return 0;
        for (int i = 0; i < navList.size(); i++) {
            if (!TextUtils.isEmpty(rankName)) {
                if (!TextUtils.isEmpty(navList.get(i).name) && rankName.equals(navList.get(i).name)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void selectRankList(int classifyId, int rankId) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList)) {
            // findClassify also makes the found classify the current one, so this lookup changes
            // the selection fields.
            ClassifyBean classify = findClassify(classifyId);
            String rName = findRankName(classify, rankId);
            // When the classify id or rank id is not found, rName is null and the position falls
            // back to 0.
            int index = findRankIndexByName(rName);
            labelName = "全部";
            if (view != null) {
                view.showRankList(true, index);
            }
        }
    }

    /**
     * Creates one fragment per nav entry and passes each its position. The type is 1 when the
     * entry has no labels and 2 otherwise. The presenter is set as each fragment's listener.
     */
    @Override
    public List<BookRankItemFragment> createFragments(List<BookRankItemFragment> list, List<RankNavBean> navBeanList, String classifyRankTitle) {
        for (int i = 0; i < navBeanList.size(); i++) {
            int fragmentType;
            if (isEmpty(navBeanList.get(i).labels)) {
                fragmentType = 1;
            } else {
                fragmentType = 2;
            }
            BookRankItemFragment fragment = BookRankItemFragment.newInstance(classifyRankTitle,
                    i,
                    navBeanList.get(i).displayName,
                    fragmentType,
                    navBeanList.get(i).name);
            fragment.setListener(this);
            list.add(fragment);
        }
        return list;
    }

    /**
     * Returns the labels of the first rank whose name equals fragmentTitle, or null when there is
     * none.
     */
    private List<RankLabelBean> findLabelsByRank(List<RankNavBean> navBeanList, String fragmentTitle) {
        if (isEmpty(navBeanList)) return null;
        for (int i = 0; i < navBeanList.size(); i++) {
            RankNavBean rankNavBean = navBeanList.get(i);
            if (rankNavBean != null && !TextUtils.isEmpty(rankNavBean.name) && rankNavBean.name.equals(fragmentTitle)) {
                return rankNavBean.labels;
            }
        }
        return null;
    }

    /**
     * Compares the parameter with classify names and returns the first match's rank list.
     * rankListBean must be non-null; the only caller checks it.
     */
    private List<RankNavBean> findRankListByClassify(String rankList) {
        for (int i = 0; i < rankListBean.classifyList.size(); i++) {
            ClassifyInfo classifyInfo = rankListBean.classifyList.get(i).classifyInfo;
            if (classifyInfo != null && !TextUtils.isEmpty(classifyInfo.name)) {
                if (classifyInfo.name.equals(rankList)) {
                    return rankListBean.classifyList.get(i).rankList;
                }
            }
        }
        return null;
    }

    /**
     * On a match, sets the classify index, name and id fields before returning the entry, so this
     * lookup also selects. A miss changes nothing and returns null.
     */
    private ClassifyBean findClassify(int classifyId) {
        for (int i = 0; i < rankListBean.classifyList.size(); i++) {
            ClassifyBean classify = rankListBean.classifyList.get(i);
            if (classify != null) {
                ClassifyInfo classifyInfo = classify.classifyInfo;
                if (classifyInfo != null) {
                    if (classifyId == classifyInfo.id) {
                        classifyIndex = i;
                        classifyName = classifyInfo.name;
                        this.classifyId = classifyInfo.id;
                        return classify;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the position of the first classify with that name, or 0 on a miss.
     */
    private int findClassifyIndex(String classifyName) {
        if (rankListBean != null && !isEmpty(rankListBean.classifyList)) {
            for (int i = 0; i < rankListBean.classifyList.size(); i++) {
                ClassifyBean classify = rankListBean.classifyList.get(i);
                if (classify != null) {
                    ClassifyInfo classifyInfo = classify.classifyInfo;
                    if (classifyInfo != null) {
                        if (classifyName.equals(classifyInfo.name)) {
                            return i;
                        }
                    }
                }
            }
        }
        return 0;
    }

    //取isDefault为1的分类作为默认分类
    private List<RankNavBean> findDefaultClassify(RankListBean2 rankBeans) {
        // The loop stops at the first flagged classify, whose index, name and id become the
        // selection. Name is empty and id is -1 when it has no classifyInfo. With none flagged,
        // the fields are unchanged and null is returned.
        for (int i = 0; i < rankBeans.classifyList.size(); i++) {
            ClassifyBean classifyBean = rankBeans.classifyList.get(i);
            if (classifyBean != null && classifyBean.isDefault == 1) {
                classifyIndex = i;
                ClassifyInfo classifyInfo = classifyBean.classifyInfo;
                classifyName = classifyInfo != null ? classifyInfo.name : "";
                classifyId = classifyInfo != null ? classifyInfo.id : -1;
                return classifyBean.rankList;
            }
        }
        return null;
    }

    private void setDefaultLabel(List<RankLabelBean> list) {
        if (isEmpty(list)) return;
        // The loop does not stop, so the last label with isDefault == 1 becomes the current label.
        // Entries are read without a null check.
        for (int i = 0; i < list.size(); i++) {
            RankLabelBean bean = list.get(i);
            if (bean.isDefault == 1) {
                labelIndex = i;
                labelName = bean.name;
            }
        }
    }

    /**
     * Treats a null list the same as an empty one.
     */
    private boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
