/*
 * Runs the city section of a level. The constructor builds four scrolling background layers, adds
 * them to the scene, and registers jets as the only obstacle type, with no wall blocks. Update
 * runs the base class logic, then ends the layers in stages as time left falls below 15 and 5.
 * While the level's state is Dead, Update also keeps processing obstacles and moving
 * obstacleTravel. end() and levelEnd() end all layers at once.
 */
package com.me.GDXEngine.BlockCreators;

import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LoopingBackground;

import java.util.Random;

public class BlockCreatorCity extends BlockCreator {
    /**
     * The four background layers. createBackgrounds assigns them, and Update and levelEnd call
     * End() on them, so they must exist before either runs.
     */
    private LoopingBackground aLBPG;
    private LoopingBackground aLBPG1;
    private LoopingBackground aLBPG2;
    private LoopingBackground aLBPG3;
    private Random aRandom;

    /**
     * Instantiates a new Block creator city.
     */
    public BlockCreatorCity() {
        super("BlockCreatorCity");


        createBackgrounds();

        setPosition(Renderer.getCameraSize().x - 32, 96);

        yTimer = 300;
        yChangeSpeed = 600.0f;

        // Jets are the only obstacle type this section adds to the inherited obstacleList, spaced
        // by an obstacleDistance of 200.
        obstacleList.add(Obstacles.Jet);

        obstacleDistance = 200;

        // With no control walls, both block flags false and empty create methods, this section
        // spawns no wall blocks.
        controlWallBottom = null;
        controlWallTop = null;

        hasTopBlocks = false;
        hasBottomBlocks = false;

        hasBegan = true;

        beginning = false;

        aRandom = new Random();

        // Reports a "City Began" event through GameController.theGoogleFunctions each time a city
        // creator is constructed.
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "City Began", null);
    }

    @Override
    protected void createTopBlocks(float dt) {
    }

    @Override
    protected void createBottomBlocks(float dt) {
    }

    @Override
    public void end() {
        hasEnded = true;
        ending = true;

        levelEnd();
    }

    @Override
    public void Update(float dt) {
        super.Update(dt);

        // aLBPG1 ends below 15 time left and the rest below 5. The checks are not exclusive and
        // run again every frame once true.
        if (theLevelController.getTimeLeft() < 15.0f) {
            aLBPG1.End();
        }
        if (theLevelController.getTimeLeft() < 5.0f) {
            aLBPG.End();
            aLBPG3.End();
            aLBPG2.End();
        }
        // In the Dead state this creator calls controlObstacles itself and lowers obstacleTravel
        // by 400 per unit of dt. For example, a frame with dt of 0.016 lowers it by 6.4, so
        // obstacles keep being processed after death.
        if (theLevelController.getState() == LevelController.GameState.Dead) {
            controlObstacles(dt);
            obstacleTravel -= 400 * dt;
        }
    }

    @Override
    protected void controlMovement(float dt) {

    }

    private void createBackgrounds() {
        aLBPG = new LoopingBackground(200.0f, 0.0f, Renderer.getCameraSize().y);
        aLBPG.setLayer("SectionBackGroundFurther");
        aLBPG.addStartImage("bgCity1Start", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addBGImage("bgCity10", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addBGImage("bgCity11", "data/Atlas/City/CityLayer1.pack");
        // The three-argument addEndImage names a background image together with an end image.
        // Layers 1, 3 and 4 register one such end image for each of their backgrounds 1 to 3, plus
        // a two-argument end image with suffix End0.
        aLBPG.addEndImage("bgCity11", "bgCity1End1", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addBGImage("bgCity12", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addEndImage("bgCity12", "bgCity1End2", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addBGImage("bgCity13", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addEndImage("bgCity13", "bgCity1End3", "data/Atlas/City/CityLayer1.pack");
        aLBPG.addEndImage("bgCity1End0", "data/Atlas/City/CityLayer1.pack");
        SceneManager.Scene().addEntity(aLBPG);

        aLBPG1 = new LoopingBackground(150.0f, 0.0f, Renderer.getCameraSize().y);
        aLBPG1.setLayer("SectionBackGroundFurther");
        aLBPG1.addStartImage("bgCity2Start", "data/Atlas/City/CityLayer2.pack");
        aLBPG1.addBGImage("bgCity20", "data/Atlas/City/CityLayer2.pack");
        aLBPG1.addBGImage("bgCity21", "data/Atlas/City/CityLayer2.pack");
        aLBPG1.addBGImage("bgCity22", "data/Atlas/City/CityLayer2.pack");
        aLBPG1.addBGImage("bgCity23", "data/Atlas/City/CityLayer2.pack");
        // Unlike the other city layers, this one cycles four middle images but registers only a
        // single end image.
        aLBPG1.addEndImage("bgCity2End", "data/Atlas/City/CityLayer2.pack");
        SceneManager.Scene().addEntity(aLBPG1);

        aLBPG2 = new LoopingBackground(100.0f, 0.0f, Renderer.getCameraSize().y);
        aLBPG2.setLayer("SectionBackGroundFurther");
        aLBPG2.addStartImage("bgCity3Start", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addBGImage("bgCity30", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addBGImage("bgCity31", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addEndImage("bgCity31", "bgCity3End1", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addBGImage("bgCity32", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addEndImage("bgCity32", "bgCity3End2", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addBGImage("bgCity33", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addEndImage("bgCity33", "bgCity3End3", "data/Atlas/City/CityLayer3.pack");
        aLBPG2.addEndImage("bgCity3End0", "data/Atlas/City/CityLayer3.pack");
        SceneManager.Scene().addEntity(aLBPG2);

        aLBPG3 = new LoopingBackground(50.0f, 0.0f, Renderer.getCameraSize().y);
        aLBPG3.setLayer("SectionBackGroundFurther");
        aLBPG3.addStartImage("bgCity4Start", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addBGImage("bgCity40", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addBGImage("bgCity41", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addEndImage("bgCity41", "bgCity4End1", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addBGImage("bgCity42", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addEndImage("bgCity42", "bgCity4End2", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addBGImage("bgCity43", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addEndImage("bgCity43", "bgCity4End3", "data/Atlas/City/CityLayer4.pack");
        aLBPG3.addEndImage("bgCity4End0", "data/Atlas/City/CityLayer4.pack");
        SceneManager.Scene().addEntity(aLBPG3);
    }

    /**
     * Level end.
     */
    protected void levelEnd() {
        // Ends every layer whatever the time left; end() calls this after setting hasEnded and
        // ending.
        aLBPG.End();
        aLBPG1.End();
        aLBPG2.End();
        aLBPG3.End();
    }

    /**
     * Delete.
     */
    public void Delete() {
        // Adds nothing beyond the base class deletion.
        super.Delete();
    }

}
