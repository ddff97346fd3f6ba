/*
 * Common base for server replies: Gson fills res_Code and res_Msg from JSON, and a code of 200
 * counts as success.
 */
package com.ralterix.dtg.ts2020.vo;

public class BaseVO
{
	public static final int RET_OK = 200;
	private int res_Code;
	private String res_Msg;

	public boolean isRetOK() { return (res_Code == RET_OK); }

	public int getResCode() { return res_Code; }
	public String getResMsg() { return res_Msg; }

}
