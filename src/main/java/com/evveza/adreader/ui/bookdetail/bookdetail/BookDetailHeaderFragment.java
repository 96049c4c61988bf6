/*
 * Shows a book's header on the detail page (cover, name, status, category, author, a rank row, a
 * fee mark and a VIP-free row) and picks a theme color from the cover for the host. The host
 * activity must implement ColorPaletteCallback: onAttach stores it, every later use checks it for
 * null, and onDetach clears it, so image, palette or timeout results that arrive after detach are
 * dropped. setBookDetail writes to views found in onViewCreated, so it must come after that. Color
 * picking races a 2.5-second timeout against a Glide load followed by Palette extraction, so the
 * host may get a null first and a color afterwards.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.RankItem;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.ClickUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 *
 * Description: 展示书籍基本信息
 *
 *
 ***/


public class BookDetailHeaderFragment extends Fragment {

    private static final String TAG = "BookDetailHeaderFragment";


    private ImageView bookCoverView;
    private View bottomShadowView;
    private TextView bookNameView;
    private ImageView markView;
    private TextView bookStateView;
    private TextView classifyView;
    private TextView authorView;
    private TextView rankNumView;
    private TextView rankInfoView;
    private View rankGroup;
    private TextView vipTipsView;
    private View vipGroup;
    /**
     * Set by setUserVip; it chooses the VIP row text and decides whether tapping that row reaches
     * the host.
     */
    private boolean isUserVip;
    /**
     * Last value passed to setBookDetail, possibly null; loadCover, bindBookInfo and
     * updateVipState read it.
     */
    BookDetailFull bookDetailFull;
    private ColorPaletteCallback colorPaletteCallback;
    /**
     * Bound to the looper of the thread that builds the fragment; when loadCover's delayed message
     * arrives it tells the host no color was found. The Glide failure path and Palette completion
     * remove the message first.
     */
    private Handler colorTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (colorPaletteCallback != null) {
                colorPaletteCallback.onColorPicked(null);
            }
        }
    };


    /**
     * Sixteen candidate theme colors; the cover's dominant color is matched to the nearest entry
     * by calculateHsv distance, and that entry's string is what onColorPicked receives.
     */
    private static String[] themeColors = new String[]{
            "#8f4e4e", "#806969", "#9c6451", "#866c63",
            "#544268", "#655d6e", "#4b667c", "#768693",
            "#47717d", "#61767c", "#355c42", "#526e5c",
            "#836d49", "#83765f", "#474242", "#6a6363"};

    /**
     * Contract the host activity must implement; onColorPicked receives null when there is no
     * cover URL, loading fails, no swatch exists or the timeout passes first.
     */
    public interface ColorPaletteCallback {
        /*** 计算出内建的颜色值  */
        void onColorPicked(@Nullable String colorHex);

        /*** 来自书籍详情埋点  */
        void trackClick(int locCode, String trace);

        /*** 当点击VIP特权行时  */
        void onVipTipsClicked();

        /*** Vip免费行隐藏时处理机制  */
        void onVipFreeHidden();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_book_detail_header, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are cached here; every update method writes to these fields, so none of them may
        // run before this point.
        bookCoverView = view.findViewById(R.id.iv_book_pic);
        bottomShadowView = view.findViewById(R.id.iv_bottom_shadow);
        markView = view.findViewById(R.id.iv_mark);
        bookNameView = view.findViewById(R.id.tv_book_name);
        bookStateView = view.findViewById(R.id.tv_book_state);
        classifyView = view.findViewById(R.id.tv_book_classify);
        authorView = view.findViewById(R.id.tv_book_author);
        rankNumView = view.findViewById(R.id.tv_rank_num);
        rankInfoView = view.findViewById(R.id.tv_rank_info);
        vipTipsView = view.findViewById(R.id.tv_vip_tips);
        rankGroup = view.findViewById(R.id.cl_rank_group);
        vipGroup = view.findViewById(R.id.cl_vip_group);
        // Only the VIP row's listener is set here; the rank row's listener is set in bindBookInfo
        // because it needs that bind's rank item.
        vipGroup.setOnClickListener(this::onVipGroupClick);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the callback, instead of failing
        // at the first color result.
        if (context == null || !(context instanceof ColorPaletteCallback)) {
            throw new RuntimeException(context.toString() + " must implement OnColorPaletteCallback");
        }

        colorPaletteCallback = (ColorPaletteCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // All pending Glide, Palette and timeout callbacks null-check this field, so clearing it
        // makes them end quietly after detach.
        if (colorPaletteCallback != null) {
            colorPaletteCallback = null;
        }
    }


    /**
     * 设置书籍详情
     */
    public void setBookDetail(BookDetailFull detailFull, String preTrace) {
        // Stored before the null check, so a null clears what later updates see, while the views
        // keep their previous content.
        bookDetailFull = detailFull;
        if (detailFull == null) {
            return;
        }
        // Each step reads bookDetailFull on its own; the cover load only starts the async color
        // pick, so the text rows fill in right away.
        loadCover();    // 加载封面
        bindBookInfo(preTrace);
        updateMarkIcon();
        updateVipState();
    }

    /**
     * 设置是否VIP用户
     */
    public void setUserVip(boolean isVip) {
        isUserVip = isVip;
        // If no detail has been set yet, updateVipState returns at once and the flag takes effect
        // on the next setBookDetail.
        updateVipState();
    }


    /*** 计算书名在可用宽度内占用的行数  */
    private int getTextLineCount(TextView bookNameTextView, String content) {
        TextPaint paint = bookNameTextView.getPaint();
        // Available width is the screen width minus three margin_l gaps and the book_detail_width
        // column; e.g. a 1080 px screen, 16 px margin and 300 px column give 1080 − 48 − 300 = 732
        // px.
        int width = getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.margin_l) * 3
                - getResources().getDimensionPixelOffset(R.dimen.book_detail_width);
        StaticLayout layout;
        // API 23 and later build through StaticLayout.Builder with 14 px extra spacing and
        // multiplier 1; older releases use the deprecated constructor with multiplier 1.0 and
        // extra 1.4. Only the resulting line count is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setLineSpacing(14.0F, 1.0F);
            builder.setIncludePad(false);
            layout = builder.build();
        } else {
            layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.4F, false);
        }
        return layout.getLineCount();
    }


    /*** 加载书籍封面  */
    private void loadCover() {
        // Without a book or a host callback nothing is loaded, neither the cover nor a color.
        if (bookDetailFull == null || bookDetailFull.getBook() == null) {
            return;
        }
        if (colorPaletteCallback == null) {
            return;
        }
        Book book = bookDetailFull.getBook();
        String bookPic = book.getBookPic();
        // No cover URL: show the rounded default cover and answer the host with null at once, with
        // no timeout armed.
        if (TextUtils.isEmpty(bookPic)) {
            ImageLoader.loadRoundedResource(bookCoverView, R.drawable.default_cover, 2);
            colorPaletteCallback.onColorPicked(null);
        } else {
            // Pay attention to this,Make sure the picture download error can still display the default cover
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover);

            // Armed before the request so the host gets onColorPicked(null) after 2500 ms unless a
            // listener path has removed the message; a later palette result can still follow that
            // null.
            colorTimeoutHandler.sendEmptyMessageDelayed(0, 2500);

            FragmentActivity activity = getActivity();
            // The timeout stays armed on this early return, so the host still receives null.
            if (activity == null) {
                return;
            }
            // GIF URLs decode with alpha-capable ARGB_8888; other covers use RGB_565, which takes
            // half the bitmap memory.
            Glide.with((Activity) activity)
                    .load(bookPic)
                    .format(!TextUtils.isEmpty(bookPic) && bookPic.endsWith(".gif") ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())    // FadeTransition
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Cancel the timeout and answer null; returning false lets Glide show
                            // the error drawable set in the options.
                            colorTimeoutHandler.removeCallbacksAndMessages(null);
                            if (colorPaletteCallback != null) {
                                colorPaletteCallback.onColorPicked(null);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The bottom shadow appears only once a real image has arrived.
                            bottomShadowView.setVisibility(View.VISIBLE);
                            // Palette runs on a bitmap copy of the drawable and delivers its
                            // result asynchronously, so the timeout is cancelled inside the
                            // callback rather than here.
                            Palette.from(drawableToBitmap(resource))
                                    .generate(p -> {
                                                colorTimeoutHandler.removeCallbacksAndMessages(null);

                                                if (p != null && !p.getSwatches().isEmpty()) { // a cover of only white or black has no swatch
                                                    // Copied and sorted by population, largest first, so
                                                    // the most common swatch drives the match; get(0) is
                                                    // safe because emptiness was checked above.
                                                    List<Palette.Swatch> swatches = new ArrayList<>(p.getSwatches());
                                                    Collections.sort(swatches, (o1, o2) -> o2.getPopulation() - o1.getPopulation());
                                                    int[] fir = toRgb(swatches.get(0).getRgb());
                                                    List<ColorDistance> distances = new ArrayList<>(themeColors.length);


                                                    // 计算距离
                                                    for (String colorHex : themeColors) {
                                                        int[] candidate = parseHexColor(colorHex);
                                                        // An unparseable entry is skipped rather than
                                                        // aborting the match.
                                                        if (candidate == null) continue;
                                                        distances.add(new ColorDistance(colorHex, calculateHsv(fir, candidate)));
                                                    }

                                                    // 按距离升序排列
                                                    Collections.sort(distances, (o1, o2) -> {
                                                        // Ties return 0, and Collections.sort is stable, so
                                                        // of two equally near colors the earlier themeColors
                                                        // entry stays first.
                                                        if (Double.compare(o1.d, o2.d) == 0) {
                                                            return 0;
                                                        }
                                                        return o1.d < o2.d ? -1 : 1;
                                                    });

                                                    if (colorPaletteCallback != null) {
                                                        // distances.get(0) is the nearest theme color; the
                                                        // list is non-empty as long as at least one
                                                        // themeColors entry parses.
                                                        colorPaletteCallback.onColorPicked(distances.get(0).s);
                                                    }
                                                } else {
                                                    if (colorPaletteCallback != null) {
                                                        colorPaletteCallback.onColorPicked(null);
                                                    }
                                                }
                                            }
                                    );
                            // Returning false lets Glide put the drawable into bookCoverView with
                            // the cross-fade.
                            return false;
                        }
                    })
                    .into(bookCoverView);
        }
    }


    /*** Drawable转换为Bitmap  */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Draws the drawable at its intrinsic size into a new bitmap; non-opaque drawables get
        // ARGB_8888 so transparency survives, opaque ones get RGB_565.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,width,height);
        drawable.draw(canvas);
        return bitmap;
    }


    private int[] parseHexColor(@Nullable String colorHex) {
        try {
            // Integer.decode accepts the leading '#', e.g. "#8f4e4e" becomes 0x8f4e4e and then
            // {143, 78, 78}. Any failure, including null input, is printed and yields null, which
            // callers skip.
            return toRgb(Integer.decode(colorHex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Pairs a themeColors string s with its distance d from the cover's dominant color.
     */
    private class ColorDistance {
        ColorDistance(String s, double d) {
            this.s = s;
            this.d = d;
        }

        String s;
        double d;
    }

    /***
     * 转换三原色
     */
    private int[] toRgb(int rgbInteger) {
        // Shifts and masks out red, green and blue and discards the alpha byte of a swatch value,
        // e.g. 0xFF4B667C gives {75, 102, 124}.
        return new int[]{rgbInteger >> 16 & 0xFF, rgbInteger >> 8 & 0xFF, rgbInteger & 0xFF};
    }

    /*** 计算HSV色彩空间距离  */
    private double calculateHsv(int[] s1, int[] s2) {
        // Places both colors in an HSV cone and returns their straight-line distance: t1 is π/6,
        // so x ≈ 86.6 scales the height axis by 1 − v, and y = 50 scales the radius v·s at angle
        // h.
        final double t1 = 0.5235987755982988; // 30°

        HsvColor hsv_1 = new HsvColor(s1);
        HsvColor hsv_2 = new HsvColor(s2);

        double x = 100 * Math.cos(t1);
        double y = 100 * Math.sin(t1);

        // Hue in degrees becomes radians via h / 180 · π; because the radius is v·s·y, dark or
        // grey colors sit near the axis whatever their hue.
        double dx = hsv_1.v * y * hsv_1.s *Math.cos(hsv_1.h / 180.0f * Math.PI) - hsv_2.v * y * hsv_2.s *Math.cos(hsv_2.h / 180.0f * Math.PI);
        double dy = hsv_1.v * y * hsv_1.s *Math.sin(hsv_1.h / 180.0f * Math.PI) - y * hsv_2.v * hsv_2.s *Math.sin(hsv_2.h / 180.0f * Math.PI);
        // E.g. black (v = 0) against white (s = 0, v = 1) gives dx = dy = 0 and dz = 86.6 − 0, so
        // the distance is about 86.6.
        double dz = x * (1 - hsv_1.v)  - x * (1 - hsv_2.v);

        return Math.sqrt(dx*dx + dy*dy + dz*dz);
    }


    /**
     * Holds Color.colorToHSV output: h in degrees in [0, 360), s and v in [0, 1]; alpha is forced
     * to 255 since only RGB is supplied.
     */
    class HsvColor {
        HsvColor(int[] s) {
            float[] hsv = new float[3];
            Color.colorToHSV(Color.argb(255, s[0], s[1], s[2]), hsv);
            this.h = hsv[0];
            this.s = hsv[1];
            this.v = hsv[2];
        }

        float h;
        float s;
        float v;
    }



    // 点击排名榜
    private void onRankClick(RankItem itemRank, String trace, Book book, View v) {
        // Rapid repeat taps are ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (colorPaletteCallback != null) {
            int loc = 0;
            String locCode;
            // A rank with a non-zero classify and a second-level category name counts as the
            // category rank; bindBookInfo uses the same test, so show and click events report the
            // same location.
            if (itemRank.classify != 0 && !TextUtils.isEmpty(itemRank.classifySecondName)) {
                locCode = "11-1-" + BookDetailActivity.LOC_CLASSIFY_RANK;
                loc = BookDetailActivity.LOC_CLASSIFY_RANK;
            } else {
                locCode = "11-1-" + BookDetailActivity.LOC_RANK;
                loc = BookDetailActivity.LOC_RANK;
            }
            // The trace captured at bind time is extended with this location code and the book id
            // before it goes to the jump URL.
            trace = BiStoreEngine.getInstance().buildTrace(trace, locCode, String.valueOf(book.getId()));
            colorPaletteCallback.trackClick(loc, BookDetailActivity.ACTION_CLICK);
            AppHelper.jumpToUrl(getActivity(), itemRank.jumpUrl, "", trace);
        }
    }

    private void updateMarkIcon() {
        // Called only from setBookDetail after its null check, so bookDetailFull is non-null here.
        Book book = bookDetailFull.getBook();
        if (book == null) {
            return;
        }
        // Mark priority: VIP-free first, then a fee book (limit-free when the unit price is ≤ 0,
        // otherwise paid), then the original mark when an icon URL exists; otherwise the mark is
        // hidden. E.g. isVipFree 0, isFee 1, unitCprice 0 gives limit-free.
        int fee = book.getIsVipFree();
        int iconResId = 0;
        if (fee == 1) {
            iconResId = R.drawable.vector_book_mark_vip;
        } else if (book.getIsFee() == 1) {
            if (book.getUnitCprice() <= 0) {
                iconResId = R.drawable.vector_book_mark_limit_free;
            } else {
                iconResId = R.drawable.vector_book_mark_pay;
            }
        }

        if (iconResId <= 0 && !TextUtils.isEmpty(book.getIconUrl())) {
            iconResId = R.drawable.vector_book_mark_original;
        }

        markView.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
        // Resource 0 clears the image of the hidden view.
        markView.setImageResource(iconResId);
    }



    /*** 绑定书籍信息  */
    private void bindBookInfo(String trace) {
        if (bookDetailFull == null || bookDetailFull.getBook() == null) {
            return;
        }
        Book book = bookDetailFull.getBook();
        bookNameView.setText(book.getBookName());
        // fullFlag 0 shows the not-finished text; any other value shows finished.
        bookStateView.setText(getString(book.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish));
        classifyView.setText(book.getClassifySecondName());
        authorView.setText(book.getAuthorName());
        RankItem rankItem = bookDetailFull.bookRank;
        // The rank row is hidden when there is no rank or it has no description.
        if (rankItem == null || TextUtils.isEmpty(rankItem.rankDesc)) {
            rankGroup.setVisibility(View.GONE);
        } else {
            rankGroup.setVisibility(View.VISIBLE);
            rankNumView.setText(String.valueOf(rankItem.seq));
            rankInfoView.setText(rankItem.rankDesc);
            /** 展示排名统计   **/
            if (colorPaletteCallback != null) {
                int loc = 0;
                if (rankItem.classify != 0 && !TextUtils.isEmpty(rankItem.classifySecondName)) {
                    loc = BookDetailActivity.LOC_CLASSIFY_RANK;
                } else {
                    loc = BookDetailActivity.LOC_RANK;
                }
                // A show event is reported on every bind that shows the rank row.
                colorPaletteCallback.trackClick(loc, BookDetailActivity.ACTION_SHOW);
            }

            // The listener captures this bind's rank, trace and book and replaces any earlier
            // listener.
            rankGroup.setOnClickListener(view -> onRankClick(rankItem, trace, book, view));
        }
    }



    private void onVipGroupClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // A tap from a VIP user does nothing; only non-VIP users are sent to the host.
        if (!isUserVip && colorPaletteCallback != null) {
            colorPaletteCallback.onVipTipsClicked();
        }
    }


    /**
     * Runs from both setBookDetail and setUserVip, so the show event or onVipFreeHidden can be
     * reported more than once for the same book.
     */
    private void updateVipState() {
        if (bookDetailFull == null) {
            return;
        }
        Book book = bookDetailFull.getBook();
        if (book == null) {
            return;
        }

        if (book.getIsVipFree() == 1) {
            vipGroup.setVisibility(View.VISIBLE);
        } else {
            vipGroup.setVisibility(View.GONE);
        }


        if (book.getIsVipFree() != 1) {
            if (colorPaletteCallback != null) {
                colorPaletteCallback.onVipFreeHidden();
            }
        } else {
            if (colorPaletteCallback != null) {
                colorPaletteCallback.trackClick(BookDetailActivity.SITE_VIP, BookDetailActivity.ACTION_SHOW);
            }
        }
        // The text follows isUserVip even while the row is hidden.
        vipTipsView.setText(isUserVip ? R.string.vip_tips : R.string.vip_free_read_tips);
    }
}
