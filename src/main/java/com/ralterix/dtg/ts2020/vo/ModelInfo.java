/*
 * Describes one model with its maker details and a set of numbered JPEG images, and tracks where
 * those images live remotely and on local storage. Gson or a Parcel fills the descriptive fields.
 * setBaseDir must be called before getImgPath, since it derives and creates the local folder.
 * setImageDnPath stores downloaded file paths per index, and getImageDnPath or getDnBitmap read
 * them back. Only six descriptive fields are parceled, so the local folder and download paths are
 * lost when an instance passes through a Parcel.
 */
package com.ralterix.dtg.ts2020.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralterix.dtg.ts2020.cubex.ComBitmap;
import com.ralterix.dtg.ts2020.cubex.ComStr;

import java.io.File;

public class ModelInfo implements Parcelable
{
	private String model_Name;
	private String corp_Name;
	private String corp_Telno;
	/**
	 * Number of images; every index-based method treats an index at or above this value as out of
	 * range.
	 */
	private int img_Count;
	private String img_Uri=null;
	private String media_Url=null;
	private String mBaseLocDir=null;
	/**
	 * Allocated with img_Count slots on the first setImageDnPath call.
	 */
	private String[] maryImgPath=null;

    public ModelInfo(Parcel in) { readFromParcel(in); }

	@Override
	public int describeContents() {
		return 6;
	}

	public static final Parcelable.Creator<ModelInfo> CREATOR = new Parcelable.Creator<ModelInfo>() {
		public ModelInfo createFromParcel(Parcel in) {
			return new ModelInfo(in);
		}

		public ModelInfo[] newArray(int size) {
			return new ModelInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(model_Name);
		dest.writeString(corp_Name);
		dest.writeString(corp_Telno);
		dest.writeInt(img_Count);
		dest.writeString(img_Uri);
		dest.writeString(media_Url);
	}

	private void readFromParcel(Parcel in) {
		model_Name = in.readString();
		corp_Name = in.readString();
		corp_Telno = in.readString();
		img_Count = in.readInt();
		img_Uri = in.readString();
		media_Url = in.readString();
	}

	public String getModel_Name() { return ComStr.toStr(model_Name); }
	public String getCorp_Name() { return ComStr.toStr(corp_Name); }
	public String getCorp_Telno() { return ComStr.toStr(corp_Telno); }
	public int getImg_Count() { return img_Count; }
	public String getMedia_Url() { return ComStr.toStr(media_Url); }
	public String getImg_Uri() { return img_Uri; }

	public void setBaseDir(String sBaseDir)
	{
		// The local folder is named after the last path segments of the image URI
		if (img_Uri != null && img_Uri.length() > 0)
		{
			int idx = 0;
			int cp = img_Uri.lastIndexOf('/');
			if (cp > 0)
			{
				idx = cp;
				cp = img_Uri.lastIndexOf('/', cp-1);
				if (cp >= 0) idx = cp;
			}
			if (img_Uri.charAt(idx) == '/') ++idx;
			mBaseLocDir = sBaseDir + "/" + img_Uri.substring(idx, img_Uri.length()).replace('/', '_');
		}
		else mBaseLocDir = sBaseDir;

		// Creates the folder, along with any missing parents, if it does not exist yet.
		File file = new File(mBaseLocDir);
		if (!file.exists()) file.mkdirs();
		System.out.println("*** BaseDir: " + mBaseLocDir);
	}

	/**
	 * Remote image URL for a zero-based index, using a one-based two-digit suffix. For example i=0
	 * gives img_Uri + "/img_01.jpg", while an i at or above img_Count gives an empty string.
	 */
	public String getImgUri(int i) {
		String sUri = "";
		if (i >= img_Count)	return sUri;
		return (String.format("%s/img_%02d.jpg", img_Uri, i+1));
	}

	/**
	 * Uses the same file naming under the local folder that setBaseDir chose.
	 */
	public String getImgPath(int i) {
		String sPath = "";
		if (i >= img_Count) return sPath;
		return (String.format("%s/img_%02d.jpg", mBaseLocDir, i+1));
	}

	public void setImageDnPath(int i, String sImgPath)
	{
		if (maryImgPath == null) maryImgPath = new String[img_Count];
		if (i < img_Count) maryImgPath[i] = sImgPath;
	}

	public String getImageDnPath(int i)
	{
		return (i < img_Count && maryImgPath != null) ? maryImgPath[i] : "";
	}

	/**
	 * Returns null when no path was recorded for the index; otherwise returns the bitmap ComBitmap
	 * loads from that file.
	 */
	public Bitmap getDnBitmap(int i)
	{
		String sPath = (i < img_Count && maryImgPath != null) ? maryImgPath[i] : null;
		return (sPath != null && sPath.length() > 0) ? ComBitmap.loadBitmap(sPath) : null;
	}

	/**
	 * Compare the raw name fields with String.compareTo, which gives case-sensitive lexicographic
	 * order for sorting.
	 */
	public int compareModelName(ModelInfo modelInfo) { return model_Name.compareTo(modelInfo.model_Name); }
	public int compareCorpName(ModelInfo modelInfo) { return corp_Name.compareTo(modelInfo.corp_Name); }
}
