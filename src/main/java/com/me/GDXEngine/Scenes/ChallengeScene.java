/*
 * Shows the player's challenges as a scrolling list split into incomplete and completed groups,
 * beside a panel with the current score multiplier and how many challenges remain until the next
 * level. SceneBegin builds everything once: populateView fetches the challenges, orders them by
 * reward and makes one bar each, then sortBars stacks the bars under two headers and wires the two
 * tabs. Clicking a tab calls changeSelectedTab, which sets a scroll target that Update eases
 * toward each frame. Update also draws the panel text on every frame.
 */
package com.me.GDXEngine.Scenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Challenges.Challenge;
import com.me.GDXEngine.Challenges.ChallengeController;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.Scene;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.Engine.UI.ScrollView;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;
import com.me.GDXEngine.MenuButtons.BackButton;
import com.me.GDXEngine.MenuButtons.ChallengeBar;
import com.me.GDXEngine.MenuButtons.ShopTab;
import com.me.GDXEngine.MenuButtons.ShopTopBar;
import com.me.GDXEngine.StaticBackGround;

public class ChallengeScene extends Scene
{
	private ScrollView scrollView;
	
	/**
	 * A tab shows as selected at xPos 0 and as pushed aside at xPos -16; each tab stays hidden
	 * until sortBars finds at least one bar of its kind.
	 */
	private ShopTab completedTab, unCompletedTab;
	
	private Array<ChallengeBar> completedBars;
	private Array<ChallengeBar> unCompletedBars;
	
	/**
	 * While true, Update moves currentScrollPos toward scrollPos; it is cleared once the value is
	 * within 5 units of the target.
	 */
	private boolean setPos;
	private float currentScrollPos, scrollPos;
	
	private String text1 = "Challenges", text2 = "until next", text3 = "level:";
	private Vector2 text1Pos, text2Pos, text3Pos;
	
	private String challengesLeft;
	private Vector2 challengesLeftPos;
	
	private String currentLevel;
	private Vector2 currentLevelPos;
	
	/**
	 * Y of the completed header; it starts at 65 and sortBars adds 75 for the incomplete header
	 * plus 125 per incomplete bar, so two incomplete bars leave it at 390.
	 */
	private int completedHeaderYPos;
	
	/**
	 * Running count of items placed across both groups, used to stagger each bar's horizontal
	 * offset by 75.
	 */
	private int slideCounter;
	
	/**
	 * Lower scroll limit; it starts at -50 and drops by 125 per challenge, so four challenges give
	 * -550.
	 */
	private int maxScrollAmount;
	
	
	public ChallengeScene()
	{
		super("ChallengeScene");
	}
	
	@Override
	public void SceneBegin()
	{
		completedBars = new Array<ChallengeBar>();
		unCompletedBars = new Array<ChallengeBar>();
		
		completedHeaderYPos = 65;
		
		setPos = false;
		scrollPos = 0;
		currentScrollPos = 0;
		maxScrollAmount = -50;
		
		// Starts TitlePart1 only when neither title track is playing, so music already running
		// carries on; Update starts TitlePart2 once both have stopped.
		if(!SoundManager.MusicIsPlaying("TitlePart1") && !SoundManager.MusicIsPlaying("TitlePart2"))
		{
			SoundManager.PlayMusic("TitlePart1", false);
		}
		
		//load challenges
		LocalValues.loadChallenges();
		
		//load background
		StaticBackGround bgNight = new StaticBackGround("data/bgMenu.png");
		bgNight.setLayer("BackGround");
		bgNight.setPosition(0, 0);
		addEntity(bgNight);
		
		//create scrollview
		scrollView = new ScrollView();
		scrollView.setMinScrollVert(10);
		
		//create side bar
		createSideBar();
		
		//load all the challenges into the scroll view
		populateView();
		
		//track screen
		GameController.theGoogleFunctions.trackEvent("FlyBy", "Scenes", "Challenge Scene", null);
		
		//set text positions
		currentLevel = "[" + LocalValues.getScoreMultiplyer() + "X]";
		// Moves the multiplier text left as it widens: 1 gives x 32, other values below 10 give
		// 25, and 10 or more give 20.
		if(LocalValues.getScoreMultiplyer() < 10)
		{
			if(LocalValues.getScoreMultiplyer() == 1)
			{
				currentLevelPos = new Vector2(32, 87);	
			
			}
			else
			{
				currentLevelPos = new Vector2(25, 87);	
			}
		
		}
		else
		{
			currentLevelPos = new Vector2(20, 87);	
		}
		
		text1Pos = new Vector2(25, 150);
		text2Pos = new Vector2(27, 175);
		text3Pos = new Vector2(46, 200);
		
		// Counts what is left of the current group of three: with 4 completed, 4 % 3 = 1, so 2
		// remain; for a non-negative count the value lies in 1 to 3, so a fresh group shows 3
		// rather than 0.
		challengesLeft = "" + (3 - ChallengeController.getNumberCompleted()%3);
		// A remaining count of 1 is placed 5 units further right than other counts.
		if((3 - ChallengeController.getNumberCompleted()%3) == 1)
		{
			challengesLeftPos = new Vector2(60, 230);	
		
		}
		else
		{
			challengesLeftPos = new Vector2(55, 230);	
		}
		
	}
	
