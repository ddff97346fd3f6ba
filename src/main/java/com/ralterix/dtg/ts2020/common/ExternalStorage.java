/*
 * Checks Android external-storage state and lists mount points. getStorageList scans /proc/mounts
 * for vold block devices and skips secure, asec, obb, mapper and tmpfs entries. It always includes
 * the primary external storage directory, which is the only entry when nothing matches or the file
 * can't be read. getStorageListToArray copies that list into a String array.
 */
package com.ralterix.dtg.ts2020.common;

import android.os.Environment;

import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.cubex.ComStr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class ExternalStorage {
    public static boolean isAvailable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as available here, while isWritable accepts only MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);

    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean isWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can read and write the media
            return true;
        } else {
            // Can only read the media
            return false;
        }

    }

    public static List<String> getStorageList() {
        List<String> list = null;

        String myStorage = Environment.getExternalStorageDirectory().getPath();
        list = new ArrayList<String>(10);

        // 마운트 목록에서 vold 장치의 마운트 경로를 수집
        BufferedReader reader = null;
        try {

            // Each line holds space-separated fields: device, mount point, filesystem type,
            // options.
            File file = new File("/proc/mounts");
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    // The filter words are matched anywhere in the line, so one in a mount path or
                    // in the options also drops that line.
                    if (line.startsWith("/dev/block/vold")) {
                        if (line.contains("secure") ||
                                line.contains("asec") ||
                                line.contains("obb") ||
                                line.contains("mapper") ||
                                line.contains("tmpfs")) {
                            continue;
                        }
                        String[] lines = line.split(" ");
                        // Field 1 is the mount point.
                        list.add(lines[1].trim());
                    }
                }//end of [while]
            }
        } catch (Exception e) {
            // A read error is logged, and entries collected before it are kept.
            e.printStackTrace();
            DSLog.d(e.toString());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                DSLog.d(e.toString());
            }

        }
        // The primary path is added only if not already found, so it never appears twice and the
        // list is never empty.
        if (list.size() > 0) {
            if (list.contains(myStorage) == false) {
                list.add(myStorage);
            }
        } else {
            list.add(myStorage);
        }
        return list;
    }

    public static String[] getStorageListToArray() {
        List<String> list = getStorageList();
        if (list == null) {
            list = new ArrayList<String>();
        }
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = ComStr.toStr(list.get(i));
        }
        return array;
    }

}
