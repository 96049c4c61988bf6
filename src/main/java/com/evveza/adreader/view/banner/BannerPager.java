package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A looping banner: the pages of a BannerAdapter repeat without end in both directions, one page
 * at a time, and with auto run on it moves to the next page every delay time. Listeners get the
 * page's index in the adapter's own list.
 */
public class BannerPager extends RecyclerView {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnBannerShowListener {
        void onBannerShow(int position);
    }

    public static class BannerItemViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private Object data;

        public BannerItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    /** The pages; positions here are indexes in the adapter's own list. */
    public abstract static class BannerAdapter<VH extends BannerItemViewHolder> {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateView(ViewGroup parent, int viewType);

        public void onViewRecycled(VH holder) {
        }

        /** The list index of the page at a position of the endless pager. */
        public int getBannerPosition(int adapterPosition) {
            int count = getItemCount();
            return count == 0 ? 0 : adapterPosition % count;
        }
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LoopAdapter loopAdapter = new LoopAdapter();
    private BannerAdapter<BannerItemViewHolder> bannerAdapter;
    private OnPageSelectedListener pageSelectedListener;
    private OnBannerShowListener bannerShowListener;
    private long delayTime = 3000;
    private boolean autoRun;
    private int currentPosition = NO_POSITION;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (bannerAdapter != null && bannerAdapter.getItemCount() > 1 && currentPosition != NO_POSITION) {
                smoothScrollToPosition(currentPosition + 1);
            }
            postDelayed(this, delayTime);
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(getLayoutManager());
                    if (page != null) {
                        selectPage(getChildAdapterPosition(page));
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setBannerAdapter(BannerAdapter<? extends BannerItemViewHolder> adapter) {
        bannerAdapter = (BannerAdapter<BannerItemViewHolder>) adapter;
        setAdapter(loopAdapter);
        refresh();
    }

    /** Takes up the adapter's data again and shows its first page. */
    public void refresh() {
        loopAdapter.notifyDataSetChanged();
        currentPosition = NO_POSITION;
        setCurrentItem(0);
    }

    public void initPager() {
        refresh();
    }

    /** Shows the page at the list index at once. */
    public void setCurrentItem(int item) {
        int count = bannerAdapter == null ? 0 : bannerAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        // Started in the middle of the endless range, so the pager can go back as far as forward.
        int position = count > 1 ? Integer.MAX_VALUE / 2 / count * count + item : item;
        scrollToPosition(position);
        selectPage(position);
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        removeCallbacks(next);
        if (autoRun) {
            postDelayed(next, delayTime);
        }
    }

    public void startPlay() {
        setAutoRun(true);
    }

    public void startAutoPlay() {
        setAutoRun(true);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public void setOnPageChangeListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public void setOnBannerShowListener(OnBannerShowListener listener) {
        bannerShowListener = listener;
    }

    private void selectPage(int position) {
        if (position == NO_POSITION || position == currentPosition || bannerAdapter == null) {
            return;
        }
        currentPosition = position;
        int index = bannerAdapter.getBannerPosition(position);
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(index);
        }
        if (bannerShowListener != null) {
            bannerShowListener.onBannerShow(index);
        }
    }

    /** A finger on the banner holds the auto run until it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoRun) {
            removeCallbacks(next);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(next, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoRun(autoRun);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** Repeats the banner adapter's pages without end when it has more than one. */
    private class LoopAdapter extends Adapter<BannerItemViewHolder> {
        @NonNull
        @Override
        public BannerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return bannerAdapter.onCreateView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerItemViewHolder holder, int position) {
            bannerAdapter.onBindViewHolder(holder, bannerAdapter.getBannerPosition(position));
        }

        @Override
        public int getItemCount() {
            int count = bannerAdapter == null ? 0 : bannerAdapter.getItemCount();
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public void onViewRecycled(@NonNull BannerItemViewHolder holder) {
            bannerAdapter.onViewRecycled(holder);
        }
    }
}
