package xixi.utlis;

import android.media.MediaPlayer;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;

import java.util.ArrayList;

/**
 * Background music: the tracks are added once by initSound, and play(n) takes the 0-based
 * position in that order. One track plays at a time, looping; nothing plays while
 * SoundClock.isLock is set.
 */
public class MusicPlay {

	private static final ArrayList<MediaPlayer> tracks = new ArrayList<MediaPlayer>();
	/**
	 * The last track asked for. It is kept even when nothing can play, so play() starts it once
	 * sound is back on.
	 */
	private static int now;

	public void initSound(int rawId) {
		MediaPlayer m = MediaPlayer.create(AAndroidLibgdxActivity.context, rawId);
		m.setLooping(true);
		// tracks is shared by the static play and pause, so every access holds its lock.
		synchronized (tracks) {
			tracks.add(m);
		}
	}

	public static void play(int n) {
		synchronized (tracks) {
			now = n;
			// An n past the tracks added so far plays nothing, but it still becomes the current
			// track.
			if (SoundClock.isLock || n >= tracks.size()) {
				return;
			}
			for (int i = 0; i < tracks.size(); i++) {
				MediaPlayer m = tracks.get(i);
				// Other tracks are rewound, so each one starts from its beginning when it is
				// chosen again.
				if (i != n && m.isPlaying()) {
					m.pause();
					m.seekTo(0);
				}
			}
			// A repeated play(n) leaves a track that is already playing where it is.
			if (!tracks.get(n).isPlaying()) {
				tracks.get(n).start();
			}
		}
	}

	/** Resumes the current track. */
	public static void play() {
		play(now);
	}

	/**
	 * Keeps each track's position, so play() resumes from there.
	 */
	public static void pause() {
		synchronized (tracks) {
			for (MediaPlayer m : tracks) {
				if (m.isPlaying()) {
					m.pause();
				}
			}
		}
	}
}
