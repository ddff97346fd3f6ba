// Stand-in for the map SDK (renderer): an overlay icon taken from a drawable resource.
package com.naver.maps.map.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class OverlayImage {
    private final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }

    Drawable getDrawable(Context context) {
        return AppCompatResources.getDrawable(context, resourceId);
    }
}
