/*
 * Plays a dialogue intro on one instance: a head sprite slides in, then line sprites are revealed.
 * Set the lines with setStartType or setStartType1 and the head with setStartType2, then tick
 * deal2 and deal1 and draw with drawBack, draw2 and draw1. deal2 runs the head stage and then sets
 * isTalk, which lets deal1 step the lines. timeCount is shared, so the value deal2 leaves becomes
 * the starting point for talk1/talk2.
 */
package xixi.avg.effect;

import android.graphics.Canvas;

import xixi.avg.MyMenu;
import xixi.avg.SimpleSprite;

public class StartTalkEff {

	public byte type;
	public byte talkCount;
	public byte type2;

	public int timeCount;
	public final int moveX = 10;
	public SimpleSprite sBack;

	public boolean isEndTalk = true;
	public boolean isEndHead = true;
	public boolean isTalk = false;

	public SimpleSprite[] s;
	public int talkIndex;
	public int talkTick;
	public int headTick;

	public SimpleSprite head;
	public int headWidth;

	private boolean isHideLines;
	private boolean isHideHead;

	public StartTalkEff() {

	}

	/**
	 * Passing true hides the head and also stops deal2, so a pending head stage will not set
	 * isTalk while hidden.
	 */
	public void setHideHead(boolean isShow) {
		isHideHead = isShow;
	}

	public void setHideLines(boolean isShow) {
		isHideLines = isShow;
	}

	public void setStartType( SimpleSprite... sprites) {
		type = 0;
		talkIndex = 0;
		for (SimpleSprite s : sprites) {
			s.lockMoveLR();
		}
		this.s = sprites;
		isEndTalk = false;
	}

	public void setStartType1( SimpleSprite... sprites) {
		this.s = sprites;
		for (int i = 0; i < sprites.length; i++) {
			this.s[i].setScale1(0.1f, false);
		}
		type = 1;
		talkIndex = 0;
		isEndTalk = false;
	}

	public void setStartType2( SimpleSprite head, int headWidth) {
		this.head = head;
		timeCount = 11;
		isEndHead = false;
		isTalk = false;
		if (head != null) {
			head.lockMoveLR();
			this.headWidth = headWidth;
		}
	}

	public void setBack( SimpleSprite back) {
		this.sBack = back;
	}

	public final void draw1(  Canvas batch) {
		if(!isHideLines){
			if (isTalk && s != null) {
				switch (type) {
				case 0:
					// Type 0 draws every line up to talkIndex, so earlier lines stay on screen;
					// type 1 draws only the current line.
					for (int i = 0; i <= talkIndex && i < s.length; i++) {
						s[i].drawSprite(batch);
					}
					break;
				case 1:
					s[talkIndex].drawSprite(batch);
					break;
				}
			}
		}
	}

	public final void draw2(  Canvas batch) {
		if (!isHideHead) {
			if (head != null)
				head.drawSprite(batch);
		}
	}

	public final void drawBack(  Canvas batch) {
		if (sBack != null)
			sBack.drawSprite(batch);
	}

	public final void deal1() {
		if(!isHideLines){
			if (isTalk) {
				// advance the talk animation once every 7 calls
				if (talkTick++ == 6) {
					talkTick = 0;
					if (!isEndTalk) {
						switch (type) {
						case 0:
							talk1();
							break;
						case 1:
							talk2();
							break;
						}
					}
				}
			}
		}
	}

	private void talk1() {
		// When the current line reports true, the next line starts; after the last line, timeCount
		// 7 begins the closing count.
		if (s[talkIndex].getLockMoveLR(1f, 10, true)) {
			if (talkIndex < s.length - 1) {
				talkIndex++;
				s[talkIndex].lockMoveLR();
			} else {
				timeCount = 7;
			}
		} else {
			if (timeCount >= 7) {
				timeCount++;
				// Counting from 7 to 17 takes 10 ticks, and the talk ends here only if a head is
				// set.
				if (head != null && timeCount == 17) {
					talkCount++;
					isEndTalk = true;
				}
			} else {
				s[talkIndex].move(1, 0);
				
			}
		}
	}

	private void talk2() {
		// Trace with a head: timeCount starts at 6, so 7 gives scale 0.8, 8 gives 1.0 and 9 gives
		// 1.2; 10 then snaps to 1.0 and jumps to 12. It counts on to 25, and at 30 the next line
		// starts from 0, or the talk ends at 35.
		if (timeCount >= 25 && timeCount < 35) {
			timeCount++;
			if (timeCount == 30 && talkIndex < s.length - 1) {
				talkIndex++;
				timeCount = 0;
			}
			if (timeCount == 35) {
				talkCount++;
				isEndTalk = true;
			}
		} else {
			if (timeCount >= 12) {
				timeCount++;
			} else if (timeCount < 10) {
				timeCount++;
				s[talkIndex].setScale1(0.2f * (timeCount - 4)+0.2f, false);
				if (timeCount == 10) {
					timeCount = 12;
					s[talkIndex].setScale1(1f, false);
				}
			}
		}

	}

	public final void deal2() {
		if(!isHideHead){
			if (headTick++ == 6) {
				headTick = 0;
				if (!isEndHead) {
					if (head == null) {
						timeCount = 0;
						isTalk = true;
						isEndHead = true;
						MyMenu.mp.play(0);
					} else {
						// Slide stage: each tick moves the head by a quarter of headWidth (200
						// gives 50), opposite the sign of headWidth, until getLockMoveLR returns
						// true.
						if (timeCount == 11) {
							if (headWidth > 0) {
								int x = headWidth / 4;
								if (head.getLockMoveLR(x, -headWidth,false)) {
									timeCount = 0;
								} else {
									head.move(-x, 0);
								}
							} else {
								int x = headWidth / 4;
								if (head.getLockMoveLR(-x, -headWidth,true)) {
									timeCount = 0;
								} else {
									head.move(-x, 0);
								}
							}

						} else {
							// Five ticks after the slide, isTalk is set and timeCount is left at
							// 6, which is below talk1's closing value of 7.
							if (timeCount < 5) {
								timeCount++;
								if (timeCount == 5) {
									timeCount = 6;
									isTalk = true;
									isEndHead = true;
									MyMenu.mp.play(0);
								}
							}
						}
					}
				}
			}
		}
	}
}
