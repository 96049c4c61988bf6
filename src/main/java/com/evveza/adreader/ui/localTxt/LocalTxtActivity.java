/*
 * Hosts two pages of the same local-text fragment in a pager, with a tab strip above them. Page 0
 * lists text files found on the device, and page 1 browses folders because it is given the TYPE
 * argument set to true. The tab adapter builds the titles and a themed line indicator, and tapping
 * a title moves the pager. ViewPagerHelper keeps the strip in step with swipes. Each page shown is
 * logged as an analytics event, and page 0 is logged once at start because onPageSelected doesn't
 * fire for the initial page.
 */
package com.evveza.adreader.ui.localTxt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.rankList.widget.ChannelTabTextView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.lang.reflect.Field;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LocalTxtActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private AutoViewPager viewPager;

    private void initViews() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the strip instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabTitleAdapter(viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Both fragments are created up front and kept in this array, so the pager adapter returns
        // the same instances for each position rather than building new ones.
        Fragment[] fragments = new Fragment[2];
        fragments[0] = new LocalTxtFragment();
        fragments[1] = new LocalTxtFragment();
        Bundle args = new Bundle();
        // Only the second page gets arguments. The first page has none, so the presenter leaves
        // the model's directory flag at false and that page runs in file-list mode.
        args.putBoolean(LocalTxtFragment.ARG_TYPE, true);
        fragments[1].setArguments(args);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the first event id and any other position maps to the second,
                // one per tab.
                BiStoreEngine.getInstance().logEvent(position == 0 ? "60-2-1" : "60-2-2", "show", new HashMap<>());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Back closes the activity without setting a result, so the caller receives no selection.
        findViewById(R.id.image_back).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                finish();
            }
        });
        BiStoreEngine.getInstance().logEvent("60-2-1", "show", new HashMap<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_text);
        initViews();
    }

    /**
     * Static, so it holds no reference to the activity; it keeps the pager only to switch pages
     * when a title is tapped. The titles read smart book import and phone folders, in page order,
     * and their count must match the fragment array.
     */
    private static class TabTitleAdapter extends CommonNavigatorAdapter {
        private final String[] titles = new String[]{"智能导书", "手机目录"};
        private ViewPager pager;

        public TabTitleAdapter(ViewPager viewPager) {
            pager = viewPager;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // An anonymous subclass is used so drawing can be overridden to paint the line through
            // a shader.
            LinePagerIndicator indicator = new LinePagerIndicator(context) {
                @SuppressLint("DrawAllocation")
                @Override
                protected void onDraw(Canvas canvas) {
                    // Reads the indicator's private line rect and paint to draw it with a gradient shader
                    try {
                        Field field = LinePagerIndicator.class.getDeclaredField("mLineRect");
                        field.setAccessible(true);
                        Field paintField = LinePagerIndicator.class.getDeclaredField("mPaint");
                        paintField.setAccessible(true);
                        RectF rect = (RectF) field.get(this);
                        Paint paint = (Paint) paintField.get(this);
                        // If either field is null, the stock drawing is used. A gradient between
                        // two equal theme colours gives a flat theme-coloured line, clamped to the
                        // rect.
                        if (rect != null && paint != null) {
                            paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                                    new int[]{getResources().getColor(R.color.color_theme), getResources().getColor(R.color.color_theme)},
                                    null, Shader.TileMode.CLAMP));
                            canvas.drawRoundRect(rect, getRoundRadius(), getRoundRadius(), paint);
                        } else {
                            super.onDraw(canvas);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    super.onDraw(canvas);
                }
            };
            // MODE_EXACTLY makes the line a fixed width of 18 dp rather than the width of the
            // title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(AppHelper.dpToPxInt(18.0F));
            indicator.setLineHeight(AppHelper.dpToPxInt(2.0F));
            indicator.setRoundRadius(AppHelper.dpToPxInt(1.0F));
            // The y offset is 9 raw pixels, unlike the other sizes, which are converted from dp.
            indicator.setYOffset(9);
            // The two edges of the line follow different interpolators, accelerating and
            // decelerating, so during a swipe the line stretches and then catches up.
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(final Context context, final int index) {
            final ChannelTabTextView textView = new ChannelTabTextView(context, 0.9f);
            textView.setText(titles[index]);
            textView.setTextSize(14);
            textView.setNormalColor(context.getResources().getColor(R.color.black999));
            textView.setSelectedColor(context.getResources().getColor(R.color.black222));
            // Tapping a title moves the pager to that title's index.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            return textView;
        }
    }
}
