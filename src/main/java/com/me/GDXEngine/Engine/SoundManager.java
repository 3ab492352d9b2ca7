/*
 * Keeps static maps of loaded sounds and music tracks under caller-chosen names, plus a muted flag
 * that the play methods check first. Init must run before anything is added. Dispose frees every
 * loaded sound and track at shutdown.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Plays sounds and music by name. While muted nothing plays, and muting stops the music that is
 * playing.
 */
public class SoundManager
{
	private static ObjectMap<String, Sound> sounds;
	private static ObjectMap<String, Music> music;
	private static boolean muted;

	public static void Init()
	{
		sounds = new ObjectMap<String, Sound>();
		music = new ObjectMap<String, Music>();
		muted = false;
	}

	public static void AddSound(String _path, String _name)
	{
		// The file is loaded when it is added, so later play calls need no file access.
		sounds.put(_name, Gdx.audio.newSound(Gdx.files.internal(_path)));
	}

	public static void AddMusic(String _path, String _name)
	{
		music.put(_name, Gdx.audio.newMusic(Gdx.files.internal(_path)));
	}

	public static void PlaySound(String _name, boolean _loop)
	{
		if (muted)
			return;

		if (_loop)
			sounds.get(_name).loop();
		else
			sounds.get(_name).play();
	}

	public static void PlayMusic(String _name, boolean _loop)
	{
		if (muted)
			return;

		Music track = music.get(_name);
		// Looping is set before play, so each start follows the latest request.
		track.setLooping(_loop);
		track.play();
	}

	public static void StopMusic(String _name)
	{
		music.get(_name).stop();
	}

	/**
	 * False once a track that does not loop has ended.
	 */
	public static boolean MusicIsPlaying(String _name)
	{
		return music.get(_name).isPlaying();
	}

	public static void Mute()
	{
		muted = true;

		// Stopping rewinds each track, so after UnMute a PlayMusic call starts it from the
		// beginning.
		for (Music track : music.values())
			track.stop();
	}

	public static void UnMute()
	{
		// Nothing resumes here; the caller must start the music again.
		muted = false;
	}

	public static void Dispose()
	{
		for (Sound sound : sounds.values())
			sound.dispose();

		for (Music track : music.values())
			track.dispose();
	}
}
