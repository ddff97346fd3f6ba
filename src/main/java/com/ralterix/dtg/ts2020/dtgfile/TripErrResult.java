/*
 * Holds a failed trip file's name, start and end times and error code, and passes them between
 * Android components as a Parcelable. getDriveDateTime builds a display string from the two times,
 * and falls back to the bare file name when either time is null or empty. getErrMsg turns the code
 * into text through ErrMsg.
 */
package com.ralterix.dtg.ts2020.dtgfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralterix.dtg.ts2020.appcom.ErrMsg;
import com.ralterix.dtg.ts2020.cubex.ComTime;

public class TripErrResult implements Parcelable {

	public String	strFileName;				// 파일명
	public String	strDriveStartTime;				// 운행시작
	public String	strDriveEndTime;				// 운행종료
	public int errCode;

	public TripErrResult(String sSTime, String sETime, int nErrCode, String sFileName)
	{
		strDriveStartTime = sSTime;				// 운행시작
		strDriveEndTime = sETime;				// 운행종료
		errCode = nErrCode;
		strFileName = sFileName;
	}

	public TripErrResult(Parcel in) {
		readFromParcel(in);
	}

	public String getStrDriveStartTime() {
		return strDriveStartTime;
	}

	public String getStrDriveEndTime() {
		return strDriveEndTime;
	}

	public int getErrCode() {
		return errCode;
	}
	public String getErrMsg() {
		return ErrMsg.getErrMsg(errCode);
	}

	public String getDriveDateTime() {
		if (strDriveStartTime == null || strDriveEndTime == null) {
			return strFileName;
		}

		if (strDriveStartTime.length() <= 0 || strDriveEndTime.length() <= 0) {
			return strFileName;
		}

		// Joins the start time formatted by ComTime, a tilde, the end time formatted by
		// makeDriveTimeHM, and the file name on a second line.
		return ComTime.makeDriveTimeString(strDriveStartTime, true) + " ~ "
				+ ComTime.makeDriveTimeHM(strDriveEndTime) + "\n"
				+ strFileName;
	}

	public static final Creator<TripErrResult> CREATOR = new Creator<TripErrResult>() {
		@Override
		public TripErrResult createFromParcel(Parcel in) {
			return new TripErrResult(in);
		}

		@Override
		public TripErrResult[] newArray(int size) {
			return new TripErrResult[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * The write order must match readFromParcel exactly, because Parcel values are read back by
	 * position.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(strFileName);
		parcel.writeString(strDriveStartTime);
		parcel.writeString(strDriveEndTime);
		parcel.writeInt(errCode);
	}

	private void readFromParcel(Parcel in) {
		strFileName = in.readString();
		strDriveStartTime = in.readString();
		strDriveEndTime = in.readString();
		errCode = in.readInt();
	}

}
