/*
 * Generates a scrolling cave: an invisible marker drifts up and down, and top and bottom wall
 * segments are laid along its upper and lower edges, which leaves a moving gap between them.
 * Update runs each frame and, unless the game is in the Dead state, first walks the walls inward
 * from off-screen (beginning). It then steers the gap, schedules obstacles and points, and swaps
 * the background. After end() is called it walks the walls back out until hasEnded is set.
 * Obstacle choices are stored as pending flags, which the next wall spawn uses up.
 */
package com.me.GDXEngine.BlockCreators;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.LocalValues;
import com.me.GDXEngine.PowerUp;
import com.me.GDXEngine.Wall;

import java.util.Random;

public class BlockCreator extends RenderableEntity {

    /**
     * yTime counts up by 100*dt toward yTimer, so with 30 the up/down direction is re-rolled once
     * the summed dt reaches 0.3.
     */
    protected int yTimer = 30;
    protected float yChangeSpeed = 1;
    protected float ySpeed;
    protected float yTime;
    protected boolean dir = false;
    
    protected Wall controlWallTop;
    protected Wall controlWallBottom;
    
    protected Random aRandom = new Random();
    
    /**
     * Right-hand x of the last wall on each side; the next segment is placed just past it.
     */
    protected float prevXTop = Renderer.getCameraSize().x + 64;
    protected float prevXBottom = Renderer.getCameraSize().x + 64;
    
    /**
     * An obstacle is spawned each time the level has scrolled more than obstacleDistance since the
     * last reset of obstacleTravel.
     */
    protected float obstacleDistance = 750;
    protected float obstacleTravel = 800;
    
    /**
     * pointTime grows by 10*dt; when it reaches pointTimer, a point may be spawned and a new timer
     * of 0 to maxPointTime-1 is rolled.
     */
    protected float pointTimer = 10;
    protected float pointTime;
    protected int maxPointTime = 7;
    
    /**
     * Pool that createObstacle draws from with equal weight; duplicate entries raise a type's
     * odds, and an empty pool spawns nothing.
     */
    protected Array<Obstacles> obstacleList = new Array<Obstacles>();
    
    /**
     * Both step timers count 10*dt per frame and move the wall edges 5 units each time they reach
     * 1.
     */
    private float endingTimer = 1;
    private float endingTime;
    private float beginTimer = 1;
    private float beginTime;
    
    public static enum Obstacles 
    {
        StillBlocker, MovingBlocker,
        TopSpinner,TopSpinnerDouble,
        BottomSpinner,BottomSpinnerDouble,
        baseSpinner,
        Mine,Turbine,Piston,Jet
    }
    
    /**
     * Pending requests set by createObstacle and cleared once a wall spawn uses them; -1 means
     * none, 0 means single (spinner) or still (blocker), 1 means double or moving.
     */
    protected int createTopSpinner = -1;
    protected int createBottomSpinner = -1;
    protected int createBlocker = -1;
    
    protected boolean hasTopBlocks = true;
    protected boolean hasBottomBlocks = true;
    
    protected Array<Obstacles> randomCaveObstacles = new Array<Obstacles>();
    
    protected boolean hasChangedBackground = false;
    protected boolean doChangeBackground = false;
    
    protected float turbineSpeed = 200;
    protected float pistonSpeed = 200;
    
    private String genName;
    
