/*
 * Shop buy button for three coin upgrade tiers priced 150, 250 and 350, where state indexes the
 * next tier. A purchase needs state to equal the stored coinLevel minus one and enough money; it
 * then deducts the price, notifies the parent bar, advances state and saves a raised coinLevel. A
 * short timer shows the pressed sprite before Update restores the normal one, and the sold sprite
 * is shown once state passes the last tier.
 */
package com.me.GDXEngine.MenuButtons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.UI.Button;
import com.me.GDXEngine.Engine.UI.ButtonEvent;
import com.me.GDXEngine.Engine.UI.ButtonListener;
import com.me.GDXEngine.GameController;
import com.me.GDXEngine.LocalValues;

public class CoinUpgradeButton extends Button {

    private ShopCoinUpgradeBar parentBar;
    private float timer = 0;

    private int state;
    private Array<Integer> costArray;

	public CoinUpgradeButton(int _state) {
		super("sprBuyUP", "data/Atlas/Menu.pack", 50);
		
		state = _state;

        System.out.println("State: " + state);

        costArray = new Array<Integer>();
        costArray.add(150);
        costArray.add(250);
        costArray.add(350);

        // A state of 3 means every tier is bought, so the button starts with the sold sprite.
        if (state == costArray.size )
        {
            setUpTexture("sprSold", "data/Atlas/Menu.pack");
        }
		
		addEventListener(new ButtonListener() {
			public void onTouchedReleased(ButtonEvent _hostEvent)
			{
                System.out.println("State1: " + state);
                // With a coinLevel of 2 and a state of 1, the press is accepted and the price is
                // costArray.get(1), which is 250.
                if(LocalValues.getPowerTypeValue("coinLevel") - 1 == state && state < costArray.size)
                {
                    if(LocalValues.getMoney() >= costArray.get(state))
                    {
                        LocalValues.addMoney(-costArray.get(state));

                        if(parentBar != null)
                        {
                            parentBar.Purchase();
                            setUpTexture("sprBuyDOWN", "data/Atlas/Menu.pack");
                            state++;
                            // The timer falls by 3 per second, so 0.3 keeps the pressed sprite for
                            // about 0.1 seconds.
                            timer = 0.3f;

                            if(state == costArray.size )
                            {
                                setUpTexture("sprSold", "data/Atlas/Menu.pack");
                            }
                        }

                        // The tracked event carries the level from before the increment, for
                        // example CoinUpgrade1 when moving from level 1 to level 2.
                        int temp = LocalValues.getPowerTypeValue("coinLevel");
                        GameController.theGoogleFunctions.trackEvent("FlyBy", "Shop Stats", "CoinUpgrade" + temp, null);
                        temp++;
                        LocalValues.changePowerType("coinLevel", temp);
                        LocalValues.savePowerUps();
                    }
                }
			}
		});
	}
	
	public void setParentBar(ShopCoinUpgradeBar bar)
	{
		parentBar = bar;
	}
	
	@Override
	public void Update(float dt) {
        // While the timer runs, the pressed sprite stays; afterwards sprBuyUP returns only while
        // tiers remain, so the sold sprite is kept.
        if(timer > 0)
        {
            timer -= 3 *dt;
        }
        else if( getTexturePath() != "sprBuyUP" && state < costArray.size)
        {
            setUpTexture("sprBuyUP", "data/Atlas/Menu.pack");
        }

        super.Update(dt);
	}
	
	@Override
	public void Draw() {
		super.Draw();

        // The price is drawn only while a tier is left to buy.
        if (state < costArray.size)
        {
            Renderer.drawText("ShopTextGrey", "$"+String.valueOf(costArray.get(state)), new Vector2(position.x + 15, position.y + 10), 1, 1, 1, 1);
        }
	}
}
