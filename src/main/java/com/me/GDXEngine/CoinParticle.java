/*
 * Pooled particle whose motion is chosen by partType. Type 0 spirals outward and fades over about
 * 1.2 seconds, type 1 flies straight and fades in about a third of a second, and both follow the
 * player's vertical movement since spawn. Type 2 has no player and a tinted colour, and moves
 * freely in a straight line. Every type returns itself to the pool through clear() once its alpha
 * would reach zero, and reset() readies it again.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;

public class CoinParticle extends RenderableEntity {
	private Player parentPlayer;
	private float moveAngle = 0;
	private float moveSpeed = 200;
	private Vector2 spawnPos = new Vector2();
	private float yOffset = 0;
	private float yDist = 0;
	private int partType = 0;
	private Color coinColor = new Color(1,1,1,1);
	private Color jetColor = new Color(1,0,1,1);

	public CoinParticle(){
		super("CoinParticle", "sprCollectMagnet", "data/Atlas/pack1.pack");
		setOrigin(getSize().x/2,getSize().y/2);
	}
	
	public void clear(){
		active = false;
		// The particle is pooled first, then hidden with zero alpha.
		PoolController.addToCoinParticlePool(this);
		alpha = 0;
		visible = false;
	}
	
	public void reset(){
		// Position, angle, type and colour are left to setUpParticle.
		visible = true;
		active = true;
		alpha = 1;
		yDist = 0;
		yOffset = 0;
	}
	
	public void setUpParticle(int _type, float _angle, Player _aPlayer, String _image){
		// The angle is given in degrees. Update moves and fades the particle only for types 0, 1
		// and 2.
		moveAngle = (float) Math.toRadians(_angle);
		parentPlayer = _aPlayer;
		// The player's y at setup is the reference that later yOffset values are measured from.
		spawnPos.y = parentPlayer.getPosition().y;
		setUpTexture(_image, atlasPath);
		partType = _type;
		setColor(coinColor);
	}
	
	public void setUpParticle(float _angle, String _image){
		moveAngle = (float) Math.toRadians(_angle);
		parentPlayer = null;
		setUpTexture(_image, atlasPath);
		partType = 2;
		setColor(jetColor);
	}
	
	@Override
	public void Update(float dt) {
		if (partType == 0){
			powerupUpdate(dt);
		}else if(partType == 1){
			coinUpdate(dt);
		}else if(partType == 2){
			nearMissUpdate(dt);
		}	
	}
	
	private void powerupUpdate(float dt) {
		yOffset = parentPlayer.getPosition().y - spawnPos.y;
		position.x += Math.cos(moveAngle) * (moveSpeed * dt);
		yDist += Math.sin(moveAngle) * (moveSpeed * dt);
		// The player's rise since spawn is added to the particle's own travel. For example, if the
		// player has moved up 30 and yDist is 12, then y = spawnY + 42.
		position.y = spawnPos.y + yOffset + yDist;
		// Alpha is only reduced while it stays above zero, otherwise the particle is cleared. At
		// 0.85 per second, a particle starting at alpha 1 lasts about 1.18 seconds.
		if(alpha - (0.85 * dt) > 0){
			alpha -= 0.85 * dt;
		}else{
			clear();
		}
		// Turning 300 degrees per second at speed 200 bends the path into a circle with a radius
		// of about 200 / 5.24 ≈ 38 units.
		moveAngle += Math.toRadians(300 * dt);
	}
	
	private void coinUpdate(float dt) {
		yOffset = parentPlayer.getPosition().y - spawnPos.y;
		position.x += Math.cos(moveAngle) * (moveSpeed * dt);
		yDist += Math.sin(moveAngle) * (moveSpeed * dt);
		position.y = spawnPos.y + yOffset + yDist;
		// Fading at 3 per second clears a coin particle about 0.33 seconds after reset.
		if(alpha - (3 * dt) > 0){
			alpha -= 3 * dt;
		}else{
			clear();
		}
	}
	
	private void nearMissUpdate(float dt) {
		// With no parent player, the position is advanced directly in world space.
		position.x += Math.cos(moveAngle) * (moveSpeed * dt);
		position.y += Math.sin(moveAngle) * (moveSpeed * dt);
		if(alpha - (3 * dt) > 0){
			alpha -= 3 * dt;
		}else{
			clear();
		}
	}
}
