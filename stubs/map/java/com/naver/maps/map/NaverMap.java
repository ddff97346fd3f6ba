// Stand-in for the map SDK (renderer): the map of one MapView. It keeps the settings the app
// gives it and moves the view's camera; the view does the drawing.
package com.naver.maps.map;

import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.util.FusedLocationSource;

import java.util.HashSet;
import java.util.Set;

public class NaverMap {

    public enum MapType {
        Basic
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Set<String> enabledLayerGroups = new HashSet<>();
    private FusedLocationSource locationSource;
    private MapType mapType = MapType.Basic;
    private float buildingHeight = 1f;
    private LocationTrackingMode locationTrackingMode = LocationTrackingMode.None;

    NaverMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setLocationSource(FusedLocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public void setLayerGroupEnabled(String group, boolean enabled) {
        if (enabled) {
            enabledLayerGroups.add(group);
        } else {
            enabledLayerGroups.remove(group);
        }
    }

    public void setBuildingHeight(float buildingHeight) {
        this.buildingHeight = buildingHeight;
    }

    public void setLocationTrackingMode(LocationTrackingMode mode) {
        this.locationTrackingMode = mode;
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
