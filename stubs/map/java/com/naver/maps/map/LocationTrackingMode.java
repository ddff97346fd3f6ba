// Stand-in for the map SDK (renderer): how the camera follows the location source.
package com.naver.maps.map;

public enum LocationTrackingMode {
    /**
     * Only None here; the SDK also has NoFollow, Follow and Face.
     */
    None
}
