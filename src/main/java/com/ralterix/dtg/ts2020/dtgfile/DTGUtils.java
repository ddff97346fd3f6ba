/*
 * Holds a debug switch and small comparison helpers for characters and strings.
 */
package com.ralterix.dtg.ts2020.dtgfile;

public class DTGUtils {
    /**
     * When set, DTGFileList.makeFileList logs every accepted file name.
     */
    public static boolean s_bDebug = false;

    /**
     * Compares up to size characters and returns only -1, 0 or 1. If size is larger than the
     * shorter length, the shared prefix is compared and the longer string ranks higher, so ("AB",
     * "ABC", 5) gives -1. Otherwise only the first size characters count, so ("ABC", "ABD", 2)
     * gives 0.
     */
    public static int compareString(final String a, final String b, final int size) {

        int len = Math.min(a.length(), b.length());
        if (size > len) {
            for (int i = 0; i < len; i++) {
                if (a.charAt(i) == b.charAt(i))
                    continue;
                else if (a.charAt(i) > b.charAt(i))
                    return 1;
                else
                    return -1;
            }
            if (a.length() > b.length())
                return 1;
            else if (a.length() < b.length())
                return -1;
            else
                return 0;
        }
        else {
            for (int i = 0; i < size; i++) {
                if (a.charAt(i) == b.charAt(i))
                    continue;
                else if (a.charAt(i) > b.charAt(i))
                    return 1;
                else
                    return -1;
            }

            return 0;
        }
    }

    /**
     * Only the ASCII letters A-Z and a-z count.
     */
    public static boolean isAlpha(byte ch) {
        if (ch >= 'A' && ch <= 'Z')
            return true;
        else if (ch >= 'a' && ch <= 'z')
            return true;
        else
            return false;
    }

    public static boolean isAlpha(char ch) {
        if (ch >= 'A' && ch <= 'Z')
            return true;
        else if (ch >= 'a' && ch <= 'z')
            return true;
        else
            return false;
    }

    /**
     * Only the ASCII digits '0' to '9' count.
     */
    public static boolean isDigit(byte ch) {
        if (ch >= '0' && ch <= '9')
            return true;
        else
            return false;
    }

    public static boolean isDigit(char ch) {
        if (ch >= '0' && ch <= '9')
            return true;
        else
            return false;
    }
}
