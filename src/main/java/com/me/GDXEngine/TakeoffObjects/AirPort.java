/*
 * Drives the takeoff scenery: the airport sprite, a runway end attached to its right edge, and
 * three pairs of background tiles. Callers switch on horizontal and vertical motion through the
 * start methods. Update then accelerates, moves the airport and runway, and scrolls each
 * background layer at a lower horizontal speed for depth. Once the airport's y passes camera
 * height plus offset, it calls LevelController.startGame and deletes itself along with every
 * attached sprite.
 */
package com.me.GDXEngine.TakeoffObjects;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LocalValues;

public class AirPort extends RenderableEntity {
    //Data
    private float xSpeed = 0, ySpeed = 0;
    /**
     * Set by the start and stop methods; Update reads them each frame to decide whether to
     * accelerate.
     */
    private boolean xMove = false, yMove = false;
    /**
     * Default vertical acceleration and cap; startYMovementVert raises them to 500 and 1000.
     */
    private float yIncrease = 50;
    private float maxYSpeed = 100;

    //Handle
    private LevelController theController;

    //Extras
    private RenderableEntity runway;
    private RenderableEntity bg1_1, bg1_2, bg2_1, bg2_2, bg3_1, bg3_2;

    //Extra height to climb before the game starts
    private int offset;

    public AirPort(LevelController _controller){
        super("AirPort", "sprAirport", "data/Atlas/takeoff/airport.pack");
        // Bottom-aligned with the camera, like each background tile below.
        setPosition(0, Renderer.getCameraSize().y - getSize().y);
        theController = _controller;

        //runway
        runway = new RenderableEntity("RunWay", "sprRunwayEnd", "data/Atlas/takeoff/airport.pack");
        // The runway end is joined to the airport's right edge, 283 below its top; Update keeps it
        // there as the airport moves.
        runway.setPosition(position.x + size.x, position.y + 283);

        //SectionBackGround1
        bg1_1 = new RenderableEntity("bg11", "bgAirport11", "data/Atlas/takeoff/airport.pack");
        bg1_1.setPosition(0, Renderer.getCameraSize().y - bg1_1.getSize().y);
        bg1_1.setLayer("SectionBackGround");
        bg1_2 = new RenderableEntity("bg12", "bgAirport12", "data/Atlas/takeoff/airport.pack");
        bg1_2.setPosition(0, Renderer.getCameraSize().y - bg1_2.getSize().y);
        bg1_2.setLayer("SectionBackGround");
        //SectionBackGroundFurther
        bg2_1 = new RenderableEntity("bg21", "bgAirport21", "data/Atlas/takeoff/airport.pack");
        bg2_1.setPosition(0, Renderer.getCameraSize().y - bg2_1.getSize().y);
        bg2_1.setLayer("SectionBackGroundFurther");
        bg2_2 = new RenderableEntity("bg22", "bgAirport22", "data/Atlas/takeoff/airport.pack");
        bg2_2.setPosition(0, Renderer.getCameraSize().y - bg2_2.getSize().y);
        bg2_2.setLayer("SectionBackGroundFurther");
        //SectionBackGroundFurther1
        bg3_1 = new RenderableEntity("bg31", "bgAirport31", "data/Atlas/takeoff/airport.pack");
        bg3_1.setPosition(0, Renderer.getCameraSize().y - bg3_1.getSize().y);
        bg3_1.setLayer("SectionBackGroundFurther1");
        bg3_2 = new RenderableEntity("bg32", "bgAirport33", "data/Atlas/takeoff/airport.pack");
        bg3_2.setPosition(0, Renderer.getCameraSize().y - bg3_2.getSize().y);
        bg3_2.setLayer("SectionBackGroundFurther1");

        // Ships whose name contains sprHelicopter or sprUFO must travel 600 further before the
        // game starts.
        offset = 0;
        if(LocalValues.getSelectedShip().contains("sprHelicopter") ||
                LocalValues.getSelectedShip().contains("sprUFO"))
            offset = 600;
    }