	private void createSideBar()
	{
		RenderableEntity sideBar = new RenderableEntity("Image", "sprChallengeMultiplierBox", "data/Atlas/Menu.pack");
		sideBar.setPosition(0, 72);

		addEntity(sideBar);
		
		// The incomplete tab starts selected at xPos 0 and the completed tab pushed aside;
		// sortBars reverses the completed tab's position when there are no incomplete challenges.
		completedTab = new ShopTab("Completed", 345, false);
		completedTab.xPos = -16;
		completedTab.setDraw(false);
		addEntity(completedTab);
		
		unCompletedTab = new ShopTab("Incomplete", 295, false);
		unCompletedTab.xPos = 0;
		unCompletedTab.setDraw(false);
		addEntity(unCompletedTab);
		
		BackButton backButton = new BackButton();
		addEntity(backButton);
		
	}

	/**
	 * true selects the incomplete tab and targets the top; false selects the completed tab and
	 * targets -completedHeaderYPos + 55, e.g. -335 when the header sits at 390. The animation
	 * starts from the view's own scrolledAmount, wherever the list currently is, and is skipped
	 * when that already equals the target.
	 */
	private void changeSelectedTab(boolean _tab)
	{
		//change tab
		if(_tab)
		{
			//move uncompleted tabs
			unCompletedTab.xPos = 0;
			completedTab.xPos = -16;
			
			scrollPos = 0.0f;
		}
		else
		{
			//move completed tabs
			unCompletedTab.xPos = -16;
			completedTab.xPos = 0;
			
			scrollPos = -completedHeaderYPos + 55;
		}
		
		
		setPos = true;	
		currentScrollPos = scrollView.scrolledAmount.y;
		if(currentScrollPos == scrollPos) setPos = false;
	}
	
	
	private void populateView()
	{	
		scrollView.setPosition(75, -60);
				
		scrollView.setSize(
				(int)(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x), 
				(int)(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x));
		
		addEntity(scrollView);
		
		// Challenges are fetched one by one by name, then ordered by ascending reward before bars
		// are made, so each group lists smaller rewards first.
		Array<String> challengeNames = ChallengeController.getChallengeNames();
	
		Array<Challenge> allChallenges = new Array<Challenge>();
		
		for(int i = 0; i < challengeNames.size; i++)
		{
			Challenge aChallenge = ChallengeController.getChallenge(challengeNames.get(i));
	        allChallenges.add(aChallenge);
		}
		
		sortChallenges(allChallenges);
		
		for(Challenge aChallenge : allChallenges)
		{
		        ChallengeBar aBar = new ChallengeBar("sprChallengeBox", "data/Atlas/Menu.pack", aChallenge.getName(),
		        		aChallenge.getDescription(), aChallenge.getIsCompleted(), "" + aChallenge.getReward(), aChallenge.getCustomText());
		        
		        // Each bar goes to exactly one group by completion state; the reward is passed to
		        // the bar as text.
		        if(aChallenge.getIsCompleted())
		        {
		        	completedBars.add(aBar);
		        }
		        else
		        {
		        	unCompletedBars.add(aBar);
		        }
		        
		        // The limit is reapplied on each iteration; only the final value, -50 minus 125
		        // per challenge, remains.
		        maxScrollAmount -= 125;
		        scrollView.setMaxScrollVert(maxScrollAmount);
		}
		
		sortBars();
	}
		
