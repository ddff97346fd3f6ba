/*
 * Parses a server reply that carries a group key and a file key, and hands both back as empty
 * strings when they are absent.
 */
package com.ralterix.dtg.ts2020.vo;

import com.google.gson.Gson;

public class DtgFileKeyVO extends BaseVO
{
	private String grp_Key=null;
	private String file_Key=null;

	/**
	 * Returns null, after printing the stack trace, when Gson throws on malformed JSON, so callers
	 * must check for null.
	 */
	public static DtgFileKeyVO fromJson(String sJson)
	{
		DtgFileKeyVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, DtgFileKeyVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}

	public String getGroupKey() { return (grp_Key != null) ? grp_Key : ""; }
	public String getFileKey() { return (file_Key != null) ? file_Key : ""; }
}
