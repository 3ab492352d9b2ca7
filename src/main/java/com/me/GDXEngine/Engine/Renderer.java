/*
 * Collects draw requests during the frame and renders them all at the end. drawSprite and
 * drawTriangle copy their arguments into DrawCommand objects filed under a layer, and drawText
 * files into a separate text list. Draw replays the layers in the fixed LAYERS order and then the
 * text. One SpriteBatch and one ShapeRenderer share the frame, and the private draw helpers switch
 * between them as sprites and triangles alternate, ending one before beginning the other. Init
 * must run before anything else, and Dispose at shutdown.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Queues sprites and triangles by layer, and text above every layer, then draws the whole frame
 * in Draw. The camera keeps its size whatever the window's and y points down.
 */
public class Renderer
{
	/** Back to front. A layer that is not named here draws as Default. */
	private static final String[] LAYERS = { "BackGround", "SectionBackGroundFurther1", "Turbines", "SectionBackGroundFurther", "SectionBackGround", "SmallWalls", "Walls", "Default", "Bullets", "HUD", "PauseMenu" };

	/**
	 * Set up with y pointing down and a fixed size, so every coordinate given to the queues is in
	 * camera units.
	 */
	private static OrthographicCamera camera;
	private static SpriteBatch batch;
	private static ShapeRenderer shapeRenderer;
	/**
	 * Shared with callers by reference; Input reads it to scale touches.
	 */
	private static Vector2 cameraSize;
	private static Vector2 windowOffset;
	/**
	 * One command list per name in LAYERS, created once in Init and emptied after each Draw.
	 */
	private static ObjectMap<String, Array<DrawCommand>> layers;
	private static Array<DrawCommand> texts;

	/**
	 * One queued sprite, triangle or text, copied from the caller's values, which change after
	 * the call.
	 */
	private static class DrawCommand
	{
		/**
		 * Null for triangles and text.
		 */
		TextureRegion region;
		Rectangle source = new Rectangle();
		Vector2 position = new Vector2();
		Vector2 size = new Vector2();
		Vector2 origin = new Vector2();
		Vector2 scale = new Vector2();
		float rotation;
		Color color = new Color();
		/**
		 * Six floats, x then y for each corner; it is non-null only for triangle commands, which
		 * is how Draw tells the two kinds apart.
		 */
		float[] triangle;
		boolean filled;
		/**
		 * A name that is looked up in ContentManager at draw time, not a font object.
		 */
		String font;
		String text;
	}

	public static void Init(int _width, int _height)
	{
		cameraSize = new Vector2(_width, _height);
		windowOffset = new Vector2();

		camera = new OrthographicCamera();
		// The true argument flips y, so (0, 0) is the top-left corner and y grows downward.
		camera.setToOrtho(true, _width, _height);

		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		layers = new ObjectMap<String, Array<DrawCommand>>();
		for (String layer : LAYERS)
			layers.put(layer, new Array<DrawCommand>());
		texts = new Array<DrawCommand>();
	}

	public static Vector2 getCameraSize()
	{
		return cameraSize;
	}

	/**
	 * The view is stretched over the window, so the screen's edge is the camera's.
	 */
	public static Vector2 getScreenEdge()
	{
		return cameraSize;
	}

	/**
	 * The stretched view shows nothing beyond the camera.
	 */
	public static Vector2 getWindowOffset()
	{
		return windowOffset;
	}

	public static void resizeRenderer(int _width, int _height)
	{
		// Only the GL viewport follows the window; the camera keeps its size, so the image
		// stretches to fill the window.
		Gdx.gl.glViewport(0, 0, _width, _height);
	}

	private static Array<DrawCommand> getLayer(String _layer)
	{
		Array<DrawCommand> layer = layers.get(_layer);
		// A layer named Foo, for example, falls back to Default.
		return layer == null ? layers.get("Default") : layer;
	}

	/**
	 * Draws the source rectangle of the region (relative to the region) at size, with its top-left
	 * at position - origin, rotated and scaled about the origin.
	 */
	public static void drawSprite(TextureRegion _region, Vector2 _position, Rectangle _source, Vector2 _size, float _rotation, Vector2 _origin, float _scaleX, float _scaleY, float _alpha, Color _color, String _layer)
	{
		DrawCommand command = new DrawCommand();
		command.region = _region;
		// Copies the caller's vectors and rectangle rather than keeping them, since entities keep
		// changing them after queueing.
		command.source.set(_source);
		command.position.set(_position);
		command.size.set(_size);
		command.origin.set(_origin);
		command.scale.set(_scaleX, _scaleY);
		command.rotation = _rotation;
		// Alpha is folded into the colour: an opaque colour with an alpha of 0.5 is queued with a
		// of 0.5.
		command.color.set(_color.r, _color.g, _color.b, _color.a * _alpha);
		getLayer(_layer).add(command);
	}

