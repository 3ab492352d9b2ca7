/*
 * Shows the result screen after a round: the score, a headline, coins collected, total coins and
 * distance, with buttons to replay, open the shop or continue. SceneBegin lays out the box and
 * buttons, saves and submits a new local high score when the round beat it, and otherwise picks a
 * random headline. It then sends the round stats as tracking events and formats the totals once.
 * Update redraws all text every frame at positions taken from topTextPos and greenTextPos.
 */
package com.me.GDXEngine.Scenes;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.GoogleInterface;
import com.me.GDXEngine.LocalValues;
import com.me.GDXEngine.StaticBackGround;

import java.util.Random;

public class EndOfRoundScene extends Scene
{
    /**
     * Headline text; its position in greenTextPos is always set alongside it, in SceneBegin or in
     * RandomTopText.
     */
    private String randomText;
    private String coinsCollect;
    private String allMoney;
    private String distance;
    /**
     * Horizontal center of the result box and 55 units below its top; every text line is placed
     * relative to it.
     */
    private Vector2 topTextPos;
    private Vector2 greenTextPos;
    /**
     * Selects the green headline font in Update; true only when this round beat the stored high
     * score.
     */
    private boolean newScore;
	
    public EndOfRoundScene()
    {
        super("EndOfRoundScene");
    }
	
    @Override
    public void SceneBegin()
    {
    	//load background
		StaticBackGround bgNight = new StaticBackGround("data/bgMenu.png");
		bgNight.setLayer("BackGround");
		bgNight.setPosition(0, 0);	
		addEntity(bgNight);
		
		RenderableEntity endOfRoundBg = new RenderableEntity("BG", "sprEndRoundBox", "data/Atlas/EndOfRound.pack");
		// Centers the box horizontally: x = camera width / 2 - box width / 2.
		endOfRoundBg.setPosition(Renderer.getCameraSize().x/2 - endOfRoundBg.getSize().x/2, 0);
		addEntity(endOfRoundBg);
		
        Button replayButton = new Button("sprReplay", "data/Atlas/EndOfRound.pack");
        replayButton.setLayer("HUD");
        replayButton.addEventListener(new ButtonListener()
        {
            @Override
            public void onTouchedReleased(ButtonEvent _hostEvent)
            {
            	SceneManager.switchScene("GameScene");
        	}
        });
        // x is the box's left edge plus half the button width plus 13, and y is the box height
        // minus 1.5 button heights plus 5; the next two buttons follow 120 units apart on the same
        // y.
        replayButton.setPosition(
        		endOfRoundBg.getPosition().x + replayButton.getSize().x/2 + 13, 
        		(endOfRoundBg.getSize().y - (replayButton.getSize().y + replayButton.getSize().y/2)) + 5);
        addEntity(replayButton);
        
        Button shopButton = new Button("sprShop", "data/Atlas/EndOfRound.pack");
        shopButton.setPosition(replayButton.getPosition().x + 120, replayButton.getPosition().y);
        shopButton.setLayer("HUD");
        shopButton.addEventListener(new ButtonListener()
        {
            @Override
            public void onTouchedReleased(ButtonEvent _hostEvent)
            {
            	SceneManager.switchScene("ShopScene");
        	}
        });
        addEntity(shopButton);
        
        Button backButton = new Button("sprContinue", "data/Atlas/EndOfRound.pack");
        backButton.setPosition(shopButton.getPosition().x + 120, replayButton.getPosition().y);
        backButton.setLayer("HUD");
        backButton.addEventListener(new ButtonListener()
        {
            @Override
            public void onTouchedReleased(ButtonEvent _hostEvent)
            {
            	// Reports the click first, then picks the target: the swarm leaderboard scene on
            	// any platform other than iOS, the menu on iOS.
            	GameController.theGoogleFunctions.leaderBoardButtonClicked();	
                if(GameController.theGoogleFunctions.getPlatform() != GoogleInterface.Platforms.IOS)
            	{
            		SceneManager.switchScene("LeaderBoardSwarmScene");
            	}
                else
                {
                	SceneManager.switchScene("MenuScene");
                }
        	}
        });
        addEntity(backButton);
        
        // Must be set before the high score check, since RandomTopText places the headline
        // relative to it.
        topTextPos = new Vector2(endOfRoundBg.getPosition().x + endOfRoundBg.getSize().x/2, endOfRoundBg.getPosition().y + 55);
        
        newScore = false;
        
        // Strictly greater, so equalling the saved score is not a new record; the score is saved
        // locally first and submitted online only when signed in.
        if(GameController.getGameScore() > LocalValues.getLocalHighScore())
        {
        	LocalValues.saveLocalHighScore(GameController.getGameScore());
        	newScore = true;
        	randomText = "New High Score!";
        	greenTextPos = new Vector2(topTextPos.x - 85, topTextPos.y + 100);
        	
        	//submit google score if signed in
        	 if(GameController.theGoogleFunctions.getSignedIn())
             {
        		 GameController.theGoogleFunctions.submitScore(GameController.getGameScore());
             }
        	
        }
        else
        {
           randomText = RandomTopText();
        }  
        
        //submit events
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Round Coins Collect",(long)GameController.getCoinsCollected());
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Round Score", (long)GameController.getGameScore());
        GameController.theGoogleFunctions.trackEvent("FlyBy", "Game Stats", "Round Distance Travelled", (long)GameController.getDistance());
        
        //Format all money
        allMoney = formatDisplayNumber(Integer.toString(LocalValues.getMoney()));
        distance = formatDisplayNumber("" + GameController.getDistance());
    }
    
