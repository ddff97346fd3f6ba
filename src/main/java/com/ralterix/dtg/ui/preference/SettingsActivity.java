package com.ralterix.dtg.ui.preference;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.service.BluetoothService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Settings screen that binds to BluetoothService, shows device details from AppConfiger and sends
 * the service integer message codes when settings change.
 */
public class SettingsActivity extends AppCompatActivity
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    private AppConfiger appConfiger;
    public static final int ACTIVITY_CHOOSE_FILE = 100;

    private MaterialButton button;

    // 필요 변수 선언
    /**
     * Stays null until onServiceConnected runs; until then nothing is sent through it, and an
     * upload period picked in SettingsFragment is not taken.
     */
    private Messenger serviceMessenger = null;
    /**
     * Class for interacting with the main interface of the service.
     */
    private ServiceConnection connection  = new ServiceConnection() {
        /**
         * Called when the connection with the service is established
         */
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            // MSG_REGISTER_SETTING and MSG_GET_DEVICE_STATE are sent as soon as the link exists,
            // each in its own try so a failure of the first does not skip the second.
            serviceMessenger = new Messenger(iBinder);
            // INTERACTION WITH THE SERVICE - START
            try {
                Message msg = Message.obtain(null, Common.ActivityMessage.MSG_REGISTER_SETTING);
                serviceMessenger.send(msg);   // 메시지 전송
            } catch (RemoteException e) {
                DSLog.d("RemoteException: " + e);
            }

            try {
                Message msg = Message.obtain(null, Common.ActivityMessage.MSG_GET_DEVICE_STATE);
                serviceMessenger.send(msg);   // 메시지 전송
            } catch (RemoteException e) {
                DSLog.d("RemoteException: " + e);
            }

            // INTERACTION WITH THE SERVICE - END
        }
        /**
         * Called when the connection with the service disconnected unexpectedly
         */
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // serviceMessenger keeps its old value, so later sends go to a dead binder and surface
            // as RemoteException.
        }
    };

    /**
     * Service 로부터 message 를 수신한다.
     * */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra defaults to 0, which is shown as a failed connection.
            int state = intent.getIntExtra("device_state", 0);
            DSLog.d("device state: " + state);

            // Values other than the four BlState values leave the button unchanged.
            switch (state) {
                case Common.BlState.CONNECTED:
                    button.setText(appConfiger.getBlDeviceName());
                    button.setIcon(getDrawable(R.drawable.ic_outline_bluetooth_connected_24));
                    break;
                case Common.BlState.CONNECTING:
                    button.setText("연결 시도 중...");
                    button.setIcon(getDrawable(R.drawable.ic_outline_bluetooth_audio_24));
                    break;
                case Common.BlState.LISTEN:
                    button.setText("연결 시도 중...");
                    button.setIcon(getDrawable(R.drawable.ic_outline_bluetooth_24));
                    break;
                case Common.BlState.NONE:
                    button.setText("연결 실패");
                    button.setIcon(getDrawable(R.drawable.ic_baseline_bluetooth_disabled_24));
                    break;
            }

        }
    };

    /**
     * Sends nothing until the service is bound.
     */
    private void sendMessageToService(int message) {
        if (serviceMessenger == null) {
            return;
        }
        try {
            Message msg = Message.obtain(null, message);
            serviceMessenger.send(msg);   // 메시지 전송
        } catch (RemoteException e) {
            DSLog.d("RemoteException: " + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause, so button updates only arrive while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("my-message"));

    }

    private void showToast(int id) {
        Toast.makeText(this,"test: " + id, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        DSLog.d("onStart()");
        super.onStart();

        // Start the service if is not running
        startService(new Intent(this, BluetoothService.class));
        // startService comes before bindService so the service keeps running after this activity
        // unbinds.
        bindService(new Intent(this, BluetoothService.class), connection,
                BIND_AUTO_CREATE);

    }

    @Override
    public void onDestroy() {
        DSLog.d("onDestroy()");
        super.onDestroy();
        // Unbind from service, also when it is not connected (yet or any more): onStart bound it.
        unbindService(connection);
    }

    @Override
    protected void onPause() {
        // MSG_UNREGISTER_SETTING is sent on every pause, paired with MSG_REGISTER_SETTING sent on
        // connect; if onPause runs before the connection is made, there is no
        // MSG_REGISTER_SETTING to pair and nothing is sent.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        sendMessageToService(Common.ActivityMessage.MSG_UNREGISTER_SETTING);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        appConfiger = AppConfiger.getInstance();

        // On recreation the fragment manager restores SettingsFragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
                getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // This local shadows the field but refers to the same singleton instance.
        AppConfiger appConfiger = AppConfiger.getInstance();
        appConfiger.setVersionName(Utils.getVersionName(this));
        appConfiger.setUpdateDate(Utils.getUpdateDate(this));

        TextView textView = findViewById(R.id.car_number);
        textView.setText(appConfiger.getCarNumber());

        TextView code = findViewById(R.id.driver_code);
        code.setText(appConfiger.getDriverCode());

        textView = findViewById(R.id.device_memory);
        textView.setText(appConfiger.getInnerMemory());

        textView = findViewById(R.id.device_nandflash);
        textView.setText(appConfiger.getNandFlash());

        textView = findViewById(R.id.device_acceleration);
        textView.setText(appConfiger.getAccelerateSensor());

        textView = findViewById(R.id.device_gps);
        textView.setText(appConfiger.getGpsSensor());

        button = findViewById(R.id.view_bluetooth);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPairedDeviceDialogBox(true);
            }
        });
    }

    public void setDriverCode(String code) {
        TextView textView = findViewById(R.id.driver_code);
        textView.setText(code);
    }

    /**
     * Lists only bonded devices whose names match one of the supported device names. isCancel
     * decides whether the dialog offers a Cancel button, so a caller can force a choice.
     */
    public void showPairedDeviceDialogBox(boolean isCancel) {
        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        // Add the name and address to an array if there is a device paired
        if(pairedDevices.size() > 0) {

            List<String> deviceNames = new ArrayList<>();
            List<String> address = new ArrayList<>();

            // 페어링된 디바이스가 있다면 디바이스 이름을 arraylist 에 저장한다.
            for(BluetoothDevice device : pairedDevices) {
                // getName can return null for a bonded device; such a device is left out.
                String deviceName = device.getName();
                // 찾은 페어링 디바이스가 지원 단말기라면 arraylist 에 추가한다.
                if (deviceName != null && (deviceName.contains(getString(R.string.ralterix_device_name))
                        || deviceName.contains(getString(R.string.iking_device_name))
                        || deviceName.contains("GT1000"))) {
                    deviceNames.add(deviceName);
                    address.add(device.getAddress());
                }
            }

            // 지원 단말기가 없다면 안내 다이얼로그를 띄우고 종료한다.
            if (deviceNames.size() == 0) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.dialog_fairing_device_title))
                        .setMessage(getString(R.string.dialog_no_fairing_device_message))
                        .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                        })
                        .show();
                return;
            }

            // arraylist 를 array 타입으로 변경
            CharSequence[] items = deviceNames.toArray(new CharSequence[deviceNames.size()]);
            // An AtomicInteger is used because the lambdas below need a mutable value they can
            // capture.
            AtomicInteger whichButton = new AtomicInteger();

            // 이전에 선택한 디바이스 이름과 현재 디바이스 이름이 일치하면 위치 정보를 저장한다.
            for(String name: deviceNames) {
                if (appConfiger.getBlDeviceName().equals(name)) {
                    break;
                }
                whichButton.getAndIncrement();
            }
            // 이전 디바이스가 목록에 없으면 첫 번째 디바이스를 선택한다.
            if (whichButton.get() == deviceNames.size()) whichButton.set(0);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.dialog_fairing_device_title))
                    .setSingleChoiceItems(items, whichButton.get(),
                            (dialog, which)->{
                                whichButton.set(which);
                            })
                    .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                        appConfiger.setBlDeviceName(deviceNames.get(whichButton.get()));
                        appConfiger.setBlDeviceAddress(address.get(whichButton.get()));
                        // MSG_START_BLUETOOTH is sent only after the new name and address are
                        // saved, so the service reads the new device.
                        sendMessageToService(Common.ActivityMessage.MSG_START_BLUETOOTH);
                    });

            if (isCancel) {
                builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> {

                });
            }
            builder.show();
        } else {

            new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.dialog_fairing_device_title))
                    .setMessage(getString(R.string.dialog_no_fairing_device_message))
                    .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                    })
                    .show();
        }

    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller,
                                             Preference pref) {
        // Instantiate the new Fragment
        final Bundle args = pref.getExtras();
        // Builds the fragment named by the preference through the fragment factory, then replaces
        // the current one and adds it to the back stack so Back returns to this list.
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                getClassLoader(),
                pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        // Replace the existing Fragment with the new Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings, fragment)
                .addToBackStack(null)
                .commit();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceChangeListener {

        private AppConfiger appConfiger;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.main_preference, rootKey);

            appConfiger = AppConfiger.getInstance();

            // The second argument is only the default shown when AppConfiger has no stored value
            // for the key.
            updateSummary("firmwareVersion", "123456");
            updateSummary("versionName", "");

            Preference button = findPreference("upgradeFirmware");
            button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preferences) {
                    onUpgrade();
                    return true;
                }
            });

            Preference listPref = findPreference("uploadPeriod");
            listPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference component, Object newValue) {
                    // Returning false rejects the change, so picking the current value neither
                    // saves it nor notifies the service.
                    if (appConfiger.getUploadPeriod().equals(newValue)) {
                        return false;
                    }
                    // Nor is it taken before the service is bound, as the service could not be
                    // told to restart its timer.
                    if (((SettingsActivity)getActivity()).serviceMessenger == null) {
                        return false;
                    }

                    try {
                        Message msg = Message.obtain(null, Common.SettingMessage.MSG_RESTART_AUTO_TIMER);
                        ((SettingsActivity)getActivity()).serviceMessenger.send(msg);   // 메시지 전송
                    } catch (RemoteException e) {
                        DSLog.d("RemoteException: " + e);
                    }
                    return true;
                }
            });

            EditTextPreference driverCodePref = findPreference("driverCode");
            driverCodePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    try {

                        // An unchanged code is rejected. Any exception, including a null
                        // serviceMessenger or activity, is caught by the outer try and also
                        // rejects the change.
                        if (appConfiger.getDriverCode().equals(newValue)) {
                            return false;
                        }

                        try {
                            ((SettingsActivity)getActivity()).setDriverCode((String)newValue);
                            Message msg = Message.obtain(null, Common.SettingMessage.MSG_UPDATE_DRIVER_CODE);
                            ((SettingsActivity)getActivity()).serviceMessenger.send(msg);   // 메시지 전송
                        } catch (RemoteException e) {
                            DSLog.d("RemoteException: " + e);
                        }
                        return true;
                    } catch (Exception exception) {
                        return false;
                    }
                }
            });

            EditTextPreference authKey = (EditTextPreference) findPreference("authKey");
            authKey.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    try {

                        // Same rule as driverCode: unchanged or failing input returns false and
                        // the key is not saved, and a real change sends 703.
                        if (appConfiger.getAuthKey().equals((String)newValue)) {
                            return false;
                        }

                        try {
                            Message msg = Message.obtain(null, 703);
                            ((SettingsActivity)getActivity()).serviceMessenger.send(msg);   // 메시지 전송
                        } catch (RemoteException e) {
                            DSLog.d("RemoteException: " + e);
                        }
                        return true;
                    } catch (Exception exception) {
                        return false;
                    }
                }
            });
        }

        public void onUpgrade() {

        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            preference.setSummary(newValue.toString());
            DSLog.d("Pending Preference value is: " + newValue);
            return true;
        }

        /**
         * Shows the stored value, or def when none is stored, and routes future changes to
         * onPreferenceChange so the summary follows edits.
         */
        public void updateSummary(String key, String def) {
            String value = appConfiger.getString(key, def);
            Preference preference = findPreference(key);

            preference.setOnPreferenceChangeListener(this);
            preference.setSummary(value);

        }
    }
}
