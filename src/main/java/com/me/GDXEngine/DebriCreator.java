/*
 * Spawns crash debris: it picks a parts sprite from the plane type, then adds one debris entity
 * per frame of that sprite to the current scene, each starting at the crash point.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.SceneManager;

import java.util.Random;

public class DebriCreator {
	private AnimatedEntity theDebri;
	private Random aRandom = new Random();
	private Vector2 crashPosition;
	
	public DebriCreator(Vector2 _crashPosition, Player.Plane _planeType){
		crashPosition = _crashPosition;
		
		// A plane type other than these three spawns no debris and leaves theDebri null.
		if(_planeType == Player.Plane.Original){
			createDebri("sprPlane1Parts", "data/Atlas/pack1.pack");
		}
		else if(_planeType == Player.Plane.Helicopter){
			createDebri("sprHelicopterParts", "data/Atlas/pack1.pack");
		}
		else if(_planeType == Player.Plane.UFO){
			createDebri("sprUFOParts", "data/Atlas/pack1.pack");
		}
	}
	
	public void createDebri(String _image, String _textureAtlas){
		// Used here to read the frame count of the parts sprite; each frame index then becomes its
		// own debris piece.
		theDebri = new AnimatedEntity("DebriContainer", _image, _textureAtlas, 0);
		
		for (int i = 0; i < theDebri.getFrameNumber(); ++i){
			ShipDebri aDebri = new ShipDebri(_image, _textureAtlas, i);
			aDebri.setPosition(crashPosition.x, crashPosition.y);
			
			SceneManager.Scene().addEntity(aDebri);
		}
	}
	
}
