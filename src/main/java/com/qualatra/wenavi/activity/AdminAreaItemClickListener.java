/*
 * Drives a three-level province, city and county picker. picker.level (0, 1 or 2) picks the
 * branch, and this listener advances it, so one listener serves every level. Each tap stores the
 * area at the current level and clears deeper choices. It then relabels the level buttons and
 * loads the next level's children from the AdminAreaRepository kept in the picker's session store.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.widget.AdapterView;

import com.qualatra.wenavi.entity.AdminAreaEntity;
import com.qualatra.wenavi.model.AdminAreaRepository;

class AdminAreaItemClickListener implements AdapterView.OnItemClickListener {
    final AdminAreaPicker picker;

    AdminAreaItemClickListener(AdminAreaPicker areaPicker) {
        picker = areaPicker;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clears any text chosen from the grid on every list tap, so it cannot outlive a new area
        // choice.
        picker.selectedText = "";
        picker.displayText.setText(picker.selectedText);
        // Found by canonical class name; only levels 0 and 1 query it.
        AdminAreaRepository repository = (AdminAreaRepository)picker.sessionStore.get(AdminAreaRepository.class.getCanonicalName());
        switch(picker.level) {
        // province selected, continue with its cities
        case 0:
            picker.selectedProvince = (AdminAreaEntity)picker.adminAreaList.get(position);
            // A new province invalidates any earlier city and county, and the county button stays
            // unclickable until a city is picked.
            picker.selectedCity = null;
            picker.selectedCounty = null;
            picker.cityButton.setText("\u9009\u62E9\u5E02");
            picker.countyButton.setText("\u9009\u62E9\u53BF");
            picker.cityButton.setClickable(true);
            picker.countyButton.setClickable(false);
            picker.provinceButton.setText(picker.selectedProvince.getName());
            picker.level = 1;
            // The list is replaced by the province's cities, fetched by its code.
            picker.adminAreaList = repository.getChildAreas(picker.selectedProvince.getCode());
            AdminAreaPicker.updateLevelButton(picker, picker.cityButton);
            picker.displayText.setVisibility(View.INVISIBLE);
            picker.listView.setVisibility(View.VISIBLE);
            picker.showAreaList();
            return;

        // city selected, continue with its counties
        case 1:
            picker.selectedCity = (AdminAreaEntity)picker.adminAreaList.get(position);
            // A new city drops any earlier county but keeps the province.
            picker.selectedCounty = null;
            picker.countyButton.setText("\u9009\u62E9\u53BF");
            picker.countyButton.setClickable(true);
            picker.cityButton.setText(picker.selectedCity.getName());
            picker.level = 2;
            picker.adminAreaList = repository.getChildAreas(picker.selectedCity.getCode());
            AdminAreaPicker.updateLevelButton(picker, picker.countyButton);
            picker.displayText.setVisibility(View.INVISIBLE);
            picker.listView.setVisibility(View.VISIBLE);
            picker.showAreaList();
            return;

        // county selected, nothing further to list
        case 2:
            picker.selectedCounty = (AdminAreaEntity)picker.adminAreaList.get(position);
            picker.countyButton.setText(picker.selectedCounty.getName());
            // A county has no children, so the list is set to null and level stays 2; further taps
            // at this level reuse this branch. A level outside 0 to 2 only clears the text.
            picker.adminAreaList = null;
            picker.displayText.setVisibility(View.INVISIBLE);
            picker.listView.setVisibility(View.VISIBLE);
            picker.showAreaList();
            return;
        }
    }
}
