/*
 * Shows the takeoff tutorial hint on the HUD: a hand image and a caption telling the player to
 * hold to ascend or release to descend. The hint shown depends on whether the player's y is below
 * half the camera height. After FadeOut, Update lowers the alpha each frame and finally deletes
 * the hint together with both hand images.
 */
package com.me.GDXEngine.TakeoffObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.LevelController;
import com.me.GDXEngine.Player;

public class TutorialFinger extends RenderableEntity {
    //player
    private Player thePlayer;
    private RenderableEntity handImage;
    private RenderableEntity handReleaseImage;
    private Vector2 text1Pos;
    private Vector2 text2Pos;

    private float TempAlpha = 1.0f;

    private boolean dir;
    private boolean doFade;

    public TutorialFinger(Player _thePlayer) {
        super("TutorialFinger", "sprTakeoff_Up", "data/Atlas/takeoff/airport.pack");
        setLayer("HUD");
        thePlayer = _thePlayer;

        setPosition(450, 50);
        alpha = 0.5f;

        handImage = new RenderableEntity("UpFinger", "sprTakeoff_Up", "data/Atlas/takeoff/airport.pack");
        handImage.setPosition(position);
        handImage.setAlpha(alpha);
        handImage.setLayer("HUD");

        handReleaseImage = new RenderableEntity("DownFinger", "sprTakeoff_Down", "data/Atlas/takeoff/airport.pack");
        handReleaseImage.setPosition(position);
        handReleaseImage.setAlpha(alpha);
        handReleaseImage.setLayer("HUD");

        text1Pos = new Vector2(400, 280);
        text2Pos = new Vector2(450, 280);

        dir = false;
        doFade = false;
    }

    @Override
    public void Update(float dt) {
        // When the player's y is under half the camera height, the release hand and caption are
        // shown; otherwise the hold hint is shown.
        if(thePlayer.getPosition().y < Renderer.getCameraSize().y / 2)
            dir = true;
        else
            dir = false;

        if(doFade){
            // Alpha starts at 0.5 and drops 0.5 per second, so the fade takes about one second.
            // When the next step would reach zero or below, alpha is set to 0 and the hint deletes
            // and hides itself.
            if(alpha - 0.5f * dt > 0)
                alpha -= 0.5 * dt;
            else{
                alpha = 0.0f;
                Delete();
                visible = false;
            }

            handImage.setAlpha(alpha);
            handReleaseImage.setAlpha(alpha);
            TempAlpha = alpha;
        }
    }

    @Override
    public void Draw() {
        // Only the hand images and captions are drawn, since super.Draw is not called. Each hand's
        // color is rebuilt every frame from the current alpha, so the fade applies to it.
        if(visible){
            if(!dir){
                handImage.setColor(new Color(0, 0, 0, alpha));
                handImage.Draw();

                // Captions are skipped while the level's pause controller reports paused.
                if(!LevelController.getPauseController().getPaused())
                    Renderer.drawText("ShopTextMeduim", "Touch and Hold to Ascend", text1Pos, 0, 0, 0, alpha);
            }else{
                handReleaseImage.setColor(new Color(0, 0, 0, alpha));
                handReleaseImage.Draw();

                if(!LevelController.getPauseController().getPaused())
                    Renderer.drawText("ShopTextMeduim", "Release to Descend", text2Pos, 0, 0, 0, alpha);
            }
        }
    }

    @Override
    public void Delete(){
        // The two hand images belong to this hint and are deleted with it.
        super.Delete();
        handImage.Delete();
        handReleaseImage.Delete();
    }

    public void FadeOut() {
        doFade = true;
    }
}