	/**
	 * Must run after populateView has filled both lists; it lays out the incomplete bars first and
	 * finishes completedHeaderYPos before the completed group, which is placed below it.
	 */
	private void sortBars()
	{
		slideCounter = 0;
		//position each incomplete challenge bar
		for(int i = 0; i < unCompletedBars.size; i++)
		{
			//append the header
			if(i == 0)
			{
				//create the label
				ShopTopBar bar0= new ShopTopBar("sprLeaderboardHeader", "data/Atlas/Leaderboard.pack", "Incomplete Challenges", 30, 25);
				bar0.setPosition(75, 70);
				
				bar0.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x, 0);
				
				//add to the view
				scrollView.add(bar0);
				
				// Reserves 75 units for this header above the completed section.
				completedHeaderYPos += 75;
				
				
				unCompletedTab.addEventListener(new ButtonListener()
				{
					@Override
					public void onTouchedReleased(ButtonEvent _hostEvent)
					{
						changeSelectedTab(true);
					}
				});
				
				unCompletedTab.setDraw(true);
			}
			
			ChallengeBar aBar = unCompletedBars.get(i);
			
			//increment header position
			completedHeaderYPos += 125;
			
			// Bar y = 50 + bar height + i * 125; the 125 step matches the per-bar growth of
			// completedHeaderYPos and maxScrollAmount.
			aBar.setPosition(
					scrollView.getPosition().x + 25,
					50 + (aBar.getSize().y + i * 125));
				
			// Offset = screen edge plus 75 per item already placed, so each successive bar starts
			// further to the right than the one before.
			aBar.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + (slideCounter * 75), 0);
			slideCounter++;
			//add to scroll view
			scrollView.add(aBar);
		}
		
		for(int i = 0; i < completedBars.size; i++)
		{
			//append the header
			if(i == 0)
			{
				//create the label
				ShopTopBar bar0= new ShopTopBar("sprLeaderboardHeader", "data/Atlas/Leaderboard.pack", "Completed Challenges", 30, 25);
				// Placed at the y built up by the incomplete loop, which is 65 when there are no
				// incomplete bars.
				bar0.setPosition(scrollView.getPosition().x, completedHeaderYPos);
				
				bar0.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + (slideCounter * 75), 0);
				
				//add to the view
				scrollView.add(bar0);
				
				//if uncompleted bars is empty then change tab
				if(unCompletedBars.size == 0)
				{
					completedTab.xPos = 0;
				}
				
				completedTab.addEventListener(new ButtonListener()
				{
					@Override
					public void onTouchedReleased(ButtonEvent _hostEvent)
					{
						changeSelectedTab(false);
					}
				});
				
				completedTab.setDraw(true);
			}
			
			ChallengeBar aBar = completedBars.get(i);
			
			// Same 125 spacing as the incomplete bars, measured from completedHeaderYPos and
			// lifted 20 units.
			aBar.setPosition(
					scrollView.getPosition().x + 25,
					completedHeaderYPos - 20 + (aBar.getSize().y + i * 125));
				
			aBar.setPosOffSet(Renderer.getScreenEdge().x + Renderer.getWindowOffset().x + (slideCounter * 75), 0);
			slideCounter++;
			//add to scroll view
			scrollView.add(aBar);
		}
	}
		
	
	@Override
	public void Update(float dt)
	{
		super.Update(dt);
		
		// Checked every frame, so once TitlePart1 has ended and no title track is playing,
		// TitlePart2 takes over.
		if(!SoundManager.MusicIsPlaying("TitlePart2") && !SoundManager.MusicIsPlaying("TitlePart1"))
        {
        	SoundManager.PlayMusic("TitlePart2", true);
        }
		
		//// control score view scrollpos
		if(setPos)
		{
			// Covers 6 * dt of the remaining distance each frame: at dt = 1/60 that is 10%, so a
			// move from 0 to -335 advances -33.5 on the first frame and less after.
			currentScrollPos += ((scrollPos - currentScrollPos) * 6) * dt;
	        scrollView.setVertScroll(currentScrollPos);
			// Written back to the view so its stored scroll matches the animated value, which
			// changeSelectedTab reads on the next tab click.
			scrollView.scrolledAmount.y = currentScrollPos;
	        
	        //break if hits target amount
	        if(currentScrollPos < scrollPos && currentScrollPos >= scrollPos - 5)
	        {
	        	setPos = false;
	        }
	        
	        //break if hits target amount
	        if(currentScrollPos > scrollPos && currentScrollPos <= scrollPos + 5)
	        {
	        	setPos = false;
	        }
		}
	     
		//check if back button pressed on android
		if(Input.getBackButtonPressed())
		{
			SceneManager.switchScene("MenuScene");
		}
		
		Renderer.drawText("OrangeFont52", currentLevel, currentLevelPos, 1.0f, 1.0f, 1.0f, 1.0f);
		
		Renderer.drawText("ShopTextSmall", text1, text1Pos, 1.0f, 1.0f, 1.0f, 1.0f);
		Renderer.drawText("ShopTextSmall", text2, text2Pos, 1.0f, 1.0f, 1.0f, 1.0f);
		Renderer.drawText("ShopTextSmall", text3, text3Pos, 1.0f, 1.0f, 1.0f, 1.0f);
		
		Renderer.drawText("OrangeFont52", challengesLeft, challengesLeftPos, 1.0f, 1.0f, 1.0f, 1.0f);

	}
	
	@Override
	public void SceneEnd()
	{
		reset();
	}
	
	/**
	 * Bubble sort by ascending reward, in place; equal rewards are never swapped, so they keep
	 * their fetched order. Passes repeat until one makes no swap, so an empty or one-item array
	 * finishes after a single pass.
	 */
	public void sortChallenges(Array<Challenge> _challenges)
	{
		boolean swapped = true;
		
		while(swapped)
		{	
			swapped = false;
			for(int i = 1; i < _challenges.size; i++)
			{
		        if(_challenges.get(i - 1).getReward() > _challenges.get(i).getReward()) 
		        {
		            //swap
		        	Challenge temp0 = _challenges.get(i - 1);
		        	Challenge temp1 = _challenges.get(i);
		        	
		        	_challenges.set(i - 1, temp1);
		        	_challenges.set(i, temp0);
		            
		            swapped = true;
		        }//end if
	      }//end for i
	    }//end while swapped
	}
	
}
