/*
 * Shows the read-time task as a titled panel holding a grid of task items, five per row, filled by
 * a ReadTimeTaskAdapter. The view is the adapter's BookItemListener, so the book id and trace set
 * here are what the adapter gets. A tap on an item forwards its position to the
 * OnIndexChangedListener given to setReadTimeTaskListener. applyTheme can also replace the list,
 * and it recolors the title, the look label, the look icon and the container background by skin
 * number.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.ui.read.readPage.recommend.callback.BookItemListener;
import com.evveza.adreader.ui.read.readPage.recommend.callback.OnIndexChangedListener;
import com.evveza.adreader.ui.read.readPage.recommend.view.adapter.ReadTimeTaskAdapter;
import com.evveza.common.adapter.RecyclerAdapter;

import java.util.List;

public class ReadTimeTaskView extends FrameLayout implements BookItemListener {

    /**
     * Read only when the constructor builds the grid layout manager, so changing it later does not
     * affect views already created.
     */
    public static int columnCount = 5;

    ConstraintLayout container;
    TextView titleView;
    TextView lookTextView;
    ImageView lookIconView;
    RecyclerView recyclerView;

    ReadTimeTaskAdapter adapter;
    int skinTheme;
    int textColor;
    boolean isNight;
    int bookId;
    String trace;
    OnIndexChangedListener listener;

    /**
     * Only the two-argument constructor builds the layout and the adapter. Through this one, every
     * child view and the adapter stay null, and applyTheme's color work falls into its catch.
     */
    public ReadTimeTaskView(Context context) {
        super(context);
    }

    public ReadTimeTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A null context skips inflation and leaves the views and the adapter null.
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.read_time_task, this);
        container = (ConstraintLayout) findViewById(R.id.read_time_task_contianer);
        titleView = (TextView) findViewById(R.id.read_time_task_title);
        lookTextView = (TextView) findViewById(R.id.read_time_task_look_tv);
        lookIconView = (ImageView) findViewById(R.id.read_time_task_look_img);
        recyclerView = (RecyclerView) findViewById(R.id.read_time_task_look_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        // The adapter receives this view as its BookItemListener, whose getBookId and getTrace
        // return the fields set through setBookId and setTrace.
        adapter = new ReadTimeTaskAdapter(context, this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new RecyclerAdapter.AdapterListener<ReadTaskBean.ReadAgeBean.ListBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, ReadTaskBean.ReadAgeBean.ListBean listBean, int pos) {
                // Taps are ignored until setReadTimeTaskListener supplies a listener. pos is the
                // tapped item's position in the adapter.
                if (listener != null) {
                    listener.onIndexChanged(pos);
                }
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, ReadTaskBean.ReadAgeBean.ListBean s) {

            }
        });
    }

    public void applyTheme(int skinTheme, int textColor, boolean isNight, List<ReadTaskBean.ReadAgeBean.ListBean> list) {
        this.skinTheme = skinTheme;
        this.textColor = textColor;
        this.isNight = isNight;
        // A null list keeps the current items, and only the colors change.
        if (adapter != null && list != null) {
            adapter.replace(list);
        }
        try {
            int titleColor = 0;
            int containerColor = 0;
            // Each skin gets its own title and background color. Skins 2 and 7 share one set, as
            // do 4 and 8, and skins 5 and 6 also switch to their own look icon.
            if (skinTheme == 2 || skinTheme == 7) {
                titleColor = 0xff462e0c;
                containerColor = 0xffecdebe;
                lookIconView.setImageResource(R.drawable.icon_read_time_task_look);
            } else if (skinTheme == 3) {
                titleColor = 0xff222222;
                containerColor = 0xffe5e5e5;
                lookIconView.setImageResource(R.drawable.icon_read_time_task_look);
            } else if (skinTheme == 1) {
                titleColor = 0xff262c1f;
                containerColor = 0xffcbdabd;
                lookIconView.setImageResource(R.drawable.icon_read_time_task_look);
            } else if (skinTheme == 4 || skinTheme == 8) {
                titleColor = 0xff4d1a23;
                containerColor = 0xfffbd9d5;
                lookIconView.setImageResource(R.drawable.icon_read_time_task_look);
            } else if (skinTheme == 5) {
                titleColor = 0xffb4a79f;
                containerColor = 0xff48413d;
                lookIconView.setImageResource(R.drawable.icon_read_time_task_look_brown);
            } else if (skinTheme == 6) {
                titleColor = 0xff707070;
                containerColor = 0xff202020;
                lookIconView.setImageResource(R.drawable.icon_read_time_task_look_night);
            }

            // If the background is not a GradientDrawable, the cast throws and the catch skips the
            // text colors. A skin outside 1 to 8 keeps both colors at 0 (transparent) and leaves
            // the previous icon.
            GradientDrawable drawable = (GradientDrawable) container.getBackground();
            drawable.setColor(containerColor);
            titleView.setTextColor(titleColor);
            lookTextView.setTextColor(titleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceList(List<ReadTaskBean.ReadAgeBean.ListBean> list) {
        // Does nothing when no adapter was built, that is, outside the two-argument constructor.
        if (adapter != null) {
            adapter.replace(list);
        }
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public String getTrace() {
        return trace;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setReadTimeTaskListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
