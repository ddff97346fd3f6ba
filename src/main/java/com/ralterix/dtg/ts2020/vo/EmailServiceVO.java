/*
 * Parses an enterprise's email service setting from JSON and decides whether emailing is enabled.
 */
package com.ralterix.dtg.ts2020.vo;

import com.google.gson.Gson;

public class EmailServiceVO extends BaseVO
{
	public String enterp_Code;
	public String enterp_EmailYN=null;
	public String enterp_EmailAddr=null;

	public static EmailServiceVO fromJson(String sJson)
	{
		EmailServiceVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, EmailServiceVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}

	/**
	 * True only when the flag starts with 'Y' and the address is non-empty; for example "Y" with
	 * an empty address gives false, and "Yes" with an address gives true.
	 */
	public boolean isUseService() {
		return (
			enterp_EmailYN != null && enterp_EmailAddr != null &&
			enterp_EmailYN.length() > 0 && enterp_EmailAddr.length() > 0 &&
			enterp_EmailYN.charAt(0) == 'Y' && enterp_EmailAddr.length() > 0);
	}
}
