/*
 * Shows the home screen: a map with a heading marker that follows positions published by the
 * activity-scoped HomeViewModel, plus data-bound status views and info dialogs. The view model's
 * gps LiveData moves the marker and the camera, while its angle LiveData only stores the heading
 * that the next position update applies. The map arrives asynchronously through onMapReady, which
 * keeps it and configures it in setMap; until then, position updates only move a detached marker.
 * Each lifecycle callback is forwarded to the MapView, and the back button is intercepted so it
 * shows a confirm dialog instead of leaving.
 */
package com.ralterix.dtg.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.databinding.FragmentHomeBinding;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.UiSettings;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;

public class HomeFragment extends Fragment implements OnMapReadyCallback {
    private HomeViewModel homeViewModel;
    private FragmentHomeBinding homeBinding;
    private AppConfiger appConfiger;

    /**
     * Request code handed to FusedLocationSource for its location permission request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2000;
    private NaverMap naverMap;

    private FusedLocationSource locationSource;
    /**
     * Last heading received from the view model; it reaches the marker only when a new position
     * arrives.
     */
    private int gpsAngle = 0;
    private LatLng gpsPos;
    private Marker marker;

    /**
     * Message codes read by CallbackHandler: MESSAGE_SET_MAP reruns setMap, and
     * MESSAGE_UPDATE_COUNTER is accepted and does nothing.
     */
    private static final int MESSAGE_UPDATE_COUNTER = 100;
    private static final int MESSAGE_SET_MAP = 101;
    /**
     * The handler is bound to the looper of the thread that builds the fragment, so messages sent
     * through this messenger run there in order.
     */
    final Messenger messenger = new Messenger(new CallbackHandler());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares one HomeViewModel instance with anything
        // else in that activity that asks for it, and its values outlive this fragment's view.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        appConfiger = AppConfiger.getInstance();
        // Auto send starts off, so back shows the exit dialog until other code turns auto send on.
        appConfiger.setAutoSend(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DSLog.d("onCreateView()");
        homeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        homeBinding.setViewModel(homeViewModel);
        homeBinding.setFragment(this);
        // Without a lifecycle owner, views bound to the view model's LiveData would not update
        // when values change.
        homeBinding.setLifecycleOwner(this);

        // One marker is reused for every position; it is built before any position arrives and is
        // attached to the map only inside the gps observer.
        marker = new Marker();
        marker.setIcon(OverlayImage.fromResource(R.drawable.ic_baseline_navigation_24));
        marker.setWidth(0);
        marker.setHeight(0);
        marker.setFlat(true);

        View root = homeBinding.getRoot();

        homeBinding.mapView.getMapAsync(this);
        // setMap reads locationSource, so it is assigned here alongside the map request.
        createFusedLocationSource();

        // Registered on the activity dispatcher for the view's lifetime and enabled from the start,
        // so back never leaves this screen directly; it only shows a dialog.
        OnBackPressedCallback cb = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DSLog.d("back pressed");
                // With auto send on, back shows a one-button notice whose OK only closes it;
                // otherwise it shows OK/Cancel, where OK runs positiveListener and finishes the
                // activity.
                if(appConfiger.getAutoSend()) {
                    DSLog.d("auto sending");
                    showMessage("자동 전송중입니다.", null);
                }
                else {
                    DSLog.d("normal exit");
                    showMessage("앱을 종료합니다,", positiveListener, null);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), cb);

        // LiveData replays its latest value to a new observer, so a recreated view jumps straight
        // to the last position; gps has no default value, so nothing fires before the first
        // setGps.
        homeViewModel.getGps().observe(getViewLifecycleOwner(), gps -> {
            if (gps != null) {
                gpsPos = gps;
                marker.setPosition(gpsPos);
                marker.setAngle(gpsAngle);
                // Before the map is ready, the marker is positioned but not shown; it appears on
                // the first update after onMapReady, since onMapReady itself does not attach it.
                if (naverMap != null) {
                    marker.setMap(naverMap);
                    naverMap.moveCamera(CameraUpdate.scrollTo(gpsPos));
                }
            }
        });

        homeViewModel.getAngle().observe(getViewLifecycleOwner(), angle -> {
            if (angle != null) {
                // A heading change alone does not rotate the marker: for example, angle 90
                // followed by a new position draws the marker at 90 only when that position
                // arrives.
                gpsAngle = angle;
            }
        });

