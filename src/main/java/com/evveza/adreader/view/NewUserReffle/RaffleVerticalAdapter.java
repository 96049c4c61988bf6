/*
 * Feeds the list of raffle winners to a BannerPager. onCreateView inflates raffle_vertical_item
 * for each holder. onBindViewHolder fills the message line from the entry's name and desc, and the
 * date line from getDate.
 */
package com.evveza.adreader.view.NewUserReffle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.view.banner.BannerPager;

import java.util.List;

public class RaffleVerticalAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {

    private static final String TAG = "RaffleVerticalAdapter";
    Context context;

    List<RaffleConfig.TopListBean> tops;

    public RaffleVerticalAdapter(Context context, List<RaffleConfig.TopListBean> topsBeans) {
        this.context = context;
        tops = topsBeans;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so the pager binds nothing.
        return (tops != null && tops.size() > 0) ? tops.size() : 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_message);
        TextView dataView = (TextView) holder.getView(R.id.tv_date);
        RaffleConfig.TopListBean itemBean = tops.get(position);
        // Builds 恭喜：name抽中desc; a null name or desc appears as the text null.
        textView.setText("恭喜："+itemBean.getName() + "抽中" + itemBean.getDesc());
        dataView.setText(itemBean.getDate());
    }

    @Override
    public BannerPager.BannerItemViewHolder onCreateView(ViewGroup parent, int viewType) {
        View objectView = LayoutInflater.from(context).inflate(R.layout.raffle_vertical_item, parent, false);
        return new BannerPager.BannerItemViewHolder(objectView);
    }

    /**
     * Only replaces the list reference; getItemCount and onBindViewHolder read the new list on
     * their next call.
     */
    public void setNewData(List<RaffleConfig.TopListBean> topsBeans) {
        tops = topsBeans;
    }
}
