/*
 * Holds a grid cell's Button together with the CityGridAdapter it belongs to.
 */
package com.qualatra.wenavi.activity;

import android.widget.Button;

class GridButtonHolder {
    Button button;
    final CityGridAdapter adapter;

    GridButtonHolder(CityGridAdapter gridAdapter) {
        adapter = gridAdapter;
    }
}
