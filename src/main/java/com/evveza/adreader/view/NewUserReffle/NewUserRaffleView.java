/*
 * Runs a clockwise raffle board of eight cells. The constructor inflates the layout, and bindViews
 * puts the cells into itemViews in spin order. showPrizes fills them from a list of exactly eight
 * prizes. Attaching to a window starts a thread that swaps two background images every 250 ms
 * until detach. startSpin starts a second thread that sleeps for a changing interval and then
 * posts one focus step to the UI thread. A later stopAt sets stopping and a target index, so the
 * interval climbs back to 200 ms and the spin ends on that cell, calling the listener; cancelSpin
 * ends it without that call.
 */
package com.evveza.adreader.view.NewUserReffle;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.util.Util;

import java.util.List;

public class NewUserRaffleView extends FrameLayout {
    /**
     * Slowest step interval in ms: every spin starts here, slowing down ends here, and the stop
     * check in startSpin compares the field against this value written as the literal 200.
     */
    private static final int MAX_INTERVAL = 200;
    private static final int MIN_INTERVAL = 67;

    private ImageView backgroundImage1;
    private ImageView backgroundImage2;
    private RaffleItemView itemView1;
    private RaffleItemView itemView2;
    private RaffleItemView itemView3;
    private RaffleItemView itemView4;
    private RaffleItemView itemView6;
    private RaffleItemView itemView7;
    private RaffleItemView itemView8;
    private RaffleItemView itemView9;
    /**
     * The eight cells in spin order; focusIndex and targetPosition are indexes into this array,
     * not into the prize list.
     */
    private RaffleItemView[] itemViews = new RaffleItemView[8];

    /**
     * Index of the highlighted cell in itemViews; startSpin does not reset it, so a new spin
     * carries on from the cell where the last one ended.
     */
    private int focusIndex = 0;
    /**
     * Counts calls to getInterruptTime over the view's life; startSpin does not reset it.
     */
    private int tickCount = 0;
    private int targetPosition =0;
    private boolean running = false;
    private boolean spinning = false;
    private boolean stopping = false;
    /**
     * Current step delay in ms; getInterruptTime keeps it between MIN_INTERVAL and MAX_INTERVAL.
     */
    private int interruptTime = MAX_INTERVAL;
    private long spinDurationMs = 3500;
    private RaffleResult raffleResult;

    public NewUserRaffleView(@NonNull Context context) {
        this(context, null);
    }

