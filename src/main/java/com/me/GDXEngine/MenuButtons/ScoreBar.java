/*
 * One leaderboard row showing rank, name and score over a bar image, with the player's own row
 * drawn in the orange font. The row slides in from the right. Each frame Update shrinks the
 * horizontal offset and shifts the child components left, then snaps them to their resting places
 * when the offset would pass zero.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.ContentManager;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.BaseUI;
import com.me.GDXEngine.Engine.UI.Button;

public class ScoreBar extends Button {

	private String name;
	private String score;
	private String rank;
	private boolean isPlayers;

	public ScoreBar(String _imageName, String _atlasName, String _name,
			String _score, String _rank) {
		super(_imageName, _atlasName);
		name = _name;
		score = _score;
		rank = _rank;
		isPlayers = false;

		// make sure name isn't to long
		int lengthAllowed = 325;
		if (getLength(name) > lengthAllowed) {

			String temp = name;
			while (getLength(temp) > lengthAllowed) {
				temp = temp.substring(0, temp.length() - 1);
			}
			name = temp + "...";

		}
	}

	@Override
	public void Update(float dt) {
		super.Update(dt);
		// The slide speed is 1800 units per second. At a dt of 1/60 that is 30 units per frame, so
		// an offset of 300 takes about 10 frames. The final step would overshoot, so it zeroes the
		// offset and places each child at position.x plus its local start x.
		if (posOffset.x - (1800 * dt) > 0) {
			posOffset.x -= (1800 * dt);

			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(aUI.getStartPos().x - (1800 * dt),
						aUI.getStartPos().y));
			}
		} else {
			posOffset.x = 0;
			for (BaseUI aUI : viewComponents) {
				aUI.setStartPos(new Vector2(position.x
						+ aUI.getLocalStartPos().x, aUI.getStartPos().y));
			}
		}
	}

	public void SetPlayers() {
		isPlayers = true;
	}

	@Override
	public void Draw() {
		// A hidden row draws nothing, including its text.
		if (visible == true) {
			super.Draw();
			if (isPlayers == false) {
				Renderer.drawText("ShopTextMeduim", name, new Vector2(
						position.x + 110, position.y + 8), 1, 1, 1, 1);

				Renderer.drawText("ShopTextMeduim", "" + score, new Vector2(
						position.x + 445, position.y + 8), 1, 1, 1, 1);

				Renderer.drawText("ShopTextMeduim", rank, new Vector2(
						position.x + 5, position.y + 8), 1, 1, 1, 1);
			} else {
				Renderer.drawText("OrangeFont32", name, new Vector2(
						position.x + 110, position.y + 8), 1, 1, 1, 1);

				Renderer.drawText("OrangeFont32", "" + score, new Vector2(
						position.x + 445, position.y + 8), 1, 1, 1, 1);

				Renderer.drawText("OrangeFont32", rank, new Vector2(
						position.x + 5, position.y + 8), 1, 1, 1, 1);
			}

		}
	}

	private float getLength(String _aText) {
		// Pixel width of the text in the loaded font, used only for trimming the name.
		return ContentManager.getFont("OrangeFont32").getBounds(_aText).width;
	}
}
