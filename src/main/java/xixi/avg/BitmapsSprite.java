/*
 * Animates a sprite from an array of TextTureSp frames: NextFrame cycles the frame index unless
 * setISFrame has frozen it, and paint draws that frame at the position plus the offsets, mirrored
 * when isTurn is set. Sleep times are read by frame index. A vertical-move helper records a
 * baseline y once, lets callers measure the distance from it, and clears it when the move ends.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.util.Log;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class BitmapsSprite {

	private TextTureSp[] texture;

	private float sprite_x;
	private float sprite_y;
	/**
	 * Second offset, changed only by move2; paint adds it, but getX and getY leave it out.
	 */
	private float sprite_x2;
	private float sprite_y2;
	private int bitmapCount;// 绘制位图帧操控变量
	private boolean isTurn;
	/**
	 * Baseline y captured by setBitmap_move while lockBitmap_move is true; it is reset to 0
	 * whenever the lock is released.
	 */
	private float bitmap_move = 0;
	private boolean lockBitmap_move;
	/**
	 * offSizeX is used when turned and offSize2X when not; setOffset stores offSizeY negated, so
	 * passing 10 shifts the drawn y by -10.
	 */
	private int offSizeX,offSizeY,offSize2X;
	private boolean isChangeFrame;

	/**
	 * Indexed by frame; the default holds only two entries, so from frame 2 on getSleep falls back
	 * to 80 and sleepSp throws.
	 */
	private int[] sleep = new int[] { 50, 50 };
	public BitmapsSprite() {
		
	}
	
	/** * 执行线程休眠 */
	public void sleepSp(long startTime) throws Exception {
		Utils.ThreadSleep(startTime, sleep[getFrame()]);
	}
	
	/** * 当前帧的休眠时间，取不到时为80 */
	public long getSleep(){
		try {
			return sleep[getFrame()];
		} catch (Exception e) {
			return 80;
		}
	}
	
	/** * 设置每帧的休眠时间 */
	public final void setSleep(int sleepTimes[]) {
		sleep = sleepTimes;
	}

	public void setBitmap_move() {
		// Only the first call captures y; later calls are ignored until the lock is released, so
		// the baseline stays at the start of the move.
		if(!lockBitmap_move){
			lockBitmap_move=true;
			bitmap_move = sprite_y;
		}
	}
	public void cleanBitmapMove(){
		lockBitmap_move=false;
		bitmap_move=0;
	}
	public void setBitmap_moveReplace(float speed) {
		if(lockBitmap_move){
			lockBitmap_move=false;
			// Snaps back to the baseline minus speed, e.g. baseline 300 and speed 20 give y 280.
			sprite_y = bitmap_move-speed;
			bitmap_move=0;
		}
	}
	
	public void setBitmap_moveReplace() {
		if(lockBitmap_move){
			lockBitmap_move=false;
			sprite_y = bitmap_move;
			bitmap_move=0;
		}
	}
	
	public boolean getBitmap_move(float len,boolean Duo) {
	
		// Duo true tests that baseline minus y has reached len, and false that it has fallen to
		// len or below; e.g. baseline 300, y 205, len 90: 95 >= 90, so y snaps to 210 and the move
		// ends.
		if (Duo?(bitmap_move - sprite_y) >= len:(bitmap_move - sprite_y) <= len) {
			sprite_y = bitmap_move-len;
			lockBitmap_move=false;
			bitmap_move=0;
			return true;
		}
		return false;
	}

	public float getJump(float len,boolean Duo){
		if (Duo){
			return (bitmap_move - sprite_y);
		}else{
			// Non-Duo adds len, e.g. baseline 300, y 250, len 90 gives 140.
			return (bitmap_move - sprite_y)+len;
		}
	}
	public boolean getBitmap_moveQ(float len,boolean Duo) {
		if (Duo?(bitmap_move - sprite_y) >= len:(bitmap_move - sprite_y) <= len) {
			return true;
		}
		return false;
	}

	public void setOffset(int offSizeX,int offSizeY,int offSize2X) {
		this.offSizeX = offSizeX;
		this.offSizeY = -offSizeY;
		this.offSize2X = offSize2X;
	}
	
	public boolean setFrameSequence(TextTureSp[] texture, int[] sleep){
		return setFrameSequenceTrue( texture, sleep);
	}
	public boolean setFrameSequence(TextTureSp[] t) {
		if (t != null) {
			this.texture = t;
		}
		setFrame(0);
		return true;
	}
	/**
	 * Keeps the current frame index, which may exceed the new array; paint clamps it for drawing.
	 */
	public boolean setSequence(TextTureSp[] t) {
		if (t != null) {
			this.texture = t;
		}
		return true;
	}
	
	public boolean setFrameSequenceTrue(TextTureSp[] texture, int[] sleep) {
		if(sleep!=null)
			setSleep(sleep);
		if (texture != null) {
			this.texture = texture;
		}
		setFrame(0);
		return true;
	}
	public TextTureSp[] getT(){
		return texture;
	}
	public void onCreateSprite(TextTureSp[] texture) {
		try {
			this.texture = texture;
			setFrame(0);
			setPosition(0, 0);
			// Reads the fields the line above just zeroed, so the position ends at (0, 0).
			setPosition(sprite_x, sprite_y);
		} catch (Exception e) {
			Log.e("onCreateSprite","onCreateSprite初始化");
		}
	}
	
	public BitmapsSprite(TextTureSp[] texture) {
		onCreateSprite(texture);
	}

	public void setPosition(float x, float y) {
		this.sprite_x = x;
		this.sprite_y = y;
	}

	public void setFrame(int num) {
		bitmapCount = num;
	}
	public void NextFrame() {
		// Wraps to 0 after the last frame, e.g. 3 frames give 0, 1, 2, 0; a null array leaves the
		// index alone.
		if (!isChangeFrame) {
			if (texture != null)
				if (bitmapCount < texture.length -1) {
					bitmapCount++;
				} else {
					bitmapCount = 0;
				}
		}
	}
	
	public void paint(Canvas canvas) {
		float _x = sprite_x + offSizeX + sprite_x2;
		float _y = sprite_y + offSizeY + sprite_y2;
		float _x2 = sprite_x + offSize2X + sprite_x2;
		// 只在绘制时限制帧索引，bitmapCount本身不变
		int bitCount = bitmapCount;
		if (texture != null) {
			// E.g. index 5 with 3 frames draws frame 2.
			if (bitCount >= texture.length)
				bitCount = texture.length - 1;
			if (isTurn) {
				if (texture[bitCount] != null) {
					texture[bitCount].flip();
					texture[bitCount].drawTexture(canvas,
							_x+ texture[bitCount].getWH(true),_y);
				} else {
					System.out.println("当前帧是null" + bitCount);
				}

			} else {
				if (texture[bitCount] != null) {
					texture[bitCount].flip_();
					texture[bitCount].drawTexture(canvas,
							_x2,_y);
				} else {
					System.out.println("当前帧是null" + bitCount);
				}
			}
		}
	}

	public void move(float x, float y) {
		this.sprite_x += x;
		this.sprite_y += y;
	}
	
	public void move2(float x, float y) {
		this.sprite_x2 += x;
		this.sprite_y2 += y;
	}

	public float getX() {
		return sprite_x;
	}

	public float getY() {
		return sprite_y;
	}

	public int getFrame() {
		return bitmapCount;
	}

	public boolean isFrame(int frame) {
		return frame == getFrame();
	}

	/**
	 * 得到最大帧索引
	 * 
	 * @return 最大帧索引
	 */
	public int getLastFrame() {
		// A null array gives 0, so isLastFrame is true at frame 0 when there are no frames; an
		// empty array gives -1.
		return texture == null ? 0 : texture.length - 1;
	}

	public boolean isLastFrame() {
		return getLastFrame() == getFrame();
	}

	public final void setTurn(boolean is) {
		isTurn = is;
	}
	public final boolean isTurn() {
		return isTurn;
	}

	public final void setISFrame(boolean freeze,int frame) {
		isChangeFrame = freeze;
		if(frame != -1)
		bitmapCount = frame;
	}
	public boolean isChangeFrame() {
		return isChangeFrame;
	}
	
	public int getWH(boolean w){
		return texture!=null?texture[0].getWH(w):0;
	}
	
}