    public BlockCreator(String _Name) {
        super("BlockCreator","sprBlackSquare","data/Atlas/pack1.pack");
        genName = _Name;
        
        // The gap is scale.y*32 high, so 320 units here; every placement below measures against
        // this height.
        scale.y = 10;
        
        setPosition(Renderer.getCameraSize().x + 64,96);
        
        // Hidden, because only its position and scale matter, as the frame of the gap.
        setDraw(false);
        
        // Wall edges start just outside the top and bottom of the view, so the opening sequence
        // can close them in toward the gap.
        lastYTop = -33;
        lastYBottom = (int)Renderer.getCameraSize().y + 1;
        
        // Takes the first entity of type "WallController", so that entity must already be in the
        // scene when this is built.
        theLevelController = (LevelController)SceneManager.Scene().getEntityType("WallController").get(0);
        
        randomCaveObstacles.add(Obstacles.baseSpinner);
        randomCaveObstacles.add(Obstacles.MovingBlocker);
        randomCaveObstacles.add(Obstacles.StillBlocker);
        
        // Counts creators since the last power-up and forces one on the fourth. Before that,
        // choice is uniform over [0, additionalWeight+1) and rounds to 0 only below 0.5. At level
        // 0 that is [0,2), a 1 in 4 chance; at level 4 it is [0,1), a 1 in 2 chance.
        if(LocalValues.getPowerupSpawn() < 3)
        {
            LocalValues.addPowerupSpawn();
            
            float additionalWeight = (float) (1.00 - .25 * LocalValues.getPowerTypeValue("powerUpSpawnLevel"));
            
            float choice = 0 + aRandom.nextFloat() * (additionalWeight - 0 + 1);
            
            if(Math.round(choice) == 0)
            {
                PowerUp aPower = new PowerUp();
                aPower.setPosition(Renderer.getCameraSize().x,Renderer.getCameraSize().y/2);
                
                SceneManager.Scene().addEntity(aPower);
                LocalValues.resetPowerupSpawn();
            }
        }
        else
        {
            PowerUp aPower = new PowerUp();
            aPower.setPosition(Renderer.getCameraSize().x,Renderer.getCameraSize().y/2);
            SceneManager.Scene().addEntity(aPower);
            LocalValues.resetPowerupSpawn();
        }
    }
    
    protected boolean ending = false;
    protected boolean hasEnded = false;
    protected boolean hasBegan = false;
    protected boolean beginning = true;
    
    protected int lastYTop;
    protected int lastYBottom;
    
    LevelController theLevelController;
    
    /**
     * If the state is Dead, nothing runs at all, including wall creation.
     */
    public void Update(float dt){
        
        //Handle level starting and ending sequences
        if(theLevelController.getState() != LevelController.GameState.Dead){
        if(hasBegan){
            //Handle time sensitive changes for the block creator.
            if(!ending){
                controlMovement(dt);
                controlObstacles(dt);
                controlPoints(dt);
                controlBackgroundChange();
            } else if(!hasEnded) {
                controlEnding(dt);
            }
        } else {
            controlBeginning(dt);
        }
        
        //Create walls and blocks
        if(!hasEnded)
            controlBlocks(dt);
        }
        
    }
    
    protected void controlMovement(float dt) {
        if(yTime < yTimer)
            yTime += 100*dt;
        else
        {
            yTime = 0;
            int i = aRandom.nextInt(2);
            if(i >= 1)
                dir = true;
            else
                dir = false;
        }
        
        // ySpeed builds by yChangeSpeed each frame in the chosen direction. It drops to 0 when the
        // next step would push the gap within 32 units of either screen edge, so the gap stays
        // inside the view.
        if(dir)
        {
            if(position.y+(scale.y*32)+ySpeed < Renderer.getCameraSize().y-32)
                ySpeed += yChangeSpeed;
            else
                ySpeed = 0;
        }
        else
        {
            if(position.y+ySpeed > 32)
                ySpeed -= yChangeSpeed;
            else
                ySpeed = 0;
        }
        
        position.y += ySpeed*dt;

    }
    
