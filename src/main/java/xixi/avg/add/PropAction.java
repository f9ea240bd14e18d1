/*
 * Receives the position at which a prop is obtained.
 */
package xixi.avg.add;

public interface PropAction {

	void obtainProp(float x, float y);
}