	public static void drawTriangle(Vector2 _point1, Vector2 _point2, Vector2 _point3, String _layer, float _r, float _g, float _b, boolean _filled)
	{
		DrawCommand command = new DrawCommand();
		// Triangles are always drawn fully opaque in the given colour.
		command.triangle = new float[] { _point1.x, _point1.y, _point2.x, _point2.y, _point3.x, _point3.y };
		command.color.set(_r, _g, _b, 1);
		command.filled = _filled;
		getLayer(_layer).add(command);
	}

	public static void drawText(String _font, String _text, Vector2 _position, float _r, float _g, float _b, float _a)
	{
		DrawCommand command = new DrawCommand();
		command.font = _font;
		command.text = _text;
		command.position.set(_position);
		command.color.set(_r, _g, _b, _a);
		texts.add(command);
	}

	/**
	 * Clears the screen, draws the queued layers back to front, each in the order it was queued,
	 * then the text, and empties the queues.
	 */
	public static void Draw()
	{
		// Clears to opaque black each frame, so anything not queued this frame disappears.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		// The batch starts active, so a layer's first sprite needs no switch, while a leading
		// triangle ends the batch.
		batch.begin();

		for (String name : LAYERS)
		{
			Array<DrawCommand> layer = layers.get(name);

			for (int i = 0; i < layer.size; i++)
			{
				DrawCommand command = layer.get(i);

				// Within a layer, commands keep queue order, so later ones draw over earlier ones.
				if (command.triangle == null)
					drawSprite(command);
				else
					drawTriangle(command);
			}

			// Each layer is emptied as soon as it is drawn, so the next frame starts with empty
			// queues.
			layer.clear();
		}

		// A last triangle leaves the shape renderer running, so it must end and the batch restart
		// before text can be drawn with the batch.
		if (shapeRenderer.isDrawing())
			shapeRenderer.end();
		if (!batch.isDrawing())
			batch.begin();

		for (int i = 0; i < texts.size; i++)
		{
			DrawCommand command = texts.get(i);
			// The font must have been added under this name before Draw, or there is nothing to
			// draw with.
			BitmapFont font = ContentManager.getFont(command.font);
			// Setting the colour on the shared font affects every later use of that font until it
			// is set again.
			font.setColor(command.color);
			font.draw(batch, command.text, command.position.x, command.position.y);
		}

		texts.clear();
		batch.end();
	}

	private static void drawSprite(DrawCommand _command)
	{
		// Switching from shapes back to sprites: the shape renderer must end before the batch can
		// begin.
		if (shapeRenderer.isDrawing())
		{
			shapeRenderer.end();
			batch.begin();
		}

		TextureRegion region = _command.region;
		// The batch colour tints the texture, so white with full alpha draws it unchanged.
		batch.setColor(_command.color);
		// The camera's y points down, so the texture is flipped to stand upright.
		batch.draw(region.getTexture(), _command.position.x - _command.origin.x, _command.position.y - _command.origin.y,
				_command.origin.x, _command.origin.y, _command.size.x, _command.size.y, _command.scale.x, _command.scale.y, _command.rotation,
				region.getRegionX() + (int) _command.source.x, region.getRegionY() + (int) _command.source.y,
				(int) _command.source.width, (int) _command.source.height, false, true);
	}

	private static void drawTriangle(DrawCommand _command)
	{
		// Filled and outlined triangles need separate shape-renderer passes.
		ShapeType type = _command.filled ? ShapeType.Filled : ShapeType.Line;

		if (batch.isDrawing())
			batch.end();

		// A change of type ends the current pass, so a new one can begin with the other type.
		if (shapeRenderer.isDrawing() && shapeRenderer.getCurrentType() != type)
			shapeRenderer.end();

		if (!shapeRenderer.isDrawing())
			shapeRenderer.begin(type);

		float[] points = _command.triangle;
		shapeRenderer.setColor(_command.color);
		shapeRenderer.triangle(points[0], points[1], points[2], points[3], points[4], points[5]);
	}

	public static void Dispose()
	{
		batch.dispose();
		shapeRenderer.dispose();
	}
}
