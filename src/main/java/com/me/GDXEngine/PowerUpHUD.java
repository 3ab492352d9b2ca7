/*
 * Draws the power-up panel at the top of the camera view and overlays up to four icons for the
 * power-ups held by the player. The constructor takes the player's power list once, loads five
 * icon regions from the atlas, and sizes every icon from the shield icon's region. On each Draw,
 * list order decides the slots: findIconSprite loads the icon for a type into cacheRegion, and the
 * matching slot method then draws it at a fixed offset from the panel's position.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.ContentManager;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;

public class PowerUpHUD extends RenderableEntity {

    /**
     * Scratch slot written by findIconSprite and read by the drawSprite call that follows it.
     */
    private TextureRegion cacheRegion;
    private float rightPercent;

    private Player playerRef;

    private Array<PowerUp.PowerUpType> powerUpList;

    private TextureRegion shieldIcon;
    private TextureRegion shrinkIcon;
    private TextureRegion magnetIcon;
    private TextureRegion slowIcon;
    private TextureRegion gunIcon;

    private Vector2 iconSize;
    private Rectangle iconRectangle;


    public PowerUpHUD(Player _thePlayer){
        super("powerHUD","sprPowerupsEmpty_Left", "data/Atlas/Menu.pack");

        playerRef = _thePlayer;
        powerUpList = playerRef.getPowerList();

        position.x = 0;
        // Places the panel its own height below the camera height: for example, a 480-high camera
        // and a 128-high panel give y = 352.
        position.y = Renderer.getCameraSize().y - size.y;

        setLayer("HUD");

        shieldIcon = ContentManager.getTextureAtlas("data/Atlas/pack1.pack").findRegion("sprSheildIcon");
        shrinkIcon = ContentManager.getTextureAtlas("data/Atlas/pack1.pack").findRegion("sprShrinkIcon");
        magnetIcon = ContentManager.getTextureAtlas("data/Atlas/pack1.pack").findRegion("sprMagnetIcon");
        slowIcon = ContentManager.getTextureAtlas("data/Atlas/pack1.pack").findRegion("sprSlowTimeIcon");
        gunIcon = ContentManager.getTextureAtlas("data/Atlas/pack1.pack").findRegion("sprGunIcon");

        // Every icon is drawn with the shield icon's width and height and with this same source
        // rectangle.
        iconSize = new Vector2(shieldIcon.getRegionWidth(), shieldIcon.getRegionHeight());
        iconRectangle = new Rectangle(0,0,iconSize.x, iconSize.y);
    }

    /**
     * Draws the panel, then one icon per held power-up, the first in the first slot, as many as
     * there are slots.
     */
    @Override
    public void Draw(){
        super.Draw();

        if(visible){
            if(powerUpList.size > 0)
                drawFirstIcon(powerUpList.get(0));
            if(powerUpList.size > 1)
                drawSecondIcon(powerUpList.get(1));
            if(powerUpList.size > 2)
                drawThirdIcon(powerUpList.get(2));
            if(powerUpList.size > 3)
                drawForthIcon(powerUpList.get(3));
        }
    }

    private void drawFirstIcon(PowerUp.PowerUpType _powerUpType){
        findIconSprite(_powerUpType);

        // Slot offsets are fixed pixel distances from the panel position, so moving the panel
        // moves all icons with it. Across the four slots, the offsets grow in both x and y, from
        // (13.5, 20) to (99.5, 107). Icons use rotation 0 and scale 1 with the panel's own origin,
        // color and layer.
        Renderer.drawSprite(cacheRegion, new Vector2(position.x + 13.5f, position.y + 20.0f), iconRectangle, iconSize, 0.0f, origin,
                1.0f, 1.0f, 1.0f, color, layer);
    }

    private void drawSecondIcon(PowerUp.PowerUpType _powerUpType){
        findIconSprite(_powerUpType);

        Renderer.drawSprite(cacheRegion, new Vector2(position.x + 53.0f, position.y + 38.0f), iconRectangle, iconSize, 0.0f, origin,
                1.0f, 1.0f, 1.0f, color, layer);
    }

    private void drawThirdIcon(PowerUp.PowerUpType _powerUpType){
        findIconSprite(_powerUpType);

        Renderer.drawSprite(cacheRegion, new Vector2(position.x + 83.5f, position.y + 67.5f), iconRectangle, iconSize, 0.0f, origin,
                1.0f, 1.0f, 1.0f, color, layer);
    }

    private void drawForthIcon(PowerUp.PowerUpType _powerUpType){
        findIconSprite(_powerUpType);

        Renderer.drawSprite(cacheRegion, new Vector2(position.x + 99.5f, position.y + 107.0f), iconRectangle, iconSize, 0.0f, origin,
                1.0f, 1.0f, 1.0f, color, layer);
    }

    private void findIconSprite(PowerUp.PowerUpType _powerUpType){
        // BigScore has no case, so for that type cacheRegion keeps whatever region the previous
        // lookup left there.
        switch (_powerUpType){
            case Shield:
                cacheRegion = shieldIcon;
                break;
            case Shrink:
                cacheRegion = shrinkIcon;
                break;
            case Shoot:
                cacheRegion = gunIcon;
                break;
            case SpeedDown:
                cacheRegion = slowIcon;
                break;
            case Magnet:
                cacheRegion = magnetIcon;
                break;
        }
    }
}
