// Stand-in for the map SDK (renderer): a marker with an icon, a position and an angle, shown by
// the MapView of the map it is set on.
package com.naver.maps.map.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public class Marker {
    private OverlayImage icon;
    private int width;
    private int height;
    private LatLng position;
    private float angle;
    private NaverMap map;

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
        changed();
    }

    /** 0 takes the width from the icon. */
    public void setWidth(int width) {
        this.width = width;
        changed();
    }

    /** 0 takes the height from the icon. */
    public void setHeight(int height) {
        this.height = height;
        changed();
    }

    /** A flat marker turns with the map; this map never turns, so both kinds are drawn alike. */
    public void setFlat(boolean flat) {
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    /** Degrees clockwise from north. */
    public void setAngle(float angle) {
        this.angle = angle;
        changed();
    }

    public void setMap(NaverMap map) {
        if (this.map == map) {
            return;
        }
        if (this.map != null) {
            this.map.detachMarker(this);
        }
        this.map = map;
        if (map != null) {
            map.attachMarker(this);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public float getAngle() {
        return angle;
    }

    /** The icon at the marker's size, or null without an icon. */
    public Drawable getIconDrawable(Context context) {
        if (icon == null) {
            return null;
        }
        Drawable drawable = icon.getDrawable(context);
        if (drawable == null) {
            return null;
        }
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        return drawable;
    }

    private void changed() {
        if (map != null) {
            map.invalidate();
        }
    }
}
