// Stand-in for the map SDK (renderer): a plain view with no tiles. It keeps the camera position
// and the marker, and draws the marker where it lies relative to the camera, turned by its angle.
package com.naver.maps.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.Marker;

public class MapView extends View {
    // About one pixel per 1.1 m of latitude.
    private static final double PIXELS_PER_DEGREE = 100000.0;
    private static final String KEY_CAMERA_LAT = "map_view_camera_lat";
    private static final String KEY_CAMERA_LNG = "map_view_camera_lng";

    private final NaverMap naverMap = new NaverMap(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng cameraTarget = new LatLng(0, 0);
    private Marker marker;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map is handed over on a later main-loop turn, as a real map loads first. */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(naverMap));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA_LAT)) {
            setCameraTarget(new LatLng(savedInstanceState.getDouble(KEY_CAMERA_LAT),
                    savedInstanceState.getDouble(KEY_CAMERA_LNG)));
        }
    }

    // Nothing is loaded or animated, so the start, resume, pause, stop and low-memory calls have
    // no work.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_CAMERA_LAT, cameraTarget.latitude);
        outState.putDouble(KEY_CAMERA_LNG, cameraTarget.longitude);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        marker = null;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public Marker getMarker() {
        return marker;
    }

    void setCameraTarget(LatLng target) {
        cameraTarget = target;
        invalidate();
    }

    void setMarker(Marker marker) {
        // The view holds one marker, so setting a second marker on the map replaces the first on
        // screen; the SDK's map shows every marker set on it.
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE4));

        if (marker == null || marker.getPosition() == null) {
            return;
        }
        Drawable icon = marker.getIconDrawable(getContext());
        if (icon == null) {
            return;
        }
        float x = getWidth() / 2f + (float) ((marker.getPosition().longitude - cameraTarget.longitude) * PIXELS_PER_DEGREE);
        float y = getHeight() / 2f - (float) ((marker.getPosition().latitude - cameraTarget.latitude) * PIXELS_PER_DEGREE);
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(marker.getAngle());
        icon.draw(canvas);
        canvas.restore();
    }
}
