/*
 * Lays out a chapter's title and text into pages of positioned lines and paints those pages, with
 * header, footer and text selection, onto bitmaps. The setters (setDisplaySize, setFontSize,
 * setFontSizeLevel, setTheme, setMargins) fill fields that everything else reads: text area, gaps,
 * paints and colours. They must run before buildChapterPages or any drawing. buildChapterPages
 * calls splitPages, and when a reading offset is given it rebuilds the earlier pages with
 * reflowPreviousPages so that one page starts exactly at that offset. drawPageContent draws each
 * line character by character with justified spacing and writes the line's screen rectangle back
 * into its TextRegion; the selection methods then work on those rectangles and on the shared
 * selectStart/selectEnd fields.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.gallatec.coroutine.Logger;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.ReadDescBean;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.font.FontFiles;
import com.evveza.adreader.ui.read.readPage.animation.PageBitmap;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils.DateUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.common.StringUtils;
import com.evveza.common.YYUtils;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.ReadSettingConf;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance holds one set of layout metrics and one selection. Every page it splits or draws
 * shares the same font, gaps and text area. Pages split before a size or font change keep their
 * old line breaks, while drawing uses the new metrics.
 */
public class TxtEngine {
    private static final String TAG = "TxtEngine";

    /**
     * Returns the full screen height from setDisplaySize, not the text area. Outside flip mode 4,
     * drawPageContent uses 40% of it as the cut-off for pages of type 4.
     */
    public int getHeight() {
        return screenHeight;
    }

    public int getMarginHeight() {
        return marginHeight;
    }

    /**
     * Footer hints. drawPage shows TIPS[pageIndex % TIPS.length] centred at the bottom whenever
     * getRaffleDesc returns null, so consecutive pages cycle through the ten entries.
     */
    private static final String[] TIPS = new String[]{
            "广告是为了更多图书可以免费",
            "点击屏幕中央进行阅读设置",
            "点击屏幕中央可以调节亮度",
            "点击屏幕中央可以设置字体大小",
            "点击屏幕中央可以切换夜间模式",
            "点击屏幕中央可以查看目录",
            "有问题请在我的-意见反馈里反馈",
            "向您索要银行卡信息的都可能诈骗",
            "要求事先打款汇款的都可能是诈骗",
            "网上汇款需谨慎以防被骗"
    };
    private static final float SCALE_DEFAULT = 4;
    private static final int BASE_SIZE_SP = 6;
    private static final int TIP_TEXT_SIZE_SP = 12;
    private static final int MIN_LINE_CHARS = 18;
    private static final int PARA_HEAD_LIMIT = 50;
    /**
     * 段间距和行间距以及字体大小的比值
     */
    private float fontScale;
    /**
     * Last value passed to setFontSizeLevel. setFontSize re-applies it after changing fontScale so
     * the gaps follow the new text size; while it is 0, setFontSize leaves the gaps as they are.
     */
    private int fontSizeLevel;
    /**
     * 画笔
     */
    private Paint tipPaint;
    private Paint highlightTextPaint;
    private Paint textPaint;
    private Paint titlePaint;
    private Paint bgPaint;

    /**
     * 绘制页面内容的区域大小
     */
    private int textWidth;
    private int textHeight;

    private int screenHeight;
    private int screenWidth;

    private int marginWidth;
    private int marginHeight;

    /**
     * 距离屏幕上方的距离
     */
    private int statusBarHeight;

    /**
     * Pixel size of body text; updateTextSizes keeps titleTextSize 6sp larger. Both stay 0 until
     * setFontSize runs, so the paints built in the constructor start with size 0.
     */
    private int textSize;
    private int titleTextSize;

    /**
     * 行间距离
     */
    private int lineGap;
    /**
     * Title的行间距
     */
    private int titleLineGap;
    /**
     * 段落间距
     */
    private int paragraphGap;
    /**
     * 标题上下的间距
     */
    private int paragraphIndent;

    private int textColor;
    private int bgColor;
    private int barBgColor;
    /**
     * Battery charge as a percent. drawPage uses it directly as the fill fraction of the battery
     * icon, so 0 draws an empty bar and 100 a full one.
     */
    private int batteryLevel;

    private Context context;
    private boolean nightMode;
    /**
     * When true, drawPage paints skinBitmap as the background instead of bgColor. In flip mode 4,
     * drawPageContent clears the bitmap to transparent instead of filling it with bgColor.
     */
    private boolean parchmentMode;
    /**
     * Decoded in the constructor at resource size as a mutable RGB_565 bitmap. setDisplaySize
     * replaces it with a copy scaled to the screen and recycles the previous bitmap.
     */
    private Bitmap skinBitmap;
    /**
     * Skin decorations that setTheme loads only for skins 7 and 8; any other skin recycles and
     * clears them. drawPage skips the ones that are null.
     */
    private Bitmap topLogoBitmap;
    private Bitmap middleLogoBitmap;
    private Bitmap bottomLogoBitmap;
    /**
     * Colour resource for selectLinePaint, the bar drawn across selected text. highlightColorRes
     * colours selectBgPaint, which draws the handles. setTheme picks both by skin.
     */
    private int titleColorRes = R.color.color_F1DAA7;
    /**
     * Colour of the speech underline, chosen by setTheme from night mode and applied to
     * speechLinePaint.
     */
    private int lineColor;
    private int highlightColorRes = R.color.color_FCA746;

    /**
     * Divisor in getProgressText; while it is 0 the progress text is "0.0%".
     */
    private int chapterCount;
    private Paint bitmapPaint;
    private Paint speechLinePaint;
    private Paint selectLinePaint;
    private Paint selectBgPaint;
    /**
     * Selection start and end in bitmap coordinates. updateSelection and selectLineAt write them;
     * drawPageContent, getCopyCoord, getSelectedText and the isNearSelect checks read them. The
     * start Y is snapped to a line's startY and the end Y to a line's endY, as stored in
     * TextRegion.
     */
    private float selectStartY;
    private float selectStartX;
    private float selectEndX;
    private float selectEndY;
    /**
     * Width of the small rectangles that close the gap between the highlight bar and each rounded
     * handle. handleWidth and handleHeight are rescaled by setFontSize along with the text size.
     */
    private float highlightHandleInset = Util.Size.dp2px(2f);
    private float handleWidth = Util.Size.dp2px(10f);
    private float handleHeight = Util.Size.dp2px(12f);

    /**
     * Supplies line heights, character width and string widths from the body, title and tip
     * paints. setFontSize calls refreshMetrics after resizing the paints, so the values used in
     * layout match them.
     */
    private TextMeasurer measurer;