    private void controlBlocks(float dt) {
        if(controlWallTop != null)
        {
            // A new segment is needed once the last wall's right edge has scrolled left of the
            // camera width plus 32. During the opening and closing sequences, segments are laid at
            // the stepped edge heights in place of the gap edges.
            if(controlWallTop.getPosition().x+controlWallTop.getSize().x < Renderer.getCameraSize().x+32)
            {
                if(!ending && !beginning)
                {
                    if(hasTopBlocks)
                        createTopBlocks(dt);
                } else {
                    if(hasTopBlocks)
                        createEndingBlocksTop();
                }
            }
        } else {
            
            if(!ending && !beginning)
            {
                if(hasTopBlocks)
                    createTopBlocks(dt);
            } else {
                if(hasTopBlocks)
                    createEndingBlocksTop();
            }
        }
                
        if(controlWallBottom != null)
        {
            if(controlWallBottom.getPosition().x+controlWallBottom.getSize().x < Renderer.getCameraSize().x+32)
            {
                if(!ending && !beginning)
                {
                    if(hasBottomBlocks)
                        createBottomBlocks(dt);
                } else {
                    if(hasBottomBlocks)
                        createEndingBlocksBottom();
                }
            }
        } else {
            if(!ending && !beginning)
            {
                if(hasBottomBlocks)
                    createBottomBlocks(dt);
            }
            else {
                if(hasBottomBlocks)
                    createEndingBlocksBottom();
            }
        }
    }
    
    protected void controlObstacles(float dt) {
            if(!ending){
                // With a camera width of 800, obstacleTravel falls from 800 by speed*dt each
                // frame, and the test passes once it drops below 50. That is after 750 units of
                // scrolling; it then resets to 800 and the count starts again.
                if(Renderer.getCameraSize().x-obstacleTravel > obstacleDistance)
                {
                    createObstacle();
                    obstacleTravel = Renderer.getCameraSize().x;
                }
                obstacleTravel -= theLevelController.GetSpeed()*dt;
            }
        
    }
    
    protected void controlPoints(float dt) {
        if(pointTime < pointTimer)
        {
            pointTime += 10*dt;
        } else {
            // A roll of 0 makes the next frame spawn again immediately.
            pointTimer = aRandom.nextInt(maxPointTime);
            pointTime = 0;
            createPoint();
        }
    }
    
    protected void controlBackgroundChange(){
        // Runs at most once, when less than 20 remains on the level timer and this creator allows
        // a background change.
        if(doChangeBackground && !hasChangedBackground && theLevelController.getTimeLeft() < 20){
            theLevelController.newBackground();
            hasChangedBackground = true;
        }
    }
    
    private void controlEnding(float dt) {
        // Ends once the top edge is above -33 and the bottom edge is below the screen height plus
        // 33. Until then, each step moves the edges 5 units further apart, so the walls laid by
        // createEnding* climb out of view.
        if(lastYTop < -33 && !(lastYBottom <= Renderer.getCameraSize().y+33))
        {
            hasEnded = true;
            ending = false;
        }
        else
        {
            if(endingTime < endingTimer)
                endingTime += 10*dt;
            else
            {
                endingTime = 0;
                if(lastYTop >= -33)
                    lastYTop -= 5;
                if(lastYBottom <= Renderer.getCameraSize().y+33)
                    lastYBottom += 5;
            }
        }
    }

    private void controlBeginning(float dt) {
        // Each step moves the top edge down and the bottom edge up by 5 toward the gap's edges
        // (y-32 and y+320). When neither is short of its target, the level starts and the
        // levelStart hook runs.
        if(lastYTop < getPosition().y-32 || lastYBottom >= getPosition().y+(scale.y*32))
        {
            if(beginTime < beginTimer)
                beginTime += 10*dt;
            else
            {
                beginTime = 0;
                if(lastYTop <= getPosition().y-32)
                    lastYTop += 5;
                if(lastYBottom >= getPosition().y+(scale.y*32))
                    lastYBottom -= 5;
            }
        }
        else
        {
            hasBegan = true;
            beginning = false;
            levelStart();
        }
    }
    
    /**
     * Hook for subclasses, called once when the opening sequence completes; empty here.
     */
    protected void levelStart() {

    }
    
    protected void createPoint() {
        // 70% chance; the height is 0 to 32*(scale.y-1) above the gap bottom, so 0 to 287 for a
        // scale of 10.
        if(aRandom.nextFloat() >= .3){
            int yy = aRandom.nextInt((int)(32.0f*(scale.y-1)));

            LevelController.createPoint(Renderer.getCameraSize().x, position.y+yy);
        }
    }
    
