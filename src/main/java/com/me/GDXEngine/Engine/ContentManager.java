/*
 * Caches fonts, texture atlases and textures in three static maps keyed by name or path. Each is
 * loaded from internal files the first time it is asked for, and the same object is returned
 * afterwards. Init must run before any other method, since the maps do not exist until then. Fonts
 * must be added before getFont is called, while atlases and textures load on demand.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads fonts, atlases and textures from the internal files once, and hands them out by name or
 * path.
 */
public class ContentManager
{
	private static ObjectMap<String, BitmapFont> fonts;
	private static ObjectMap<String, TextureAtlas> atlases;
	private static ObjectMap<String, Texture> textures;

	public static void Init()
	{
		fonts = new ObjectMap<String, BitmapFont>();
		atlases = new ObjectMap<String, TextureAtlas>();
		textures = new ObjectMap<String, Texture>();
	}

	/**
	 * A name that is already there keeps its font.
	 */
	public static void addFont(String _name, String _fntPath, String _pngPath, boolean _flip)
	{
		// The files and flip flag are read only on the first add for a name; a later add with
		// other files is ignored.
		if (!fonts.containsKey(_name))
			fonts.put(_name, new BitmapFont(Gdx.files.internal(_fntPath), Gdx.files.internal(_pngPath), _flip));
	}

	public static BitmapFont getFont(String _name)
	{
		return fonts.get(_name);
	}

	public static void loadAtlas(String _packPath)
	{
		if (!atlases.containsKey(_packPath))
			atlases.put(_packPath, new TextureAtlas(Gdx.files.internal(_packPath)));
	}

	/**
	 * An empty path gives no atlas.
	 */
	public static TextureAtlas getTextureAtlas(String _packPath)
	{
		// Returning null here is what gives entities built with no atlas no region and no frames.
		if (_packPath.isEmpty())
			return null;

		loadAtlas(_packPath);
		return atlases.get(_packPath);
	}

	public static Texture getTexture(String _path)
	{
		// Each path loads its texture once, so every sprite taken from that file shares one
		// texture.
		if (!textures.containsKey(_path))
			textures.put(_path, new Texture(Gdx.files.internal(_path)));

		return textures.get(_path);
	}
}
