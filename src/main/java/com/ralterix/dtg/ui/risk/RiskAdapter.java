/*
 * Feeds a list of Risk rows into a RecyclerView. Each row is inflated from item_risk through data
 * binding, gets one Risk bound to it and plays two fade animations. A tap on a row is passed to
 * the optional listener with the row's current adapter position. setData only swaps the list, so
 * the caller must call a notify method afterwards to redraw.
 */
package com.ralterix.dtg.ui.risk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.databinding.ItemRiskBinding;
import com.ralterix.dtg.db.Risk;

import java.util.List;

public class RiskAdapter extends RecyclerView.Adapter<RiskAdapter.RiskViewHolder> {

    private Context context;
    private List<Risk> data;
    private OnItemClickListener listener = null;


    public RiskAdapter(Context context, List<Risk> data) {
        this.context = context;
        this.data = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Risk> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RiskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRiskBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_risk, parent, false);
        return new RiskViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RiskViewHolder holder, int position) {
        Risk risk = data.get(position);
        holder.itemRiskBinding.setRisk(risk);
        // A new animation object is loaded on every bind, so a recycled row replays both fades
        // each time it is bound to a new position.
        holder.itemRiskBinding.imageDangerType.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition_animation));
        holder.itemRiskBinding.itemDangerContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_scale_animation));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. RiskFragment creates this adapter with its still-null
        // riskList before the first search finishes.
        if (data == null)
            return 0;
        else
            return data.size();
    }

    public class RiskViewHolder extends RecyclerView.ViewHolder {
        private ItemRiskBinding itemRiskBinding;

        public RiskViewHolder(ItemRiskBinding itemRiskBinding) {
            super(itemRiskBinding.getRoot());
            this.itemRiskBinding = itemRiskBinding;

            itemRiskBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured in the constructor, because
                    // the same holder is rebound to different rows. Clicks are dropped when the
                    // holder no longer maps to a row or when no listener is set.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null) {
                        listener.onItemClick(v, pos);
                    }
                }
            });
        }
    }
}
