/*
 * Base touch listener with empty callbacks; subclasses override only the events they need.
 */
package com.me.GDXEngine.Engine.UI;

public class ButtonListener {
	public void onTouchedReleased(ButtonEvent _triggedEvent)
	{

	}
	
	public void onTouchedLeave(ButtonEvent _triggedEvent)
	{

	}
}
