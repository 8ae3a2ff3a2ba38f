/*
 * Supplies a fixed grid of 24 buttons for the area picker. Each button is labelled from
 * picker.gridLabels and wired to a GridButtonClickListener, which copies its label back into the
 * picker.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.qualatra.wenavi.R;

class CityGridAdapter extends BaseAdapter {
    private GridButtonHolder holder;
    final AdminAreaPicker picker;

    CityGridAdapter(AdminAreaPicker areaPicker) {
        super();
        picker = areaPicker;
    }

    @Override
    public int getCount() {
        // Always 24 cells, whatever the length of gridLabels.
        return 24;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views carry their holder in the tag; only a missing view is inflated and
        // tagged.
        if(view != null)
            holder = (GridButtonHolder)view.getTag();
        else {
            view = View.inflate(picker.context, R.layout.page_02401_btn, null);
            holder = new GridButtonHolder(this);
            view.setTag(holder);
        }
        holder.button = (Button)view.findViewById(R.id.button);
        holder.button.setOnClickListener(new GridButtonClickListener(this));
        // Labels are offset by one, so cells 0 to 23 read gridLabels[1] to gridLabels[24], and the
        // array needs at least 25 entries.
        holder.button.setText(picker.gridLabels[position + 1]);
        return view;
    }
}