    /**
     * Paints are created while textColor, textSize, titleTextSize and bgColor are still 0.
     * setTheme, setFontSize and setDisplaySize must therefore run before pages are split or drawn.
     */
    public TxtEngine(Context context) {
        this.context = context;
        this.initSizes();
        this.initPaints();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        //设置位图可变
        opt.inMutable = true;
        // The skin is decoded at resource size; setDisplaySize later scales it to the screen.
        skinBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                R.mipmap.yy_read_skin, opt);
    }

    /**
     * Default margins are 18dp at the sides and 50dp at top and bottom. setMargins can replace
     * them, but textWidth and textHeight are derived only in setDisplaySize, so new margins reach
     * the layout only through a later setDisplaySize call.
     */
    private void initSizes() {
        marginWidth = (int) ScreenUtils.dpToPx(context, 18);
        marginHeight = (int) ScreenUtils.dpToPx(context, 50);
        statusBarHeight = AppConstants.STATUS_BAR_HEIGHT;
    }

    private void initPaints() {
        tipPaint = new Paint();
        tipPaint.setColor(textColor);
        tipPaint.setTextAlign(Paint.Align.LEFT);
        tipPaint.setTextSize(ScreenUtils.spToPx(context, TIP_TEXT_SIZE_SP));
        tipPaint.setAntiAlias(true);
        tipPaint.setSubpixelText(true);

        // Draws the middle part of the raffle footer in drawPage; setTheme switches its colour
        // with night mode.
        highlightTextPaint = new Paint();
        highlightTextPaint.setColor(Color.parseColor("#FD454A"));
        highlightTextPaint.setTextAlign(Paint.Align.LEFT);
        highlightTextPaint.setTextSize(ScreenUtils.spToPx(context, TIP_TEXT_SIZE_SP));
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setSubpixelText(true);

        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        speechLinePaint = new Paint();
        speechLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        speechLinePaint.setAntiAlias(true);
        speechLinePaint.setColor(lineColor);
        speechLinePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));

        titlePaint = new Paint();
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setAntiAlias(true);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(titleTextSize);

        selectLinePaint = new Paint();
        selectLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        selectLinePaint.setAntiAlias(true);
        selectLinePaint.setColor(context.getResources().getColor(titleColorRes));
        selectLinePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 20));

        selectBgPaint = new Paint();
        selectBgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        selectBgPaint.setAntiAlias(true);
        selectBgPaint.setColor(context.getResources().getColor(highlightColorRes));
        selectBgPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 5));

        // Built after the body, title and tip paints exist, because it is handed those three
        // paints.
        measurer = new TextMeasurer(textPaint, titlePaint, tipPaint);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        // The font comes from stored settings, and type 0 means the default typeface. If loading
        // the file throws, body and title fall back to the default. If no file is found for a
        // non-zero type, the paints keep their current typeface.
        int type = DataStore.Companion.get(ReadSettingConf.class).getFontType();
        if (type != 0) {
            try {
                File fontFile = FontFiles.getFontFile(type);
                if (fontFile != null) {
                    Typeface typeface = Typeface.createFromFile(fontFile);
                    textPaint.setTypeface(typeface);
                    titlePaint.setTypeface(typeface);
                }
            } catch (Exception e) {
                Logger.d(TAG, "", e);
                textPaint.setTypeface(Typeface.DEFAULT);
                titlePaint.setTypeface(Typeface.DEFAULT);
            }
        } else {
            textPaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Scales X and Y independently, so the aspect ratio is not kept: a 720x1280 image taken to
     * 1080x2340 uses factors 1.5 and about 1.83. The original is recycled, so callers must drop
     * their reference to it. Null input or a non-positive size returns null and recycles nothing.
     */
    private Bitmap scaleBitmap(Bitmap origin, int width, int height) {
        if (origin == null || width <= 0 || height <= 0) {
            return null;
        }
        int originWidth = origin.getWidth();
        int originHeight = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) width) / originWidth;
        float scaleHeight = ((float) height) / originHeight;
        matrix.preScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, originWidth, originHeight, matrix, false);
        origin.recycle();//如果不再需要，回收原始位图
        return newBM;
    }

    /**
     * The title paint size is derived here, 6sp above the body size; setFontSize then applies both
     * values to the paints.
     */
    private void updateTextSizes(int textSize) {
        this.textSize = textSize;
        titleTextSize = this.textSize + ScreenUtils.spToPx(context, 6);
    }

    /**
     * 将一章文字拆分成页
     *
     * @param showTitle       是否需要打印标题
     * @param startIsParaHead 从文章开始是否段落头部
     * @param displayOffset   阅读位置的文字偏移量，大于0时排到该位置为止
     * @param offsetStart     起始文字偏移量
     */
    private PageSplitResult splitPages(String title, String content, boolean showTitle, boolean startIsParaHead,
                                       int displayOffset, int offsetStart) {
        // Without a text area (before setDisplaySize) there is nothing to lay out. The result then
        // carries null pages, which buildChapterPages returns unchanged.
        if (textHeight <= 0 || textWidth <= 0) {
            return new PageSplitResult(false, null, 0, false);
        }
        // Each "\n" separates paragraphs and counts as one character of offset. After a paragraph
        // ends normally offsetStart advances by 1, so TextRegion offsets index into the title, a
        // newline, then the content.
        String[] paragraphs = content.split("\n");
        List<PageInfo> pageList = new ArrayList<>();
        List<TextRegion> curPageTextRegion = new ArrayList<>();
        // Vertical space left on the page being filled. Each placed line subtracts its height plus
        // the gap that follows it. A line that would push this below zero starts a new page.
        int remainHeight = textHeight;
        int paragraphIndex = 0;
        int titleLineCount = 0;
        // Becomes false only when the stop at displayOffset falls inside a paragraph, meaning the
        // text that follows starts mid-paragraph.
        boolean endFlag = true;
        int curPage = 0;
        // Set once a line or a paragraph end reaches displayOffset. It ends the loop and becomes
        // the first flag of the returned result.
        boolean endWhenForceLine = false;
        //是否已越过阅读位置，越过后继续排完全章
        boolean isFillTitleOffset = false;
        try {
            //将文章拆分成页
            while (showTitle || paragraphIndex < paragraphs.length) {
                String paragraph;
                if (showTitle) {//标题
                    // paragraphIndent is reserved above the title; the paragraph-end step below
                    // reserves it again under the title.
                    remainHeight -= paragraphIndent;
                    paragraph = title;
                } else {
                    paragraph = paragraphs[paragraphIndex];
                    paragraphIndex++;
                }
                //是否为当前段落的第一行文字
                boolean isParagraphFirstLine;
                // A false startIsParaHead marks only the first paragraph of this call as a
                // continuation, whose first line gets no indent and no head flag. It is then set
                // to true, so later paragraphs start normally.
                if (startIsParaHead) {
                    isParagraphFirstLine = true;
                } else {
                    startIsParaHead = true;
                    isParagraphFirstLine = false;
                }
                // An empty paragraph (a blank line in the content) produces no line. It still adds
                // one to the offset and, if the page already has lines, a paragraph gap.
                while (paragraph.length() > 0) {
                    int lineBottom;
                    if (showTitle) {
                        lineBottom = (int) (remainHeight - measurer.getTitleHeight());
                    } else {
                        lineBottom = (int) (remainHeight - measurer.getTextHeight());
                    }
                    //一页已经填充满了，创建 TextPage（表示一页）
                    if (lineBottom < 0) {
                        PageInfo page = new PageInfo();
                        page.type = 1;
                        // startOffset is the first line's offset and endOffset is one past the
                        // last character. For example, a last line at offset 400 with 18
                        // characters gives 418.
                        page.pageNo = page.pageIndex = pageList.size();
                        page.usedHeight = textHeight - remainHeight;
                        page.title = title;
                        page.lines = new ArrayList<>(curPageTextRegion);
                        page.titleLineCount = titleLineCount;
                        if(curPageTextRegion.size()>0) {
                            page.startOffset = curPageTextRegion.get(0).offset;
                            TextRegion lastTxtRegion = page.lines.get(page.lines.size() - 1);
                            int endIndex = 0;
                            if(!TextUtils.isEmpty(lastTxtRegion.text)){
                                endIndex = lastTxtRegion.text.length();
                            }
                            page.endOffset = lastTxtRegion.offset + endIndex;
                        }
                        pageList.add(page);
                        curPageTextRegion.clear();
                        remainHeight = textHeight;
                        titleLineCount = 0;
                        continue;
                    }

                    // 创建行
                    int availableWidth = textWidth - (int) (0.2f * measurer.getCharWidth());
                    float[] widths = new float[1];
                    int count;
                    if (showTitle) {
                        // breakText returns how many leading characters fit in availableWidth and
                        // stores their measured width in widths[0].
                        count = titlePaint.breakText(paragraph, true, availableWidth, widths);
                    } else {
                        if (isParagraphFirstLine) {
                            availableWidth -= 2 * measurer.getCharWidth();
                        }
                        count = textPaint.breakText(paragraph, true, availableWidth, widths);
                    }
                    float lineWidth = widths[0];

                    // The paragraph continues past this line. If the character that would start
                    // the next line is one isPunctuation matches, the break moves left until the
                    // next line starts with another character, which carries the punctuation down
                    // with it. For example, "abc,d" breaking at the comma becomes "ab" and "c,d".
                    // The shift stops at index 3, so a line keeps at least three characters.
                    if (paragraph.length() > count) {
                        int curCheckIndex = count;
                        boolean isBreak = false;
                        // The exception is when the break character and the two before it are all
                        // punctuation, such as an ellipsis followed by a closing quote. In that
                        // case the measured break is kept.
                        if(count > 3){
                            if (isPunctuation(paragraph.substring(curCheckIndex, curCheckIndex + 1))) {
                                if(isPunctuation(paragraph.substring(curCheckIndex - 1, curCheckIndex)) &&
                                        (isPunctuation(paragraph.substring(curCheckIndex - 2, curCheckIndex - 1)))){
                                    isBreak = true;
                                }
                            }
                        }
                        //避免下一行以标点开头
                        while (!isBreak && curCheckIndex > 3) {
                            if (isPunctuation(paragraph.substring(curCheckIndex, curCheckIndex + 1))) {
                                curCheckIndex--;
                            } else {
                                break;
                            }
                        }
                        count = curCheckIndex;
                    }
                    // Offsets stay continuous: this line starts at offsetStart, and offsetStart
                    // then advances by count, so the next line begins where this one ends.
                    String line = paragraph.substring(0, count);
                    paragraph = paragraph.substring(count);
                    // The line that empties the paragraph carries the tail flag. drawPageContent
                    // uses it to skip full justification, and the selection code uses it to add
                    // line breaks.
                    boolean isEndParaHead = paragraph.length() <= 0;
                    TextRegion lineTextRegion = new TextRegion(line, offsetStart, isParagraphFirstLine, isEndParaHead);
                    curPageTextRegion.add(lineTextRegion);
                    offsetStart = offsetStart + count;
                    if (showTitle) {
                        titleLineCount++;
                        remainHeight = lineBottom - titleLineGap;
                    } else {
                        remainHeight = lineBottom - lineGap;
                    }
                    //排到阅读位置时停止，剩余文字放回段落数组
                    if (!isFillTitleOffset && displayOffset > 0 && offsetStart >= displayOffset) {
                        endWhenForceLine = true;
                        if (paragraph.length() > 0) {
                            startIsParaHead = false;
                            endFlag = false;
                        }
                        paragraphIndex--;
                        paragraphs[paragraphIndex] = paragraph;
                        break;
                    }
                    isParagraphFirstLine = false;
                }
                // The paragraph ended on its own: one offset goes to the newline, and the gap just
                // subtracted is swapped. For body text lineGap becomes paragraphGap; after the
                // title, titleLineGap becomes paragraphIndent. On a page with no lines yet, no
                // body gap is added.
                if (!endWhenForceLine) {
                    offsetStart = offsetStart + 1;
                    //段落结束，将行间距换成段落间距
                    if (showTitle) {
                        remainHeight -= paragraphIndent;
                        remainHeight += titleLineGap;
                    } else if (curPageTextRegion.size() != 0) {
                        remainHeight -= paragraphGap;
                        remainHeight += lineGap;
                    }
                }
                if (showTitle) {
                    showTitle = false;
                }
                // Also stops when it is the newline closing the paragraph that reaches
                // displayOffset.
                if (!isFillTitleOffset && displayOffset > 0 && offsetStart >= displayOffset) {
                    endWhenForceLine = true;
                }
                // curPage counts the pages laid out before the stop, including a partly filled
                // current page. It is therefore the index of the page that begins at
                // displayOffset.
                if (endWhenForceLine) {
                    curPage = pageList.size();
                    if (curPageTextRegion.size() > 0) {
                        curPage++;
                    }
                    // Layout continues past the stop only when the current page has no room for
                    // another body line and the offset equals displayOffset exactly. The reading
                    // position then already sits on a page break, so isFillTitleOffset disables
                    // the stop and the rest of the chapter is laid out in this pass, with no
                    // reflow needed.
                    if (!(remainHeight < measurer.getTextHeight()) || offsetStart != displayOffset) {
                        break;
                    }
                    endWhenForceLine = false;
                    isFillTitleOffset = true;
                }
            }
            // This is the last, partly filled page. usedHeight is clamped to textHeight because
            // the trailing gap subtraction can leave remainHeight negative.
            if (curPageTextRegion.size() != 0) {
                PageInfo page = new PageInfo();
                page.type = 1;
                page.pageNo = page.pageIndex = pageList.size();
                if(remainHeight<=0){
                    page.usedHeight = textHeight;
                }else {
                    page.usedHeight = textHeight - remainHeight;
                }
                page.title = title;
                page.lines = new ArrayList<>(curPageTextRegion);
                page.titleLineCount = titleLineCount;
                if(curPageTextRegion.size()>0) {
                    page.startOffset = curPageTextRegion.get(0).offset;
                    TextRegion lastTxtRegion = page.lines.get(page.lines.size() - 1);
                    int endIndex = 0;
                    if(!TextUtils.isEmpty(lastTxtRegion.text)){
                        endIndex = lastTxtRegion.text.length();
                    }
                    page.endOffset = lastTxtRegion.offset + endIndex;
                }
                pageList.add(page);
                curPageTextRegion.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PageSplitResult(endWhenForceLine, pageList, curPage, endFlag);
    }

    /**
     * Compares one character against ASCII and full-width commas, full stops, exclamation marks,
     * semicolons, colons, question marks, closing double quotes and the ellipsis. Opening quotes
     * are not in the set, so they may start a line.
     */
    private boolean isPunctuation(String str){
        if (",".equals(str) ||
                "，".equals(str) ||
                ".".equals(str) ||
                "。".equals(str) ||
                "!".equals(str) ||
                "！".equals(str) ||
                ";".equals(str) ||
                "；".equals(str) ||
                ":".equals(str) ||
                "：".equals(str) ||
                "?".equals(str)||
                "？".equals(str)||
                "\"".equals(str)||
                "”".equals(str)||
                "…".equals(str)
        ) {
            return true;
        }
        return false;
    }

    /**
     * 计算一章的整个 PageList
     *
     * @param chapter       绑定的 Chapter 章节
     * @param displayOffset 当前章节阅读的偏移量，小于0时定位到最后一页
     */
    public PageSplitResult buildChapterPages(TxtChapter chapter, int displayOffset) {
        // A negative displayOffset lays out the whole chapter from the start, because offset 0
        // never triggers the stop in splitPages. The last page is selected afterwards.
        boolean isForceToTop = false;
        if(displayOffset<0){
            displayOffset = 0;
            isForceToTop = true;
        }
        // The first pass lays out title and content from offset 0 and stops at displayOffset when
        // that is above 0.
        PageSplitResult pageSplitResult = splitPages(chapter.getTitle(), chapter.getContent(),
                true, true, displayOffset, 0);
        List<PageInfo> pageList = pageSplitResult.pages;
        if (pageList == null)
            return pageSplitResult;
        boolean endWhenForceLine = pageSplitResult.forceLine;
        // When the first pass stopped at the reading position, its pages are rebuilt so that one
        // page starts exactly at displayOffset. reflowPreviousPages repacks the text before it
        // from the bottom up, and a second splitPages call lays out the text from displayOffset to
        // the end.
        if (endWhenForceLine) {
            List<PageInfo> prePageList = reflowPreviousPages(pageList);
            String contentStr = "";
            String content2Str = "";
            // Offsets count the title plus its newline, so the content index is displayOffset
            // minus the title length minus 1. For example, a 10-character title with displayOffset
            // 120 gives content index 109. A position inside the title clamps to 0.
            int offset = displayOffset - chapter.getTitle().length() - 1;
            if (offset < 0)
                offset = 0;
            String remainContent = chapter.getContent().substring(offset);
            // With showTitle false and offsetStart = displayOffset, the new TextRegion offsets
            // keep the chapter-wide numbering of the first pass. A flag from the first result
            // decides whether the remainder starts as a paragraph head.
            PageSplitResult secSplitResult = splitPages(chapter.getTitle(), remainContent, false,
                    pageSplitResult.endWhenForceLine, 0, displayOffset);

            for (int i=0;i<pageList.size();i++) {
                PageInfo txtPage = pageList.get(i);
                for (int j = 0; j < txtPage.lines.size(); j++) {
                    TextRegion txtTextRegion = txtPage.lines.get(j);
                    contentStr += txtTextRegion.text+"\n";
                }
                contentStr += "\n";
            }

            for (int i=0;i<prePageList.size();i++) {
                PageInfo txtPage = prePageList.get(i);
                for (int j = 0; j < txtPage.lines.size(); j++) {
                    TextRegion txtTextRegion = txtPage.lines.get(j);
                    content2Str += txtTextRegion.text+"\n";
                }
                content2Str += "\n";
            }

            // The rebuilt earlier pages come first, followed by the pages from displayOffset on.
            pageList = prePageList;
            if (secSplitResult.pages != null)
                pageList.addAll(secSplitResult.pages);

            pageSplitResult.pages = pageList;
            //由于重排，需要重新更改索引值
            for (int i = 0; i < pageSplitResult.pages.size(); i++) {
                PageInfo page = pageSplitResult.pages.get(i);
                page.pageIndex = i;
                page.pageNo = i;
                if(page.lines.size()>0) {
                    page.startOffset = page.lines.get(0).offset;
                    TextRegion lastTxtRegion = page.lines.get(page.lines.size() - 1);
                    int endIndex = 0;
                    if(!TextUtils.isEmpty(lastTxtRegion.text)){
                        endIndex = lastTxtRegion.text.length();
                    }
                    page.endOffset = lastTxtRegion.offset + endIndex;
                }
            }
        }
        // With a negative input offset the current page becomes the last page of the chapter.
        if(isForceToTop){
            pageSplitResult.curPageIndex = pageSplitResult.pages.size()-1;
        }
        return pageSplitResult;
    }


    /**
     * 从后往前重新计算 Chapter 章节的 前面 Page 页面的内容
     *
     * @param pages 新开章节的分页列表
     */
    private List<PageInfo> reflowPreviousPages(List<PageInfo> pages) {
        // Walks the lines of the given pages from the last one upward and fills pages from the
        // bottom. The last rebuilt page therefore ends directly before the stop position. Reading
        // order is restored at the end.
        List<PageInfo> result;
        if (pages != null && pages.size() > 0) {
            // Keeps the original first page, which holds the title layout, to put back on top
            // later.
            PageInfo oldPage = pages.get(0);
            //剩余的行空间
            int remainHeight = textHeight;
            result = new ArrayList<>();
            List<TextRegion> curLines = new ArrayList<>();

            for (int i = pages.size() - 1; i >= 0; i--) {
                PageInfo page = pages.get(i);
                for (int j = page.lines.size() - 1; j >= 0; j--) {
                    TextRegion textRegion = page.lines.get(j);
                    // Title lines exist only on page 0, as its first titleLineCount lines, and
                    // they are measured with the title height.
                    boolean isTitle = (i == 0) && (j < page.titleLineCount);
                    if (isTitle) {
                        remainHeight -= measurer.getTitleHeight();
                        // The title's first line, the one with the head flag, also pays for the
                        // paragraphIndent reserved above the title.
                        if(textRegion.hasHeadParam()){
                            remainHeight-=paragraphIndent;
                        }
                    } else {
                        remainHeight -= measurer.getTextHeight();
                    }
                    //空间不够，创建一页放下该 text
                    if (remainHeight < 0) {
                        Collections.reverse(curLines);
                        PageInfo pageInfo = new PageInfo();
                        pageInfo.type = 1;
                        pageInfo.pageNo = pageInfo.pageIndex = result.size();
                        pageInfo.title = page.title;
                        pageInfo.lines = new ArrayList<>(curLines);
                        pageInfo.titleLineCount = 0;
                        result.add(pageInfo);
                        curLines.clear();
                        remainHeight = textHeight;
                        j++;
                    } else {
                        curLines.add(textRegion);
                        // Because the walk goes upward, the gap taken after a line is the one
                        // above it. A head line directly under title lines takes paragraphIndent,
                        // other head lines take paragraphGap, other body lines take lineGap, and
                        // title lines take titleLineGap.
                        if (isTitle) {
                            if(!textRegion.hasHeadParam()) {
                                remainHeight -= titleLineGap;
                            }
                        } else if (textRegion.hasHeadParam()) {
                            if (j > 0 && j - 1 < page.titleLineCount) {
                                remainHeight -= paragraphIndent;
                            } else {
                                remainHeight -= paragraphGap;
                            }
                        } else {
                            remainHeight -= lineGap;
                        }
                    }
                }
            }
            //剩余的行组成最前面的一页
            if (curLines.size() != 0) {
                Collections.reverse(curLines);
                PageInfo pageInfo = new PageInfo();
                pageInfo.type = 1;
                pageInfo.pageNo = pageInfo.pageIndex = result.size();
                pageInfo.title = oldPage.title;
                pageInfo.lines = new ArrayList<>(curLines);
                pageInfo.titleLineCount = oldPage.titleLineCount;
                result.add(pageInfo);
                curLines.clear();
            }
            //重排得到的最前一页换成原来的第一页
            if (result.size() > 0) {
                result.remove(result.size() - 1);
                result.add(oldPage);
            }
            // Pages were appended bottom-up, so reversing the list gives reading order.
            Collections.reverse(result);
        } else
            result = new ArrayList<>();
        return result;
    }

    /**
     * Example: a 1080x2340 screen with side margins of 54, vertical margins of 150 and a status
     * bar of 80 gives textWidth 972 and textHeight 2340 - 300 - 80 = 1960. Each call rescales the
     * current skin and recycles the previous one.
     */
    void setDisplaySize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
        textWidth = w - marginWidth * 2;
        textHeight = h - marginHeight * 2 - statusBarHeight;
        skinBitmap = scaleBitmap(skinBitmap, w, h);
    }

    public void setChapterCount(int count) {
        chapterCount = count;
    }

    /**
     * Stores the colours and re-tints every paint; tip text and the battery icon get alpha 130 of
     * 255. The skin number comes from ReadDataManager's settings, not from the parameters. It
     * picks the selection colours and, for skins 7 and 8, logo bitmaps whose variant depends on
     * flip mode 4.
     */
    public void setTheme(int barBgColor, int bgColor, int textColor, boolean night, boolean parchment) {
        this.nightMode = night;
        this.parchmentMode = parchment;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.barBgColor = barBgColor;
        tipPaint.setColor(textColor);
        tipPaint.setAlpha(130);
        titlePaint.setColor(this.textColor);
        textPaint.setColor(this.textColor);
        bitmapPaint.setColor(this.textColor);
        bitmapPaint.setAlpha(130);
        bgPaint.setColor(this.bgColor);
        // The underline and highlight colours follow night mode only, independent of the skin
        // chosen below.
        if (nightMode) {
            lineColor = 0xFF830004;
            highlightTextPaint.setColor(Color.parseColor("#999999"));
        } else {
            lineColor = 0xFFFD454A;
            highlightTextPaint.setColor(Color.parseColor("#FD454A"));
        }
        speechLinePaint.setColor(lineColor);

        int skin = ReadDataManager.getInstance().getReadSettingInfo().getSkin();
        ReadSettingInfo infoSetting = ReadDataManager.getInstance().getReadSettingInfo();

        int resTopLogo = 0;
        int resMiddleLogo = 0;
        int resBottomLogo = 0;
        switch (skin) {
            case 1:
                titleColorRes = R.color.color_C0D6AB;
                highlightColorRes = R.color.color_7EB04D;
                break;
            case 3:
                titleColorRes = R.color.color_DBDBDB;
                highlightColorRes = R.color.color_666666;
                break;
            case 4:
                titleColorRes = R.color.color_F7CAC5;
                highlightColorRes = R.color.color_DB786C;
                break;
            case 5:
                titleColorRes = R.color.color_4A4543;
                highlightColorRes = R.color.color_C69B4E;
                break;
            case 6:
                titleColorRes = R.color.color_252525;
                highlightColorRes = R.color.color_666666;
                break;
            case 7:
                titleColorRes = R.color.color_F1DAA7;
                if (infoSetting.getFlipPageMode() == 4) {
                    resTopLogo = R.mipmap.skin_angle_read_left_top_logo_scroll;
                    resBottomLogo = R.mipmap.skin_angle_read_bottom_logo_scroll;
                } else {
                    resTopLogo = R.mipmap.skin_angle_read_left_top_logo;
                    resBottomLogo = R.mipmap.skin_angle_read_bottom_logo;
                }
                highlightColorRes = R.color.color_FCA746;
                resMiddleLogo = R.mipmap.skin_angle_read_middle_logo;
                break;
            case 8:
                titleColorRes = R.color.color_F7CAC5;
                highlightColorRes = R.color.color_DB786C;
                if (infoSetting.getFlipPageMode() == 4) {
                    resTopLogo = R.mipmap.skin_plum_blossom_read_left_top_logo_scroll;
                    resBottomLogo = R.mipmap.skin_plum_blossom_read_bottom_logo_scroll;
                } else {
                    resTopLogo = R.mipmap.skin_plum_blossom_read_left_top_logo;
                    resBottomLogo = R.mipmap.skin_plum_blossom_read_bottom_logo;
                }
                resMiddleLogo = R.mipmap.skin_plum_blossom_read_middle_logo;
                break;
            default:
                titleColorRes = R.color.color_F1DAA7;
                highlightColorRes = R.color.color_FCA746;
                break;
        }
        if (context != null) {
            selectLinePaint.setColor(context.getResources().getColor(titleColorRes));
            selectBgPaint.setColor(context.getResources().getColor(highlightColorRes));

            // A resource id above 0 means the chosen skin has that logo; otherwise any earlier
            // logo is recycled and cleared so drawPage skips it.
            if (resTopLogo > 0) {
                topLogoBitmap = BitmapFactory.decodeResource(context.getResources(), resTopLogo);
            } else {
                if (topLogoBitmap != null) {
                    topLogoBitmap.recycle();
                }
                topLogoBitmap = null;
            }
            if (resMiddleLogo > 0) {
                middleLogoBitmap = BitmapFactory.decodeResource(context.getResources(), resMiddleLogo);
            } else {
                if (middleLogoBitmap != null) {
                    middleLogoBitmap.recycle();
                }
                middleLogoBitmap = null;
            }
            if (resBottomLogo > 0) {
                bottomLogoBitmap = BitmapFactory.decodeResource(context.getResources(), resBottomLogo);
            } else {
                if (bottomLogoBitmap != null) {
                    bottomLogoBitmap.recycle();
                }
                bottomLogoBitmap = null;
            }
        }
    }

    /**
     * A null file restores the default typeface for body and title. Exceptions from createFromFile
     * reach the caller.
     */
    public void setFontFile(File fontFile) {
        if (fontFile != null) {
            Typeface typeface = Typeface.createFromFile(fontFile);
            textPaint.setTypeface(typeface);
            titlePaint.setTypeface(typeface);
        } else {
            textPaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Gaps grow with both the level and fontScale. For example, with 5sp = 15px, density 3,
     * fontScale 1 and level 2: gap = 15 + (int)5.4 = 20, paragraphGap = 15 + 32 = 47,
     * paragraphIndent = (int)39.95 = 39. fontScale must already be set by setFontSize; while it is
     * 0, every gap stays at the 5sp base.
     */
    public void setFontSizeLevel(int value) {
        this.fontSizeLevel = value;
        int baseLineGap = ScreenUtils.spToPx(context, 5);

        int gap = baseLineGap + (int) (value * 0.9f * DeviceInfoManager.getInstance().getDensity() * fontScale);
        lineGap = gap;
        titleLineGap = gap;
        paragraphGap = baseLineGap + (int) (gap * 1.6f);
        paragraphIndent = (int) (paragraphGap * 0.85f);
    }

    /**
     * Only stores the margins; textWidth and textHeight are recomputed by setDisplaySize, not
     * here.
     */
    public void setMargins(int marginWidth, int marginHeight) {
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
    }

    public void setFontSize(int textSize) {
        float baseFontSize;
        // The reference size depends on scaledDensity: 22 below 2, 23 from 2 up to 3, and 24 above
        // 3.
        if (DeviceInfoManager.getInstance().getDisplayMetrics().scaledDensity <= 3f) {
            if (DeviceInfoManager.getInstance().getDisplayMetrics().scaledDensity < 2f) {
                baseFontSize = 22f;
            } else {
                baseFontSize = 23f;
            }
        } else {
            baseFontSize = 24;
        }
        // fontScale scales the gaps in setFontSize; for example, size 18 against base 24 gives
        // 0.75.
        this.fontScale = textSize / baseFontSize;
        this.updateTextSizes(AppHelper.spToPx(this.context, textSize));
        // Handles grow linearly with the size; at 24 they come to 10dp by 12dp, the same as the
        // field defaults.
        handleWidth = Util.Size.dp2px(4f) + (Util.Size.dp2px(6f) * textSize / 24f);
        handleHeight = Util.Size.dp2px(4f) + (Util.Size.dp2px(8f) * textSize / 24f);
        textPaint.setTextSize(this.textSize);
        titlePaint.setTextSize(this.titleTextSize);
        // Refreshed after both paints are resized, so the line heights and character width used by
        // splitPages and drawing match the new size.
        measurer.refreshMetrics();
        if (fontSizeLevel > 0) {
            setFontSizeLevel(fontSizeLevel);
        }
    }

    /**
     * Only the tip paint changes size; header and footer positions use measurer's tip height.
     */
    public void setTipTextSize(int textSize) {
        int pxSize = AppHelper.spToPx(this.context, textSize);
        tipPaint.setTextSize(pxSize);
    }

    public void setBatteryLevel(int level) {
        batteryLevel = level;
    }

    /**
     * 获取背景颜色
     */
    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return this.bgColor;
    }


    /**
     * Finds the character whose span, including its trailing spacing, holds userMoveX and returns
     * its left edge minus wordSpace, the end of the previous glyph. A point at or past the line
     * end returns lineEndX, and a point left of the line returns lineStartX. For example, 40px
     * characters with 5px spacing from x=100 give spans 100–145, 145–190 and 190–235; x=200
     * returns 185.
     */
    private float getSelectEndOffset(float userMoveX, String lineData, float wordSpace, float lineStartX, float lineEndX) {
        if (lineEndX <= userMoveX) return lineEndX;
        float currentWidth = lineStartX;
        if (TextUtils.isEmpty(lineData)) {
            return 0;
        }
        for (int i = 0; i < lineData.length(); i++) {
            String currentStr = lineData.substring(i, i + 1);
            float itemWidth = measurer.getStringWidth(currentStr) + wordSpace;
            if (currentWidth <= userMoveX && userMoveX <= (currentWidth + itemWidth)) {
                return currentWidth - wordSpace;
            }
            currentWidth += itemWidth;
        }
        return lineStartX;

    }

    /**
     * Mirror of getSelectEndOffset: returns the right edge of the character under userMoveX,
     * spacing included, so the start snaps to a character boundary. Points outside the line clamp
     * to its ends. In the same example, x=200 returns 235.
     */
    private float getSelectStartOffset(float userMoveX, String lineData, float wordSpace, float lineStartX, float lineEndX) {
        if (lineStartX >= userMoveX) return lineStartX;
        if (lineEndX <= userMoveX) return lineEndX;
        float currentWidth = lineStartX;
        if (TextUtils.isEmpty(lineData)) {
            return 0;
        }
        for (int i = 0; i < lineData.length(); i++) {
            String currentStr = lineData.substring(i, i + 1);
            float itemWidth = measurer.getStringWidth(currentStr) + wordSpace;
            if (currentWidth <= userMoveX && userMoveX <= (currentWidth + itemWidth)) {
                return currentWidth + itemWidth;
            }
            currentWidth += itemWidth;
        }
        return lineStartX;
    }

    /**
     * 刷新选择区域
     */
    public void updateSelection(float x, float y, PageInfo curPage) {
        // Mode 3 moves the start point and mode 4 the end point; in any other mode the call leaves
        // the selection unchanged.
        if (AppState.instance.getDisplayMode() != 3 && AppState.instance.getDisplayMode() != 4) {
            return;
        }

        if (curPage.lines == null || curPage.lines.isEmpty()) {
            return;
        }

        if (AppState.instance.getDisplayMode() == 3) {
            selectStartX = x;
            selectStartY = y;

            // A start above the first body line is pinned to it; index titleLineCount skips the
            // title lines.
            if (y < curPage.lines.get(curPage.titleLineCount).startY) {
                selectStartX = curPage.lines.get(curPage.titleLineCount).startX;
                selectStartY = curPage.lines.get(curPage.titleLineCount).startY;
            }

        } else if (AppState.instance.getDisplayMode() == 4) {
            selectEndX = x;
            selectEndY = y;
            // An end below the last line is pinned to that line's bottom-right corner.
            if (y > curPage.lines.get(curPage.lines.size() - 1).endY) {
                selectEndX = curPage.lines.get(curPage.lines.size() - 1).endX;
                selectEndY = curPage.lines.get(curPage.lines.size() - 1).endY;
            }

        }
        int startSel = -1;
        int endSel = -1;

        if (!YYUtils.isEmptyOrNull(curPage.lines)) {
            // Snaps each point to the line whose vertical slot holds it and clamps its X into that
            // line. The 1.5px tolerance sends a start lying on a line's bottom edge to the line
            // below, and an end on a line's top edge to the line above.
            for (int i = 0; i < curPage.lines.size(); i++) {
                TextRegion currentLine = curPage.lines.get(i);
                if (selectStartY >= currentLine.startY && currentLine.endY - selectStartY > 1.5) {
                    selectStartY = currentLine.startY;
                    if (selectStartX < currentLine.startX) {
                        selectStartX = currentLine.startX;
                    }
                    startSel = i;
                }

                if (selectEndY - currentLine.startY > 1.5 && selectEndY <= currentLine.endY) {
                    selectEndY = currentLine.endY;
                    if (selectEndX > currentLine.endX) {
                        selectEndX = currentLine.endX;
                    }
                    endSel = i;
                }
            }
        }

        if (startSel != -1 && endSel != -1) {
            // A start within one character of its line's end would select nothing on that line. It
            // moves to the next line's start when the selection spans more lines, or to its own
            // line's start when both points share one line.
            if (selectStartX >= curPage.lines.get(startSel).endX - measurer.getCharWidth()) {
                if (startSel < curPage.lines.size() - 1) {
                    if (startSel < endSel) {
                        selectStartX = curPage.lines.get(startSel + 1).startX;
                        selectStartY = curPage.lines.get(startSel + 1).startY;
                    } else if (startSel == endSel) {
                        selectStartX = curPage.lines.get(startSel).startX;
                        selectStartY = curPage.lines.get(startSel).startY;
                    }

                }
            }

            // charXSpaceX is the justification spacing of the end line. An end inside that line's
            // first character moves back to the end of the previous line.
            float charXSpaceX = getLineSpaceX(curPage.lines.get(endSel));
            if (endSel > 0) {
                if (selectEndX < curPage.lines.get(endSel).startX + measurer.getCharWidth() + charXSpaceX) {
                    selectEndX = curPage.lines.get(endSel - 1).endX;
                    selectEndY = curPage.lines.get(endSel - 1).endY;
                }
            }

            //首标越过了尾标
            boolean isInChainLog = startSel > endSel || (selectStartX > selectEndX && startSel == endSel);

            if (isInChainLog) {
                //1、切换start end
                float tempY = selectStartY;
                // Start Y values are line tops and end Y values line bottoms. On a swap, each is
                // shifted by its line's slot from getLineExtraGap so it stays a top or a bottom.
                selectStartY = selectEndY - getLineExtraGap(endSel, curPage);
                selectEndY = tempY + getLineExtraGap(startSel, curPage);

                // Switching the mode hands the drag over to the other handle, so further moves
                // continue on the correct end. The X values are swapped and nudged so at least one
                // character stays selected, using a full-width comma's width as one character.
                if (AppState.instance.getDisplayMode() == 3) {
                    AppState.instance.setDisplayMode(4);
                    float selectChangeTempX = selectEndX;
                    selectEndX = selectStartX;
                    if (curPage.lines.get(endSel).endX <= selectChangeTempX) {

                        if (endSel < curPage.lines.size() - 1) {
                            selectStartX = curPage.lines.get(endSel + 1).startX;
                            selectStartY = curPage.lines.get(endSel + 1).startY;
                        }
                        if (selectEndX <= selectStartX + measurer.getCharWidth() + charXSpaceX) {
                            selectEndX = selectStartX + measurer.getCharWidth() + charXSpaceX;
                        }
                    } else {
                        selectStartX = selectChangeTempX - measurer.getStringWidth("，");
                        selectStartY = curPage.lines.get(endSel).startY;
                    }
                } else if (AppState.instance.getDisplayMode() == 4) {
                    AppState.instance.setDisplayMode(3);

                    float selectChangeTempStartX = selectStartX;
                    selectStartX = selectEndX;

                    if (startSel > 0 && curPage.lines.get(startSel).startX >= selectChangeTempStartX) {
                        selectEndX = curPage.lines.get(startSel - 1).endX;
                        selectEndY = curPage.lines.get(startSel - 1).endY;
                        if (selectStartX >= selectEndX - measurer.getCharWidth()) {
                            selectStartX = selectEndX - measurer.getCharWidth();
                        }
                    } else {
                        selectEndX = selectChangeTempStartX + measurer.getStringWidth("，");
                        selectEndY = curPage.lines.get(startSel).endY;
                    }
                }
            }
        }
    }

    /**
     * Draws one page into bitmapView's bitmap and, as a side effect, records each line's startX,
     * startY, endX and endY. The selection and hit-test methods depend on those values, so a page
     * must be drawn before it can be selected.
     */
    public void drawPageContent(PageInfo txtPage, TxtChapter txtChapter, int pageStatus, int txtPageCount, int flipMode,
                                PageBitmap bitmapView, int flipState, int highlightStartOffset, int highlightEndOffset,
                                int speechChapterId) {
        if (bitmapView == null) return;
        Bitmap bitmap = bitmapView.getBitmap();
        if (bitmap == null) return;
        Canvas canvas = new Canvas(bitmap);
        // In flip mode 4 the bitmap is cleared here, to transparent over the parchment skin or to
        // bgColor otherwise. Other modes keep the background that drawPage painted.
        if (flipMode == 4) {
            if (parchmentMode) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(bgColor);
            }
        }
        // pageStatus 2 draws the page text; any other status draws a centred message instead.
        if (pageStatus == 2) {
            float bottom = textPaint.getFontMetrics().bottom;
            float contentHeight = 0;
            // Adds each line's height and the gap to the next line, mirroring the y advances
            // below, to find how much of textHeight the page leaves empty.
            for (int j = 0; j < txtPage.lines.size(); j++) {
                if (j < txtPage.titleLineCount) {
                    if (j == 0) {
                        contentHeight += paragraphIndent;
                    }
                    if (j == txtPage.titleLineCount - 1) {
                        contentHeight += paragraphIndent + measurer.getTextHeight();
                    } else {
                        contentHeight += measurer.getTitleHeight() + titleLineGap;
                    }
                } else if (j == txtPage.lines.size() - 1) {
                    contentHeight += measurer.getTextHeight();
                } else if (txtPage.lines.get(j + 1).hasHeadParam()) {
                    contentHeight += measurer.getTextHeight() + paragraphGap;
                } else {
                    contentHeight += measurer.getTextHeight() + lineGap;
                }
            }
            float paddingHeight = textHeight - bottom - contentHeight;
            float extraSpaceY = 0f;
            // The empty space is spread evenly between lines so the text reaches the bottom,
            // except on the chapter's last page and on one-line pages. For example, textHeight
            // 1960, descent 10 and contentHeight 1850 leave 100px; with 21 lines each gap grows by
            // 5px.
            if (txtPage.lines.size() > 1 && txtPage.pageNo != txtPageCount - 1) {
                extraSpaceY = paddingHeight / (txtPage.lines.size() - 1);
            }
            // In flip mode 4 the bitmap starts at the text area, so no status bar or top margin is
            // added. y is the baseline of the first line.
            float y = (flipMode == 4 ? measurer.getTextHeight() : statusBarHeight + marginHeight + measurer.getTextHeight()) - 1;
            // scrollStartY is the cut-off for type 4 pages: 40% of the screen height, or in flip
            // mode 4, 40% of the text height (60% for full-screen pages).
            int scrollStartY = (int) (getHeight()*0.4f);
            if(flipMode == 4){
                scrollStartY = (int) (getTextHeight()*0.4f);
                if(txtPage.fullScreen){
                    scrollStartY = (int) (getTextHeight()*0.6f);
                }
            }
            // Title lines are drawn whole with titlePaint and get their rectangles recorded. The
            // last title line is followed by paragraphIndent instead of titleLineGap.
            for (int j = 0; j < txtPage.titleLineCount; j++) {
                TextRegion line = txtPage.lines.get(j);
                if (j == 0) {
                    y += paragraphIndent;
                }
                canvas.drawText(line.text, marginWidth, y, titlePaint);
                line.startX = marginWidth;
                line.startY = y;
                if (j == txtPage.titleLineCount - 1) {
                    y += paragraphIndent + measurer.getTextHeight() + extraSpaceY;
                } else {
                    y += measurer.getTitleHeight() + titleLineGap + extraSpaceY;
                }
                line.endX = marginWidth + measurer.measureTotalWidth(line.text);
                line.endY = y;
            }
            for (int j = txtPage.titleLineCount; j < txtPage.lines.size(); j++) {
                TextRegion line = txtPage.lines.get(j);

                /********************************
                 * 以下三个变量主要是做两端对齐时使用的
                 ***********************************/
                //该行前面缩进宽度
                int indentWidth = 0;
                //该行字符串的总宽度
                float lineWidth = 0;
                //该行每个字符的间距
                float extraCharX = 0;

                // Paragraph heads start two character widths in, matching the width splitPages set
                // aside.
                if (line.hasHeadParam()) {
                    indentWidth = (int) (measurer.getCharWidth() * 2);
                }
                lineWidth = measurer.measureTotalWidth(line.text);

                // Justification: a paragraph's last line gets a fixed 5px between characters
                // unless that would overflow, while other lines spread all free width between
                // characters. For example, textWidth 972, no indent, 19 characters measuring 900px
                // gives 72/18 = 4px. getLineSpaceX and getLineText repeat this formula and must
                // stay identical to it.
                if (line.hasTailParam()) {
                    if (line.text.length() > 1) {
                        extraCharX = 5;
                        if ((extraCharX * (line.text.length() - 1) + indentWidth + lineWidth) > textWidth) {
                            extraCharX = (textWidth - indentWidth - lineWidth) / (line.text.length() - 1);
                        }
                    }
                } else {
                    if (line.text.length() > 1) {
                        extraCharX = (textWidth - indentWidth - lineWidth) / (line.text.length() - 1);
                    }
                }
                // The line's vertical slot: text height plus the gap to the next line. It becomes
                // endY below and bounds the selection tests.
                float lineSpaceExtra = getLineExtraGap(j,txtPage);

                float boxBottomExtra = 10;
                int selectMode = AppState.instance.getDisplayMode();
                // With a selection active, one of four cases applies to this line: both points on
                // it, only the start, a line between them, or only the end. Each draws a bar
                // through the glyphs with stroke width text height + 8, and rounded handles hang
                // below the baseline.
                if (selectMode == 2 || selectMode == 3 || selectMode == 4) {
                    selectLinePaint.setStrokeWidth(measurer.getTextHeight()+8);
                    if (selectStartY >= line.startY && selectStartY - line.startY < lineSpaceExtra
                            && selectEndY <= line.endY) {
                        //首标和尾标在同一行
                        if (selectMode == 4) {
                            // On a one-line selection the dragged handle is kept at least one
                            // character plus spacing away from the other, so the selection cannot
                            // collapse.
                            if(selectEndX<selectStartX+measurer.getStringWidth(line.text.substring(0,1))*2+extraCharX-5){
                                selectEndX = selectStartX + measurer.getStringWidth(line.text.substring(0, 1)) + extraCharX;
                            }

                        } else if (selectMode == 3) {
                            if(selectStartX>selectEndX-measurer.getStringWidth(line.text.substring(0,1))*2-extraCharX+5){
                                selectStartX = selectEndX - measurer.getStringWidth(line.text.substring(0, 1)) - extraCharX;
                            }
                        }
                        float startX;
                        startX = getSelectStartOffset(selectStartX, line.text, extraCharX, line.startX, line.endX);
                        float endX;
                        endX = getSelectEndOffset(selectEndX, line.text, extraCharX, line.startX, line.endX);
                        //修补当前行首标左侧，闭合块矩形与圆形间空隙
                        canvas.drawRect(startX - highlightHandleInset, y - measurer.getTextHeight(), startX, y + boxBottomExtra, selectBgPaint);
                        //画椭圆
                        canvas.drawRoundRect(startX - handleWidth, y, startX, y + handleHeight, 6, 6, selectBgPaint);
                        //修补当前行尾标右侧，闭合块矩形与圆形间空隙
                        canvas.drawRect(endX + highlightHandleInset, y - measurer.getTextHeight(), endX, y + boxBottomExtra, selectBgPaint);
                        //画椭圆
                        canvas.drawRoundRect(endX, y, endX + handleWidth, y + handleHeight, 6, 6, selectBgPaint);
                        canvas.drawLine(startX, y - measurer.getTextHeight() / 2 + 2, endX, y - measurer.getTextHeight() / 2 + 2, selectLinePaint);
                    } else if (selectStartY >= line.startY && selectStartY < line.endY && selectEndY >= line.endY) {
                        //选择首标所在行
                        float startX;
                        startX = getSelectStartOffset(selectStartX, line.text, extraCharX, line.startX, line.endX);
                        canvas.drawRect(startX - highlightHandleInset, y - measurer.getTextHeight(), startX, y + boxBottomExtra, selectBgPaint);
                        //画椭圆
                        canvas.drawRoundRect(startX - handleWidth, y, startX, y + handleHeight, 6, 6, selectBgPaint);
                        canvas.drawLine(startX, y - measurer.getTextHeight() / 2 + 2, line.endX, y - measurer.getTextHeight() / 2 + 2, selectLinePaint);
                    } else if (selectStartY < line.startY && selectEndY > line.endY) {
                        //尾标和首标中间的行
                        canvas.drawLine(line.startX, y - measurer.getTextHeight() / 2 + 2, line.endX, y - measurer.getTextHeight() / 2 + 2, selectLinePaint);
                    } else if (selectStartY < line.startY && selectEndY > line.startY && selectEndY <= line.endY) {
                        //选择最后一行
                        float endX;
                        endX = getSelectEndOffset(selectEndX, line.text, extraCharX, line.startX, line.endX);
                        //修补当前行尾标右侧，闭合块矩形与圆形间空隙
                        canvas.drawRect(endX + highlightHandleInset, y - measurer.getTextHeight(), endX, y + boxBottomExtra, selectBgPaint);
                        //画椭圆
                        canvas.drawRoundRect(endX, y, endX + handleWidth, y + handleHeight, 6, 6, selectBgPaint);
                        canvas.drawLine(line.startX, y - measurer.getTextHeight() / 2 + 2, endX, y - measurer.getTextHeight() / 2 + 2, selectLinePaint);
                    }
                }
                // Distance to the next baseline, including extraSpaceY; it matches the
                // contentHeight sum above and is 0 for the page's last line.
                float lineGapForSpace = 0.0f;
                if (j < txtPage.lines.size() - 1) {//若非本页最后一行
                    if (txtPage.lines.get(j + 1).hasHeadParam()) {
                        lineGapForSpace += measurer.getTextHeight() + paragraphGap;
                    } else {
                        lineGapForSpace += measurer.getTextHeight() + lineGap;
                    }
                    lineGapForSpace += extraSpaceY;
                }
                //超出显示区域的最后一行以省略号结尾
                if(txtPage.type == 4){
                    if(y+lineGapForSpace > scrollStartY){
                        int line_length_for_remove_copy_button = line.text.length();
                        if(line_length_for_remove_copy_button>2) {
                            line.text = line.text.substring(0, line_length_for_remove_copy_button-2) + "……";
                        }else{
                            line.text = line.text+"……";
                        }
                    }
                }

                /********************************************
                 * 逐字绘制每行的每个字符
                 *******************************************/
                float currentIndentWidth = marginWidth + indentWidth;
                int startX = 0;
                int endX = 0;
                for (int m = 0; m < line.text.length(); m++) {
                    String currentChar = line.text.substring(m, m + 1);
                    canvas.drawText(currentChar, currentIndentWidth, y, textPaint);
                    //记录本行合成语音，需要高亮的开始点
                    int curOffset = line.offset + m;
                    float curIndentWidth = currentIndentWidth;
                    if(curOffset >= highlightStartOffset) {
                        if(startX == 0)
                            startX = (int) curIndentWidth;
                    }
                    currentIndentWidth += (measurer.getStringWidth(currentChar) + extraCharX);
                    if(curOffset <= highlightEndOffset){
                        endX = (int) currentIndentWidth;
                    }
                }

                // The speech underline is drawn only in flip state 2, for the chapter being
                // spoken, and only on lines that contain highlighted characters. It sits 2/5 of a
                // line gap plus 2dp below the baseline.
                if(flipState == 2 && startX != 0 && endX!=0 && txtChapter.getChapterId()==speechChapterId){
                    float offsetY2 = ScreenUtils.dpToPx(context, 2);
                    float addY = lineGap * 2/5f + offsetY2;
                    canvas.drawLine(startX, y + addY, endX, y + addY, speechLinePaint);
                }
                // Geometry is written back for hit tests. startY is the previous line's endY, so
                // line slots tile the page without gaps, and endY is the baseline plus the line's
                // slot.
                line.startX = marginWidth + indentWidth;
                if (j > 0) {
                    line.startY = txtPage.lines.get(j - 1).endY;
                } else {
                    line.startY = y;
                }
                line.endX = currentIndentWidth;
                line.endY = y + lineSpaceExtra;
                y += lineGapForSpace;
                // Type 4 pages stop drawing after the line that crossed the cut-off.
                if(txtPage.type == 4 && y > scrollStartY){
                    break;
                }
            }
            // usedHeight is replaced by the final baseline position, which can differ from the
            // value splitPages stored.
            txtPage.usedHeight = (int) y;
            // In flip mode 4, a page without a title gets an offset of the gap before its first
            // line minus the font descent, passed to bitmapView.
            if(flipMode == 4 && txtPage.titleLineCount == 0 && txtPage.lines.size()>0){
                TextRegion firstRegion = txtPage.lines.get(0);
                int firstY = firstRegion.hasHeadParam()?paragraphGap:lineGap;
                bitmapView.setOffset(firstY-(int) bottom);
            }
        } else {
            String tip;
            // Status 5 shows a fixed notice; every other non-2 status draws an empty string.
            if (pageStatus != 5) {
                tip = "";
            } else {
                tip = "该图书已下架";
            }

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // top is negative and bottom positive, so this height is negative. The baseline
            // therefore lands half a text height below the screen centre, roughly centring the
            // glyphs.
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float textWidth = textPaint.measureText(tip);
            float pivotX = (screenWidth - textWidth) / 2;
            float pivotY = (screenHeight - textHeight) / 2;
            canvas.drawText(tip, pivotX, pivotY, textPaint);
        }
    }

    /**
     * 绘制页面背景、页眉和页脚
     */
    public void drawPage(PageInfo txtPage, TxtChapter txtChapter, int pageStatus, int txtPageCount, int flipMode, Bitmap bitmap, Bitmap headerBitmap, Bitmap tailBitmap, boolean isUpdate, boolean isAdVip) {
        // With isUpdate false the whole frame is drawn: background, logos, chapter title,
        // progress, footer hint, battery and time. With isUpdate true only the left half of the
        // footer is repainted before battery and time are drawn again. When both header and tail
        // bitmaps are given, the top and bottom strips are copied into them at the end.
        if (bitmap == null) return;
        Canvas canvas = new Canvas(bitmap);
        Canvas topCanvas = null;
        Canvas bottomCanvas = null;
        if (headerBitmap != null && tailBitmap != null) {
            topCanvas = new Canvas(headerBitmap);
            bottomCanvas = new Canvas(tailBitmap);
        }

        int defaultMargin = (int) ScreenUtils.dpToPx(context, 12);
        if (!isUpdate) {
            //画背景
            if (parchmentMode) {
                // skinBitmap was scaled to the screen in setDisplaySize, so it is drawn at the
                // origin.
                canvas.drawBitmap(skinBitmap, 0, 0, textPaint);
            } else {
                canvas.drawColor(bgColor);
                if (topCanvas != null) {
                    topCanvas.drawColor(bgColor);
                    bottomCanvas.drawColor(bgColor);
                }
            }
            //皮肤装饰图
            if (topLogoBitmap != null) {
                canvas.drawBitmap(topLogoBitmap, 0, 0, textPaint);
            }
            if (middleLogoBitmap != null) {
                // The middle logo is centred on the screen and the bottom logo is anchored to the
                // bottom-right corner.
                canvas.drawBitmap(middleLogoBitmap, (screenWidth - middleLogoBitmap.getWidth()) / 2f, (screenHeight - middleLogoBitmap.getHeight()) / 2f, textPaint);
            }
            if (bottomLogoBitmap != null) {
                canvas.drawBitmap(bottomLogoBitmap, screenWidth - bottomLogoBitmap.getWidth(), screenHeight - bottomLogoBitmap.getHeight(), textPaint);
            }
            float addFooterY = 5f;
            // 章节名称
            float y = statusBarHeight + defaultMargin + measurer.getTipHeight() + addFooterY;
            if (pageStatus == 2) {
                String title = txtPage.title;
                if (title != null) {
                    // Titles longer than 12 characters are cut to 12 plus "...".
                    if (title.length() > 12) {
                        title = title.substring(0, 12) + "...";
                    }
                    canvas.drawText(title, marginWidth + Util.Size.dp2px(16), y, tipPaint);
                } else {
                    canvas.drawText("", marginWidth, y, tipPaint);
                }
            }
            // && binds tighter than ||, so this means type 4, or type 5 without isAdVip. Such
            // pages skip progress, hints, battery and time; only the header and tail strips are
            // copied.
            if (txtPage.type == 4 || txtPage.type == 5 && !isAdVip) {
                if (headerBitmap != null && tailBitmap != null) {
                    topCanvas.drawBitmap(bitmap, new Rect(0, 0, screenWidth, marginHeight + AppConstants.STATUS_BAR_HEIGHT), new Rect(0, 0, screenWidth, marginHeight + AppConstants.STATUS_BAR_HEIGHT), null);
                    bottomCanvas.drawBitmap(bitmap, new Rect(0, screenHeight - marginHeight, screenWidth, screenHeight), new Rect(0, 0, screenWidth, marginHeight), null);
                }
                return;
            }

            //总进度
            float footerY = screenHeight - defaultMargin;
            if (pageStatus == 2) {
                String progressStr = getProgressText(txtChapter);
                // Progress is right-aligned against the side margin on the footer baseline.
                canvas.drawText(progressStr, screenWidth - marginWidth - tipPaint.measureText(progressStr), footerY, tipPaint);

                //底部提示文本
                ReadDescBean bean = getRaffleDesc();
                if (bean == null) {
                    String footerContent = TIPS[txtPage.pageIndex % TIPS.length];
                    footerContent = LanguageUtil.getRealStr(footerContent);
                    canvas.drawText(footerContent,
                            screenWidth / 2f - tipPaint.measureText(footerContent) / 2, footerY, tipPaint);
                } else {
                    // The three raffle pieces run left to right from where the centred full
                    // sentence would start. Each step advances by the tipPaint width, even after
                    // the middle part drawn with highlightTextPaint.
                    float startX = screenWidth / 2f - tipPaint.measureText(bean.getTotalDesc()) / 2;
                    canvas.drawText(bean.getLeftDesc(), startX, footerY, tipPaint);

                    startX = startX + tipPaint.measureText(bean.getLeftDesc());
                    canvas.drawText(bean.getMiddleDesc(), startX, footerY, highlightTextPaint);


                    startX = startX + tipPaint.measureText(bean.getMiddleDesc());
                    canvas.drawText(bean.getRightDesc(), startX, footerY, tipPaint);
                }
            }
        } else {
            if (txtPage.type == 4 || txtPage.type == 5 && !isAdVip) {
                if (headerBitmap != null && tailBitmap != null) {
                    topCanvas.drawBitmap(bitmap, new Rect(0, 0, screenWidth, marginHeight + AppConstants.STATUS_BAR_HEIGHT), new Rect(0, 0, screenWidth, marginHeight + AppConstants.STATUS_BAR_HEIGHT), null);
                    bottomCanvas.drawBitmap(bitmap, new Rect(0, screenHeight - marginHeight, screenWidth, screenHeight), new Rect(0, 0, screenWidth, marginHeight), null);
                }
                return;
            }
            // The repaint starts just below the text area (screen height minus the bottom margin
            // plus the font descent) and covers the left half, where battery and time sit.
            float top = (screenHeight - marginHeight + textPaint.getFontMetrics().bottom);
            if (parchmentMode && flipMode != 4) {
                canvas.drawBitmap(skinBitmap, new Rect(0, (int) top, screenWidth / 2, screenHeight), new Rect(0, (int) top, screenWidth / 2, screenHeight), null);
            } else {
                bgPaint.setColor(bgColor);
                canvas.drawRect(0, top, screenWidth / 2f, screenHeight, bgPaint);
            }
        }

        int percent = batteryLevel;
        //底部的信息
        int footerY = screenHeight - defaultMargin;
        int visibleHeight = (int) measurer.getNumberHeight(); //tip text's height

        // The battery outline is as wide as the tip width of "xxx" less 3dp and as tall as the
        // number height less 1.2dp. It is centred vertically on the footer baseline minus half the
        // number height.
        int battery_margin = ((int) tipPaint.measureText("xxx")) - (int) ScreenUtils.dpToPx(context, 3);
        int battery_width = visibleHeight - (int) ScreenUtils.dpToPx(context, 1.2f);
        int battery_head_height = (int) ScreenUtils.dpToPx(context, 3.6f);
        int battery_head_width = (int) ScreenUtils.dpToPx(context, 1.8f);

        float borderWidth = 1f;
        float griddingWidth = 2f;
        int remoteLeft = marginWidth;
        int remoteRight = remoteLeft + battery_margin ;
        int remoteTop = footerY - (visibleHeight + battery_width) / 2;
        int remoteBottom = footerY - (visibleHeight - battery_width) / 2;

        RectF border = new RectF(remoteLeft, remoteTop, remoteRight, remoteBottom);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeWidth(1);
        float outterCornerRadius = ScreenUtils.dpToPx(context, 1.2f);
        canvas.drawRoundRect(border, outterCornerRadius, outterCornerRadius, bitmapPaint);

        // The fill width is the outline width less borders and padding, times the charge fraction.
        // For example, a 40px outline leaves 34px, and 50% fills 17px.
        float maxInnerWidth = (border.width() - borderWidth * 4 - griddingWidth);
        float power = percent / 100f;
        RectF inner = new RectF(remoteLeft + borderWidth + griddingWidth, remoteTop + borderWidth + griddingWidth,
                remoteLeft + borderWidth + griddingWidth + maxInnerWidth * power, remoteBottom - borderWidth - griddingWidth);
        bitmapPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(inner, bitmapPaint);

        //电池头
        int headWidth = battery_head_width + remoteRight;
        int headTop = footerY - (visibleHeight + battery_head_height) / 2;
        int headBottom = headTop + battery_head_height;
        Rect batteryHead = new Rect(remoteRight, headTop, headWidth, headBottom);
        bitmapPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(batteryHead, bitmapPaint);

        String time = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        //时间
        canvas.drawText(time, headWidth + ScreenUtils.dpToPx(context,4), footerY, tipPaint);

        // Copies the top strip (margin plus status bar) and the bottom strip (bottom margin) of
        // the page into the separate header and tail bitmaps.
        if (headerBitmap != null && tailBitmap != null) {
            topCanvas.drawBitmap(bitmap, new Rect(0, 0, screenWidth, marginHeight + AppConstants.STATUS_BAR_HEIGHT), new Rect(0, 0, screenWidth, marginHeight + AppConstants.STATUS_BAR_HEIGHT), null);
            bottomCanvas.drawBitmap(bitmap, new Rect(0, screenHeight - marginHeight, screenWidth, screenHeight), new Rect(0, 0, screenWidth, marginHeight), null);
        }
    }

    public void recycleSkinBitmap() {
        // Guards against recycling twice; afterwards skinBitmap is null until a new one is
        // assigned.
        if (skinBitmap != null && !skinBitmap.isRecycled()) {
            skinBitmap.recycle();
            skinBitmap = null;
        }
    }

    /**
     * 获取页脚的抽奖提示
     */
    public ReadDescBean getRaffleDesc() {
        // Returns a footer prompt only when every check passes: no raffle click recorded today,
        // context is an Activity, config with a condition list exists, no draw happened today,
        // activation was 0–6 days ago, and drawnCnt is 0–6. Otherwise it returns null, and
        // drawPage shows a TIPS entry instead.
        try {
            //当日已记录过，则不再显示抽奖提示
            if (DateUtils.isToday(SettingsStore.getRaffleClickTime()))
                return null;
            if (!(context instanceof Activity))
                return null;
            AppBasicInfo.CashRaffleCfgBean bean = AppConfigManager.getInstance().getCashRaffleCfg();
            if (bean == null || bean.getCondList() == null) {
                return null;
            }
            if (!TextUtils.isEmpty(bean.getLastDrawTime())
                    && DateUtils.isToday(bean.getLastDrawTime())) {
                return null;
            }
            int daysAfter = DateUtils.daysSince(bean.getActivateTime());
            if (daysAfter > 6 || daysAfter < 0)
                return null;
            int drawnCnt = bean.getDrawnCnt();
            if (drawnCnt < 0 || drawnCnt > 6)
                return null;
            // drawnCnt selects the condition for the next draw. A condition list shorter than
            // drawnCnt + 1 throws, and the catch below turns that into null.
            AppBasicInfo.CashRaffleCfgBean.CondListBean condListBean = bean.getCondList().get(drawnCnt);
            int condType = bean.getCondType();
            ReadDescBean readDescBean = new ReadDescBean();
            readDescBean.setLeftDesc("再读");
            readDescBean.setRightDesc("可抽奖");
            // Condition type 1 counts minutes read today. For example, a 30-minute target with 12
            // minutes read puts 18 plus the minute unit in the middle. Once the target is reached,
            // nothing is returned.
            if (condType == 1) { //阅读时长
                int readMinute = SettingsStore.getTodayReadMinutes((Activity) context);
                if (readMinute < condListBean.getAm()) {
                    readDescBean.setMiddleDesc((condListBean.getAm() - readMinute) + "分钟");
                    readDescBean.setTotalDesc("再读" + (condListBean.getAm() - readMinute) + "分钟可抽奖");
                    return readDescBean;
                }
            } else if (condType == 2) { //阅读章节数
                int readChapter = SettingsStore.getTodayReadChapterCount();
                int diff = condListBean.getAm() - readChapter;
                if (diff > 0) {
                    readDescBean.setMiddleDesc(diff + "章");
                    readDescBean.setTotalDesc("再读" + diff + "章可抽奖");
                    return readDescBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取选中区域首尾的坐标
     */
    public ReadCopyCoordBean getCopyCoord(PageInfo curPage) {
        // Returns the selection's top line X range and top Y, and its bottom line X range and
        // bottom Y, using the same line cases as drawPageContent. It returns null for a null or
        // empty page. The loop stops at the line holding the end point.
        ReadCopyCoordBean bean = new ReadCopyCoordBean();

        if (curPage == null || YYUtils.isEmptyOrNull(curPage.lines)) {
            return null;
        }

        for (int i = 0; i < curPage.lines.size(); i++) {
            TextRegion currentLine = curPage.lines.get(i);
            float charXSpaceX = getLineSpaceX(currentLine);
            float lineSpaceExtra = getLineExtraGap(i,curPage);

            //首标和尾标在当行
            if (selectStartY >= currentLine.startY && selectStartY - currentLine.startY < lineSpaceExtra
                    && selectEndY <= currentLine.endY && currentLine.endY - selectEndY <= lineSpaceExtra) {
                float startX = getSelectStartOffset(selectStartX, currentLine.text, charXSpaceX, currentLine.startX, currentLine.endX);
                float endX = getSelectEndOffset(selectEndX, currentLine.text, charXSpaceX, currentLine.startX, currentLine.endX);

                bean.setTopStartX(startX);
                bean.setTopEndX(endX);
                bean.setTopStartY(currentLine.startY);

                bean.setBottomStartX(startX);
                bean.setBottomEndX(endX);
                // endY - (endY - startY) equals startY, so the bottom Y is the end line's top plus
                // one text height, the bottom of its glyphs.
                bean.setBottomEndY(currentLine.endY - (currentLine.endY - currentLine.startY) + measurer.getTextHeight());

                break;
            } else if (selectStartY >= currentLine.startY && selectStartY < currentLine.endY && selectEndY >= currentLine.endY) {
                //选择首标所在行

                float startX = getSelectStartOffset(selectStartX, currentLine.text, charXSpaceX, currentLine.startX, currentLine.endX);


                bean.setTopStartX(startX);
                bean.setTopEndX(currentLine.endX);
                bean.setTopStartY(currentLine.startY);

            } else if (selectStartY < currentLine.startY && selectEndY > currentLine.startY && selectEndY <= currentLine.endY
                    && currentLine.endY - selectEndY < lineSpaceExtra) {
                //选择最后一行

                float endX = getSelectEndOffset(selectEndX, currentLine.text, charXSpaceX, currentLine.startX, currentLine.endX);


                bean.setBottomStartX(currentLine.startX);
                bean.setBottomEndX(endX);
                bean.setBottomEndY(currentLine.endY - (currentLine.endY - currentLine.startY) + measurer.getTextHeight());
                break;
            }
        }
        return bean;
    }

    /**
     * 提取选中的文字
     */
    public String getSelectedText(PageInfo curPage, List<PageInfo> curPageList) {
        // Collects text with the same four line cases as the drawing. Two full-width spaces stand
        // for the indent of a head line, and "\n" follows each tail line. curPageList is indexed
        // by pageIndex, so pages must be numbered in list order, as buildChapterPages does.
        if (curPage == null || YYUtils.isEmptyOrNull(curPageList) || curPage.lines == null) {
            return "";
        }
        StringBuilder selectedText = new StringBuilder();
        for (int i = 0; i < curPage.lines.size(); i++) {
            TextRegion currentLine = curPage.lines.get(i);
            float lineSpaceExtra = getLineExtraGap(i,curPage);
            //首标和尾标在当行
            if (selectStartY >= currentLine.startY && selectStartY - currentLine.startY < lineSpaceExtra
                    && selectEndY <= currentLine.endY && currentLine.endY - selectEndY <= lineSpaceExtra) {
                // A one-line selection that starts at the very start of the page, on a line
                // continuing a paragraph, also takes that paragraph's part from the previous page.
                // One that ends at the very end of a page continuing onto the next takes the next
                // page's part.
                if (i == 0 && selectStartX <= currentLine.startX && curPage.pageIndex > 0 && !currentLine.hasHeadParam()) {
                    PageInfo preTxtPage = curPageList.get(curPage.pageIndex - 1);
                    return getPrePageTail(preTxtPage) + getLineText(currentLine, selectStartX, selectEndX);
                }
                if (i == curPage.lines.size() - 1 && selectEndX >= currentLine.endX
                        && curPage.pageIndex < curPageList.size() - 1 && !currentLine.hasTailParam()) {
                    PageInfo nextTxtPage = curPageList.get(curPage.pageIndex + 1);
                    return getLineText(currentLine, selectStartX, selectEndX) + getNextPageHint(nextTxtPage);
                }
                return getLineText(currentLine, selectStartX, selectEndX);
            } else if (selectStartY >= currentLine.startY && selectStartY < currentLine.endY && selectEndY >= currentLine.endY) {
                //选择首标所在行

                if (i == 0 && selectStartX <= currentLine.startX) {
                    if (curPage.pageIndex > 0) {
                        if (!currentLine.hasHeadParam()) {
                            PageInfo preTxtPage = curPageList.get(curPage.pageIndex - 1);
                            selectedText.append(getPrePageTail(preTxtPage));
                            selectedText.append(getLineText(currentLine, selectStartX, currentLine.endX));
                        } else {
                            selectedText.append(getLineText(currentLine, selectStartX, currentLine.endX));
                        }
                    } else {
                        selectedText.append(getLineText(currentLine, selectStartX, currentLine.endX));
                    }

                } else {
                    selectedText.append(getLineText(currentLine, selectStartX, currentLine.endX));
                }

                if (currentLine.hasTailParam()) {
                    selectedText.append("\n");
                }
            } else if (selectStartY < currentLine.startY && selectEndY > currentLine.endY) {
                //尾标和首标中间的行
                if (currentLine.hasHeadParam()) {
                    // Two full-width spaces stand in for the drawn indent of a paragraph head.
                    selectedText.append("　　");
                }
                selectedText.append(currentLine.text);
                if (currentLine.hasTailParam()) {
                    selectedText.append("\n");
                }
            } else if (selectStartY < currentLine.startY && selectEndY > currentLine.startY && selectEndY <= currentLine.endY
                    && currentLine.endY - selectEndY < lineSpaceExtra) {
                //选择最后一行
                if (i == curPage.lines.size() - 1 && selectEndX >= currentLine.endX) {
                    if (curPage.pageIndex < curPageList.size() - 1) {
                        if (!currentLine.hasTailParam()) {
                            PageInfo nextTxtPage = curPageList.get(curPage.pageIndex + 1);
                            selectedText.append(getLineText(currentLine, currentLine.startX, selectEndX));
                            selectedText.append(getNextPageHint(nextTxtPage));
                        } else {
                            selectedText.append(getLineText(currentLine, currentLine.startX, selectEndX));
                        }
                    } else {
                        selectedText.append(getLineText(currentLine, currentLine.startX, selectEndX));
                    }
                } else {
                    selectedText.append(getLineText(currentLine, currentLine.startX, selectEndX));
                }
            }
        }
        return selectedText.toString();
    }

    /**
     * 获取下一页开头到段落结束的文字
     */
    private String getNextPageHint(PageInfo nextPage) {
        // Appends the next page's lines until one closes a paragraph. If the page ends first,
        // "..." marks that the paragraph continues.
        if (nextPage == null || YYUtils.isEmptyOrNull(nextPage.lines)) {
            return "";
        }
        StringBuilder nextText = new StringBuilder();
        for (int i = 0; i < nextPage.lines.size(); i++) {
            TextRegion line = nextPage.lines.get(i);
            nextText.append(line.text);
            if (line.hasTailParam()) {
                return nextText.toString();
            } else if (i == nextPage.lines.size() - 1) {
                nextText.append("...");
            }
        }
        return nextText.toString();
    }

    /**
     * 根据完成度给出进度文本
     */
    public String getProgressText(TxtChapter txtChapter) {
        // Computes (chapterId - bookId) * 100 / chapterCount with one decimal. For example, ids
        // 250 and 200 with 400 chapters give 12.5%. It returns "0.0%" with no chapter count, no
        // chapter, or chapter id 0.
        if (chapterCount == 0 || txtChapter == null || txtChapter.getChapterId() == 0) {
            return "0.0%";
        }
        DecimalFormat formatter = new DecimalFormat("0.0");
        return formatter.format((float) ((txtChapter.getChapterId() - txtChapter.getBookId()) * 100) / chapterCount) + "%";
    }

    /**
     * 获取上一页末尾所在段落的文字
     */
    private String getPrePageTail(PageInfo prePage) {
        // Walks the previous page backwards, prepending lines until it meets a paragraph head,
        // which gets the two-space indent. Without a head on the page, all its lines are returned.
        if (prePage == null || YYUtils.isEmptyOrNull(prePage.lines)) {
            return "";
        }
        StringBuilder preText = new StringBuilder();
        for (int i = prePage.lines.size() - 1; i >= 0; i--) {
            TextRegion line = prePage.lines.get(i);
            if (line.hasHeadParam()) {
                preText.insert(0, "　　" + line.text);
                return preText.toString();
            } else {
                preText.insert(0, line.text);
            }
        }
        return preText.toString();
    }

    public int getTextHeight() {
        return textHeight;
    }

    public Bitmap getSkinBitmap() {
        return skinBitmap;
    }

    /**
     * 选中点击位置所在的整段文字
     */
    public boolean selectLineAt(float pointX, float pointY, PageInfo curPage) {
        // Selects the paragraph under the point, as far as it lies on this page. It returns false
        // when no line contains the point or the point is on a title line.
        if (curPage == null || curPage.lines == null || curPage.lines.size() <= 0) {
            return false;
        }
        int start = -1, end = -1;
        TextRegion currentLine = null;
        for (TextRegion line : curPage.lines) {
            if (isPointInLine(pointX, pointY, line)) {
                currentLine = line;
                break;
            }
        }
        if (currentLine == null) {
            return false;
        }
        end = curPage.lines.indexOf(currentLine);

        if (end < 0) {
            return false;
        }
        if (end < curPage.titleLineCount) {
            return false;
        }

        start = end;

        int index = end;
        // Expands upward to the nearest head line or the page top, then downward to the nearest
        // tail line or the page bottom.
        for (index = start; index >= 0; index--) {
            TextRegion line = curPage.lines.get(index);
            if (line.hasHeadParam()) {
                break;
            } else if (index == 0) {
                break;
            }
        }

        start = index;
        for (index = end; index < curPage.lines.size(); index++) {

            TextRegion line = curPage.lines.get(index);
            if (line.hasTailParam()) {
                break;
            } else if (index == curPage.lines.size() - 1) {
                break;
            }
        }

        end = index;

        //记录选中段落的起止坐标
        selectStartX = curPage.lines.get(start).startX;
        selectStartY = curPage.lines.get(start).startY;
        selectEndX = curPage.lines.get(end).endX;
        selectEndY = curPage.lines.get(end).endY;
        return true;
    }

    private boolean isPointInLine(float pointX, float pointY, TextRegion line) {
        if (line == null) {
            return false;
        }
        // Bounds are inclusive. Neighbouring lines share a Y boundary, so a point exactly on it
        // matches the upper line first in selectLineAt's loop.
        if (line.startX <= pointX && line.endX >= pointX && line.startY <= pointY && line.endY >= pointY) {
            return true;
        }
        return false;
    }

    /**
     * 计算文本绘制时每个文字之间的间隔
     */
    public float getLineSpaceX(TextRegion line) {
        // Recomputes the character spacing that drawPageContent used for this line, so hit tests
        // line up with the drawn glyphs.
        float charXSpaceX = 0;
        int indentX;
        float lineWidth;
        if (line.hasHeadParam()) {
            indentX = (int) (measurer.getCharWidth() * 2);
        } else {
            indentX = 0;
        }

        lineWidth = measurer.measureTotalWidth(line.text);

        //先计算字间距
        if (line.hasTailParam()) {
            if (line.text.length() > 1) {
                charXSpaceX = 5;
                if ((charXSpaceX * (line.text.length() - 1) + indentX + lineWidth) > textWidth) {
                    charXSpaceX = (textWidth - indentX - lineWidth) / (line.text.length() - 1);
                }
            }
        } else {
            if (line.text.length() > 1) {
                charXSpaceX = (textWidth - indentX - lineWidth) / (line.text.length() - 1);
            }
        }
        return charXSpaceX;
    }

    private float getLineExtraGap(int lineIndex, PageInfo txtPage) {
        float lineSpaceExtra;
        // A line's vertical slot is its text height plus the gap to the next line: paragraphGap
        // before a head line, lineGap otherwise. The page's last line gets only its text height.
        if (lineIndex == txtPage.lines.size()-1) {
            lineSpaceExtra = measurer.getTextHeight();
        } else {
            if (txtPage.lines.get(lineIndex + 1).hasHeadParam()) {
                lineSpaceExtra = measurer.getTextHeight() + paragraphGap;
            } else {
                lineSpaceExtra = measurer.getTextHeight() + lineGap;
            }
        }
        return lineSpaceExtra;
    }

    public boolean isNearSelectEnd(float x, float y) {
        // Counts as near within 100px horizontally and 2.5 text heights vertically of the recorded
        // handle.
        return Math.abs(selectEndX - x) < 100 && Math.abs(selectEndY-y)<measurer.getTextHeight()*2.5f;
    }
    public boolean isNearSelectStart(float x, float y) {
        return Math.abs(selectStartX - x) < 100 && Math.abs(selectStartY-y)<measurer.getTextHeight()*2.5f;
    }

    /**
     * 取得某一行中位于startX与endX之间的文字
     */
    public String getLineText(TextRegion curLine, float startX, float endX) {

        // The spacing formula repeats drawPageContent's, so the character positions walked here
        // match the drawn ones.
        int indentX;
        float lineWidth;
        if (curLine.hasHeadParam()) {
            indentX = (int) (measurer.getCharWidth() * 2);
        } else {
            indentX = 0;
        }

        lineWidth = measurer.measureTotalWidth(curLine.text);

        //先计算字间距
        float extraCharX = 0;
        if (curLine.hasTailParam()) {
            if (curLine.text.length() > 1) {
                extraCharX = 5;
                if ((extraCharX * (curLine.text.length() - 1) + indentX + lineWidth) > textWidth) {
                    extraCharX = (textWidth - indentX - lineWidth) / (curLine.text.length() - 1);
                }
            }
        } else {
            if (curLine.text.length() > 1) {
                extraCharX = (textWidth - indentX - lineWidth) / (curLine.text.length() - 1);
            }
        }

        StringBuilder text = new StringBuilder();

        if (curLine.hasHeadParam()) {
            // A selection starting at or before the line start includes the head indent as two
            // full-width spaces.
            if (startX <= curLine.startX) {
                text.append("　　");
            }
        }
        // curLine.startX already includes the head indent, so the walk starts at the first glyph.
        // The last character gets no trailing spacing, so on a fully justified line the walk ends
        // at endX.
        float currentIndentX = curLine.startX;
        for (int m = 0; m < curLine.text.length(); m++) {
            String currentChar = curLine.text.substring(m, m + 1);
            float charLength;
            if (m == curLine.text.length() - 1) {
                charLength = measurer.getStringWidth(currentChar);
            } else {
                charLength = measurer.getStringWidth(currentChar) + extraCharX;
            }
            // A character is taken only when its whole span, spacing included, lies between startX
            // and endX + 2. The 2px tolerance absorbs rounding of the handle positions.
            if (currentIndentX >= startX && (currentIndentX + charLength) <= (endX + 2)) {
                text.append(currentChar);
            }
            currentIndentX += charLength;
        }

        return text.toString();

    }

    public boolean isParchment() {
        return parchmentMode;
    }
}
