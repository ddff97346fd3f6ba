/*
 * Helpers for Android screens: UTF-8 URL encoding, reading the app version and device account
 * names, building a tel: link to a help desk number, and turning seconds into Korean hour, minute
 * and second text. The only shared state is a static call counter that makes successive help desk
 * links alternate between the first two numbers of a string array resource.
 */
package com.ralterix.dtg.ts2020.appcom;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ts2020.cubex.ComStr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Counts calls to getHelpDeskUrl; its parity picks which number the next link uses.
     */
    private static int nCount = 0;

    public static String URLEncode(String sInParam) {
        String encdStr = "";
        try {
            // Spaces become "+" and other reserved characters become percent-escaped UTF-8 bytes;
            // if the encoding exception is caught, the empty string is returned.
            encdStr = URLEncoder.encode(sInParam, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encdStr;
    }

    public static String getAppVersion(Context ctx)
    {
        String sVersion = "";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            sVersion = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sVersion;
    }

    public static String getAccountName(Context ctx)
    {
        String sAccountName = "";
        Account[] accounts = AccountManager.get(ctx).getAccounts();
        // Only the first listed account is used; with no accounts the result stays the empty
        // string.
        if ( accounts.length > 0 )
        {
            sAccountName = ComStr.toStr(accounts[0].name);
        }

        return sAccountName;
    }

    public static List<String> getAccountNameList(Context ctx)
    {
        List<String> accounts = null;
        Account[] arrAccounts = AccountManager.get(ctx).getAccounts();
        // Both branches create a new list, so callers always get a non-null list, empty when no
        // accounts exist.
        if ( arrAccounts.length > 0 )
        {
            accounts = new ArrayList<String>();
            for ( int i = 0; i < arrAccounts.length; ++i ) {
                accounts.add(arrAccounts[i].name);
            }
        }
        else
        {
            accounts = new ArrayList<String>();
        }

        return accounts;
    }

    // Alternates between the help desk numbers on each call
    public static String getHelpDeskUrl(Activity parent)
    {
        // The resource array needs at least two entries; counts 0, 1, 2 pick indices 0, 1, 0.
        int i = nCount%2;
        ++nCount;
        String[] helpdeskPhone = parent.getResources().getStringArray(R.array.login_ary_helpdesk);

        return ("tel:" + helpdeskPhone[i]);
    }


    public static String MakeDriveTimeString(int time)
    {
        String retstr = "";
        // Zero or negative input gives "-". Otherwise 3725 becomes 62 minutes and 5 seconds, then
        // 1 hour and 2 minutes, giving "1시 02분 05초"; 5 gives "05초", and hours are not zero-padded.
        if ( time > 0 )
        {
            if (time > 59)
            {
                int minutes = time/60;
                int seconds = time%60;
                if (minutes > 59)
                {
                    int hour = minutes/60;
                    int min = minutes%60;
                    retstr = String.format("%d시 %02d분 %02d초", hour, min, seconds);
                }
                else
                {
                    retstr = String.format("%02d분 %02d초", minutes, seconds);
                }
            }
            else
            {
                retstr = String.format("%02d초", time);
            }
        }
        else
        {
            retstr = "-";
        }

        return retstr;
    }

}
