/*
 * Feeds a list of DayInfo rows to a RecyclerView, binding each row through the item_days
 * data-binding layout and playing fade animations on bind. A tap on a row is reported, with the
 * row's adapter position, to one optional listener. The list is swapped with setData, which does
 * not notify the view, so the caller must call notifyDataSetChanged afterwards. A null list shows
 * as zero rows.
 */
package com.ralterix.dtg.ui.days;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.databinding.ItemDaysBinding;
import com.ralterix.dtg.db.DayInfo;

import java.util.List;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DaysViewHolder> {

    private List<DayInfo> data;
    private Context context;
    private OnItemClickListener listener = null;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public DaysAdapter(Context context, List<DayInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<DayInfo> data) {
        this.data = data;
    }

    public class DaysViewHolder extends RecyclerView.ViewHolder {

        private ItemDaysBinding itemDaysBinding;

        public DaysViewHolder(ItemDaysBinding itemDaysBinding) {
            super(itemDaysBinding.getRoot());
            this.itemDaysBinding = itemDaysBinding;

            itemDaysBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION when the holder is no longer tied to
                    // a row, for example while that row is being removed, so such taps are
                    // dropped.
                    int position = getAdapterPosition();
                    if ( position != RecyclerView.NO_POSITION ) {
                        if ( listener != null ) {
                            listener.onItemClick(v, position);
                        }

                    }

                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


    @NonNull
    @Override
    public DaysViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemDaysBinding itemDaysBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_days, parent, false);
        return new DaysViewHolder(itemDaysBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DaysViewHolder holder, int position) {
        DayInfo dayInfo = data.get(position);
        // The bound DayInfo drives the row's content through the layout's data-binding
        // expressions.
        holder.itemDaysBinding.setDayInfo(dayInfo);

        // New animation objects are loaded and attached on every bind, including when a recycled
        // holder is bound to another row.
        holder.itemDaysBinding.imageDriveDate.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition_animation));
        holder.itemDaysBinding.itemDayInfoContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_scale_animation));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the fragment passes null when a search finds nothing.
        return data == null ? 0 : data.size();
    }

}
