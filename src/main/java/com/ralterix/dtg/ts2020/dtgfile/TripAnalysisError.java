/*
 * Groups trip error entries under one car registration number and can be sent through a Parcel.
 * create starts a group from a TripAnalysisResult with one entry spanning its drive start and end
 * times, add appends further entries, and getSubItem reads entries by an index counted from the
 * stored position.
 */
package com.ralterix.dtg.ts2020.dtgfile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TripAnalysisError implements Parcelable {
    public String strCarRegNum;

    private ArrayList<TripErrResult> subList = new ArrayList<TripErrResult>();
    /**
     * Index the group itself takes in a flat list; its entries are numbered after it.
     */
    private int nPosition = 0;

    public static final Creator<TripAnalysisError> CREATOR = new Creator<TripAnalysisError>() {
        @Override
        public TripAnalysisError createFromParcel(Parcel in) {
            return new TripAnalysisError(in);
        }

        @Override
        public TripAnalysisError[] newArray(int size) {
            return new TripAnalysisError[size];
        }
    };

    public TripAnalysisError() {

    }

    public TripAnalysisError(Parcel in) {
        readFromParcel(in);
    }

    public ArrayList<TripErrResult> getList() {
        return subList;
    }

    public String getCarRegNum() {
        return strCarRegNum;
    }

    public int getCount() {
        return subList.size();
    }

    public void setPosition(int nPos) {
        nPosition = nPos;
    }

    public int getPosition() {
        return nPosition;
    }

    /**
     * Maps a flat index to an entry: with position 3, index 4 gives the first entry and index 5
     * the second; an index at or before the position gives null.
     */
    public TripErrResult getSubItem(int nIndex) {
        if (nPosition < nIndex)
            return subList.get(nIndex - nPosition - 1);
        else
            return null;
    }

    public void add(TripErrResult errResult) {
        subList.add(errResult);
    }

    public void add(String sSTime, String sETime, int nErrCode, String sFileName) {
        subList.add(new TripErrResult(sSTime, sETime, nErrCode, sFileName));
    }

    /**
     * The new group takes the result's registration number and holds one entry for the given error
     * code and file.
     */
    public static TripAnalysisError create(int nErrCode, TripAnalysisResult ans, String sFileName) {
        TripAnalysisError ane = new TripAnalysisError();

        ane.strCarRegNum = ans.strCarRegNum;
        ane.add(ans.strDriveStartTime,
                ans.strDriveEndTime,
                nErrCode, sFileName);

        return ane;
    }

    /**
     * Orders groups by registration number alone.
     */
    public int compareKey(TripAnalysisError ane) {
        return strCarRegNum.compareTo(ane.strCarRegNum);
    }

    @Override
    public int describeContents() {
        return 2;
    }

    /**
     * The list is written before the registration number, and readFromParcel reads them in the
     * same order; nPosition is not written, so a group read back from a Parcel starts at position
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(subList);
        dest.writeString(strCarRegNum);
    }

    private void readFromParcel(Parcel in) {
        in.readTypedList(subList, TripErrResult.CREATOR);
        strCarRegNum = in.readString();
    }
}
