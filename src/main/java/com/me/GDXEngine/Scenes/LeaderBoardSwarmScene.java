/*
 * Shows online scores when the player is signed in through theGoogleFunctions, and otherwise a
 * local high-score panel with a sign-in button. SceneBegin first saves or submits the better of
 * the last game score and the local high score, clears the game score, then builds either the
 * tabbed online view with a pending request or the offline screen. Update polls every frame. Once
 * a request reports ready, populateLeaderBoard fills a scroll view with ScoreBar rows and the
 * loading spinner and text are removed. A sign-in that happens while the scene is open is caught
 * by comparing against isSignedIn, and the scene is then rebuilt with SceneEnd followed by
 * SceneBegin.
 */
package com.me.GDXEngine.Scenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.Engine.UI.ScrollView;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;
import com.me.GDXEngine.MenuButtons.BackButton;
import com.me.GDXEngine.MenuButtons.OfflineBox;
import com.me.GDXEngine.MenuButtons.ScoreBar;
import com.me.GDXEngine.MenuButtons.ShopTab;
import com.me.GDXEngine.MenuButtons.ShopTopBar;
import com.me.GDXEngine.ScoreEntry;
import com.me.GDXEngine.StaticBackGround;

public class LeaderBoardSwarmScene extends Scene {
	
	 private BackButton backButton;
	 private ShopTopBar onlineHeadingBar;
	 private Vector2 loadingTextPos;

	 Array<ScoreEntry> theScores;
	 Array<ScoreEntry> theScoresInUse;
	 private ScrollView scrollView;
	 Array<ScoreBar> scoreBars;
	 
	 private ShopTab tab_Friends;
	 private ShopTab tab_Global;
	 
	 /**
	  * The tab last passed to switchTab; SceneBegin sets it to -1 so that the first switch always
	  * runs.
	  */
	 private int lastTab;
	 /**
	  * Heading title, set by switchTab for tabs 1 and 2.
	  */
	 private String current_Board;
	 /**
	  * True once the current request's results have been shown, which stops Update from rebuilding
	  * the list every frame; switchTab sets it back to false.
	  */
	 private boolean hasRequestedScores;
	 /**
	  * Set only when the player is signed in at SceneBegin, so polling never starts for the
	  * offline screen.
	  */
	 private boolean canRequestScores;
	 /**
	  * Sign-in state as of the previous frame, used to detect a sign-in that happens mid-scene.
	  */
	 private boolean isSignedIn;
	 /**
	  * Draws "LOADING..." from a signed-in SceneBegin until the scores arrive.
	  */
	 private boolean drawText;

	AnimatedEntity loadingAnimation;
	 
	 public LeaderBoardSwarmScene() {
			super("LeaderBoardSwarmScene");
	}
	 
