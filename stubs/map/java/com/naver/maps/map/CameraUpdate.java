// Stand-in for the map SDK (renderer): a camera move to a new target position.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public class CameraUpdate {
    final LatLng target;

    private CameraUpdate(LatLng target) {
        this.target = target;
    }

    public static CameraUpdate scrollTo(LatLng target) {
        return new CameraUpdate(target);
    }
}
