/*
 * On a grid button click, copies the button's label into the picker's selected text and shows it
 * in the display view. The area list and title bar are hidden while the grid stays visible, then
 * the picker state is refreshed.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.widget.Button;

class GridButtonClickListener implements android.view.View.OnClickListener {
    final CityGridAdapter adapter;

    GridButtonClickListener(CityGridAdapter gridAdapter) {
        adapter = gridAdapter;
    }

    @Override
    public void onClick(View view) {
        Button button = (Button)view;
        adapter.picker.selectedText = button.getText().toString();
        // The two trailing spaces go only to the display; selectedText keeps the bare label.
        adapter.picker.displayText.setText(adapter.picker.selectedText + "  ");
        adapter.picker.gridPanel.setVisibility(View.VISIBLE);
        adapter.picker.titleBar.setVisibility(View.INVISIBLE);
        adapter.picker.displayText.setVisibility(View.VISIBLE);
        adapter.picker.listView.setVisibility(View.INVISIBLE);
        adapter.picker.refreshPickerState();
    }
}
