/*
 * A header bar that draws a changeable title at a fixed offset from its position. Update runs the
 * same slide-in as the shop rows: the offset and the children move left 1800 units per second,
 * then the children snap into place once it reaches zero.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;

public class ShopTopBar extends Button {
	private String title;
	private Vector2 textOffset;

	public ShopTopBar(String _imageName, String _atlasName, String _title,
			int xOffset, int yOffset) {
		super(_imageName, _atlasName);
		title = _title;
		textOffset = new Vector2(xOffset, yOffset);
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		if (posOffset.x - 1800f * dt > 0) {
			posOffset.x -= 1800f * dt;
			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(aUI.getStartPos().x - 1800f * dt,
						aUI.getStartPos().y));
			}
		} else {
			// Unlike the rows, children are re-anchored at a fixed 150 right of the bar's
			// position, whatever their local start x is.
			posOffset.x = 0;
			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(position.x + 150,
						aUI.getStartPos().y));
			}
		}
	}

	public void setTitle(String new_Title) {
		this.title = new_Title;
	}

	@Override
	public void Draw() {
		// The base drawing runs whether or not the bar is visible; only the title depends on
		// visible.
		super.Draw();
		if (visible) {
			Renderer.drawText("ShopTextMeduim", this.title, new Vector2(
					position.x + textOffset.x, position.y + textOffset.y),
					1, 1, 1, 1);
		}
	}
}
