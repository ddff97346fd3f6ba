/*
 * Shows a list of TripFile rows in a RecyclerView. Each view holder keeps its item_details data
 * binding, and binding a row hands the TripFile to that binding and starts two fade animations.
 * The list comes from the constructor or from setData, and setData does not notify, so the caller
 * must call notifyDataSetChanged afterwards.
 */
package com.ralterix.dtg.ui.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.databinding.ItemDetailsBinding;
import com.ralterix.dtg.db.TripFile;

import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder>
{
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }

    /**
     * Held by reference, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<TripFile> data;
    private Context context;


    public void setData(List<TripFile> data)
    {
        this.data = data;
    }

    public DetailsAdapter(Context context, List<TripFile> data)
    {
        this.context = context;
        this.data = data;
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder
    {
        private ItemDetailsBinding itemDetailsBinding;

        public DetailsViewHolder(ItemDetailsBinding itemDetailsBinding)
        {
            super(itemDetailsBinding.getRoot());
            this.itemDetailsBinding = itemDetailsBinding;
        }
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ItemDetailsBinding itemDetailsBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_details, parent, false);

        return new DetailsViewHolder(itemDetailsBinding);
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position)
    {
        // The row's text comes from the layout's binding expressions on the TripFile. Both
        // animations are loaded again on every bind, so a rebound row plays them again.
        TripFile tripFile = data.get(position);
        holder.itemDetailsBinding.setTripFile(tripFile);
        holder.itemDetailsBinding.imageFilename.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition_animation));
        holder.itemDetailsBinding.itemDetailsContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_scale_animation));
    }

    @Override
    public int getItemCount()
    {
        return data == null ? 0 : data.size();
    }
}
