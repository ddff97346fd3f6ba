// Stand-in for the map SDK (renderer): which map controls are shown; the stand-in draws none.
package com.naver.maps.map;

public class UiSettings {
    private boolean compassEnabled;
    private boolean scaleBarEnabled;
    private boolean zoomControlEnabled;
    private boolean locationButtonEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setScaleBarEnabled(boolean enabled) {
        scaleBarEnabled = enabled;
    }

    public void setZoomControlEnabled(boolean enabled) {
        zoomControlEnabled = enabled;
    }

    public void setLocationButtonEnabled(boolean enabled) {
        locationButtonEnabled = enabled;
    }
}
