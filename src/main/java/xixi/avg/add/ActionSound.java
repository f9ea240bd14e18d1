/*
 * Sound hooks: one-time setup, then playback of a sound chosen by an int.
 */
package xixi.avg.add;

public interface ActionSound {

	void initSound();
	void playSound(int p);
	
}
