/*
 * Receives text from a libGDX text input dialog and falls back to "Player" when the entry is empty
 * or the dialog is cancelled.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.Input;

public class NameTextInput implements Input.TextInputListener 
{
	private String inputString = "";
	
	@Override
	public void input(String text) 
	{
		inputString = text;
		if("".equals(text))
		{
			inputString = "Player";
		}
	}

	@Override
	public void canceled() 
	{
		inputString = "Player";
	}
	
	public String getText()
	{
		return inputString;
	}

	public void reset() 
	{
		inputString = "";
	}

}
