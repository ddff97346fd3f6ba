/*
 * Shows DownloadHistory rows in a RecyclerView and reports taps on a row to an optional listener.
 * Each view holder keeps its item_download binding and installs one click handler when it is
 * created, so rebinding never adds handlers. onBindViewHolder only swaps the bound DownloadHistory
 * and restarts two fade animations. setData replaces the list without notifying, so the caller
 * follows it with notifyDataSetChanged.
 */
package com.ralterix.dtg.ui.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.databinding.ItemDownloadBinding;
import com.ralterix.dtg.db.DownloadHistory;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>
{
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }

    private List<DownloadHistory> data;
    private Context context;

    /**
     * Optional. It is read when a click happens, so a listener set after the holders exist still
     * receives their clicks.
     */
    private OnItemClickListener listener = null;

    public DownloadAdapter(Context context, List<DownloadHistory> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<DownloadHistory> data)
    {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }


    public class DownloadViewHolder extends RecyclerView.ViewHolder
    {
        private ItemDownloadBinding itemDownloadBinding;

        public DownloadViewHolder(ItemDownloadBinding itemDownloadBinding)
        {
            super(itemDownloadBinding.getRoot());
            this.itemDownloadBinding = itemDownloadBinding;
            this.itemDownloadBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The position is looked up at click time because it shifts as the list
                    // changes. NO_POSITION means the holder no longer maps to an item, for example
                    // after notifyDataSetChanged and before the next layout, and the click is then
                    // dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                    {
                        if (listener != null)
                        {
                            listener.onItemClick(v, position);
                        }
                    }

                }
            });
        }
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ItemDownloadBinding itemDownloadBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_download, parent, false);

        return new DownloadViewHolder(itemDownloadBinding);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position)
    {
        DownloadHistory downloadHistory = data.get(position);
        holder.itemDownloadBinding.setDownloadHistory(downloadHistory);
        // The animations are loaded anew for each bind, so every rebound row fades and scales in
        // again.
        holder.itemDownloadBinding.imageFilename.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition_animation));
        holder.itemDownloadBinding.itemDownloadContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_scale_animation));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }
}