    protected void createPowerUp() {
        LevelController.createPowerUp(Renderer.getCameraSize().x, Renderer.getCameraSize().y/2);
    }
    
    protected void createTopBlocks(float dt){
        // Snaps the top wall to just above the gap's current position, so each segment follows the
        // gap's drift.
        lastYTop = (int)position.y-32;
        if(controlWallTop != null)
            prevXTop = controlWallTop.getPosition().x;

        Wall previousControlWall = controlWallTop;
        
        // Each segment overlaps the previous one by 1 unit. A spinner is shifted left by one more
        // frame of scrolling.
        if(createTopSpinner == -1)
            controlWallTop = LevelController.createTopWall(prevXTop + controlWallTop.getSize().x-1, lastYTop);
        else {
            controlWallTop = LevelController.createTopSpinner(prevXTop + controlWallTop.getSize().x-(theLevelController.GetSpeed()*dt)-1, lastYTop,createTopSpinner);
            createTopSpinner = -1;
        }
        
        // Links the new segment and the previous one both ways, into a chain of walls.
        controlWallTop.setPreviousWall(previousControlWall);
        previousControlWall.setNextWall(controlWallTop);

        // Blocker requests are used only when a top segment spawns, so they appear in step with
        // the top wall.
        if(createBlocker != -1)
        {
            if(createBlocker == 0)
                createStillBlockers();
            if(createBlocker == 1)
                createMovingBlockers();
            
            createBlocker = -1;
        }
    }
    
    protected void createBottomBlocks(float dt){
        // (scale.y+1)*32-32 equals scale.y*32, so the bottom wall starts right at the gap's lower
        // edge.
        lastYBottom = (int)(position.y+((scale.y+1)*32))-32;
        if(controlWallBottom != null)
            prevXBottom = controlWallBottom.getPosition().x;

        Wall previousControlWall = controlWallBottom;
        if(createBottomSpinner == -1)
            controlWallBottom = LevelController.createBottomWall(prevXBottom + controlWallBottom.getSize().x-1, lastYBottom);
        else {
            controlWallBottom = LevelController.createBottomSpinner(prevXBottom + controlWallBottom.getSize().x-(theLevelController.GetSpeed()*dt)-1, lastYBottom,createBottomSpinner);
            createBottomSpinner = -1;
        }
        
        controlWallBottom.setPreviousWall(previousControlWall);
        previousControlWall.setNextWall(controlWallBottom);
    }
    
    /**
     * Blocker and spinner choices only set pending flags; mines, turbines, pistons and jets are
     * created at once.
     */
    protected void createObstacle(){
        if(obstacleList.size > 0){
            Obstacles aObstacle = obstacleList.get(aRandom.nextInt(obstacleList.size));

            switch(aObstacle)
            {
                case StillBlocker: 
                    createBlocker = 0;
                    break;
                case MovingBlocker: 
                    createBlocker = 1;
                    break;
                case TopSpinner: 
                    createTopSpinner = 0;
                    break;
                case TopSpinnerDouble: 
                    createTopSpinner = 1;
                    break;
                case BottomSpinner: 
                    createBottomSpinner = 0;
                    break;
                case BottomSpinnerDouble: 
                    createBottomSpinner = 1;
                    break;
                // 50% top or bottom, then 50% single or double, so each of the four outcomes has a
                // 25% chance.
                case baseSpinner:
                    float chance = aRandom.nextFloat();
                    if(chance <= .5f)
                        if(aRandom.nextFloat() <= .5f)
                            createTopSpinner = 0;
                        else 
                            createTopSpinner = 1;
                    else
                        if(aRandom.nextFloat() <= .5f)
                            createBottomSpinner = 0;
                        else 
                            createBottomSpinner = 1;
                    break;
                case Mine:
                    createMine();
                    break;
                case Turbine:
                    createTurbine();
                    break;
                case Piston:
                    createPiston();
                    break;
                case Jet: 
                    createJet();
                    break;
            }
        }
    }
    
