/*
 * Spawns a collectible whose kind is chosen at construction from the powers LocalValues reports as
 * unlocked, padded with BigScore entries and backed by a shared counter that stops long runs of
 * BigScore. The constructor must pick the kind before setImage builds the matching animation,
 * which is then placed at the object's position. Each frame, Update advances the base object and
 * the animation, deletes the pickup once it is well past the left edge, and refreshes the bounding
 * box that getCollisionPoints reads for its four corners.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;

import java.util.Random;

public class PowerUp extends MovingObject{


    private Random rand = new Random();

    private AnimatedEntity baseAnimation;

    public enum PowerUpType{
        Shield, Shrink, Shoot, SpeedDown, Magnet, BigScore
    }

    private PowerUpType pType;
    /**
     * Size of the draw pool: unlocked powers take slots first and BigScore fills the rest.
     */
    private int numberOfPowerUps = 6;

    /**
     * Four corner vectors are allocated once and overwritten by each getCollisionPoints call, so
     * the array returned is the same object every time.
     */
    private Array<Vector2> collisionPoints = new Array<Vector2>();

    public PowerUp(){
        super("PowerUp", "sprSheild", "data/Atlas/pack1.pack");
        GetRandomPowerUp();
        setImage();
        baseAnimation.setPosition(position);

        for(int i = 0; i < 4; i++){
            collisionPoints.add(new Vector2(0,0));
        }
    }

    private void GetRandomPowerUp(){
        int randomNumber;
        Array<PowerUpType> availablePowers = new Array<PowerUpType>();

        if(LocalValues.getPowerTypeValue("ShrinkPower") > 0){
            availablePowers.add(PowerUpType.Shrink);
        }
        if(LocalValues.getPowerTypeValue("ShootPower") > 0){
            availablePowers.add(PowerUpType.Shoot);
        }
        if(LocalValues.getPowerTypeValue("SlowPower") > 0){
            availablePowers.add(PowerUpType.SpeedDown);
        }
        if(LocalValues.getPowerTypeValue("ShieldPower") > 0){
            availablePowers.add(PowerUpType.Shield);
        }
        if(LocalValues.getPowerTypeValue("MagnetPower") > 0){
            availablePowers.add(PowerUpType.Magnet);
        }

        // Fill the remaining slots with score pickups
        int target = (numberOfPowerUps - availablePowers.size);

        // With two powers unlocked, the pool holds 2 powers plus 4 BigScore, so BigScore comes up
        // 4 times in 6. With all five unlocked it comes up 1 time in 6, and with none unlocked
        // every entry is BigScore.
        for(int i = 0; i < target; i++){
            availablePowers.add(PowerUpType.BigScore);
        }

        if(availablePowers.size > 1)
        randomNumber = rand.nextInt(availablePowers.size);
        else
            randomNumber = 0;

        pType = availablePowers.get(randomNumber);

        // After too many score pickups in a row, force a real power-up if one is available
        if(pType == PowerUpType.BigScore){
            // The counter lives in LocalValues, so it carries across pickups. Starting from 0,
            // three BigScore draws raise it to 3, and a fourth BigScore draw is redrawn from the
            // unlocked powers alone.
            if(LocalValues.getPowerupWeight() < 3){
                LocalValues.addPowerupWeight();
            }else{
                LocalValues.resetPowerupWeight();
                availablePowers.clear();
                if(LocalValues.getPowerTypeValue("ShrinkPower") > 0){
                    availablePowers.add(PowerUpType.Shrink);
                }
                if(LocalValues.getPowerTypeValue("ShootPower") > 0){
                    availablePowers.add(PowerUpType.Shoot);
                }
                if(LocalValues.getPowerTypeValue("SlowPower") > 0){
                    availablePowers.add(PowerUpType.SpeedDown);
                }
                if(LocalValues.getPowerTypeValue("ShieldPower") > 0){
                    availablePowers.add(PowerUpType.Shield);
                }
                if(LocalValues.getPowerTypeValue("MagnetPower") > 0){
                    availablePowers.add(PowerUpType.Magnet);
                }

                // With one unlocked power, index 0 selects it. With none, the list is empty, so
                // BigScore is appended to give index 0 something to return.
                if(availablePowers.size > 1)
                    randomNumber = rand.nextInt(availablePowers.size);
                else{
                    randomNumber = 0;
                    availablePowers.add(PowerUpType.BigScore);
                }

                pType = availablePowers.get(randomNumber);
            }
        }else{
            // Any real power-up ends the BigScore run.
            LocalValues.resetPowerupWeight();
        }
    }

    @Override
    public void Update(float dt){
        super.Update(dt);
        baseAnimation.Update(dt);

        // The threshold is two widths left of zero: with size.x 40, the pickup is deleted once
        // position.x reaches -80.
        if (position.x + (2 * size.x) <= 0){
            clear();
        }

        // This runs after the movement so that the box, and the corners derived from it, match
        // this frame's position.
        updateBoundingBox(position.x, position.y, size.x, size.y);
    }


    public void clear(){
        Delete();
    }

    @Override
    public void Draw(){
        if(visible)
        baseAnimation.Draw();
    }

    public PowerUpType getPowerType(){
        return pType;
    }


    private void setImage(){
       // pType must already be set, because switching on a null enum throws NullPointerException;
       // this is why the constructor calls GetRandomPowerUp first.
       switch (pType){
           case Shield:
               baseAnimation = new AnimatedEntity("PowerUpAni", "sprSheild", "data/Atlas/pack1.pack", 6.0f);
               break;
           case Shrink:
               baseAnimation = new AnimatedEntity("PowerUpAni", "sprShrink", "data/Atlas/pack1.pack", 6.0f);
               break;
           case Shoot:
               baseAnimation = new AnimatedEntity("PowerUpAni", "sprGun", "data/Atlas/pack1.pack", 6.0f);
               break;
           case SpeedDown:
               baseAnimation = new AnimatedEntity("PowerUpAni", "sprScoreX2", "data/Atlas/pack1.pack", 10.0f);
               break;
           case Magnet:
               baseAnimation = new AnimatedEntity("PowerUpAni", "sprMagnet", "data/Atlas/pack1.pack", 6.0f);
               break;
           case BigScore:
               baseAnimation = new AnimatedEntity("PowerUpAni", "Score_SilverDollarSpin", "data/Atlas/pack1.pack", 6.0f);
               break;
       }
    }

    /**
     * Corners are (x,y), (x+w,y), (x+w,y+h) and (x,y+h), with w and h taken from the bounding box
     * last set in Update.
     */
    public Array<Vector2> getCollisionPoints(){
        collisionPoints.get(0).x = position.x;
        collisionPoints.get(0).y = position.y;

        collisionPoints.get(1).x = position.x + boundingBox.width;
        collisionPoints.get(1).y = position.y;

        collisionPoints.get(2).x = position.x + boundingBox.width;
        collisionPoints.get(2).y = position.y + boundingBox.height;

        collisionPoints.get(3).x = position.x;
        collisionPoints.get(3).y = position.y + boundingBox.height;

        return collisionPoints;
    }

}
