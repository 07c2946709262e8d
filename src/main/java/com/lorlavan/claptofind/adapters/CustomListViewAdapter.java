/*
 * Fills list rows from an array of models: each row gets an image from getId and text from
 * getValue.
 */
package com.lorlavan.claptofind.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavan.claptofind.MainActivity;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.adapters.model.Model;

public class CustomListViewAdapter extends ArrayAdapter<Model> {
    private Context context;
    private Model[] modelItems;

    public CustomListViewAdapter(Context context, Model[] resource) {
        super(context, R.layout.listview_row, resource);
        this.context = context;
        this.modelItems = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be a MainActivity; any other context throws ClassCastException here.
        LayoutInflater inflater = ((MainActivity) context).getLayoutInflater();
        // A new row is inflated from the layout on every call.
        View row = inflater.inflate(R.layout.listview_row, parent, false);
        ImageView imageView_left_side = row.findViewById(R.id.listview_row_image);
        TextView textView_right_side = row.findViewById(R.id.listview_row_text);
        // getId must be a drawable resource id, because it is passed straight to setImageResource.
        imageView_left_side.setImageResource(modelItems[position].getId());
        textView_right_side.setText(modelItems[position].getValue());
        return row;
    }
}
