package com.ralterix.dtg.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralterix.dtg.R;

/**
 * Spinner adapter that pairs icons[i] with itemNames[i]; itemNames must be at least as long as
 * icons.
 */
public class CustomAdapter extends BaseAdapter {

    // labels and icon resources shown in the spinner
    String [] itemNames;
    int [] icons;
    Context context;
    LayoutInflater inflater;

    public CustomAdapter(Context context, int [] icons, String [] itemNames ) {
        this.context = context;
        this.icons = icons;
        this.itemNames = itemNames;
        inflater = LayoutInflater.from(context);
    }

    // one entry per icon
    @Override
    public int getCount() {
        // The count comes from icons alone, so a shorter itemNames array throws in getView.
        return icons.length;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    // builds the row of icon and label for the given position
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // reused.
        View v = inflater.inflate( R.layout.spinner_item, null);

        // set icon and text view to corresponding values of the arrays
        ImageView imageView = v.findViewById( R.id.imageView );
        TextView textView = v.findViewById( R.id.textView );

        imageView.setImageResource( icons[ position ] );
        textView.setText( itemNames[ position ] );

        return v;
    }

}
