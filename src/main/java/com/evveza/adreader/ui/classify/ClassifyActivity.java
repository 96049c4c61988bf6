package com.evveza.adreader.ui.classify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.binding.ActivityClassifyBinding;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.classify.other.ClassifyOtherFragment;
import com.evveza.adreader.ui.classify.other.ClassifyRankFragment;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.widget.ChannelTabTextView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The books of a second-level classify (page type 0) or of a tag (page type 1), one tab a sort
 * the server configured (the classify's or the tag's secondTabConfigs). A tab with tags lists
 * ranked books under a tag filter, the others a plain list.
 */
public class ClassifyActivity extends BaseActivity implements ClassifyContract.ClassifyView {

    private static final String KEY_PAGE_TYPE = "key_page_type";
    private static final String KEY_FIRST_ID = "key_first_id";
    private static final String KEY_FIRST_NAME = "key_first_name";
    private static final String KEY_TAG_TYPE_ID = "key_tag_type_id";
    private static final String KEY_TAG_TYPE_NAME = "key_tag_type_name";
    private static final String KEY_SECOND_ID = "key_second_id";
    private static final String KEY_SECOND_NAME = "key_second_name";
    private static final String KEY_TABS = "key_tabs";
    private static final String KEY_TRACE = "key_trace";

    private int pageType;
    private int firstClassifyId;
    private int tagTypeId;
    private int secondClassifyId;
    private String trace;
    private List<BookClassifyBean.SecondTabConfig> tabs = new ArrayList<>();
    private ActivityClassifyBinding binding;

    public static void startSecondClassify(Activity activity, int firstId, String firstName, int tagTypeId, String tagTypeName,
                                           int secondId, String secondName, BookClassifyBean.ClassifyBean classify, String trace) {
        start(activity, 0, firstId, firstName, tagTypeId, tagTypeName, secondId, secondName,
                classify == null ? null : classify.secondTabConfigs, trace);
    }

    public static void startTagClassify(Activity activity, int firstId, String firstName, int tagTypeId, String tagTypeName,
                                        int tagId, String tagName, BookClassifyBean.ModuleBean.ModuleTagBean tag, String trace) {
        start(activity, 1, firstId, firstName, tagTypeId, tagTypeName, tagId, tagName,
                tag == null ? null : tag.secondTabConfigs, trace);
    }

    private static void start(Context context, int pageType, int firstId, String firstName, int tagTypeId, String tagTypeName,
                              int secondId, String secondName, List<BookClassifyBean.SecondTabConfig> tabs, String trace) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, pageType);
        intent.putExtra(KEY_FIRST_ID, firstId);
        intent.putExtra(KEY_FIRST_NAME, firstName);
        intent.putExtra(KEY_TAG_TYPE_ID, tagTypeId);
        intent.putExtra(KEY_TAG_TYPE_NAME, tagTypeName);
        intent.putExtra(KEY_SECOND_ID, secondId);
        intent.putExtra(KEY_SECOND_NAME, secondName);
        intent.putExtra(KEY_TABS, tabs == null ? new ArrayList<>() : new ArrayList<>(tabs));
        intent.putExtra(KEY_TRACE, trace);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pageType = intent.getIntExtra(KEY_PAGE_TYPE, 0);
        firstClassifyId = intent.getIntExtra(KEY_FIRST_ID, 0);
        tagTypeId = intent.getIntExtra(KEY_TAG_TYPE_ID, 0);
        secondClassifyId = intent.getIntExtra(KEY_SECOND_ID, 0);
        trace = intent.getStringExtra(KEY_TRACE);
        Serializable list = intent.getSerializableExtra(KEY_TABS);
        if (list instanceof List) {
            tabs = (List<BookClassifyBean.SecondTabConfig>) list;
        }
        setTitle(intent.getStringExtra(KEY_SECOND_NAME));
        binding = ActivityClassifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initPages();
    }

    private void initPages() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(tabs.size() <= 4);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ChannelTabTextView titleView = new ChannelTabTextView(context, 0.9f);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_222222));
                titleView.setTextSize(14);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(tabs.get(index).title);
                titleView.setGravity(Gravity.CENTER);
                titleView.setOnClickListener(v -> binding.vpPage.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppHelper.dpToPxInt(20.0f));
                indicator.setLineHeight(AppHelper.dpToPxInt(3.0f));
                indicator.setRoundRadius(AppHelper.dpToPxInt(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }
        });
        binding.mcTop.setNavigator(navigator);
        binding.vpPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BookClassifyBean.SecondTabConfig tab = tabs.get(position);
                String id = String.valueOf(secondClassifyId);
                if (tab.tagList != null && !tab.tagList.isEmpty()) {
                    return ClassifyRankFragment.newInstance(trace, id, tab.name, tab.filed);
                }
                // No tab config names a finished-only list.
                return ClassifyOtherFragment.newInstance(trace, id, tab.name, tab.filed, false);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        MagicIndicatorBinder.bind(binding.mcTop, binding.vpPage);
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isDefault == 1) {
                binding.vpPage.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public int getTagTypeId() {
        return tagTypeId;
    }

    @Override
    public int getFirstClassifyId() {
        return firstClassifyId;
    }

    @Override
    public int getSecondClassifyId() {
        return secondClassifyId;
    }

    /** The tags of the tab shown. */
    @Override
    public List<BookClassifyBean.SecondTabConfig.TagBean> getTagList() {
        int index = binding == null ? 0 : binding.vpPage.getCurrentItem();
        return index < tabs.size() ? tabs.get(index).tagList : null;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void openBook(int bookId, String trace) {
        BookDetailActivity.start(this, bookId, trace);
    }
}