	 public void SceneBegin() {
			
			//Reset request and loading state
			hasRequestedScores = false;
			canRequestScores = false;
			drawText = false;

		 // Offset (-45, +35) from the camera centre, where the loading spinner is placed.
		 loadingTextPos = new Vector2(Renderer.getCameraSize().x/2 -45, Renderer.getCameraSize().y/2 +35);


		 	isSignedIn = GameController.theGoogleFunctions.getSignedIn();
			//Play music
			
			if(SoundManager.MusicIsPlaying("TitlePart1") == false && SoundManager.MusicIsPlaying("TitlePart2") == false) {
				SoundManager.PlayMusic("TitlePart1", false);
			}
			
			scoreBars = new Array<ScoreBar>();
			
			if(GameController.theGoogleFunctions.getSignedIn() == true) {
				canRequestScores = true;

				loadingAnimation = new AnimatedEntity("Loading Animation", "sprCoinCollectableBronze", "data/Atlas/pack1.pack", 3.0f);
				loadingAnimation.setOrigin(loadingAnimation.getSourceRectangle().width/2, loadingAnimation.getSourceRectangle().height/2);
				loadingAnimation.setPosition(Renderer.getCameraSize().x/2, Renderer.getCameraSize().y/2);
				addEntity(loadingAnimation);

				drawText = true;

			}

			// Example: with a game score of 1200 and a local high of 900, 1200 is saved and
			// submitted; with a game score of 500, 900 is submitted. The local save does not
			// depend on sign-in.
			if(GameController.getGameScore() > LocalValues.getLocalHighScore()) {
				LocalValues.saveLocalHighScore(GameController.getGameScore());

				if(GameController.theGoogleFunctions.getSignedIn()== true) {
					GameController.theGoogleFunctions.submitScore(GameController.getGameScore());
				}
			} else {
				if(GameController.theGoogleFunctions.getSignedIn()== true) {
					GameController.theGoogleFunctions.submitScore(LocalValues.getLocalHighScore());
				}
			}
			
			// Cleared so that a later SceneBegin, including the rebuild Update runs after sign-in,
			// does not save the same run again.
			GameController.clearGameScore();

			StaticBackGround bgNight = new StaticBackGround("data/bgMenu.png");
			bgNight.setLayer("BackGround");
			bgNight.setPosition(0, 0);
			addEntity(bgNight);
			
			// The field survives between SceneBegin calls, so the previous button is deleted
			// before a new one is added.
			if(backButton != null) {
				backButton.Delete();
			}
			backButton = new BackButton();
			addEntity(backButton);
			
			if(GameController.theGoogleFunctions.getSignedIn() == true) {
				
				// -1 matches no tab, so switchTab(1) passes its lastTab check even when Global was
				// the last tab chosen.
				lastTab = -1;
				
				createTabs();
				
				switchTab(1);
				
				// Placed past the right edge of the camera; populateLeaderBoard deletes it and
				// adds a replacement inside the scroll view.
				onlineHeadingBar = new ShopTopBar("sprLeaderboardHeader", "data/Atlas/Leaderboard.pack", current_Board, 30, 25);
				onlineHeadingBar.setPosition(Renderer.getCameraSize().x+100, -3);
				addEntity(onlineHeadingBar);
				
			} else {
				
				// A single entry holding the local high score. createNotLoggedInScreen reads that
				// score from LocalValues itself.
				theScores = new Array<ScoreEntry>();
				theScores.add(new ScoreEntry("Your HighScore", "" + LocalValues.getLocalHighScore(), "1ST", "NULL"));
				
				createNotLoggedInScreen();
				
			}
	
			GameController.theGoogleFunctions.trackEvent("FlyBy", "Scenes", "Leaderboard Scene", null);

		}

	 /**
	  * Does nothing when tab_Number equals lastTab, so tapping the active tab sends no new
	  * request. Otherwise it moves both tabs to x -16 and the chosen one to 0, sends the request,
	  * and removes the old rows. Tab 1 is global and tab 2 is friends. It requires createTabs to
	  * have run, because both tab fields are used.
	  */
	 public void switchTab(int tab_Number) {

		if(lastTab != tab_Number) {
		 tab_Friends.xPos = -16;
		 tab_Global.xPos = -16;
		 
			if(tab_Number == 0) {
		
				GameController.theGoogleFunctions.requestScoresAll();
				
			} else if(tab_Number == 1) {
				//second All time
				
				tab_Global.xPos = 0;
				GameController.theGoogleFunctions.requestScoresAll();
				
				current_Board = "Global Scores";
				
			} else if(tab_Number == 2) {
				//third Friends
				
				tab_Friends.xPos = 0;
				GameController.theGoogleFunctions.requestScoresFriendsAll();
				
				current_Board = "Friends Scores";
			
			} else if(tab_Number == 3) {
				
				GameController.theGoogleFunctions.requestScoresAll();
			
				
			}	
			
			// Reset so that Update populates the list again once this new request completes.
			hasRequestedScores = false;
			
			// Rows are deleted and removed from the scroll view before the list is cleared, so no
			// row from the previous board stays on screen.
			for(int i=0;i<scoreBars.size;i++) {
				scoreBars.get(i).Delete();
			}
			
			if(scrollView != null) {
				scrollView.removeAllComponents();
			}
			
			scoreBars.clear();

		lastTab = tab_Number;

		}

	 }
	 
	 /**
	  * Each tab's release listener calls switchTab with its own number, 1 or 2.
	  */
	 public void createTabs() {

		 tab_Global = new ShopTab("Global", 77, true);
		 tab_Global.addEventListener(new ButtonListener() {
			 public void onTouchedReleased(ButtonEvent _hostEvent) {
                 switchTab(1);
			 }
		 });
		 addEntity(tab_Global);
		 
		 tab_Friends = new ShopTab("Friends", 127, true);
		 tab_Friends.addEventListener(new ButtonListener() {
			 public void onTouchedReleased(ButtonEvent _hostEvent) {
		 		switchTab(2);
			 }
		 });
		 addEntity(tab_Friends);
		 
	 }
	 
