/*
 * Shows vehicle, driver and device details as preference summaries, each read from AppConfiger
 * under its key, with a fallback string used when nothing is stored. The fragment listens to its
 * own preferences, so a changed value becomes that preference's summary.
 */
package com.ralterix.dtg.ui.preference;

import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;

public class TotalInfoFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceChangeListener {

    AppConfiger appConfiger;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Loading the XML must come first: updateSummary looks up each key in the hierarchy this
        // builds.
        setPreferencesFromResource(R.xml.info_preference, rootKey);

        appConfiger = AppConfiger.getInstance();

        // Each key must exist in info_preference; otherwise findPreference returns null and
        // updateSummary throws.
        updateSummary("carNumber", "서울1가1234");
        updateSummary("carIdNumber", "000-00-09906");
        updateSummary("crn", "K000000000000009906");
        updateSummary("carType", "택시");
        updateSummary("driverCode", "60000001");
        updateSummary("deviceManufacturer", "Northwind");
        updateSummary("deviceModel", "DT-1000");
        updateSummary("deviceExpiryDates", "2021-03-20");
        updateSummary("serialNumber", "");
        updateSummary("firmwareVersion", "1.0.6e-210319");
        updateSummary("firmwareExpiryDates", "2021-03-20");
        updateSummary("versionName", "1.0.0");
        updateSummary("updateDate", "2021-03-20");
    }

    /**
     * Returning true lets the change be kept, with the new value shown as the summary.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
            preference.setSummary(newValue.toString());
            Log.d("preference", "Pending Preference value is: " + newValue);
            return true;
    }

    public void updateSummary(String key, String def) {
        String value = appConfiger.getString(key, def);
        Preference preference = findPreference(key);
        preference.setOnPreferenceChangeListener(this);
        preference.setSummary(value);
    }
}
