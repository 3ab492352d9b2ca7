/*
 * Pooled particle that drifts left while fading and shrinking, then hands itself back to
 * PoolController. reset makes it active and visible again, and setUp places it and chooses its
 * texture and speed. From then on, Update drives it until alpha runs out and clear returns it to
 * the pool.
 */
package com.me.GDXEngine;

import com.me.GDXEngine.Engine.RenderableEntity;

import java.util.Random;

public class PowerupTrail extends RenderableEntity {

    private float xSpeed = 350.0f;
    private float partSize = 1.0f;

    private Random aRandom = new Random();

    public PowerupTrail(){
        super("PowerupTrail", "sprParticleGunBig2","data/Atlas/pack1.pack");
    }

    public void clear(){
        visible = false;
        active = false;
        PoolController.addToPowerupTrailPool(this);
    }

    public void reset(){
        active = true;
        visible = true;
    }

    public void setUp(float xPos, float yPos, int _type, float _length){
        position.x = xPos;
        position.y = yPos;

        // Starting alpha also sets the lifetime: it falls by 2 per second, so a _length of 1.0
        // lasts half a second.
        alpha = _length;
        partSize = 1.0f;

        // 0 or 1 with equal chance: 0 picks the big texture at 350 units per second, and 1 picks
        // the small one at 230.
        int size = aRandom.nextInt(2);

        // _type values 0 to 4 choose the magnet, gun, shrink, shield or score textures; any other
        // value keeps the previous texture and speed.
        switch (_type){
            case 0:
                if (size == 0) {
                    setUpTexture("sprParticleMagnetBig2", atlasPath);
                    xSpeed = 350.0f;
                }else{
                    setUpTexture("sprParticleMagnetSmall2", atlasPath);
                    xSpeed = 230.0f;
                }
                break;
            case 1:
                if (size == 0) {
                    setUpTexture("sprParticleGunBig2", atlasPath);
                    xSpeed = 350.0f;
                }else{
                    setUpTexture("sprParticleGunSmall2", atlasPath);
                    xSpeed = 230.0f;
                }
                break;
            case 2:
                if (size == 0) {
                    setUpTexture("sprParticleShrinkBig2", atlasPath);
                    xSpeed = 350.0f;
                }else{
                    setUpTexture("sprParticleShrinkSmall2", atlasPath);
                    xSpeed = 230.0f;
                }
                break;
            case 3:
                if (size == 0) {
                    setUpTexture("sprParticleSheildBig2", atlasPath);
                    xSpeed = 350.0f;
                }else{
                    setUpTexture("sprParticleSheildSmall2", atlasPath);
                    xSpeed = 230.0f;
                }
                break;
            case 4:
                if (size == 0) {
                    setUpTexture("sprParticleScoreBig2", atlasPath);
                    xSpeed = 350.0f;
                }else{
                    setUpTexture("sprParticleScoreSmall2", atlasPath);
                    xSpeed = 230.0f;
                }
                break;
        }
    }

    @Override
    public void Update(float dt){
        super.Update(dt);
        position.x -= xSpeed * dt;

        // Checking before subtracting keeps alpha from going negative. On the frame that would
        // cross zero, the particle is instead returned to the pool.
        if(alpha - (2.0f * dt) >= 0.0f) {
            alpha -= 2.0f * dt;
        }else{
            alpha = 0.0f;
            visible = false;
            clear();
        }

        // Shrinks by half a unit per second from 1.0, so after a half-second life its scale is
        // still 0.75.
        if(partSize - (dt * 0.5) >= 0.0) {
            partSize -= dt * 0.5;
        }else{
            partSize = 0.0f;
        }
        scale.x = partSize;
        scale.y = partSize;

    }
}
