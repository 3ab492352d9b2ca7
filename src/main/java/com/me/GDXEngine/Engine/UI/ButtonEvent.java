/*
 * Carries the button that fired to a listener, so one listener can serve several buttons.
 */
package com.me.GDXEngine.Engine.UI;

/**
 * Handed to the listeners of the button that fired.
 */
public class ButtonEvent
{
	private Button button;

	public ButtonEvent(Button _button)
	{
		button = _button;
	}

	public Button getButton()
	{
		return button;
	}
}
