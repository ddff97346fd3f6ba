/*
 * Checks with Robolectric what the ApplicationApp start leaves behind: its own instance behind
 * getInstance, AppConfiger and CommConfiger set up, and the data and temp folders created. It then
 * shows that running the folder setup and deleteTempFiles again removes a zip left in the temp
 * folder but keeps a trip file in the data folder. It also shows that AppConfiger reads and writes
 * the same default SharedPreferences that the settings screen uses.
 */
package com.ralterix.dtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.BaseConfiger;
import com.ralterix.dtg.common.CommConfiger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApplicationAppTest {

    @Test
    public void applicationStartsWithConfigersAndDataFolders() throws Exception {
        ApplicationApp app = (ApplicationApp) RuntimeEnvironment.getApplication();
        // assertSame rather than assertEquals: getInstance must hand back the very object
        // Robolectric created as the application.
        assertSame(app, ApplicationApp.getInstance());
        assertNotNull(AppConfiger.getInstance());
        assertNotNull(CommConfiger.getInstance().login);
        assertTrue(new File(BaseConfiger.getAppDataDir()).isDirectory());
        File temp = new File(BaseConfiger.getAppDataTempDir());
        assertTrue(temp.isDirectory());

        // a leftover zip goes at the next start, trip files stay
        File zip = new File(temp, "ZipTemp_1.zip");
        File trip = new File(BaseConfiger.getAppDataDir(), "20240101-12가3456-M-0.txt");
        assertTrue(zip.createNewFile());
        assertTrue(trip.createNewFile());
        // setAppDirs runs again while both files exist, as at a following start, before
        // deleteTempFiles. The two last checks then set the temp folder (zip removed) apart from
        // the data folder (trip file kept).
        BaseConfiger.setAppDirs(app);
        BaseConfiger.deleteTempFiles();
        assertFalse(zip.exists());
        assertTrue(trip.exists());
    }

    @Test
    public void settingsShareTheDefaultPreferencesWithTheSettingsScreen() {
        ApplicationApp app = (ApplicationApp) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        AppConfiger appConfiger = AppConfiger.getInstance();

        // This is the write direction: a value set through AppConfiger must be stored under the
        // "driverCode" key of the default preferences. The next step checks the read direction
        // with "authKey".
        appConfiger.setDriverCode("1234567");
        assertEquals("1234567", preferences.getString("driverCode", null));

        // what an EditTextPreference writes is what the service reads back
        preferences.edit().putString("authKey", "KEY-2").commit();
        assertEquals("KEY-2", appConfiger.getAuthKey());
    }
}
