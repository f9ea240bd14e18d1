/*
 * Callback that receives a sprite's hit result, plus byte codes for down, up and move.
 */
package xixi.avg.add;

import xixi.avg.SimpleSprite;

public interface OnClickSsprite {
	
	public static final byte ONDOWN=0;
	public static final byte ONUP=1;
	public static final byte ONMOVE=2;
	void onClick(boolean isClick,SimpleSprite ss);

}
