/*
 * Draws the raffle start button in one of six states chosen through setState. It switches between
 * a two-line button with a shadow and a two-line notice that asks for more reading. Each call
 * first hides the in-progress label and shows both button text lines. The chosen case then sets
 * visibility, backgrounds and texts, and getState returns the last value passed in.
 */
package com.evveza.adreader.view.NewUserReffle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

public class RaffleButtonView extends FrameLayout {
    /**
     * The last btnState given to setState; it is 0 until the first call.
     */
    private int state = 0;
    private RelativeLayout shadowLayout;
    private LinearLayout normalLayout;
    private LinearLayout needReadLayout;
    private TextView buttonTopText;
    private TextView buttonBottomText;
    private TextView playingText;
    private TextView topText;
    private TextView bottomText;

    public RaffleButtonView(Context context) {
        this(context, null);
    }

    public RaffleButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the button layout and keeps references to its parts, which setState uses on every
     * call.
     */
    public RaffleButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_new_user_raffle_button, this);
        shadowLayout = findViewById(R.id.rl_shadow);
        normalLayout = findViewById(R.id.ll_normal);
        needReadLayout = findViewById(R.id.ll_need_read);
        buttonTopText = findViewById(R.id.tv_button_top);
        buttonBottomText = findViewById(R.id.tv_button_bottom);
        playingText = findViewById(R.id.tv_button_playing);
        topText = findViewById(R.id.tv_top);
        bottomText = findViewById(R.id.tv_bottom);
    }

    /**
     *
     * @param btnState 0 立即抽奖 1 明日再来 2 再读xx章可抽奖 3 再读xx分钟可抽奖 4 活动结束 5 正在抽奖中
     */
    @SuppressLint("SetTextI18n")
    public void setState(int btnState, int readNum) {
        // Stored before the switch, so getState also returns a value that matches no case.
        state = btnState;
        // These resets run on every call because only state 5 hides the two text lines and shows
        // playingText.
        playingText.setVisibility(GONE);
        buttonTopText.setVisibility(VISIBLE);
        buttonBottomText.setVisibility(VISIBLE);
        // A value outside 0 to 5 matches no case, so only the resets above and the stored state
        // take effect.
        switch (btnState) {
            case 0://立即抽奖
                shadowLayout.setVisibility(VISIBLE);
                normalLayout.setVisibility(VISIBLE);
                needReadLayout.setVisibility(GONE);

                shadowLayout.setBackgroundResource(R.drawable.bg_red_rectangle_8);
                normalLayout.setBackgroundResource(R.drawable.start_game_button);

                buttonTopText.setText("立即");
                buttonBottomText.setText("抽奖");
                break;

            case 1://明日再来
                shadowLayout.setVisibility(VISIBLE);
                normalLayout.setVisibility(VISIBLE);
                needReadLayout.setVisibility(GONE);

                // States 1 and 4 share the gray shadow, the light gray face and gray text, and
                // differ only in their wording.
                shadowLayout.setBackgroundResource(R.drawable.bg_gray_raffle_rectangle);
                normalLayout.setBackgroundResource(R.drawable.bg_light_gray_raffle_rectangle);
                buttonTopText.setTextColor(getResources().getColor(R.color.black999));
                buttonBottomText.setTextColor(getResources().getColor(R.color.black999));

                buttonTopText.setText("明日");
                buttonBottomText.setText("再来");
                break;
            // States 2 and 3 hide the button layer and show only the two-line notice built from
            // readNum; for example, readNum 3 gives 再读3章 above 可抽奖.
            case 2://再读x章可抽奖
                shadowLayout.setVisibility(GONE);
                normalLayout.setVisibility(GONE);
                needReadLayout.setVisibility(VISIBLE);

                topText.setText("再读" + readNum +"章");
                bottomText.setText("可抽奖");
                break;
            case 3://再读x分钟可抽奖
                shadowLayout.setVisibility(GONE);
                normalLayout.setVisibility(GONE);
                needReadLayout.setVisibility(VISIBLE);

                // The word for minutes is split across the two lines, so readNum 10 gives 再读10分
                // above 钟可抽奖.
                topText.setText("再读" + readNum +"分");
                bottomText.setText("钟可抽奖");
                break;
            case 4://活动结束
                shadowLayout.setVisibility(VISIBLE);
                normalLayout.setVisibility(VISIBLE);
                needReadLayout.setVisibility(GONE);

                shadowLayout.setBackgroundResource(R.drawable.bg_gray_raffle_rectangle);
                normalLayout.setBackgroundResource(R.drawable.bg_light_gray_raffle_rectangle);
                buttonTopText.setTextColor(getResources().getColor(R.color.black999));
                buttonBottomText.setTextColor(getResources().getColor(R.color.black999));

                buttonTopText.setText("活动");
                buttonBottomText.setText("结束");
                break;
            // Uses the same red look as state 0, but playingText takes the place of the two text
            // lines.
            case 5: //正在抽奖
                shadowLayout.setVisibility(VISIBLE);
                normalLayout.setVisibility(VISIBLE);
                needReadLayout.setVisibility(GONE);

                shadowLayout.setBackgroundResource(R.drawable.bg_red_rectangle_8);
                normalLayout.setBackgroundResource(R.drawable.start_game_button);


                playingText.setVisibility(VISIBLE);
                buttonTopText.setVisibility(GONE);
                buttonBottomText.setVisibility(GONE);
                break;
        }
    }

    public int getState() {
        return state;
    }
}