    /**
     * Picks one of seven headlines from nextInt(7), which gives 0 to 6, and also sets greenTextPos
     * with a left shift from topTextPos for that text; longer lines mostly get larger shifts, up
     * to 180.
     */
    public String RandomTopText()
    {
        String result;
        
         Random random = new Random();
         int number = Math.abs(random.nextInt(7));
         
         if(number == 0)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 135, topTextPos.y + 100);
        	 result = "Better Luck Next Time";
         }
         else if(number == 1)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 100, topTextPos.y + 100);
        	 result = "Oh No You Crashed!";
         }
         else if(number == 2)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 80, topTextPos.y + 100);
        	 result = "Opps, Try Again";
         }
         else if(number == 3)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 135, topTextPos.y + 100);
        	 result = "Why Do We Fall Bruce?";
         }
         else if(number == 4)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 175, topTextPos.y + 100);
        	 result = "Never Give Up, Always Believe";
         }
         else if(number == 5)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 180, topTextPos.y + 100);
        	 result = "Buy PowerUps To Help You Fly";
         }
         else if(number == 6)
         {
        	 greenTextPos = new Vector2(topTextPos.x - 160, topTextPos.y + 100);
        	 result = "Houston, we have a problem";
         }
         else
         {
        	 greenTextPos = new Vector2(topTextPos.x - 135, topTextPos.y + 100);
        	 result = "Better Luck Next Time";
         }
         
         return result;
    }
    
    
    @Override
    public void Update(float dt)
    {
    	super.Update(dt);

    	// Orange for an ordinary headline, green for a new high score.
    	if(!newScore)
    	{
    		Renderer.drawText("OrangeFont30", randomText, greenTextPos, 1.0f, 1.0f, 1.0f, 1.0f);
    	}
    	else
    	{
    		Renderer.drawText("GreenFont30", randomText, greenTextPos, 1.0f, 1.0f, 1.0f, 1.0f);
    	}
    	    	
    	// The score is shifted left 10 units per character to center it, so a 4-digit score starts
    	// 40 units left of topTextPos.
    	String toptext = Integer.toString(GameController.getGameScore());
        Renderer.drawText("OrangeFont52", toptext,  new Vector2(topTextPos.x - toptext.length() * 10, topTextPos.y), 1.0f, 1.0f, 1.0f, 1.0f);
        
        // Labels start 140 units left of center and values 105 units right of it, on rows 150, 175
        // and 200 below topTextPos.
        Renderer.drawText("ShopTextSmall", "Coins Collected: ",  new Vector2(topTextPos.x - 140, topTextPos.y + 150), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextSmall", Integer.toString(GameController.getCoinsCollected()),  new Vector2(topTextPos.x + 105, topTextPos.y + 150), 1.0f, 1.0f, 1.0f, 1.0f);
        
        Renderer.drawText("ShopTextSmall", "Total Coins: ",  new Vector2(topTextPos.x - 140, topTextPos.y + 175), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextSmall", allMoney,  new Vector2(topTextPos.x + 105, topTextPos.y + 175), 1.0f, 1.0f, 1.0f, 1.0f);
        
        Renderer.drawText("ShopTextSmall", "Distance Travelled: ",  new Vector2(topTextPos.x - 140, topTextPos.y + 200), 1.0f, 1.0f, 1.0f, 1.0f);
        Renderer.drawText("ShopTextSmall", distance + "m",  new Vector2(topTextPos.x + 105, topTextPos.y + 200), 1.0f, 1.0f, 1.0f, 1.0f);     
        
        //check if back button pressed on android
        if(Input.getBackButtonPressed())
        {
        	SceneManager.switchScene("LeaderBoardSwarmScene");
        }
    }
    
    @Override
    public void SceneEnd()
    {
    	reset();
    }
    
    /**
     * Inserts a comma every three characters counted from the right, treating every character as a
     * digit. For "1234567" the length 7 gives 2 commas with remainder 1, so the lead group is "1",
     * then "234" and "567" follow, giving "1,234,567".
     */
    public String formatDisplayNumber(String _text)
	{
		String tempString = "";
		
		int numberOfCommas = _text.length()/3;
		int commaRemainder = _text.length()%3;
		
		// When the length divides by 3 the lead group is a full three characters, so one fewer
		// comma is needed: "123456" has 2 groups and 1 comma, giving "123,456".
		if(commaRemainder == 0)
		{
			numberOfCommas -= 1;
		}
		
		// Length of the leading group, 1 to 3 characters for non-empty input.
		int endCharNumber = _text.length() - (numberOfCommas*3);
		
		for(int i = 0; i <= numberOfCommas; i++)
		{
			if(i == 0)
			{
				for(int j = 0; j < endCharNumber; j++)
				{
					tempString += _text.charAt(j);
				}
			}
			else
			{
				//add comma
				tempString += ",";
				//start at end of first numbers
				int startIndex = 3*(i-1) + endCharNumber;
				
				//only get the 3 numbers after start number
				for(int j = startIndex; j < (startIndex + 3); j++)
				{
					tempString+= _text.charAt(j);
				}
			}
				
		}
		
		return tempString;
	}
}
