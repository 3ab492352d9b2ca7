/*
 * A side tab button that carries a name, a target scroll position for the side panel, and an x
 * offset that the panel sets to mark the selected tab. Each Update applies that x offset. Draw
 * puts the name near the tab's right edge in a medium or small font.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;

public class ShopTab extends Button {

	public String tabName;
	public int xPos;
	private boolean largeText;
	public float scrollViewPos;

	public ShopTab(String NameOfTab, float yPos, boolean textSize) {
		super("sprSideTab", "data/Atlas/Menu.pack");
		setPosition(-16, yPos + 8);

		tabName = NameOfTab;
		largeText = textSize;

	}

	@Override
	public void Update(float dt) {
		super.Update(dt);

		// xPos is applied every frame, so a change shows on the next Update; it defaults to 0,
		// which replaces the -16 set in the constructor unless the panel sets it first.
		setPosition(xPos, getPosition().y);
	}

	@Override
	public void Draw() {
		if (visible) {

			super.Draw();
			if (largeText) {
				// The text's right edge is roughly aligned by backing off 15 units per character:
				// "Ships" starts 75 in from the tab's right edge. The small font uses 10 per
				// character and sits lower, at a quarter of the height.
				Renderer.drawText("ShopTextMeduim", tabName,
						new Vector2(this.position.x + this.getSize().x
								- (tabName.length() * 15), this.position.y
								+ this.getSize().y / 5), 1, 1, 1, 1);
			} else {
				Renderer.drawText("ShopTextSmall", tabName,
						new Vector2(this.position.x + this.getSize().x
								- (tabName.length() * 10), this.position.y
								+ this.getSize().y / 4), 1, 1, 1, 1);
			}
		}
	}
}
