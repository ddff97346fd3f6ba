/*
 * Loads bitmaps from the app's assets or from a file path, with failures printed and null returned
 * instead of an exception. loadBitmap first reads only the image bounds and picks a power-of-two
 * sample size so the longer side ends at or below MAX_IMAGE_SIZE. It then asks
 * getExifOrientationToDegrees for the stored EXIF rotation and, when that is nonzero, decodes and
 * rotates the pixels into a new upright bitmap.
 */
package com.ralterix.dtg.ts2020.cubex;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.ralterix.dtg.common.DSLog;

import java.io.IOException;
import java.io.InputStream;

public class ComBitmap {
    /**
     * Opens the asset through the context's AssetManager and decodes it, returning null if opening
     * or decoding fails; the finally block closes the stream on every path.
     */
    public static Bitmap loadFromAsset(Context context, String sAssetFileName){
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        Bitmap bmp = null;

        try{
            is = am.open(sAssetFileName);
            bmp = BitmapFactory.decodeStream(is);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (is != null){
                try{
                    is.close();
                }catch (Exception ignore){}
            }
        }

        return bmp;
    }

    /**
     * Upper limit in pixels for the longer side after sampling, not an exact target, so results
     * land between about half of this and this value.
     */
    public static final int MAX_IMAGE_SIZE = 1280;
    public static Bitmap loadBitmap(String sPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A second Options is needed for the real decode because the first has inJustDecodeBounds
        // set, which makes decodeFile return no pixels.
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sPath, options);

        int largeSide = Math.max(options.outHeight, options.outWidth);
        int sampling = 1;

        // Sampling goes 1, 2, 4, 8..., the powers of two the decoder takes, until the longer side
        // fits. Example: a 4000 px side needs 4 (4000/4 = 1000), since 4000/2 = 2000 is still too
        // large. A missing or unreadable file reports 0, so sampling stays 1.
        while (largeSide / sampling > MAX_IMAGE_SIZE) {
            sampling *= 2;
        }

        options2.inSampleSize = sampling;
        Bitmap bmpRet = null;
        try{
            // Yields 0, 90, 180 or 270; it is 0 when the tag is absent, unreadable or not a plain
            // rotation.
            int nDegree = getExifOrientationToDegrees(sPath);
            if (nDegree > 0) {
                // 이미지가 회전된것이라면 대응 회전된 bitmap을 구한다.
                Matrix matrix = new Matrix();
                matrix.postRotate(nDegree);

                Bitmap bmpSrc = BitmapFactory.decodeFile(sPath, options2);
                if(bmpSrc != null) {
                    // Builds a rotated copy whose width and height swap for 90 and 270, e.g. a
                    // 1000x750 decode becomes 750x1000; filtering is on for smoother edges.
                    bmpRet = Bitmap.createBitmap(bmpSrc, 0, 0,
                            bmpSrc.getWidth(),
                            bmpSrc.getHeight(),
                            matrix, true);
                    // The unrotated decode is no longer needed once the copy exists, so its pixel
                    // memory is released right away.
                    bmpSrc.recycle();
                }
            }else {
                bmpRet = BitmapFactory.decodeFile(sPath, options2);
            }
            if(bmpRet != null) {
                DSLog.i("loadBitmap() - ImageWidth  = " + bmpRet.getWidth());
                DSLog.i("loadBitmap() - ImageHeight = " + bmpRet.getHeight());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bmpRet;
    }


    /**
     * Maps the EXIF orientation tag to clockwise degrees; mirrored and transposed orientations
     * fall through to 0, and an IOException is printed and also gives 0.
     */
    public static int getExifOrientationToDegrees(String sImgPath) {
        int nDegree = 0;
        ExifInterface exif;
        try{
            exif     = new ExifInterface(sImgPath);
            int nOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            if (nOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                nDegree = 90;

            } else if (nOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                nDegree = 180;

            } else if (nOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                nDegree = 270;
            }

        }catch (IOException exe){
            exe.printStackTrace();
        }

        return nDegree;

    }
}
