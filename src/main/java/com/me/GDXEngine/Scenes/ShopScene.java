/*
 * Builds the shop screen as one vertical scrolling list inside a ScrollView. The list holds a
 * POWER-UPS header with five power-up rows, then a SHIPS header with two ship rows, then an Extras
 * header with coin-upgrade, power-up-spawn and coming-soon rows. Each row is placed relative to
 * the one before it, so the order of construction in SceneBegin sets the layout. The slideCounter
 * field is shared by SceneBegin and AddShipBar and rises by one per row. The same ProgressBar goes
 * to every buying row, and Update keeps the title music going and returns to MenuScene on back.
 */
package com.me.GDXEngine.Scenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Engine.UI.ScrollView;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.MenuButtons.ComingSoonBar;
import com.me.GDXEngine.MenuButtons.ProgressBar;
import com.me.GDXEngine.MenuButtons.ShopCoinUpgradeBar;
import com.me.GDXEngine.MenuButtons.ShopPowerUpSpawn;
import com.me.GDXEngine.MenuButtons.ShopPowerupBar;
import com.me.GDXEngine.MenuButtons.ShopShipBar;
import com.me.GDXEngine.MenuButtons.ShopSideBar;
import com.me.GDXEngine.MenuButtons.ShopTopBar;
import com.me.GDXEngine.StaticBackGround;

public class ShopScene extends Scene {
    /**
     * Number of rows added so far. Each row's offset is screen edge plus window offset plus
     * slideCounter * 65, so the first header gets no extra, the first power-up row 65, the second
     * 130, and so on.
     */
    private int slideCounter;

    public ShopScene(){
        //Set Scene name
        super("ShopScene");
    }

    @Override
    public void SceneBegin(){
        // Must restart at zero on every SceneBegin, because the scene can begin again after
        // SceneEnd and every row offset is derived from this count.
        slideCounter = 0;

        //Play the menu music!
        if(!SoundManager.MusicIsPlaying("TitlePart1") && !SoundManager.MusicIsPlaying("TitlePart2"))
            SoundManager.PlayMusic("TitlePart1", false);

        // Created before any row so that this single instance can be handed to each purchasable
        // row and to AddShipBar.
        ProgressBar proBar = new ProgressBar();
        addEntity(proBar);

        StaticBackGround bgNight = new StaticBackGround("data/bgMenu.png");
        bgNight.setLayer("BackGround");
        bgNight.setPosition(0, 0);
        addEntity(bgNight);

        ScrollView scrollView = new ScrollView();
        scrollView.setPosition(0, 0);
        // The view covers the visible screen plus the window offset on each axis, the same base
        // that the rows use for their horizontal offsets.
        scrollView.setSize((int)(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x),
                (int)(Renderer.getScreenEdge().y + Renderer.getWindowOffset().y));
        //The scroll max, inc buffer zone bot
        scrollView.setMaxScrollVert(-1100);
        //The scroll min dec buffer zone top
        scrollView.setMinScrollVert(10);
        addEntity(scrollView);

        // The side bar is given the scroll view, and AddShipBar later registers each ship's
        // animation on it.
        ShopSideBar sideBar = new ShopSideBar(scrollView);
        addEntity(sideBar);

        ShopTopBar bar0 = new ShopTopBar("sprHeaderBg", "data/Atlas/Menu.pack", "POWER-UPS", 20, 17);
        bar0.setPosition(150, 8);
        bar0.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x, 0);
        slideCounter++;
        scrollView.add(bar0);

        Array<String> thePowerups = new Array<String>();
        thePowerups.add("ShrinkPower");
        thePowerups.add("ShootPower");
        thePowerups.add("SlowPower");
        thePowerups.add("ShieldPower");
        thePowerups.add("MagnetPower");
        // Vector2.Zero marks that no power-up row has been placed yet; after the first pass
        // lastPos holds the position of the row just added.
        Vector2 lastPos = Vector2.Zero;
        //Add the shop rows one by one
        for(int i = 1; i < 6; i++){
            ShopPowerupBar bar1 = new ShopPowerupBar("sprPowerupBackground", "data/Atlas/Menu.pack",
                    thePowerups.get(i - 1), proBar);
            // The first row hangs off the header: with i = 1 its y is 8 + row height - 25 and its
            // x is the header's 150 + 14. Every later row sits one row height plus 20 below the
            // previous one.
            if(lastPos == Vector2.Zero)
                bar1.setPosition(bar0.getPosition().x + 14, bar0.getPosition().y + bar1.getSize().y * i - 25);
            else
                bar1.setPosition(lastPos.x , lastPos.y + bar1.getSize().y + 20);
            lastPos = bar1.getPosition();
            bar1.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
            slideCounter++;
            scrollView.add(bar1);
        }

