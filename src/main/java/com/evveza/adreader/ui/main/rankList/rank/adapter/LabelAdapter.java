package com.evveza.adreader.ui.main.rankList.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.binding.RankMenuLabelBinding;
import com.evveza.adreader.ui.main.rankList.model.RankLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of a rank in the screening panel; one is selected at a time and shown in the theme
 * colour.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {

    public interface OnLabelClickListener {
        void onLabelClick(View view, RankLabelBean rankLabelBean, int position);
    }

    private final List<RankLabelBean> labels = new ArrayList<>();
    private int selectedPosition = -1;
    private OnLabelClickListener onLabelClickListener;

    public void setLabels(List<RankLabelBean> list) {
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false, and keeps the selection, for a position outside the list.
     */
    public boolean selectPosition(int position) {
        if (position < 0 || position >= labels.size()) {
            return false;
        }
        selectedPosition = position;
        notifyDataSetChanged();
        return true;
    }

    /**
     * The selected label's name, or "" when none is selected.
     */
    public String getSelectedLabelName() {
        if (selectedPosition < 0 || selectedPosition >= labels.size() || labels.get(selectedPosition).name == null) {
            return "";
        }
        return labels.get(selectedPosition).name;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelHolder(RankMenuLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position) {
        RankLabelBean bean = labels.get(position);
        holder.binding.tagView.setText(bean.name);
        holder.binding.tagView.setSelected(position == selectedPosition);
        holder.binding.tagView.setTextColor(holder.itemView.getResources().getColor(
                position == selectedPosition ? R.color.color_theme : R.color.color_666666));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onLabelClickListener != null && pos != RecyclerView.NO_POSITION) {
                onLabelClickListener.onLabelClick(v, labels.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final RankMenuLabelBinding binding;

        LabelHolder(RankMenuLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
