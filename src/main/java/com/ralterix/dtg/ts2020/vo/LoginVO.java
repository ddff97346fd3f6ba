/*
 * Parses the login reply, which carries the enterprise identity, server date, secure key, upload
 * type and email settings as public fields that Gson fills by name.
 */
package com.ralterix.dtg.ts2020.vo;

import com.google.gson.Gson;

public class LoginVO extends BaseVO
{
	public String enterp_Code;
	public String enterp_BsnCode;
	public String enterp_Name;
	public String enterp_BizNo;
	public String enterp_EmailYN=null;
	public String enterp_EmailAddr=null;
	public String sys_Date;
	public String secure_Key;
	public String upload_Type;

	/**
	 * Yields null, after printing the stack trace, when the JSON cannot be parsed.
	 */
	public static LoginVO fromJson(String sJson)
	{
		LoginVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, LoginVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}

	/**
	 * Same rule as EmailServiceVO.isUseService: the flag must start with 'Y' and the address must
	 * be non-empty.
	 */
	public boolean isEmailService() {
		return (
			enterp_EmailYN != null && enterp_EmailAddr != null &&
			enterp_EmailYN.length() > 0 && enterp_EmailAddr.length() > 0 &&
			enterp_EmailYN.charAt(0) == 'Y' && enterp_EmailAddr.length() > 0);
	}

}