    @Override
    public void Update(float dt){
        //Move the playing field
        if(xMove){
            // Accelerates at 200 per second squared, reaching 600 after about 3 seconds. With
            // xMove off, it slows at the same rate and then clamps to 0.
            if(xSpeed < 600)
                xSpeed += 200 * dt;
        }else{
            if(xSpeed > 0)
                xSpeed -= 200 * dt;
            else
                xSpeed = 0;
        }

        // Vertical speed only grows while yMove is on and never decays; only Stop clears it.
        if(yMove && ySpeed < maxYSpeed)
            ySpeed += yIncrease * dt;

        position.x -= xSpeed * dt;
        position.y += ySpeed * dt;

        runway.getPosition().x = position.x + size.x;
        runway.getPosition().y = position.y + 283;

        // Parallax divisors: at an xSpeed of 600 the nearest layer moves about 545 per second, the
        // next about 462, and the furthest 400.
        bg1_1.getPosition().x -= (xSpeed / 1.1) * dt;
        bg1_1.getPosition().y += ySpeed * dt;
        // The second tile is re-placed every frame at the first tile's x plus its width, so each
        // pair stays seamless; only its y is moved on its own.
        bg1_2.getPosition().x = bg1_1.getPosition().x + bg1_1.getSourceRectangle().width;
        bg1_2.getPosition().y += ySpeed * dt;

        bg2_1.getPosition().x -= (xSpeed / 1.3) * dt;
        bg2_1.getPosition().y += ySpeed * dt;
        bg2_2.getPosition().x = bg2_1.getPosition().x + bg2_1.getSourceRectangle().width;
        bg2_2.getPosition().y += ySpeed * dt;

        bg3_1.getPosition().x -= (xSpeed / 1.5) * dt;
        bg3_1.getPosition().y += ySpeed * dt;
        bg3_2.getPosition().x = bg3_1.getPosition().x + bg3_1.getSourceRectangle().width;
        bg3_2.getPosition().y += ySpeed * dt;

        //Out of bounds Y
        if(position.y > Renderer.getCameraSize().y + offset) {
            theController.startGame();
            // Runs after startGame and removes the airport and all its attached sprites together.
            clear();
        }
    }

    /**
     * In this class the attached sprites are never passed to a scene, so the airport deletes them
     * along with itself.
     */
    private void clear(){
        Delete();
        runway.Delete();
        bg1_1.Delete();
        bg1_2.Delete();
        bg2_1.Delete();
        bg2_2.Delete();
        bg3_1.Delete();
        bg3_2.Delete();
    }

    public Vector2 getRunWaySize(){
        // Builds a new vector from the runway's source rectangle, so callers get its texture width
        // and height.
        return new Vector2(runway.getSourceRectangle().width, runway.getSourceRectangle().height);
    }

    public void startXMovement(){
        xMove = true;
    }

    public void startYMovement(){
        yMove = true;
    }

    /**
     * Gives a steeper climb: acceleration 500 per second squared, capped at 1000.
     */
    public void startYMovementVert(){
        yMove = true;
        yIncrease = 500;
        maxYSpeed = 1000;
    }

    public void stopXMovement(){
        xMove = false;
    }

    public float getXSpeed(){
        return xSpeed;
    }

    @Override
    public void Draw(){
        super.Draw();

        // The attached sprites are drawn only while the airport is visible, after the airport
        // itself.
        if(visible){
            runway.Draw();

            bg1_1.Draw();
            bg1_2.Draw();

            bg2_1.Draw();
            bg2_2.Draw();

            bg3_1.Draw();
            bg3_2.Draw();
        }
    }

    /**
     * xMove is left unchanged, so if it was on, the x speed builds again from zero on the next
     * Update.
     */
    public void Stop(){
        xSpeed = 0;
        ySpeed = 0;
        yMove = false;
    }
}
