/*
 * Declares a class that holds a single private reference to the main activity.
 */
package com.ralterix.dtg.model;

import com.ralterix.dtg.MainActivity;

public class MessageManager
{
	private MainActivity activity;

}
