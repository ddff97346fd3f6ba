/*
 * Android helpers for toasts, a timestamped picture path, resolving a content Uri to a file path,
 * and MD5 hex digests via Commons Codec. The path and String MD5 overloads build a File and defer
 * to the File version, which opens, hashes and closes its own stream. makeFileToMD5_Close instead
 * takes a stream from the caller and closes it. Failures return "" rather than throwing.
 */
package com.ralterix.dtg.ts2020.cubex;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ComUtils {
    /**
     * Posts the toast to the UI thread, so this overload can be called from a background thread.
     */
    public static void showToast(final Activity activity, final String sMsg){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, sMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the Activity overload there is no thread hop, so this must be called where toasts can
     * be shown, normally the main thread.
     */
    public static void showToast(Context context, int nMsgId){
        Toast.makeText(context, nMsgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to the external storage root if the Pictures folder can't be created. Only a path
     * is built, no file is created, and the name looks like "20200315_143022.jpg", so two calls in
     * the same second return the same path.
     */
    public static File getPublicMediaFilePath(){
        File rfilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!rfilePath.exists()) {
            if (!rfilePath.mkdirs()) {
                rfilePath = Environment.getExternalStorageDirectory();
            }
        }
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        return new File(rfilePath.getPath() + File.separator + imageFileName);
    }

    public static String getFilePathFromContentUri(ContentResolver cr, Uri selectedImage){
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        String strRet = "";
        // Asks only for the DATA column; an empty or null cursor leaves the result as "".
        Cursor cursor = cr.query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null){
            if(cursor.moveToFirst()) {
                strRet = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            }
            cursor.close();
        }
        return strRet;
    }


    public static String makeFileToMD5(String sDir, String sFile) {
        return makeFileToMD5(new File(sDir, sFile));
    }
    public static String makeFileToMD5(String sFilePath) {
        return makeFileToMD5(new File(sFilePath));
    }

    public static String makeFileToMD5(File fnm){

        String sFmd5 = "";
        InputStream fis = null;
        try{
            fis = new FileInputStream(fnm);
            sFmd5 = DigestUtils.md5Hex(fis);
        }catch (Exception exe){
            exe.printStackTrace();
        }finally {
            if(fis != null){
                try{
                    fis.close();
                }catch (Exception exe){
                    exe.printStackTrace();
                }
            }
        }
        return sFmd5;
    }


    /**
     * Closes the given stream on every path, so the caller can't reuse it afterward; null input
     * returns "" at once.
     */
    static public String makeFileToMD5_Close(InputStream fis){
        String sFmd5 = "";
        if(fis == null) return sFmd5;

        try{
            sFmd5 = DigestUtils.md5Hex(fis);
        }catch (Exception exe){
            exe.printStackTrace();
        }finally {
            if(fis != null){
                try{
                    fis.close();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sFmd5;
    }
}
