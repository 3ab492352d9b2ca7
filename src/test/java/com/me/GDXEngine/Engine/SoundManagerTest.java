/*
 * Uses HeadlessGame's fake audio, where each Music only records play and stop, to check
 * SoundManager's music control. The test checks that music plays and stops by name, and that Mute
 * stops the music and keeps PlayMusic silent until UnMute.
 */
package com.me.GDXEngine.Engine;

import static org.junit.Assert.*;

import org.junit.Test;

import com.me.GDXEngine.HeadlessGame;

public class SoundManagerTest
{
	@Test
	public void muteStopsAndSilencesMusicUntilUnMute()
	{
		HeadlessGame.startBackend();
		SoundManager.Init();
		// newMusic on the fake audio returns a recording proxy, so the file itself is never
		// decoded.
		SoundManager.AddMusic("data/Music/title_part_1.mp3", "Title");

		SoundManager.PlayMusic("Title", true);
		assertTrue(SoundManager.MusicIsPlaying("Title"));
		SoundManager.StopMusic("Title");
		assertFalse(SoundManager.MusicIsPlaying("Title"));

		SoundManager.PlayMusic("Title", true);
		SoundManager.Mute();
		// Mute stops music that is already playing.
		assertFalse(SoundManager.MusicIsPlaying("Title"));
		SoundManager.PlayMusic("Title", true);
		// While muted, PlayMusic does not start the music.
		assertFalse(SoundManager.MusicIsPlaying("Title"));

		SoundManager.UnMute();
		SoundManager.PlayMusic("Title", true);
		assertTrue(SoundManager.MusicIsPlaying("Title"));
	}
}
