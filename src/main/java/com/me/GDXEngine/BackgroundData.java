/*
 * Immutable pair of a texture name and an atlas name that describes one background image.
 */
package com.me.GDXEngine;

public class BackgroundData {

	private String texture;
	private String atlas;
	
	public BackgroundData(String _texture, String _atlas){
		texture = _texture;
		atlas = _atlas;
	}
	
	public String getTexture(){
		return texture;
	}
	
	public String getAtlas(){
		return atlas;
	}
}
