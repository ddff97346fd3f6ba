package com.ralterix.dtg.ui.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.databinding.ItemUploadBinding;
import com.ralterix.dtg.db.UploadHistory;

import java.util.List;

/**
 * RecyclerView adapter that binds each UploadHistory row to the item_upload layout; used by the
 * upload history and the manual upload screens.
 */
public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.UploadViewHolder> {

    private List<UploadHistory> data;
    private Context context;

    public UploadAdapter(Context context, List<UploadHistory> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter afterwards.
     */
    public void setData(List<UploadHistory> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ItemUploadBinding itemUploadBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_upload, parent, false);
        return new UploadViewHolder(itemUploadBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder, int position) {
        // Only called when getItemCount is above 0, so data is not null here.
        UploadHistory history = data.get(position);
        // The layout reads the item's fields through its binding expressions.
        holder.itemUploadBinding.setUploadHistory(history);
        // Selecting the filename view lets a marquee TextView scroll names too long to fit.
        holder.itemUploadBinding.filename.setSelected(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before the first search.
        return data == null ? 0 : data.size();
    }

    public class UploadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so each bind reuses the inflated binding instead of looking the views up again.
         */
        private ItemUploadBinding itemUploadBinding;

        public UploadViewHolder(ItemUploadBinding itemUploadBinding) {
            super(itemUploadBinding.getRoot());
            this.itemUploadBinding = itemUploadBinding;
        }
    }
}
