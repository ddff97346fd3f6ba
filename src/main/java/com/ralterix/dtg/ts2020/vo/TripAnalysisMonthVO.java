/*
 * Parses a server reply holding monthly trip analysis records, with Gson filling the items list of
 * TripAnalysisMonth by field name.
 */
package com.ralterix.dtg.ts2020.vo;

import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisMonth;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TripAnalysisMonthVO extends BaseVO
{
	private ArrayList<TripAnalysisMonth> items;

	/**
	 * Returns null when the JSON cannot be parsed; a missing items key leaves getItems returning
	 * null.
	 */
	public static TripAnalysisMonthVO fromJson(String sJson)
	{
		TripAnalysisMonthVO vo = null;
		try
		{
			Gson gson = new Gson();
			vo = gson.fromJson(sJson, TripAnalysisMonthVO.class);
		}
		catch(Exception ex) { ex.printStackTrace(); }
		return vo;
	}

	public ArrayList<TripAnalysisMonth> getItems() { return items; }
	public void setItems(ArrayList<TripAnalysisMonth> items) { this.items = items; }
}