    protected void createEndingBlocksTop()
    {
        if(controlWallTop != null)
            prevXTop = controlWallTop.getPosition().x;

        Wall previousControlWall = controlWallTop;
        // Walls during the sequences overlap by 1 at a fixed 32 width. The null checks allow the
        // first segment to be laid with no previous wall.
        controlWallTop = LevelController.createTopWall(prevXTop + 31, lastYTop);

        if(controlWallTop != null){
            controlWallTop.setPreviousWall(previousControlWall);
        
            if(previousControlWall != null)
                previousControlWall.setNextWall(controlWallTop);
        }
        
    }
    
    protected void createEndingBlocksBottom(){
        if(controlWallBottom != null)
            prevXBottom = controlWallBottom.getPosition().x;

        Wall previousControlWall = controlWallBottom;
        controlWallBottom = LevelController.createBottomWall(prevXBottom + 31, lastYBottom);

        if(controlWallBottom != null){
            controlWallBottom.setPreviousWall(previousControlWall);
        
            if(previousControlWall != null)
                previousControlWall.setNextWall(controlWallBottom);
        }
        
    }
    
    protected void createStillBlockers(){
        // With a scale of 10, the offset is 0 to 191. Together with the 32 added below, that keeps
        // the blocker at least 96 units from the top of the 320-high gap.
        int yy = aRandom.nextInt((int)((scale.y-4)*32));
        LevelController.createStillBlocker(Renderer.getCameraSize().x, position.y+32+yy);
    }
    
    protected void createMovingBlockers() {
        int yy = aRandom.nextInt((int)((scale.y-4)*32));

        LevelController.createMovingBlocker(Renderer.getCameraSize().x+16, position.y+32+yy);
    }
    
    private void createMine(){
        // Ignores the gap; the height is 16 below a roll of 0 to screen height minus 129.
        int yy = aRandom.nextInt((int)(Renderer.getCameraSize().y)-128);
        LevelController.createMine(Renderer.getCameraSize().x, yy-16);
    }
    
    private void createTurbine(){
        LevelController.createTurbine(Renderer.getCameraSize().x, Renderer.getCameraSize().y,turbineSpeed);
    }
    
    private void createPiston(){
        LevelController.createPiston(Renderer.getCameraSize().x+20, Renderer.getCameraSize().y/2,pistonSpeed);
    }

    private void createJet() {
        // The height falls between 10 and screen height minus 21.
        LevelController.createJet(Renderer.getCameraSize().x+20, aRandom.nextInt((int)(Renderer.getCameraSize().y)-30)+10);
    }
    
    /**
     * Puts the marker and the top-wall x back at the spawn point off the right edge, and drops the
     * top chain reference, so the next top segment starts fresh.
     */
    public void reset(){
        prevXTop = Renderer.getCameraSize().x + 64;
        prevXBottom = Renderer.getCameraSize().x + 64;
        controlWallTop = null;
        setPosition(Renderer.getCameraSize().x + 64,96);
        
    }
    
    protected void levelEnd() {    
    }
    
    /**
     * Starts the closing sequence: Update stops steering and spawning and runs controlEnding until
     * hasEnded is set.
     */
    public void end(){
        ending = true;
        levelEnd();
    }
    
    public boolean getHasEnded(){
        return hasEnded;
    }
    
    public boolean getIsEnding(){
        return ending;
    }
    
    /**
     * Picks 1 or 2 entries, repeats possible, so one type may fill the whole pool.
     */
    public void chooseRandomCaveObstacles() {
        obstacleList.clear();
        
        int num = aRandom.nextInt(2) + 1;
        
        for(int i = 0 ; i < num ; ++i)
        {
            obstacleList.add(randomCaveObstacles.get(aRandom.nextInt(randomCaveObstacles.size)));
        }
    }
    
    public String getGenName(){
        return genName;
    }
    
    
}
