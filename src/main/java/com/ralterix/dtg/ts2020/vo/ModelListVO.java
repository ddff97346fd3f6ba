/*
 * Parses a server reply that lists models, with Gson building each ModelInfo from the items array;
 * the result is null if parsing throws.
 */
package com.ralterix.dtg.ts2020.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ModelListVO extends BaseVO
{
	private ArrayList<ModelInfo> items;

	public static ModelListVO fromJson(String sJson)
	{
		ModelListVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, ModelListVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}

	public ArrayList<ModelInfo> getItems() { return items; }
	public void setItems(ArrayList<ModelInfo> items) { this.items = items; }
}
