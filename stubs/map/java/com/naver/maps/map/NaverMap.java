// Stand-in for the map SDK (renderer): the map of one MapView. It moves the view's camera and
// hands it the marker; the view does the drawing. It draws no tiles, layers or buildings and never
// tracks a location (the app keeps tracking off), so those settings have nothing to change.
package com.naver.maps.map;

import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.util.FusedLocationSource;

public class NaverMap {

    public enum MapType {
        /**
         * Only Basic here; the SDK also has other types, such as Satellite and Hybrid.
         */
        Basic
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();

    NaverMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setLocationSource(FusedLocationSource locationSource) {
    }

    public void setMapType(MapType mapType) {
    }

    public void setLayerGroupEnabled(String group, boolean enabled) {
    }

    public void setBuildingHeight(float buildingHeight) {
    }

    public void setLocationTrackingMode(LocationTrackingMode mode) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        mapView.setCameraTarget(update.target);
    }

    /** Called by Marker.setMap: the view keeps the marker and draws it. */
    public void attachMarker(Marker marker) {
        mapView.setMarker(marker);
    }

    /** Called by Marker.setMap(null) or when the marker moves to another map. */
    public void detachMarker(Marker marker) {
        if (mapView.getMarker() == marker) {
            mapView.setMarker(null);
        }
    }

    /** Called by the marker when its position, angle or icon changes. */
    public void invalidate() {
        mapView.invalidate();
    }
}
