/*
 * The shop's left panel. The constructor adds a back button, three stacked tabs and a money bar to
 * the current scene, then selects the PowerUps tab. Clicking a tab sets a target vertical scroll,
 * and Update eases the ScrollView toward it. The panel also shows an animation of the selected
 * ship, taken from a table that AddAnimation fills by ship name. When the selected ship in
 * LocalValues changes, the animation jumps to scale 4 and shrinks back to about 1.
 */
package com.me.GDXEngine.MenuButtons;

import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.Engine.UI.ScrollView;
import com.me.GDXEngine.LocalValues;

import java.util.ArrayList;
import java.util.Hashtable;

public class ShopSideBar extends Button {

	private String currentAnnimation;
	private String lastAnimation;
	private boolean stamp;
	private ArrayList<ShopTab> tabs;
	private float scrollPos;
	private float currentScrollPos;
	private Hashtable<String, AnimatedEntity> animations;
	private Boolean setPos;
	public ScrollView scrollView;

	public ShopSideBar(ScrollView _scrollView) {
		super("sprSideMain", "data/Atlas/Menu.pack");
		tabs = new ArrayList<ShopTab>();
		this.scrollPos = 0;
		this.currentScrollPos = 0;
		scrollView = _scrollView;

		BackButton backButton = new BackButton();

		SceneManager.Scene().addEntity(backButton);

		// The panel sits 56 units past the back button's y.
		setPosition(0, backButton.getPosition().y + 56);
		animations = new Hashtable<String, AnimatedEntity>();

		// Each tab starts where the previous one ends. scrollViewPos is the vertical scroll each
		// tab jumps to: 0, -605 and -870.
		ShopTab tab1 = new ShopTab("PowerUps", getPosition().y + getSize().y,
				true);
		tab1.scrollViewPos = 0;
		SceneManager.Scene().addEntity(tab1);
		ShopTab tab2 = new ShopTab("Ships", tab1.getPosition().y
				+ tab1.getSize().y, true);
		tab2.scrollViewPos = -605;
		SceneManager.Scene().addEntity(tab2);
		ShopTab tab3 = new ShopTab("Extras", tab2.getPosition().y
				+ tab2.getSize().y, true);
		tab3.scrollViewPos = -870;
		SceneManager.Scene().addEntity(tab3);
		tab1.addEventListener(new ButtonListener() {

			@Override
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				changeSelectedTab("PowerUps");
			}

		});
		tab2.addEventListener(new ButtonListener() {

			@Override
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				changeSelectedTab("Ships");
			}

		});
		tab3.addEventListener(new ButtonListener() {

			@Override
			public void onTouchedReleased(ButtonEvent _hostEvent) {
				changeSelectedTab("Extras");
			}

		});
		tabs.add(tab1);
		tabs.add(tab2);
		tabs.add(tab3);

		MoneyBar aBar = new MoneyBar();
		SceneManager.Scene().addEntity(aBar);

		// This sets the starting scroll target and tab offsets; it needs scrollView and the tabs
		// list filled first.
		changeSelectedTab("PowerUps");

		setPos = false;
		// Starting with the selected ship means the first Update sees no change and does not
		// stamp.
		lastAnimation = LocalValues.getSelectedShip();
	}

	/**
	 * currentAnnimation must already have an entry from AddAnimation, otherwise get returns null.
	 */
	public void StampImage() {
		stamp = true;
		animations.get(currentAnnimation).setScale(4);
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);

		currentAnnimation = LocalValues.getSelectedShip();

		if (!lastAnimation.equals(currentAnnimation)) {
			lastAnimation = currentAnnimation;
			StampImage();
		}

		// An empty name means no ship is shown; a non-empty name must have been added with
		// AddAnimation.
		if (!currentAnnimation.equals("")) {
			animations.get(currentAnnimation).Update(dt);
			if (stamp == true) {
				// The scale drops 6 per second, so from 4 it reaches 1 after about half a second;
				// stamping stops at the first frame where it is 1 or less.
				animations.get(currentAnnimation).setScale(
						animations.get(currentAnnimation).getScale().x - 6 * dt);

				if (animations.get(currentAnnimation).getScale().x <= 1) {
					stamp = false;
				}
			}
		}

		if (setPos) {
			// Each frame covers 6*dt of the distance left, an exponential ease: from 0 toward -605
			// at dt 1/60, the first step is about -60.5.
			currentScrollPos += (scrollPos - currentScrollPos) * 6 * dt;

			scrollView.setVertScroll(currentScrollPos);
			// Writing scrolledAmount too lets changeSelectedTab pick up the live position if the
			// tab changes mid-glide.
			scrollView.scrolledAmount.y = currentScrollPos;

			// The glide stops once it is within 5 units of the target on either side.
			if (currentScrollPos < scrollPos && currentScrollPos >= scrollPos - 5) {
				setPos = false;
			}
			if (currentScrollPos > scrollPos && currentScrollPos <= scrollPos + 5) {
				setPos = false;
			}
		}
	}

	/**
	 * Every ship animation sits at x 35, 75 units past the panel's y, on the HUD layer; adding the
	 * same name again replaces the entry.
	 */
	public void AddAnimation(String animationName) {
		AnimatedEntity aniEntity = new AnimatedEntity("Animation",
				animationName, "data/Ships/Ships.pack", 7f);
		aniEntity.setPosition(35, getPosition().y + 75);
		aniEntity.setLayer("HUD");
		animations.put(animationName, aniEntity);
	}

	/**
	 * The matching tab slides to x 0 and the others to -16. The glide starts from the view's
	 * current scroll and is skipped if already there. A name that matches no tab leaves the target
	 * unchanged but moves every tab to -16.
	 */
	public void changeSelectedTab(String tabName) {
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).tabName.equals(tabName)) {
				scrollPos = tabs.get(i).scrollViewPos;
				setPos = true;
				currentScrollPos = scrollView.scrolledAmount.y;

				tabs.get(i).xPos = 0;
				if (currentScrollPos == scrollPos)
					setPos = false;
			} else {
				tabs.get(i).xPos = -16;
			}
		}
	}

	@Override
	public void Draw() {
		super.Draw();
		// matches("") is true only for the empty string, the same test Update uses.
		if(!currentAnnimation.matches("")){
			animations.get(currentAnnimation).Draw();
		}
	}
}
