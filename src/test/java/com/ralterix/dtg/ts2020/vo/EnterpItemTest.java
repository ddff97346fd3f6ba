package com.ralterix.dtg.ts2020.vo;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Parcel;

import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterpItemTest {

    // an Intent carrying an enterprise item or a month's totals holds no file descriptors, so it may
    // start a screen
    @Test
    public void itemsInExtrasHoldNoDescriptors() {
        Parcel parcel = Parcel.obtain();
        // An item read from an empty parcel is enough, since only what the Intent extras hold is
        // checked and not the item's fields.
        EnterpItem item = new EnterpItem(parcel);
        parcel.recycle();
        assertFalse(new Intent().putExtra("enterp", item).hasFileDescriptors());
        assertFalse(new Intent().putExtra("month", new TripAnalysisMonth()).hasFileDescriptors());
    }
}