        return root;
    }

    private void initAnimate() {
        homeBinding.lineHighSpeed.setOutlineProvider(new TransparentOutlineProvider(0.8f));
        homeBinding.lineLongHighSpeed.setTranslationZ(20);
        homeBinding.lineSuddenSpeedUp.setTranslationZ(20);
        homeBinding.lineSuddenSpeedDown.setTranslationZ(20);
        homeBinding.lineLongTimeDrive.setTranslationZ(20);
        homeBinding.lineSlowArea.setTranslationZ(20);

        homeBinding.lineHighSpeed.setTranslationX(190);
        homeBinding.lineLongHighSpeed.setTranslationX(190);
        homeBinding.lineSuddenSpeedUp.setTranslationX(190);
        homeBinding.lineSuddenSpeedDown.setTranslationX(190);
        homeBinding.lineLongTimeDrive.setTranslationX(190);
        homeBinding.lineSlowArea.setTranslationX(190);
    }

    public void createFusedLocationSource() {
        homeBinding.mapView.getMapAsync(this);
        locationSource =
                new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView must receive the fragment's lifecycle calls in matching order; this method and
        // the overrides below forward each one.
        homeBinding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        homeBinding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        homeBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeBinding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        homeBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        homeBinding.mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view lives and dies with the fragment's view, so it is destroyed here rather
        // than in onDestroy; a recreated view brings a fresh MapView.
        homeBinding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        homeBinding.mapView.onLowMemory();
    }

    @Override
    public void onMapReady(@NonNull NaverMap naverMap) {
        // Kept for the gps observer, which skips attaching the marker and moving the camera while
        // this is null.
        this.naverMap = naverMap;
        setMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class CallbackHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Runs on the handler's looper thread, so setMap triggered by a message touches the
            // map on that thread.
            switch (message.what) {
                case MESSAGE_UPDATE_COUNTER:
                    break;
                case MESSAGE_SET_MAP:
                    setMap();
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    }

    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the host activity when OK is pressed in the exit dialog.
            getActivity().finish();
        }
    };

    /**
     * Delivers the message to this fragment's own CallbackHandler; a RemoteException is only
     * printed, so a failed send is otherwise silent.
     */
    private void sendMessage(Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs naverMap to be non-null, so it runs from onMapReady or MESSAGE_SET_MAP. Tracking mode
     * None keeps the location source from moving the camera; the gps observer moves it instead,
     * and the built-in location button is hidden.
     */
    public void setMap() {
        naverMap.setLocationSource(locationSource);
        naverMap.setMapType(NaverMap.MapType.Basic);
        naverMap.setLayerGroupEnabled("building", true);
        naverMap.setLayerGroupEnabled("transit", true);
        naverMap.setBuildingHeight(0.5f);
        naverMap.setLocationTrackingMode(LocationTrackingMode.None);
        UiSettings uiSettings = naverMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleBarEnabled(false);
        uiSettings.setZoomControlEnabled(false);
        uiSettings.setLocationButtonEnabled(false);
    }

    public void onClickUbiScore() {
        showMessage("'현재/평균 UBI'를 나타냅니다.", null);
    }

    public void onClickHighSpeed() {
    }

    /**
     * Assumes the host is MainActivity; any other host throws ClassCastException here.
     */
    public void onClickBluetoothState() {
        ((MainActivity) getActivity()).showPairedDeviceDialogBox(true);
    }

    /**
     * Gray-tinted info icon with a single OK button; a null listener makes OK simply dismiss.
     * getContext() must be non-null, so the fragment has to be attached.
     */
    protected void showMessage(String sMessage, DialogInterface.OnClickListener listener) {
        Drawable infoIcon = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), android.R.drawable.ic_dialog_info));
        DrawableCompat.setTint(infoIcon, Color.GRAY);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setIcon(infoIcon)
                .setTitle("안내")
                .setMessage(sMessage)
                .setPositiveButton(android.R.string.ok, listener);

        builder.create().show();
    }

    /**
     * Same dialog with a red-tinted icon and an added Cancel button; passing null for either
     * listener makes that button only dismiss.
     */
    protected void showMessage(String sMessage, DialogInterface.OnClickListener positiveListener,
                               DialogInterface.OnClickListener negativeListener) {
        Drawable errorIcon = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), android.R.drawable.ic_dialog_info));
        DrawableCompat.setTint(errorIcon, Color.RED);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setIcon(errorIcon)
                .setTitle("안내")
                .setMessage(sMessage)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener);

        builder.create().show();
    }

    /**
     * Copies the outline of the view's background and sets its alpha, so the shadow drawn from it
     * is partly see-through, for example 0.8f for lineHighSpeed in initAnimate.
     */
    class TransparentOutlineProvider extends ViewOutlineProvider {

        private float mAlpha;

        public TransparentOutlineProvider(float alpha) {
            mAlpha = alpha;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            BACKGROUND.getOutline(view, outline);
            outline.setAlpha(mAlpha);
        }
    }
}