        ShopTopBar bar1 = new ShopTopBar("sprHeaderBg", "data/Atlas/Menu.pack", "SHIPS", 20, 17);
        // The SHIPS header goes one header height plus 32 below the last power-up row and resets x
        // to 150.
        bar1.setPosition(150, lastPos.y + bar1.getSize().y + 32);
        bar1.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
        slideCounter++;
        scrollView.add(bar1);

        // Ship rows chain from the header. The first is shifted 15 in x and by its height minus 24
        // in y. The second starts from the first row's position with no x shift and its height
        // plus 16 in y, since ySpacing is -16. The returned position feeds the Extras header.
        lastPos = AddShipBar(bar1.getPosition(), 0, 800, "sprPlane", "sprPlaneOpentop", scrollView,
                15, 24, proBar, sideBar);
        lastPos = AddShipBar(lastPos, 1200, 1500, "sprHelicopter", "sprUFO", scrollView, 0,-16, proBar, sideBar);

        //Extras
        ShopTopBar bar2 = new ShopTopBar("sprHeaderBg", "data/Atlas/Menu.pack", "Extras", 20, 17);
        bar2.setPosition(150, lastPos.y + bar2.getSize().y + 32);
        bar2.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
        slideCounter++;
        scrollView.add(bar2);

        ShopCoinUpgradeBar coinBar = new ShopCoinUpgradeBar("sprPowerupBackground", "data/Atlas/Menu.pack", proBar);
        // Extras rows take x from the last ship row, not from the Extras header.
        coinBar.setPosition(lastPos.x, bar2.getPosition().y + bar2.getSize().y + 8);
        coinBar.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
        slideCounter++;
        scrollView.add(coinBar);

        ShopPowerUpSpawn powerSpawnBar = new ShopPowerUpSpawn(proBar);
        // The spacing uses half of each row's height plus a 16 gap, so the gap between rows holds
        // even when their heights differ.
        powerSpawnBar.setPosition(lastPos.x,
                coinBar.getPosition().y + coinBar.getSize().y / 2 + powerSpawnBar.getSize().y / 2 + 16);
        powerSpawnBar.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
        slideCounter++;
        scrollView.add(powerSpawnBar);

        ComingSoonBar comingSoon = new ComingSoonBar("sprPowerupComingSoon", "data/Atlas/Menu.pack");
        comingSoon.setPosition(lastPos.x,
                powerSpawnBar.getPosition().y + powerSpawnBar.getSize().y / 2 + comingSoon.getSize().y / 2 + 16);
        comingSoon.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
        slideCounter++;
        scrollView.add(comingSoon);

        //Update Google Analytics Session, Scene and event
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Scenes", "Shop Scene", null);
    }

    /**
     * Adds one ShopShipBar that offers two ships. It registers both ship names with the side bar
     * and places the row at lastPos, shifted by xSpacing and by its own height minus ySpacing. It
     * then advances the shared slideCounter and raises the ProgressBar's amount to buy by 2, one
     * per ship. It returns the new row's position so the caller can chain the next row from it.
     */
    public Vector2 AddShipBar(Vector2 lastPos, int price1, int price2, String shipName1, String shipName2, ScrollView scrollView,
                              int xSpacing, int ySpacing, ProgressBar proBar, ShopSideBar sideBar){
        //Shop ship init
        //Add the ships one by one
        sideBar.AddAnimation(shipName1);
        sideBar.AddAnimation(shipName2);
        ShopShipBar bar2 = new ShopShipBar("sprShipsBackground", "data/Atlas/Menu.pack",
                price1, price2, shipName1, shipName2, proBar);
        bar2.setPosition(lastPos.x + xSpacing, lastPos.y + bar2.getSize().y - ySpacing);
        bar2.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + slideCounter * 65, 0);
        slideCounter++;
        scrollView.add(bar2);
        proBar.IncreaseAmountToBuy(2);
        return bar2.getPosition();
    }

    @Override
    public void Update(float dt){
        //Scene update function
        super.Update(dt);

        //Make sure music is playing!
        if(!SoundManager.MusicIsPlaying("TitlePart2") && !SoundManager.MusicIsPlaying("TitlePart1"))
            SoundManager.PlayMusic("TitlePart2", true);

        // The back button leaves the shop for MenuScene.
        if(Input.getBackButtonPressed())
            SceneManager.switchScene("MenuScene");
    }

    @Override
    public void SceneEnd(){
        //Reset the scene
        reset();
    }
}
