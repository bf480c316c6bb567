package com.galsario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.StaticFileServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric: media that ShadowMediaPlayer can play, the content server
 * stand-in reached through the standard proxy properties, and waiting for background work.
 */
public final class RobolectricHost {

	private RobolectricHost() {
	}

	/**
	 * A new player reports a duration of 0 before it has a source, as a device does;
	 * ShadowMediaPlayer alone can't answer getDuration then. No file can be read yet. A seek
	 * holds playback for 50 ms, as a device's does.
	 */
	public static void idlePlayers() {
		DataSource idle = DataSource.toDataSource("idle");
		ShadowMediaPlayer.addMediaInfo(idle, new ShadowMediaPlayer.MediaInfo(0, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.doSetDataSource(idle);
			shadow.setSeekDelay(50);
		});
	}

	/** Every file plays for durationMs. */
	public static void playableMedia(int durationMs) {
		idlePlayers();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	/** Serves folder through the http proxy properties; the caller stops it. */
	public static StaticFileServer contentServer(File folder) throws IOException {
		StaticFileServer server = new StaticFileServer(folder, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/** Runs the main looper until condition holds, for background threads that post to it. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
