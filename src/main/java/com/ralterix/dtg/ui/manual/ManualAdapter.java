/*
 * Shows a list of UploadHistory records in a RecyclerView, one item_manual row per record, and
 * passes each record to the row through the binding's uploadHistory variable. The adapter keeps a
 * reference to the caller's list. A null list shows as empty.
 */
package com.ralterix.dtg.ui.manual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.databinding.ItemManualBinding;
import com.ralterix.dtg.db.UploadHistory;

import java.util.List;

public class ManualAdapter extends RecyclerView.Adapter<ManualAdapter.ManualViewHolder> {

    private List<UploadHistory> data;
    private Context context;

    public ManualAdapter(Context context, List<UploadHistory> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the reference. The RecyclerView redraws only after the caller calls
     * notifyDataSetChanged or a similar notify method.
     */
    public void setData(List<UploadHistory> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ManualViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemManualBinding itemManualBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_manual, parent, false);
        return new ManualViewHolder(itemManualBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ManualViewHolder holder, int position) {
        UploadHistory history = data.get(position);
        holder.itemManualBinding.setUploadHistory(history);
        holder.itemManualBinding.filename.setSelected(true);
    }

    @Override
    public int getItemCount() {
        if (data == null)
            return 0;
        else
            return data.size();
    }

    /**
     * Keeps the inflated binding so that onBindViewHolder can refill the same views when a row is
     * reused for another position.
     */
    public class ManualViewHolder extends RecyclerView.ViewHolder {
        private ItemManualBinding itemManualBinding;

        public ManualViewHolder(ItemManualBinding itemManualBinding) {
            super(itemManualBinding.getRoot());
            this.itemManualBinding = itemManualBinding;
        }
    }
}
