// Stand-in for the map SDK (renderer): which map controls are shown; the stand-in draws none, so
// the settings have nothing to change.
package com.naver.maps.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleBarEnabled(boolean enabled) {
    }

    public void setZoomControlEnabled(boolean enabled) {
    }

    public void setLocationButtonEnabled(boolean enabled) {
    }
}