    public NewUserRaffleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserRaffleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_new_user_raffle, this);
        bindViews();
    }
    /**
     * Called on the spin thread before each sleep. It returns the next delay and updates the
     * field. On a fresh view, calls 1 to 7 return 200, call 8 returns 190, and each later call
     * subtracts 10 until call 21 would give 60 and is clamped to 67. While stopping, each call
     * adds 10, so from 67 it takes 14 calls (77 up to 197, then 207 clamped) to reach 200.
     */
    private long getInterruptTime() {
        tickCount++;
        //停止时逐渐变慢
        if (stopping){
            interruptTime = interruptTime + 10;
            if (interruptTime > MAX_INTERVAL){
                interruptTime = MAX_INTERVAL;
            }
        }else {
            //匀速运转时 每转一圈 逐渐变快
            if (tickCount/itemViews.length > 0 ){
                interruptTime = interruptTime - 10;
            }
            //最大速度 67毫秒 1s/15(次数)≈67
            if (interruptTime < MIN_INTERVAL){
                interruptTime = MIN_INTERVAL;
            }
        }
        return interruptTime;
    }

    private void bindViews() {
        backgroundImage1 = findViewById(R.id.bg_1);
        backgroundImage2 = findViewById(R.id.bg_2);
        itemView1 = findViewById(R.id.item1);
        itemView2 = findViewById(R.id.item2);
        itemView3 = findViewById(R.id.item3);
        itemView4 = findViewById(R.id.item4);
        itemView6 = findViewById(R.id.item6);
        itemView7 = findViewById(R.id.item7);
        itemView8 = findViewById(R.id.item8);
        itemView9 = findViewById(R.id.item9);
        //抽奖动画顺序为顺时针
        itemViews[0] = itemView4;
        itemViews[1] = itemView1;
        itemViews[2] = itemView2;
        itemViews[3] = itemView3;
        itemViews[4] = itemView6;
        itemViews[5] = itemView9;
        itemViews[6] = itemView8;
        itemViews[7] = itemView7;
    }

    /**
     * 背景闪烁动画
     */
    private void startBlinking() {
        // The loop below keeps toggling until resetState clears this flag on detach.
        running = true;
        //一个线程处理计时
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    //简单设置为 250ms间隔
                    long tick = 250;
                    try {
                        // An interrupt is only logged, and the loop goes on to the next toggle.
                        Thread.sleep(tick);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The swap is posted so it runs on the UI thread. After the first toggle
                    // exactly one of the two images is visible, and each later toggle swaps them.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (backgroundImage1 == null || backgroundImage2 == null) {
                                return;
                            }
                            if (backgroundImage1.getVisibility() == VISIBLE) {
                                backgroundImage1.setVisibility(GONE);
                                backgroundImage2.setVisibility(VISIBLE);
                            } else {
                                backgroundImage1.setVisibility(VISIBLE);
                                backgroundImage2.setVisibility(GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Clearing running and spinning lets both worker loops exit at their next check, but a step
     * that was already posted can still run.
     */
    private void resetState() {
        running = false;
        spinning = false;
        stopping = false;
    }

    public RaffleResult getRaffleResult() {
        return raffleResult;
    }

    public boolean isSpinning() {
        return spinning;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBlinking();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the blink and spin loops before the view leaves the window.
        resetState();
        super.onDetachedFromWindow();
    }

    public interface GameFinishListener {
        void gameFinish();
    }

    public void clearItemFocus() {
        // Removes the highlight from every cell. focusIndex keeps its value, so the next spin step
        // still starts from that index.
        if (itemViews != null && itemViews.length > 0) {
            for (RaffleItemView itemView : itemViews) {
                itemView.setFocus(false);
            }
        }
    }

    /**
     * Does nothing unless the config holds exactly eight prizes. The activity is passed on to each
     * cell's setPrize. If an exception is thrown partway, it is logged and the cells not yet set
     * keep their earlier prizes.
     */
    public void showPrizes(RaffleConfig lotteryAwardInfo, Activity activity) {
        if (lotteryAwardInfo == null) {
            return;
        }
        try {
            List<RaffleConfig.PrizeListBean> prizesBeans = lotteryAwardInfo.getPrizeList();
            if (prizesBeans == null || prizesBeans.size() != 8) {
                return;
            }
            // Looks the cell views up again if the references are empty.
            if (itemView1 == null) {
                bindViews();
            }

            itemView1.setPrize(prizesBeans.get(0), activity);
            itemView2.setPrize(prizesBeans.get(1), activity);
            itemView3.setPrize(prizesBeans.get(2), activity);
            itemView4.setPrize(prizesBeans.get(7), activity);
            itemView6.setPrize(prizesBeans.get(3), activity);
            itemView7.setPrize(prizesBeans.get(6), activity);
            itemView8.setPrize(prizesBeans.get(5), activity);
            itemView9.setPrize(prizesBeans.get(4), activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a network connection; without one it shows a toast and changes no flag. The spin ends
     * by itself only after stopAt is called, and otherwise runs until cancelSpin or detach.
     */
    public void startSpin(GameFinishListener gameFinishListener) {
        if(!Util.Network.isConnected()){
            ToastUtil.showToast(getContext(),"当前无网络，请稍后再试",0);
            return;
        }
        spinning = true;
        stopping = false;
        //每次开始时恢复为最慢速度
        interruptTime = MAX_INTERVAL;
        final long startTime = System.currentTimeMillis();
        //线程 处理动画播放
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps for the delay from getInterruptTime and then posts one step, so
                // the step rate follows the speeding up and slowing down.
                while (spinning) {
                    try {
                        //时间间隔随tickCount变化
                        long interruptTime = getInterruptTime();
                        Thread.sleep(interruptTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long endTime = System.currentTimeMillis();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread and moves the highlight one cell along,
                            // wrapping from index 7 back to 0.
                            int lastPosition = focusIndex;
                            //分别设置选中态和非选中态 顺时针
                            focusIndex++;
                            if (focusIndex >= itemViews.length) {
                                focusIndex = 0;
                            }
                            itemViews[lastPosition].setFocus(false);
                            itemViews[focusIndex].setFocus(true);

                            //停止条件：已开始减速 并且 已减到最慢速度 并且 到达目标位置
                            if (stopping && interruptTime==200  && targetPosition == focusIndex){
                                spinning = false;
                                gameFinishListener.gameFinish();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Ends a spin that has no prize to stop on, as when the draw fails; the finish listener is not
     * called. As after a finish, a step already posted may still move focus once more.
     */
    public void cancelSpin() {
        spinning = false;
        stopping = false;
    }

    public void setRaffleResult(RaffleResult raffleResult) {
        this.raffleResult = raffleResult;
    }

    /**
     * Negative positions are ignored. position is an itemViews index, so landing on prize i needs
     * (i + 1) % 8. If this is called before startSpin, startSpin clears stopping again.
     */
    public void stopAt(int position) {
        if (position < 0) {
            return;
        }
        targetPosition = position;
        //开始减速
        stopping = true;
    }
}
