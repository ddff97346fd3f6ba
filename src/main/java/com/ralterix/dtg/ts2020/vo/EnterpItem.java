/*
 * Holds one enterprise record and carries it between Android components as a Parcelable, writing
 * and reading its five strings in one fixed order. Gson can also fill the same fields by name when
 * an enterprise list is parsed. Setters change fields after creation, and getEnterpBsnName turns
 * the stored business code into a display label.
 */
package com.ralterix.dtg.ts2020.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralterix.dtg.ts2020.cubex.ComStr;

public class EnterpItem implements Parcelable
{
	private String enterp_Code;
	private String enterp_Name;
	private String enterp_BizNo;
	private String enterp_Addr;
	private String enterp_BsnCode;

	public EnterpItem(Parcel in) { readFromParcel(in); }

	public String getEnterp_Code() { return enterp_Code; }
	public void setEnterp_Code(String enterp_Code) { this.enterp_Code = enterp_Code; }
	public String getEnterp_Name() { return enterp_Name; }
	public void setEnterp_Name(String enterp_Name) { this.enterp_Name = enterp_Name; }
	public String getEnterp_BizNo() { return enterp_BizNo; }
	public void setEnterp_BizNo(String enterp_BizNo) { this.enterp_BizNo = enterp_BizNo; }
	public String getEnterp_Addr() { return enterp_Addr; }
	public void setEnterp_Addr(String enterp_Addr) { this.enterp_Addr = enterp_Addr; }
	public String getEnterp_BsnCode() { return enterp_BsnCode; }
	public void setEnterp_BsnCode(String enterp_BsnCode) { this.enterp_BsnCode = enterp_BsnCode; }

	/**
	 * Parses enterp_BsnCode with ComStr.toInt and maps the number to a fixed Korean label. For
	 * example "22" gives the label for case 22, and any code not listed leaves the empty string.
	 */
	public String getEnterpBsnName() {
		String sName = "";
		int nCode = ComStr.toInt(enterp_BsnCode);
		switch(nCode) {
			case 11: sName = "시내버스"; break;
			case 12: sName = "농어촌버스"; break;
			case 13: sName = "마을버스"; break;
			case 14: sName = "시외버스"; break;
			case 15: sName = "고속버스"; break;
			case 16: sName = "전세버스"; break;
			case 17: sName = "특수여객"; break;
			case 21: sName = "일반택시"; break;
			case 22: sName = "개인택시"; break;
			case 31: sName = "일반화물"; break;
			case 32: sName = "개별화물"; break;
			case 41: sName = "비사업용"; break;
		}
		return sName;
	}

	@Override
	public int describeContents() { return 0; }

	/**
	 * Lets Android rebuild single items, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<EnterpItem> CREATOR = new Parcelable.Creator<EnterpItem>() {
		public EnterpItem createFromParcel(Parcel in) { return new EnterpItem(in); }
		public EnterpItem[] newArray(int nSize) { return new EnterpItem[nSize]; }
	};

	/**
	 * The field order here must match readFromParcel exactly, because a Parcel returns values by
	 * position. Adding a field means adding it in both places.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(enterp_Code);
		dest.writeString(enterp_Name);
		dest.writeString(enterp_BizNo);
		dest.writeString(enterp_Addr);
		dest.writeString(enterp_BsnCode);
	}

	/**
	 * Mirrors writeToParcel; reading in any other order would shift every later value into the
	 * wrong field.
	 */
	private void readFromParcel(Parcel in) {
		enterp_Code = in.readString();
		enterp_Name = in.readString();
		enterp_BizNo = in.readString();
		enterp_Addr = in.readString();
		enterp_BsnCode = in.readString();
	}
}
