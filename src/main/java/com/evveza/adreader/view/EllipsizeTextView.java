package com.evveza.adreader.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that cuts a text longer than its max lines and ends it with the ellipsize text,
 * followed by the last ellipsizeIndex characters of the text.
 */
public class EllipsizeTextView extends AppCompatTextView {

    public interface EllipsizeCallBack {
        void onEllipsize(int lineCount, int maxLines);
    }

    private CharSequence ellipsizeText = "...";
    private int ellipsizeIndex;
    private CharSequence fullText;
    private boolean cutting;
    /** Width spec and max lines the shown cut was made for; -1 while the full text shows. */
    private long cutFor = -1;
    private EllipsizeCallBack callBack;

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsizeText(CharSequence ellipsizeText, int ellipsizeIndex) {
        this.ellipsizeText = ellipsizeText;
        this.ellipsizeIndex = ellipsizeIndex;
        showFullText();
    }

    public void setEllipsizeCallBack(EllipsizeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text;
            cutFor = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long key = ((long) widthMeasureSpec << 32) | (getMaxLines() & 0xffffffffL);
        if (cutFor != key) {
            showFullText();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (cutFor == key || fullText == null || layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        int lineCount = layout.getLineCount();
        int tailStart = Math.max(0, fullText.length() - ellipsizeIndex);
        int end = Math.min(layout.getLineEnd(maxLines - 1), tailStart);
        // Cut back until the shortened text with its ending fits the max lines.
        do {
            end = Math.max(0, end - 1);
            setCut(new SpannableStringBuilder(fullText, 0, end).append(ellipsizeText)
                    .append(fullText, tailStart, fullText.length()));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } while (end > 0 && getLayout().getLineCount() > maxLines);
        cutFor = key;
        if (callBack != null) {
            callBack.onEllipsize(lineCount, maxLines);
        }
    }

    private void showFullText() {
        if (cutFor != -1) {
            setCut(fullText);
            cutFor = -1;
        }
    }

    private void setCut(CharSequence text) {
        cutting = true;
        setText(text);
        cutting = false;
    }
}