	 /**
	  * The layout is chained off the offline box. The frame sits 25 pixels below the box's bottom,
	  * and the button is centred on the box and 3 pixels below the frame's top. For example, with
	  * the box at x=225, a box width of 300 and a button width of 200, the button x is
	  * 225+150-100=275.
	  */
	 public void createNotLoggedInScreen() {
		 
		 ShopTopBar bar0 = new ShopTopBar("sprLeaderboardHeader", "data/Atlas/Leaderboard.pack", "Your HighScore", 30, 25);
		 bar0.setPosition(160, -3);
		 addEntity(bar0);
		 
		
		 OfflineBox offlineBox = new OfflineBox("sprOfflineBox", "data/Atlas/Leaderboard.pack", Integer.toString(LocalValues.getLocalHighScore()));
		 offlineBox.setPosition(225, 80);
		 addEntity(offlineBox);

		 Button signFrame = new Button("sprSignInBg", "data/Atlas/Leaderboard.pack");
		 signFrame.setPosition(offlineBox.getPosition().x, offlineBox.getPosition().y +  offlineBox.getSourceRectangle().height + 25);
		 addEntity(signFrame);

		 Button signInButton = new Button("Red-signin_Long_base_32dp", "data/Atlas/Leaderboard.pack");
		 signInButton.setPosition(offlineBox.getPosition().x + (offlineBox.getSize().x/2) - (signInButton.getSize().x/2), signFrame.getPosition().y + 3);
		 signInButton.setLayer("HUD");
		 
		 // Only requests a login. The resulting sign-in is picked up later by Update, which
		 // rebuilds the scene.
		 signInButton.addEventListener(new ButtonListener() {
				public void onTouchedReleased(ButtonEvent _hostEvent) {
					if(GameController.theGoogleFunctions.getSignedIn() == false) {
						GameController.theGoogleFunctions.Login();
					}
				}
			});
		 
		 addEntity(signInButton);
		 
	 }
	 
	 /**
	  * Replaces any earlier scroll view, moves the heading into it, and adds one ScoreBar per
	  * entry. Row i is placed at y = 45 + barHeight + i*50, so with 40-pixel bars the rows sit at
	  * 85, 135 and 185. The maximum vertical scroll becomes -(barHeight + (n-1)*50), taken from
	  * the last row.
	  */
	 public void populateLeaderBoard(Array<ScoreEntry> _scoreList) {
		 
         theScoresInUse = _scoreList;
		 
		 if(scrollView != null) {
			 scrollView.Delete();
		 }
		 
		 scrollView = new ScrollView();
		 scrollView.setSize((int)Renderer.getCameraSize().x, (int)Renderer.getCameraSize().y);
		 scrollView.setMaxScrollVert(-800);
		 scrollView.setStartPos(new Vector2(0,0));
		 scrollView.setPosOffSet(0,0);
         scrollView.setPosition(100,0);

         addEntity(scrollView);

         // Depends on onlineHeadingBar having been created in the signed-in branch of SceneBegin.
         onlineHeadingBar.Delete();

         ShopTopBar newonlineHeadingBar = new ShopTopBar("sprLeaderboardHeader", "data/Atlas/Leaderboard.pack", current_Board, 30, 25);
         newonlineHeadingBar.setTitle(current_Board);
         newonlineHeadingBar.setPosition(scrollView.getPosition().x - 40, -3);
         newonlineHeadingBar.setPosOffSet(Renderer.getCameraSize().x + 0,0);
         scrollView.add(newonlineHeadingBar);
         onlineHeadingBar= newonlineHeadingBar;

        int scrollSize = 0;
		 
		 //loop through the array
		 for(int i=0;i<theScoresInUse.size;i++) {
            String scoreToUse;

            // For the signed-in player's own row, the text is stripped to digits before comparing.
            // For example, "1,250" becomes 1250, and with a local high of 1400 the row shows
            // "1400".
            if (theScoresInUse.get(i).getPlayerID().equals(GameController.theGoogleFunctions.getSignedInPlayerID())) {
                // this is the signed-in player: show the local high score if it is higher
                if (Integer.parseInt(formatText(theScoresInUse.get(i).getScore())) < LocalValues.getLocalHighScore()) {
                    scoreToUse = "" + LocalValues.getLocalHighScore();
                } else {
                    scoreToUse = theScoresInUse.get(i).getScore();
                }
            } else {
                scoreToUse = theScoresInUse.get(i).getScore();
            }

		 	ScoreBar aBar = new ScoreBar("sprLeaderboardEntryNew", "data/Atlas/Leaderboard.pack", theScoresInUse.get(i).getName(), scoreToUse, theScoresInUse.get(i).getRank());
		 	aBar.setPosition(scrollView.getPosition().x - 25, 45+ (aBar.getSize().y + (i*50)));
		 	scrollView.add(aBar);

		 	if (theScoresInUse.get(i).getPlayerID().equals(GameController.theGoogleFunctions.getSignedInPlayerID())) {
		 	    //Mark the signed-in player's bar
                aBar.SetPlayers();
            }

		 	// Each row gets an offset of the camera width plus (i+1)*75, so later rows start
		 	// further to the right.
		 	aBar.setPosOffSet( Renderer.getCameraSize().x + ((i+1)*75) , 0);
            scoreBars.add(aBar);
			 
			// Overwritten on each pass, so after the loop it holds the last row's value; with an
			// empty list it stays 0.
			scrollSize = (int) (aBar.getSize().y + (i*50));
			 
		 }
		 
		 scrollView.setMaxScrollVert(-(scrollSize));
		 
	 }
	 
