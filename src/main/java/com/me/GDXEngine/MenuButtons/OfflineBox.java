/*
 * Draws a panel image with a score centred near its top and three fixed lines of text inviting the
 * player to compare scores online. The score string is fixed at construction.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;

public class OfflineBox extends Button {
	private String score;

	public OfflineBox(String _imageName, String _atlasName, String _score) {
		super(_imageName, _atlasName);
		score = _score;
	}



	@Override
	public void Draw() {
		super.Draw();
		// Centring is approximate and allows about 20 units per character. A 4-character score
		// therefore starts 40 units left of the panel's middle.
		Renderer.drawText("OrangeFont52", score,
				new Vector2(((position.x+(getSize().x/2) - (score.length()*10))), position.y+25), 1, 1, 1, 1);


		Renderer.drawText("ShopTextMeduim",
				"Use Google+ to compare scores with",
				new Vector2(position.x+15, position.y + 95),
				1, 1, 1, 1);
		Renderer.drawText("ShopTextMeduim",
				"friends and compete on the global",
				new Vector2(position.x+30, position.y + 125),
				1, 1, 1, 1);
		Renderer.drawText("ShopTextMeduim",
				"high score table!",
				new Vector2(position.x+140, position.y + 155),
				1, 1, 1, 1);
	}
}
