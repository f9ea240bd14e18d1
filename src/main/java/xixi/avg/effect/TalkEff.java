/*
 * Runs a static dialogue intro: one head sprite and one set of line sprites, shared by every
 * caller, so starting a new talk overwrites a running one. setStartType2 begins the head slide,
 * which deal2 steps every 13th call before it sets isTalk. deal1 then steps the lines every 11th
 * call. Lines and head fade through the shared alpha, and timeCount carries over from the head
 * stage into talk1/talk2.
 */
package xixi.avg.effect;

import android.graphics.Canvas;

import xixi.avg.SSprite;

public class TalkEff {

	public static byte type;
	public static byte talkCount;
	public static byte type2;
	public static float alpha = 0.3f;
	public static int timeCount;
	public static final int moveX = 10;

	public static boolean isEndTalk = true;
	public static boolean isEndHead = true;
	public static boolean isTalk = false;

	public static SSprite[] s;
	public static int talkIndex;
	public static int talkTick;
	public static int headTick;

	public static SSprite head;
	public static int headWidth;

	public TalkEff() {

	}

	public static void setStartType( SSprite... sprites) {
		type = 0;
		talkIndex = 0;
		// Type 0 starts the first line at alpha 0.3, and each later line is reset to that value
		// when it starts.
		alpha = 0.3f;
		sprites[talkIndex].setAlpha(alpha);
		for (SSprite s : sprites) {
			s.lockMoveLR();
		}
		TalkEff.s = sprites;
		isEndTalk = false;
	}

	public static void setStartType1( SSprite... sprites) {
		TalkEff.s = sprites;
		// Type 1 lines start opaque at scale 1.5 and shrink in talk2.
		alpha = 1f;
		for (int i = 0; i < sprites.length; i++) {
			TalkEff.s[i].setScale1(1.5f, false);
			sprites[i].setAlpha(alpha);
		}
		type = 1;
		talkIndex = 0;
		isEndTalk = false;
	}

	public static void setStartType2( SSprite head, int headWidth) {
		TalkEff.head = head;
		timeCount = 11;
		isEndHead = false;
		isTalk = false;
		if (head != null) {
			head.lockMoveLR();
			TalkEff.headWidth = headWidth;
			head.setAlpha(1);
		}
	}

	public final static void draw1(  Canvas batch) {
		if (isTalk && s != null) {
			switch (type) {
			case 0:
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

	public final static void draw2(  Canvas batch) {
		if (head != null)
			head.drawSprite(batch);
	}

	public final static void deal1() {
		if (isTalk) {
			// advance the talk animation once every 11 calls
			if (talkTick++ == 10) {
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

	private static void talk1() {
		if (s[talkIndex].getLockMoveLR(1f, 10, true)) {
			if (talkIndex < s.length - 1) {
				talkIndex++;
				alpha = 0.3f;
				s[talkIndex].setAlpha(alpha);
				s[talkIndex].lockMoveLR();
			} else {
				timeCount = 7;
			}
		} else {
			if (timeCount >= 7) {
				timeCount++;
				// Closing fade: from timeCount 7 to 17 (10 ticks), alpha drops by 0.1 per tick on
				// the head and every line, clamped at 0. Unlike the instance version, the talk
				// ends even without a head.
				if (alpha - 0.1f <= 0) {
					alpha = 0;
				} else {
					alpha -= 0.1f;
				}
				if (head != null) {
					head.setAlpha(alpha);
				}
				for (int i = 0; i < s.length; i++) {
					s[i].setAlpha(alpha);
				}
				if (timeCount == 17) {
					talkCount++;
					isEndTalk = true;
				}
			} else {
				s[talkIndex].move(1, 0);
				// Fade-in from 0.3 reaches about 1.0 after 10 ticks and then stays clamped.
				if (alpha + 0.07f >= 1) {
					alpha = 1;
				} else
					alpha += 0.07f;
				s[talkIndex].setAlpha(alpha);
			}
		}
	}

	private static void talk2() {
		if (timeCount >= 25 && timeCount < 35) {
			// From 25 on, the current line fades by 0.1 per tick. At 30 the next line starts
			// opaque with timeCount 0. The last line instead keeps fading, together with the head,
			// until 35 ends the talk.
			if (alpha - 0.1f <= 0) {
				alpha = 0;
			} else {
				alpha -= 0.1f;
			}
			s[talkIndex].setAlpha(alpha);
			timeCount++;
			if (talkIndex >= s.length - 1 && head != null) {
				head.setAlpha(alpha);
			}
			if (timeCount == 30 && talkIndex < s.length - 1) {
				talkIndex++;
				alpha = 1f;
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
				// Starting from the 5 left by deal2: 6 gives scale 1.02 and 9 gives 0.78, then 10
				// snaps to 1.0 and jumps to 12, which counts on to 25.
				s[talkIndex].setScale1(1.5f - 0.08f * timeCount, false);
				if (timeCount == 10) {
					timeCount = 12;
					s[talkIndex].setScale1(1f, false);
				}
			}
		}

	}

	public final static void deal2() {
		if (headTick++ == 12) {
			headTick = 0;
			if (!isEndHead) {
				if (head == null) {
					timeCount = 0;
					isTalk = true;
					isEndHead = true;
				} else {
					if (timeCount == 11) {
						// Each tick moves the head by a fifth of headWidth (250 gives 50),
						// opposite the sign of headWidth, until getLockMoveLR returns true.
						if (headWidth > 0) {
							int x = headWidth / 5;
							if (head.getLockMoveLR(x, -headWidth,false)) {
								timeCount = 0;
							} else {
								head.move(-x, 0);
							}
						} else {
							int x = headWidth / 5;
							if (head.getLockMoveLR(-x, -headWidth,true)) {
								timeCount = 0;
							} else {
								head.move(-x, 0);
							}
						}

					} else {
						// Five ticks after the slide, isTalk is set and timeCount stays at 5.
						if (timeCount < 5) {
							timeCount++;
							if (timeCount == 5) {
								isTalk = true;
								isEndHead = true;
							}
						}
					}
				}
			}
		}
	}
}
