/*
 * Checks RenderableEntity and AnimatedEntity against pack1, with the backend, content and renderer
 * set up fresh before each test. The tests cover how position vectors are shared, the bounding box
 * that Update derives from origin and scale, what setUpTexture takes from the atlas region, and
 * how an animation steps its frames.
 */
package com.me.GDXEngine.Engine;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.me.GDXEngine.HeadlessGame;

public class EntityTest
{
	private static final String PACK = "data/Atlas/pack1.pack";

	@Before
	public void setUp()
	{
		HeadlessGame.startBackend();
		ContentManager.Init();
		Renderer.Init(800, 480);
	}

	@Test
	public void positionVectorIsSharedAndBoxFollowsOriginAndScale()
	{
		RenderableEntity entity = new RenderableEntity("Wall", "sprBlackSquare", PACK);
		Vector2 shared = new Vector2(10, 20);
		entity.setPosition(shared);
		// setPosition with a vector keeps that vector object, so changes go both ways, as the next
		// lines show.
		shared.set(30, 40);
		assertEquals(new Vector2(30, 40), entity.getPosition());
		entity.setPosition(100, 100);
		assertEquals(new Vector2(100, 100), shared);

		entity.setOrigin(16, 8);
		entity.setScale(2, 3);
		entity.Update(0);
		// The box is read after Update. The origin 16, 8 scaled by 2, 3 gives 32, 24, so the
		// corner is 100 - 32 = 68 and 100 - 24 = 76. The 32x32 sprite scaled by 2, 3 gives 64 by
		// 96.
		assertEquals(new Rectangle(68, 76, 64, 96), entity.getBoundingBox());
	}

	@Test
	public void setUpTextureTakesRegionSizeAndKeepsStrings()
	{
		// New String objects let assertSame prove that the entity keeps the very strings it was
		// given, not equal copies.
		String type = new String("Wall");
		String region = new String("sprBlackSquare");
		RenderableEntity entity = new RenderableEntity(type);
		entity.setPosition(5, 7);

		entity.setUpTexture(region, PACK);

		assertEquals(new Vector2(5, 7), entity.getPosition());
		assertEquals(new Vector2(32, 32), entity.getSize());
		// setUpTexture keeps the position already set, and the source rectangle covers the whole
		// 32x32 region from 0, 0.
		assertEquals(new Rectangle(0, 0, 32, 32), entity.getSourceRectangle());
		assertSame(region, entity.getTexturePath());
		assertSame(type, entity.getType());
	}

	@Test
	public void animationStepsOneFrameAtMostAndLoops()
	{
		// At speed 0 every update that takes time moves a frame on, but a paused one does not.
		AnimatedEntity paused = new AnimatedEntity("Smoke", "sprSmoke", PACK, 0);
		paused.Update(0);
		assertEquals(0, paused.getFrameIndex());

		AnimatedEntity smoke = new AnimatedEntity("Smoke", "sprSmoke", PACK, 2);
		assertEquals(6, smoke.getFrameNumber());
		for (int frame = 1; frame <= 6; frame++)
		{
			// Ten seconds at speed 2 would span many frames, yet each Update moves exactly one
			// frame on.
			smoke.Update(10);
			smoke.Draw();
			// Draw runs before this read, so textureRegion holds the frame the entity shows.
			AtlasRegion shown = (AtlasRegion) smoke.textureRegion;
			assertEquals(frame % 6, smoke.getFrameIndex());
			assertEquals("sprSmoke", shown.name);
			// Frame 6 wraps to index 0, and the region's atlas index follows the frame index.
			assertEquals(frame % 6, shown.index);
		}
	}
}
