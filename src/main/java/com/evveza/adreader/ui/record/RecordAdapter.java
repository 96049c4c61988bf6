/*
 * Shows one kind of account record in a RecyclerView, with an optional error or end-of-list row at
 * the bottom. A row whose recordId equals ERROR_FOOTER_ID or NO_MORE_FOOTER_ID becomes a footer.
 * Every other row takes the view type given to the constructor, and onCreateViewHolder turns that
 * type into a holder class and layout. onBindViewHolder fills the holder and stores the row's
 * position as the item view's tag, which the click listeners parse back to find the record. Rows
 * change only through setItems, appendItems, addItem and removeLastItem, each of which calls
 * notifyDataSetChanged when it changes the list.
 */
package com.evveza.adreader.ui.record;

import static com.evveza.adreader.ui.record.RecordConstants.ERROR_FOOTER_ID;
import static com.evveza.adreader.ui.record.RecordConstants.NO_MORE_FOOTER_ID;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_COIN_GAIN;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_CONSUME;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_CONSUME_DETAIL;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_VIP;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_WITHDRAW;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Records and footer placeholders in display order; index i here is adapter position i.
     */
    private List<BaseRecord> items = new ArrayList<>();
    /**
     * When null, no holder attaches any click listener.
     */
    private ItemClickListener clickListener; // 重试、阅币获得点开书籍
    /**
     * Must be one of the TYPE_ constants handled in onCreateViewHolder, and every normal row in
     * items must be the record class that type's binder casts to.
     */
    private int recordType; // also the view type of normal rows

    /**
     * Negative, so these never collide with the record types 0 to 4 returned for normal rows.
     */
    private int errorViewType = -1;
    private int tipsViewType = -2;
    private boolean hasFooter;

    public RecordAdapter(int recordType, ItemClickListener clickEvent) {
        this.recordType = recordType;
        this.clickListener = clickEvent;
    }

    private void bindChapterHolder(ChapterViewHolder holder, ChapterRecord data) {
        holder.titleView.setText(data.chapterName);
        holder.timeView.setText(data.createTime);
        holder.sourceView.setText(data.payTypeDesc);
    }

    /**
     * Both branches set the arrow visibility because holders are reused. A deleted book (isDeleted
     * 1) hides the arrow, and the activity's onRecordItemClick ignores taps on such rows.
     */
    private void bindConsumeHolder(ConsumeViewHolder holder, BookRecord data) {
        holder.titleView.setText(data.bookName);
        holder.amountView.setText(holder.itemView.getContext().getString(R.string.yue_coin_coin_format, data.totalCost));
        holder.timeView.setText(holder.itemView.getContext().getString(R.string.last_time_format, data.updateTime));
        if (data.isDeleted == 1) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadRoundedImage(holder.coverView, data.coverUrl, 4);
    }

    /**
     * Every visibility, color and typeface is set in both branches so a recycled holder keeps
     * nothing from the row it showed before. With no payAmountDesc the amount is hidden and the
     * source is drawn bold in color_theme; with one, the amount shows and the source returns to
     * normal weight in black999.
     */
    private void bindRechargeHolder(RechargeViewHolder holder, PayRecord data) {
        holder.titleView.setText(holder.itemView.getContext()
                .getString(R.string.yue_coin_coin_format, data.amount));
        holder.timeView.setText(holder.itemView.getContext()
                .getString(R.string.recharge_time_format, data.createTime));
        if (TextUtils.isEmpty(data.payPlatDesc)) {
            holder.sourceView.setVisibility(View.GONE);
        } else {
            holder.sourceView.setVisibility(View.VISIBLE);
            holder.sourceView.setText(data.payPlatDesc);
        }
        if (TextUtils.isEmpty(data.payAmountDesc)) {
            holder.amountView.setVisibility(View.GONE);
            holder.sourceView.setTextColor(holder.titleView.getResources().getColor(R.color.color_theme));
            holder.sourceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.amountView.setVisibility(View.VISIBLE);
            holder.amountView.setText(data.payAmountDesc);
            holder.sourceView.setTextColor(holder.titleView.getResources().getColor(R.color.black999));
            holder.sourceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Follows the same rules as bindRechargeHolder: an empty payTypeDesc hides the source, and an
     * empty payAmountDesc hides the amount and makes the source bold in color_theme.
     */
    private void bindVipHolder(VipViewHolder holder, SendRecord data) {
        holder.titleView.setText(holder.itemView.getContext()
                .getString(R.string.vip_buy_days_format, data.sendTypeDesc));
        holder.timeView.setText(holder.itemView.getContext().getString(R.string.buy_time_format, data.insertTime));
        if (TextUtils.isEmpty(data.payTypeDesc)) {
            holder.sourceView.setVisibility(View.GONE);
        } else {
            holder.sourceView.setVisibility(View.VISIBLE);
            holder.sourceView.setText(data.payTypeDesc);
        }
        if (TextUtils.isEmpty(data.payAmountDesc)) {
            holder.amountView.setVisibility(View.GONE);
            holder.sourceView.setTextColor(holder.sourceView.getResources().getColor(R.color.color_theme));
            holder.sourceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.amountView.setVisibility(View.VISIBLE);
            holder.amountView.setText(data.payAmountDesc);
            holder.sourceView.setTextColor(holder.sourceView.getResources().getColor(R.color.black999));
            holder.sourceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * DefaultLocale is suppressed because String.format below runs with the device locale.
     */
    @SuppressLint("DefaultLocale")
    private void bindWithdrawHolder(WithdrawViewHolder holder, ConsumeRecord data) {
        holder.titleView.setText(data.typeDesc);
        holder.timeView.setText(data.createTime);
        // The 100f makes the division floating-point so the fraction is kept. For example, 1234
        // becomes 12.34 and shows as +12.34元.
        holder.amountView.setText(String.format("+%.2f元", data.amount / 100f));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Footer rows are recognised by recordId alone, so a real record must never carry either
     * footer id.
     */
    @Override
    public int getItemViewType(int position) {
        if (NO_MORE_FOOTER_ID.equals(items.get(position).recordId)) {
            return tipsViewType;
        } else if (ERROR_FOOTER_ID.equals(items.get(position).recordId)) {
            return errorViewType;
        }
        return recordType;
    }

    /**
     * Returns the recordId of the bottom row, which the activity compares with the footer ids to
     * tell whether a footer is present.
     */
    public String getLastRecordId() {
        if (items.size() == 0) {
            return "";
        }
        return items.get(items.size() - 1).recordId;
    }

    /**
     * A null list is ignored. New rows go after whatever is last, a footer included, which is why
     * the activity removes the error footer before asking for the next page.
     */
    public void appendItems(List<? extends BaseRecord> data) {
        if (data == null) return;
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(BaseRecord data) {
        items.add(data);
        notifyDataSetChanged();
    }

    public void removeLastItem() {
        if (items.size() > 0) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces every row, footers included; data must be non-null because addAll is called on it.
     */
    public void setItems(List<? extends BaseRecord> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The holder class, not the position, picks the binder, and the matching record subclass is
     * cast from items. A record of another class therefore throws ClassCastException. Footer
     * holders return before the tag is set because they never read a position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadErrorViewHolder ||
                holder instanceof TipsViewHolder) {
            return;
        } else if (holder instanceof VipViewHolder) {
            bindVipHolder((VipViewHolder) holder, (SendRecord) items.get(position));
        } else if (holder instanceof RechargeViewHolder) {
            bindRechargeHolder((RechargeViewHolder) holder, (PayRecord) items.get(position));
        } else if (holder instanceof ConsumeViewHolder) {
            bindConsumeHolder((ConsumeViewHolder) holder, (BookRecord) items.get(position));
        } else if (holder instanceof ChapterViewHolder) {
            bindChapterHolder((ChapterViewHolder) holder, (ChapterRecord) items.get(position));
        } else if (holder instanceof WithdrawViewHolder) {
            bindWithdrawHolder((WithdrawViewHolder) holder, (ConsumeRecord) items.get(position));
        }
        // Read back by the click handlers in BaseViewHolder and ConsumeViewHolder. Each list
        // change calls notifyDataSetChanged, which rebinds visible rows and so refreshes these
        // tags.
        holder.itemView.setTag(String.valueOf(position));
    }

    /**
     * Maps each view type to a holder and layout: the two negative types to the footers, and each
     * TYPE_ constant to its own record holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == errorViewType) {
            return new LoadErrorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_book_store_item_load_error, parent, false));
        } else if (viewType == tipsViewType) {
            return new TipsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_book_store_item_tips, parent, false));
        } else if (viewType == TYPE_VIP) {
            return new VipViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_vip, parent, false));
        } else if (viewType == TYPE_COIN_GAIN) {
            return new RechargeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_recharge, parent, false));
        } else if (viewType == TYPE_CONSUME) {
            return new ConsumeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_cons, parent, false));
        } else if (viewType == TYPE_CONSUME_DETAIL) {
            return new ChapterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_book_chapter, parent, false));
        } else if (viewType == TYPE_WITHDRAW) {
            return new WithdrawViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_withdraw, parent, false));
        }
        return null;
    }

    /**
     * Base for record rows. A tap parses the position tag and passes that record to
     * onRecordItemClick. The listener is attached only when clickListener was non-null at
     * construction.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            if (clickListener != null) {
                itemView.setOnClickListener(
                        new ClickUtil.CheckDoubleClickListener(view -> {
                            int position = Integer.parseInt(view.getTag().toString());
                            // Drops taps whose stored position no longer exists in items.
                            if (position >= items.size()) return;
                            clickListener.onRecordItemClick(items.get(position));
                        }));
            }
        }
    }

    class VipViewHolder extends BaseViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView sourceView;
        public TextView amountView;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            sourceView = itemView.findViewById(R.id.tv_source);
            amountView = itemView.findViewById(R.id.tv_amount);
        }
    }

    class RechargeViewHolder extends BaseViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView sourceView;
        public TextView amountView;

        public RechargeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            sourceView = itemView.findViewById(R.id.tv_source);
            amountView = itemView.findViewById(R.id.tv_amount);
        }
    }

    class ChapterViewHolder extends BaseViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView sourceView;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            sourceView = itemView.findViewById(R.id.tv_source);
        }
    }

    class WithdrawViewHolder extends BaseViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView amountView;

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            amountView = itemView.findViewById(R.id.tv_amount);
        }
    }

    /**
     * Adds a cover tap that goes to onBookDetailClick, separate from the row tap inherited from
     * BaseViewHolder.
     */
    class ConsumeViewHolder extends BaseViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView amountView;
        public ImageView coverView;
        public ImageView arrowView;

        public ConsumeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_cover);
            amountView = itemView.findViewById(R.id.tv_amount);
            arrowView = itemView.findViewById(R.id.iv_right_arrow);
            if (clickListener != null) {
                coverView.setOnClickListener(
                        new ClickUtil.CheckDoubleClickListener(view -> onCoverClick(itemView, view)));
            }
        }

        /**
         * The position tag is set on the row's itemView, not on the cover, so realView is the one
         * parsed.
         */
        private void onCoverClick(View realView, View clickView) {
            int position = Integer.parseInt(realView.getTag().toString());
            if (position >= items.size()) return;
            clickListener.onBookDetailClick(items.get(position));
        }
    }

    /**
     * Tapping the error footer calls onRetry. It extends RecyclerView.ViewHolder directly, so it
     * has no record tap.
     */
    class LoadErrorViewHolder extends RecyclerView.ViewHolder {

        public LoadErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            if (clickListener != null) {
                itemView.setOnClickListener(
                        new ClickUtil.CheckDoubleClickListener(view -> clickListener.onRetry()));
            }
        }
    }

    /**
     * End-of-list footer with no listener; onBindViewHolder leaves it as inflated.
     */
    class TipsViewHolder extends RecyclerView.ViewHolder {

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * onRecordItemClick receives row taps, onBookDetailClick receives cover taps in consume rows,
     * and onRetry receives taps on the error footer.
     */
    interface ItemClickListener {
        void onBookDetailClick(BaseRecord item);
        void onRecordItemClick(BaseRecord item);
        void onRetry();
    }

}
