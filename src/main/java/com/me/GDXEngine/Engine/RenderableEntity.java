/*
 * Holds a sprite's transform and drawing state and turns it into a queued draw call. setUpTexture
 * or changeSpriteFromTexture picks a region and resets the size, source rectangle and bounding box
 * to it. Update re-fits the bounding box from position, origin and scale, and Draw hands
 * everything to Renderer under the entity's layer. The position, size, scale, origin and
 * bounding-box objects are returned by reference, so callers that change them change the entity.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * An entity with a sprite. The position is where the origin lies, so the sprite's top-left is
 * position - origin, and the sprite is scaled and rotated (in degrees) about the origin.
 */
public class RenderableEntity extends BaseEntity
{
	protected Vector2 position = new Vector2();
	protected Vector2 size = new Vector2();
	protected Vector2 scale = new Vector2(1, 1);
	protected Vector2 origin = new Vector2();
	/**
	 * Degrees, passed straight to the batch, which turns the sprite about the origin.
	 */
	protected float rotation = 0;
	/**
	 * Multiplied into the colour's alpha when queued, so 0.5 with an opaque colour draws at half
	 * opacity.
	 */
	protected float alpha = 1;
	protected Color color = new Color(1, 1, 1, 1);
	/**
	 * Must match one of Renderer's layer names to be ordered by it; any other name draws in
	 * Default.
	 */
	protected String layer = "Default";
	protected boolean visible = true;

	protected TextureRegion textureRegion;
	/**
	 * The part of the region that is drawn, relative to the region's own corner; it is reset to
	 * the whole region whenever the sprite changes.
	 */
	protected Rectangle sourceRectangle = new Rectangle();
	/**
	 * Axis-aligned, so it ignores rotation; it covers the scaled sprite with its top-left at
	 * position minus the scaled origin.
	 */
	protected Rectangle boundingBox = new Rectangle();
	/**
	 * Holds either a region name or a texture file path, depending on which method set the sprite.
	 */
	protected String texturePath = "";
	protected String atlasPath = "";

	public RenderableEntity()
	{

	}

	public RenderableEntity(String _type)
	{
		super(_type);
	}

	public RenderableEntity(String _type, String _regionName, String _atlasPath)
	{
		super(_type);
		setUpTexture(_regionName, _atlasPath);
	}

	/**
	 * Takes the region from the atlas, which ContentManager loads if it has not yet. The region
	 * name is kept as given in texturePath. The entity does not move.
	 */
	public void setUpTexture(String _regionName, String _atlasPath)
	{
		texturePath = _regionName;
		atlasPath = _atlasPath;

		TextureAtlas atlas = ContentManager.getTextureAtlas(_atlasPath);
		// No atlas, or no region of that name, leaves a null region with zero size, which Draw
		// skips.
		setRegion(atlas == null ? null : atlas.findRegion(_regionName));
	}

	/**
	 * Uses a whole texture as the sprite.
	 */
	public void createFromSprite(String _type, String _texturePath)
	{
		setType(_type);
		changeSpriteFromTexture(_texturePath);
	}

	public void changeSpriteFromTexture(String _texturePath)
	{
		texturePath = _texturePath;
		// Each call wraps the cached texture in a new region that covers all of it.
		setRegion(new TextureRegion(ContentManager.getTexture(_texturePath)));
	}

	private void setRegion(TextureRegion _region)
	{
		textureRegion = _region;

		// A null region gives zero width and height, so the bounding box collapses to a point.
		float width = _region == null ? 0 : _region.getRegionWidth();
		float height = _region == null ? 0 : _region.getRegionHeight();

		sourceRectangle.set(0, 0, width, height);
		size.set(width, height);
		fitBoundingBox();
	}

	private void fitBoundingBox()
	{
		// Position (100, 100), origin (16, 16), scale 2 and size 32 by 32 give a box at (68, 68)
		// that is 64 by 64.
		updateBoundingBox(position.x - origin.x * scale.x, position.y - origin.y * scale.y, size.x * scale.x, size.y * scale.y);
	}

	/**
	 * Keeps the bounding box on the sprite as it is drawn.
	 */
	@Override
	public void Update(float dt)
	{
		// Subclasses that override Update call this after moving, so the box matches the frame's
		// position.
		fitBoundingBox();
	}

	@Override
	public void Draw()
	{
		// Hidden or texture-less entities queue nothing, but they are still updated.
		if (visible && textureRegion != null)
			Renderer.drawSprite(textureRegion, position, sourceRectangle, size, rotation, origin, scale.x, scale.y, alpha, color, layer);
	}

	protected void updateBoundingBox(float _x, float _y, float _width, float _height)
	{
		boundingBox.set(_x, _y, _width, _height);
	}

	public Rectangle getBoundingBox()
	{
		return boundingBox;
	}

	public Vector2 getPosition()
	{
		return position;
	}

	/**
	 * Changes the vector in place, so whoever shares it moves too.
	 */
	public void setPosition(float _x, float _y)
	{
		position.x = _x;
		position.y = _y;
	}

	/**
	 * Keeps the caller's vector: the entity follows it from now on.
	 */
	public void setPosition(Vector2 _position)
	{
		// Replacing the reference means later in-place changes made by either side move both.
		position = _position;
	}

	public Vector2 getSize()
	{
		return size;
	}

	public Vector2 getScale()
	{
		return scale;
	}

	public float getXScale()
	{
		return scale.x;
	}

	public float getYScale()
	{
		return scale.y;
	}

	public void setScale(float _scale)
	{
		scale.set(_scale, _scale);
	}

	public void setScale(float _x, float _y)
	{
		scale.set(_x, _y);
	}

	public Vector2 getOrigin()
	{
		return origin;
	}

	public void setOrigin(float _x, float _y)
	{
		origin.set(_x, _y);
	}

	public float getRotation()
	{
		return rotation;
	}

	public void setRotation(float _rotation)
	{
		rotation = _rotation;
	}

	public float getAlpha()
	{
		return alpha;
	}

	public void setAlpha(float _alpha)
	{
		alpha = _alpha;
	}

	public void setColor(Color _color)
	{
		// Keeps the caller's Color object, so changing that object later recolours this entity.
		color = _color;
	}

	public void setLayer(String _layer)
	{
		layer = _layer;
	}

	public void setDraw(boolean _draw)
	{
		visible = _draw;
	}

	public Rectangle getSourceRectangle()
	{
		return sourceRectangle;
	}

	public String getTexturePath()
	{
		return texturePath;
	}
}
