// Stand-in for the map SDK (renderer): called once the map of a MapView can be used.
package com.naver.maps.map;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull NaverMap naverMap);
}
