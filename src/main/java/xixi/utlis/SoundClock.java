package xixi.utlis;

/** Sound switch: true while sound is off. */
public class SoundClock {
	/**
	 * Read on each play call. Setting it does not stop sounds that are already playing.
	 */
	public static boolean isLock;
}
