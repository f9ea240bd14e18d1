package xixi.utlis;

import android.media.AudioManager;
import android.media.SoundPool;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;

import java.util.ArrayList;

/**
 * Sound effects: play takes the 0-based order of the initSound calls. Silent while
 * SoundClock.isLock is set.
 */
public class MySoundPoll {

	/**
	 * At most 4 effects sound at once.
	 */
	private final SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final ArrayList<Integer> sid = new ArrayList<Integer>();

	public void initSound(int rawId) {
		// sid keeps the pool's ids in call order. Loading is asynchronous, so a play soon after
		// may find the sound not ready.
		sid.add(pool.load(AAndroidLibgdxActivity.context, rawId, 1));
	}

	public void play(int id) {
		// An id that initSound never added throws IndexOutOfBoundsException.
		if (!SoundClock.isLock)
			pool.play(sid.get(id), 1f, 1f, 0, 0, 1f);
	}

	public void pauseAll() {
		pool.autoPause();
	}

	public void disposeAll() {
		pool.release();
	}
}
