/*
 * Parses a reply that carries only the status code and message inherited from BaseVO.
 */
package com.ralterix.dtg.ts2020.vo;

import com.google.gson.Gson;

public class NetResultVO extends BaseVO
{
	public static NetResultVO fromJson(String sJson)
	{
		NetResultVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, NetResultVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}
}
