/*
 * Parses a server reply that lists enterprises, with Gson building each EnterpItem from the JSON
 * array under the items key.
 */
package com.ralterix.dtg.ts2020.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class EnterpListVO extends BaseVO
{
	private ArrayList<EnterpItem> items;
	
	/**
	 * Returns null when parsing throws.
	 */
	public static EnterpListVO fromJson(String sJson)
	{
		EnterpListVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, EnterpListVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}

	/**
	 * Null if the reply had no items key.
	 */
	public ArrayList<EnterpItem> getItems() { return items; }
	public void setItems(ArrayList<EnterpItem> items) { this.items = items; }

}
