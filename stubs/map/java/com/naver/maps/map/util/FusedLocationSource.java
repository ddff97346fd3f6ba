// Stand-in for the map SDK (renderer): a location source bound to a fragment and its permission
// request code. The stand-in map never tracks it (the app keeps tracking off and moves the camera
// itself), so it keeps nothing.
package com.naver.maps.map.util;

import androidx.fragment.app.Fragment;

public class FusedLocationSource {
    /**
     * The SDK's source uses the fragment and code to request location permission; this one ignores
     * both.
     */
    public FusedLocationSource(Fragment fragment, int permissionRequestCode) {
    }
}