	 public void Update(float dt) {
			
			super.Update(dt);

			// When a sign-in is seen, the offline screen's "Button" entities are deleted and the
			// scene is rebuilt in its online layout.
			if(GameController.theGoogleFunctions.getSignedIn() == true && isSignedIn == false) {
				
				Array<BaseEntity> UIArray = getEntityType("Button");
				
				for(BaseEntity aUI : UIArray) {
					aUI.Delete();
				}

				SceneEnd();
				SceneBegin();
				
			}
			
			// Runs once per request: the results are not yet shown, the scene started signed in,
			// the player is still signed in, and the request reports ready.
			if(hasRequestedScores == false && canRequestScores == true && GameController.theGoogleFunctions.getSignedIn() == true && GameController.theGoogleFunctions.hasRequestedScores() == true) {
				theScores = GameController.theGoogleFunctions.getRequestedScores();
				populateLeaderBoard(theScores);
				hasRequestedScores = true;

                loadingAnimation.Delete();
                drawText = false;
			}

			if(drawText == true) {
                Renderer.drawText("ShopTextMeduim", "LOADING...", loadingTextPos, 1.0f, 1.0f, 1.0f, 1.0f);
            }

			// Once neither title track is playing, the second part starts and loops.
			if(SoundManager.MusicIsPlaying("TitlePart2") == false && SoundManager.MusicIsPlaying("TitlePart1") == false) {
				SoundManager.PlayMusic("TitlePart2", true);
			}
	
			// Updated after the checks above, so the next frame compares against this frame's
			// state.
			isSignedIn = GameController.theGoogleFunctions.getSignedIn();
			
			if(Input.getBackButtonPressed()) {
				SceneManager.switchScene("MenuScene");
			}
	
		}
		
		/**
		 * Also called directly from Update before SceneBegin. scrollView is nulled so that
		 * populateLeaderBoard and switchTab do not use a deleted view.
		 */
		public void SceneEnd() {
			
			if(scrollView != null) {
				scrollView.Delete();
				scrollView = null;
			}
			
			scoreBars.clear();
			
			if(tab_Global != null) {
				tab_Global.Delete();
			}
			
			if(tab_Friends != null) {
				tab_Friends.Delete();
			}
	
			if(theScores != null) {
				theScores.clear();
				theScores = null;
			}
			
			if(theScoresInUse != null) {
				theScoresInUse.clear();
				theScoresInUse = null;
			}
			
			hasRequestedScores = false;
			
			reset();
	
		}

    /**
     * Removes every non-digit character, for example "12,345 pts" becomes "12345", so the result
     * can be passed to Integer.parseInt.
     */
    private String formatText(String _aText) {

        return _aText.replaceAll("[^\\d]", "");

    }

}
