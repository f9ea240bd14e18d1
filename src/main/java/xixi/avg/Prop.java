/*
 * Plays one of four special-attack animations on a shared sprite and applies their damage to the
 * NPC array. addType queues a type. While isBegin is false, each draw call runs addProp, which
 * loads that type's static frame array on first use and binds it to the sprite once isEnd2 is set,
 * publishing a code in MyScreen.Prop1. setBegin then copies the queued type into type and places
 * the sprite. From then on, deal advances frames on a tick counter and hits NPCs whose rectangles
 * meet a per-frame hit rectangle, and draw paints the sprite until the last frame clears isBegin.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.add.Action;
import xixi.avg.data.HeroData;
import xixi.avg.npc.NpcAction;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.SimpleBox2;
import xixi.utlis.Utils;

public class Prop extends Action {
	private BitmapsSprite sp = new BitmapsSprite();
	/**
	 * Asset folder prefix; frame names such as "stt1", "l15", "a2" or "g1" are appended to it.
	 */
	static final String str = "imgs/prop/";
	public static final byte TYPE1 = 3;
	public static final byte TYPE2 = 6;
	public static final byte TYPE3 = 5;
	public static final byte TYPE4 = 4;
	private static final byte RIGHT = 4;
	private static final byte LEFT = 3;
	public  static final byte PROP1 = 1;
	public  static final byte PROP2 = 2;
	/**
	 * Frame arrays shared by every instance, one per attack type: tProp for TYPE1, tProp1 for
	 * TYPE2, tProp2 for TYPE3 and tProp3 for TYPE4; each stays null until loaded.
	 */
	private static TextTureSp[] tProp;
	private static TextTureSp[] tProp1;
	private static TextTureSp[] tProp2;
	private static TextTureSp[] tProp3;
	/**
	 * Sprite offsets for the TYPE1 frames before frame 7; propOfxH and propOfyH shift the TYPE1
	 * landing point away from the given position.
	 */
	private int propOfx=91, propOfy=105;
	private int propOfx2=100;
	private float propOfxH=-60, propOfyH=186;
	/**
	 * isBegin is true while an attack plays; isEnd marks a queued type waiting for addProp; isShow
	 * and isDown track the TYPE1 landing phases; isEnd2 lets addProp bind frames to the sprite.
	 */
	private boolean isBegin, isShow, isDown, isEnd;
	public boolean isEnd2;
	private byte ori;
	private float propx,propy;
	private float prop1Scale, alpha;
	/**
	 * Tick counter shared by every deal method; it is compared with post-increment, so a test
	 * against 15 fires on every sixteenth call.
	 */
	private int slCount;
	SimpleBox2 sib = new SimpleBox2();
	private NpcAction npc[];
	/**
	 * type is the attack now playing, typeBuff the one queued for the next setBegin, and typeBuff2
	 * one that arrived while typeBuff was still pending; -1 means none.
	 */
	private byte type = -1;
	private byte typeBuff = -1;
	private byte typeBuff2 = -1;
	/**
	 * Set by addType() to ask addAll to preload every frame array on its next call.
	 */
	public static boolean isAll;
	/**
	 * Loads any frame array still null when isAll is set. count goes up once per array whether it
	 * was loaded or already present, so it reaches 4 and isAll is cleared after one call.
	 */
	public static void addAll() {
		if(isAll) {
			int count = 0;
			if(tProp==null) {
				tProp = new TextTureSp[14];
				tProp[0] = new TextTureSpUp(Utils.getTosdcardImage(str+"stt1")).setIsDrawC(true);
				tProp[0].setScale(0.1f);
				for (int i = 1; i < tProp.length; i++) {
					tProp[i] = new TextTureSp(Utils.getTosdcardImage(str+"stt"+(i+1)));
				}
				count++;
			}else{
				count++;
			}
			
			if(tProp1==null) {
				tProp1 = new TextTureSp[26];
				for (int i = 0; i < tProp1.length; i++) {
					// Indices above 12 skip one file number: i = 12 loads "l13" and i = 13 loads
					// "l15".
					if(i>12) {
						tProp1[i] = new TextTureSp(Utils.getTosdcardImage(str+"l"+(i+2)));
					}else{
						tProp1[i] = new TextTureSp(Utils.getTosdcardImage(str+"l"+(i+1)));
					}
				}
				count++;
			}else{
				count++;
			}
			
			if(tProp2==null) {
				tProp2 = new TextTureSp[15];
				for (int i = 0; i < tProp2.length; i++) {
					tProp2[i] = new TextTureSpUp(Utils.getTosdcardImage(str+"a"+(i+2)));
					tProp2[i].setScale(2f);
				}
				count++;
			}else{
				count++;
			}
			
			if(tProp3==null) {
				tProp3 = new TextTureSp[13];
				for (int i = 0; i < tProp3.length; i++) {
					tProp3[i] = new TextTureSpUp(Utils.getTosdcardImage(str+"g"+(i+1)));
				}
				count++;
			}else{
				count++;
			}
			if(count==4) {
				isAll = false;
			}
		}
	}
	/**
	 * Only raises isAll; the loading itself happens in addAll.
	 */
	public static void addType() {
		isAll = true;
	};
	public static void cleanAll() {
	}
	public Prop() {
	};
	public void setNpc(NpcAction[] npc) {
		this.npc = npc;
	}
	public byte getType() {
		return type;
	}
	// 火焱旋
	private void addProp4() {
		// Step for TYPE4. If another type arrived in typeBuff2, it replaces typeBuff and sets
		// isEnd2 so a later draw binds the new frames. Otherwise the frames are loaded once while
		// nothing plays, and they are bound to the sprite with Prop1 code 7 only when isEnd2 is
		// set.
		if (typeBuff2 == -1) {
			if (tProp3 == null) {
				if(!isBegin) {
				tProp3 = new TextTureSp[13];
				for (int i = 0; i < tProp3.length; i++) {
					tProp3[i] = new TextTureSpUp(
							Utils.getTosdcardImage(str + "g" + (i + 1)));
				}
				if (isEnd2) {
					sp.setFrameSequence(tProp3, null);
					sp.setOffset(0, 0, 0);
					isEnd = false;
					MyScreen.Prop1 = 7;
					isEnd2 = false;
				}
				// Loading happens at most once; later calls take the else branch, which binds the
				// frames whenever isEnd2 becomes set.
				return;
				}
			} else {
				if (isEnd2 && !isBegin) {
					sp.setFrameSequence(tProp3, null);
					sp.setOffset(0, 0, 0);
					isEnd = false;
					MyScreen.Prop1 = 7;
					isEnd2 = false;
				}
			}
		} else {
			typeBuff = typeBuff2;
			typeBuff2 = -1;
			isEnd2 = true;
			MyScreen.Prop1 = -1;
			dispose3();

		}
	}

	// 出剑 a
	private void addProp3() {
		// Same scheme as addProp4, for TYPE3 with Prop1 code 8; each frame is scaled by 2.
		if (typeBuff2 == -1) {
			if (tProp2 == null) {
				if(!isBegin) {
					tProp2 = new TextTureSp[15];
					for (int i = 0; i < tProp2.length; i++) {
						tProp2[i] = new TextTureSp(
								Utils.getTosdcardImage(str + "a" + (i + 2)));
						tProp2[i].setScale(2f);
					}
					if (isEnd2) {
						sp.setFrameSequence(tProp2, null);
						sp.setOffset(0, 0, 0);
						isEnd = false;
						isEnd2 = false;
						MyScreen.Prop1 = 8;
					}
					return;
				}
			} else {
				if (isEnd2 && !isBegin) {
					sp.setFrameSequence(tProp2, null);
					sp.setOffset(0, 0, 0);
					isEnd = false;
					isEnd2 = false;
					MyScreen.Prop1 = 8;
				}
			}
		} else {
			typeBuff = typeBuff2;
			typeBuff2 = -1;
			isEnd2 = true;
			MyScreen.Prop1 = -1;
			dispose3();
		}
	}

	// 火焰雷
	private void addProp2() {
		// Same scheme as addProp4, for TYPE2 with Prop1 code 9.
		if (typeBuff2 == -1) {
			if (tProp1 == null) {
				if (!isBegin) {
					tProp1 = new TextTureSp[26];
					for (int i = 0; i < tProp1.length; i++) {
						if (i > 12) {
							tProp1[i] = new TextTureSp(Utils.getTosdcardImage(str
									+ "l" + (i + 2)));
						} else {
							tProp1[i] = new TextTureSp(Utils.getTosdcardImage(str
									+ "l" + (i + 1)));
						}
						// Each frame is sized to 800 by 480, the same extent the R1 to R3 hit
						// rectangles cover.
						tProp1[i].setSize1(800f,480f);
					}
					if (isEnd2) {
						sp.setFrameSequence(tProp1, null);
						sp.setOffset(0, 0, 0);
						isEnd = false;
						MyScreen.Prop1 = 9;
						isEnd2 = false;
					}
					return;
				}
			} else {
				if (isEnd2 && !isBegin) {
					sp.setFrameSequence(tProp1, null);
					sp.setOffset(0, 0, 0);
					isEnd = false;
					MyScreen.Prop1 = 9;
					isEnd2 = false;
				}
			}
		} else {
			typeBuff = typeBuff2;
			typeBuff2 = -1;
			isEnd2 = true;
			MyScreen.Prop1 = -1;
			dispose2();
		}
	}

	// 道士
	private void addProp1() {
		// Same scheme as addProp4, for TYPE1 with Prop1 code 6; the first frame starts at scale
		// 0.1 because dealMove grows it from there.
		if (typeBuff2 == -1) {
			if (tProp == null) {
				if(!isBegin) {
				tProp = new TextTureSp[14];
				tProp[0] = new TextTureSpUp(Utils.getTosdcardImage(str
						+ "stt1"));
				tProp[0].setScale(0.1f);
				for (int i = 1; i < tProp.length; i++) {
					tProp[i] = new TextTureSp(Utils.getTosdcardImage(str
							+ "stt" + (i + 1)));
				}
				if (isEnd2) {
					sp.setFrameSequence(tProp, null);
					// TYPE1 frames start with an offset built from propOfx, propOfy and propOfx2;
					// dealProp1 resets it to zero at frame 7.
					sp.setOffset(-propOfx, -propOfy, propOfx2);
					isEnd = false;
					MyScreen.Prop1 = 6;
					isEnd2 = false;
				}
				return;
				}
			} else {
				if (isEnd2 && !isBegin) {
					sp.setFrameSequence(tProp, null);
					sp.setOffset(-propOfx, -propOfy, propOfx2);
					isEnd = false;
					MyScreen.Prop1 = 6;
					isEnd2 = false;
				}
			}
		} else {
			typeBuff = typeBuff2;
			typeBuff2 = -1;
			isEnd2 = true;
			MyScreen.Prop1 = -1;
			dispose1();

		}

	}

	/**
	 * Acts only while a queued type is pending (isEnd) and dispatches on typeBuff; any value other
	 * than the four types does nothing.
	 */
	void addProp() {
		if (isEnd) {
			switch (typeBuff) {
			case TYPE1:
				addProp1();
				break;
			case TYPE2:
				addProp2();
				break;
			case TYPE3:
				addProp3();
				break;
			case TYPE4:
				addProp4();
				break;
			}
		}
	}
	
	/**
	 * Starts the queued attack at the given position and facing. A type must have been queued with
	 * addType first; otherwise typeBuff is -1 and nothing starts.
	 */
	void setBegin(float propx,float propy,byte ori) {
		setProp(propx, propy, ori);
	}
	private void setProp(float propx,float propy,byte ori) {
		// type takes typeBuff here so deal dispatches on it, and typeBuff is then reset to -1 so
		// the same request is not started twice. Only TYPE1 rebinds its frames here; the others
		// play whatever sequence addProp bound.
		switch ((this.type=this.typeBuff)) {
		case TYPE1:
			sp.setFrameSequence(tProp, null);
			sp.setOffset(-propOfx, -propOfy, propOfx2);
			isEnd = false;
			MyScreen.Prop1 = 6;
			isEnd2 = false;
			setType1(ori, propx, propy);
			typeBuff = -1;
			isBegin = true;
			dispose2();
			dispose3();
			dispose4();
			break;
		case TYPE2:
			setType2(ori);
			isBegin = true;
			typeBuff = -1;
			dispose1();
			dispose3();
			dispose4();
			break;
		case TYPE3:
			setType3(propx, propy, ori);
			isBegin = true;
			typeBuff = -1;
			dispose1();
			dispose2();
			dispose4();
			break;
		case TYPE4:
			setType4(ori);
			isBegin = true;
			typeBuff = -1;
			// Only TYPE4 plays its sound on start; the other types play theirs from their deal
			// methods at a set frame.
			MyScreen.playPropSound(1);
			dispose1();
			dispose2();
			dispose3();
			break;
		}
	}
	
	// 火焱旋
	private void setType4(byte ori) {
		// Places the sprite at x 0 and y 180 (480 - 300). LEFT leaves it unturned, RIGHT turns it,
		// and any other value keeps the previous turn.
		switch (ori) {
		case LEFT:
			sp.setTurn(false);
			sp.setPosition(0,480f-300f);
			break;
		case RIGHT:
			sp.setTurn(true);
			sp.setPosition(0,480f-300f);
			break;
		}
	}

	// 出剑
	private void setType3(float propx, float propy, byte ori) {
		// Places the sword 480 above propy, to one side of the given x. For LEFT, propx 300 gives
		// x 450, but any propx above 400 clamps x to 560. For RIGHT, propx 500 gives x 40, while
		// any propx below 370 clamps x to -60.
		switch (ori) {
		case LEFT:
			if((propx+200f)>600f) {
				sp.setPosition(560f,propy-480f);
			}else{
				sp.setPosition(propx+150f,propy-480f);
			}
			break;
		case RIGHT:
			if((propx-360)<10) {
				sp.setPosition(-60f,propy-480);
			}else{
				sp.setPosition(propx-460,propy-480);
			}
			break;
			
		}
		// The hit rectangle spans the full 480 height and reaches 50 past each side of a 200-wide
		// strip, so x 450 gives 400 to 700.
		float x = sp.getX();
		R.set(x-50,0,x+200+50,480);
		// The last TYPE3 frame starts opaque; dealProp3 fades it after the animation ends.
		alpha = 1f;
		tProp2[14].setAlpha(alpha);
	}

	// 火焰雷
	private void setType2(byte ori) {
		// The TYPE2 frames cover the screen from the origin; the turn flag decides which
		// rectangles atkProp2 uses per frame.
		sp.setPosition(0,0);
		if (ori == RIGHT) {
			sp.setTurn(false);
		} else {
			sp.setTurn(true);
		}

	}

	// 道士
	private void setType1(byte ori, float propx, float propy) {
		// Prepares the TYPE1 rise and fall: the first frame starts at scale 0.1, sib gets its rise
		// speeds, and propx/propy become the landing point. For RIGHT, propx 500 starts the sprite
		// at x 320 with landing x 80. For LEFT, propx 500 also starts at 320 but lands at 560.
		prop1Scale = 0.1f;
		sib.setSpeed(6f, 5f);
		sib.setChangeSp(3f, 2f);
		slCount = 0;
		if (ori == LEFT) {
			this.propx = propx-propOfxH;
			this.propy = propy-propOfyH;
			this.ori = ori;
			sp.setTurn(false);
			sp.setPosition(this.propx-240,this.propy-100);
		} else {
			this.propx = propx ;
			this.propy = propy-propOfyH;
			this.ori = ori;
			sp.setTurn(false);
			sp.setPosition(this.propx-180,this.propy-100);
			this.propx-=420;
		}
		isShow = false;
		sp.setBitmap_move();
	}

	/**
	 * Queues an attack and returns false for any value other than the four types. Repeating the
	 * queued type only rebinds its frames. A new type becomes typeBuff and sets isEnd when nothing
	 * is pending; otherwise it goes to typeBuff2, which addProp swaps in. MyScene.data.atkProp
	 * records the newest request in both cases.
	 */
	public boolean addType(byte type) {
		boolean accepted = true;
		if (typeBuff == type) {
			switch (type) {
			case TYPE1:
				sp.setSequence(tProp);
				break;
			case TYPE2:
				sp.setSequence(tProp1);
				break;
			case TYPE3:
				sp.setSequence(tProp2);
				break;
			case TYPE4:
				sp.setSequence(tProp3);
				break;
			default:
				accepted = false;
				break;
			}
		} else {
			switch (type) {
			case TYPE1:
			case TYPE2:
			case TYPE3:
			case TYPE4:
				if (!isEnd) {
					typeBuff = type;
					MyScene.data.atkProp = type;
					MyScreen.Prop1 = -1;
					isEnd = true;
				} else {
					MyScene.data.atkProp = type;
					typeBuff2 = type;
				}
				break;
			default:
				accepted = false;
				break;
			}
		}
		return accepted;
	}

	@Override
	public void draw(Canvas batch) {
		// Painting and loading never share a call: while an attack plays the sprite is drawn,
		// otherwise the pending type's frames are prepared.
		if (isBegin) {
			sp.paint(batch);
		} else {
			addProp();
		}

	}
	@Override
	public void deal() {
		// Nothing advances until setBegin sets isBegin; each dealer clears it and sets type to -1
		// when its animation ends.
		if (isBegin) {
			switch (type) {
			case TYPE1:
				dealProp1();
				break;
			case TYPE2:
				dealProp2();
				break;
			case TYPE3:
				dealProp3();
				break;
			case TYPE4:
				dealProp4();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * On every sixteenth call, hits NPCs for the current frame, then steps one frame or ends on
	 * the last one, so the last frame also deals damage.
	 */
	private void dealProp4() {
		if (slCount++ == 15) {
			slCount=0;
			propAtkNpc();
			if(sp.isLastFrame()) {
				isBegin=false;
				type=-1;
			}else{
				sp.NextFrame();
			}
		}
	}
	private RectF R = new RectF();
	/**
	 * Picks a hit rectangle for the TYPE4 frame. When turned, frames 0 to 4 widen leftward from
	 * the right edge by about 133 pixels per frame, and frames 9 to 12 narrow toward the left
	 * edge; when not turned, the pattern is mirrored. Frames 6 and 8 use Utils.R, while frames 5,
	 * 7 and those above 12 deal no damage.
	 */
	private void propAtkNpc() {
		int frame = sp.getFrame();
		if(sp.isTurn()) {
			switch (frame) {
			// 火焱旋
			case 0:
			    R.set(667,0,800,480);
				propAtkNpc(R, 0.5f, 80f,false);
				break;
			case 1:
				R.set(534,0,800,480);
				propAtkNpc(R, 0.52f, 90,false);
				break;
			case 2:
			    R.set(400,0,800,480);
				propAtkNpc(R, 0.56f, 100,false);
				break;
			case 3:
				R.set(267,0,800,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 4:
				R.set(134,0,800,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 6:
			case 8:
				propAtkNpc(Utils.R, 0.6f, 100,false);
				break;
			case 9:
				R.set(0,0,667,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 10:
				R.set(0,0,534,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 11:
			    R.set(0,0,400,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 12:
				R.set(0,0,267,480);
				propAtkNpc(R, 0.66f, 100,false);
				break;
			}
		}else{
			switch (frame) {
			// 火焱旋
			case 0:
			    R.set(0,0,133,480);
				propAtkNpc(R, 0.5f, 80f,false);
				break;
			case 1:
			    R.set(0,0,266,480);
				propAtkNpc(R, 0.52f, 90,false);
				break;
			case 2:
			    R.set(0,0,400,480);
				propAtkNpc(R, 0.56f, 100,false);
				break;
			case 3:
				R.set(0,0,533,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 4:
				R.set(0,0,666,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 6:
			case 8:
				propAtkNpc(Utils.R, 0.6f, 100,false);
				break;
			case 9:
			    R.set(133,0,800,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 10:
			    R.set(266,0,800,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 11:
			    R.set(400,0,800,480);
				propAtkNpc(R, 0.6f, 100,false);
				break;
			case 12:
				R.set(533,0,800,480);
			    propAtkNpc(R, 0.66f, 100,false);
				break;
			}
		}
	
	
	}

	/**
	 * On every eleventh call, frames 4 to 6 hit with a 3.2 multiplier plus 400 and the true flag,
	 * with the sound on frame 4. On the last frame the sprite stays and its alpha drops by 0.1 per
	 * step; starting from 1, it goes below zero after roughly eleven steps, when the attack ends.
	 */
	private void dealProp3() {
		if (slCount++ == 10) {
			slCount = 0;
			int frame = sp.getFrame();
			if(frame==4||frame==5||frame==6) {
				if(frame==4) {
					MyScreen.playPropSound(2);
				}
				propAtkNpc(R, 3.2f, 400,true);
			}
			if (sp.isLastFrame()) {
				alpha -= 0.1f;
				tProp2[14].setAlpha(alpha);
				if (alpha < 0) {
					isBegin = false;
					type = -1;
				}
			} else {
				sp.NextFrame();
			}
		}
	}

	/**
	 * On every thirteenth call, applies atkProp2 for the current frame before stepping, so the
	 * last frame is checked too.
	 */
	private void dealProp2() {
		if (slCount++ == 12) {
			slCount = 0;
			atkProp2();
			if (sp.isLastFrame()) {
				isBegin = false;
				type = -1;
			} else {
				sp.NextFrame();
			}
		}
	}
	
	/**
	 * Only odd frames hit, each adding 50. Turned, the sweep runs R3, R2, R3, R1, R2 by frame
	 * group. Unturned, it runs R1, R2, R1, R3, R2, and the multiplier rises from 1.1 to 1.2 at
	 * frame 15.
	 */
	private void atkProp2() {
		int frame = sp.getFrame();
		if (frame== 1) {
			MyScreen.playPropSound(3);
		} 
		if(sp.isTurn()) {
			switch (frame) {
			case 1:
			case 3:
			case 5:
				propAtkNpc(R3, 1.1f, 50f,false);
				break;
			case 7:
			case 9:
			case 11:
			case 13:
				propAtkNpc(R2, 1.1f, 50f,false);
				break;
			case 15:
				propAtkNpc(R3, 1.1f, 50f,false);
				break;
			case 17:
			case 19:
				propAtkNpc(R1, 1.1f, 50f,false);
				break;
			case 21:
			case 23:
			case 25:
				propAtkNpc(R2, 1.1f, 50f,false);
				break;
			}
		}else{
			switch (frame) {
			case 1:
			case 3:
			case 5:
				propAtkNpc(R1, 1.1f, 50f,false);
				break;
			case 7:
			case 9:
			case 11:
			case 13:
				propAtkNpc(R2, 1.1f, 50f,false);
				break;
			case 15:
				propAtkNpc(R1, 1.2f, 50f,false);
				break;
			case 17:
			case 19:
				propAtkNpc(R3, 1.2f, 50f,false);
				break;
			case 21:
			case 23:
			case 25:
				propAtkNpc(R2, 1.2f, 50f,false);
				break;
			}
		}
	}
	/**
	 * Left, middle and right parts of an 800 by 480 area, each 400 wide and overlapping between
	 * 200 and 600.
	 */
	public RectF R1 = new RectF(0,0,400,480);
	public RectF R2 = new RectF(200,0,600,480);
	public RectF R3 = new RectF(400,0,800,480);
	/**
	 * Damages every NPC whose rectangle meets R by the roll from Utils.getRandom over the hero's
	 * attack range times atk plus atk1, passed negated; a roll of 100 with atk 0.5 and atk1 80
	 * gives -130. npc must be set by setNpc before any deal call reaches here.
	 */
	private void propAtkNpc(RectF R,float atk,float atk1,boolean ispom) {
			for (NpcAction n : npc) {
				if (Utils.isRectF(R, n.getNpcRectF())) {
					n.setActionByAtk(ispom,(byte) 0,
							-(Utils.getRandom(HeroData.heroAtkMin,HeroData.heroAtkMax) * atk
									+ atk1));
				}
			}
		}
	/**
	 * Works in two phases. Before landing, dealMove runs every third call. After landing (isShow),
	 * every eleventh call plays the sound at frame 5, hits on frames 7 to 9, then steps; the end
	 * check follows NextFrame, so the attack ends as soon as the last frame is reached.
	 */
	private void dealProp1() {
		if (isShow) {
			if (slCount++ == 10) {
				slCount = 0;
				int frame = sp.getFrame();
				if(frame==5) {
					MyScreen.playPropSound(4);
				}
				if(frame==7||frame==8||frame==9) {
					propAtkNpc(R, 2f, 400,true);
				}
				sp.NextFrame();
				if (sp.isLastFrame()) {
					isBegin = false;
					type = -1;
				}else{
					if(sp.isFrame(7)) {
						// From frame 7 on, the sprite drops its start offset and draws at its set
						// position.
						sp.setOffset(0, 0, 0);
					}
				}
			}
		} else {
			if (slCount++ == 2) {
				dealMove();
			}
		}
	}

	/**
	 * Grows the first frame by 0.05 each step while the sprite rises, until getBitmap_move(40,
	 * true) reports true; the sprite then falls with new sib speeds. The landing test runs before
	 * the move: when the next drop would pass propy, the sprite snaps to (propx, propy), the frame
	 * returns to scale 1, and R becomes a 369-wide full-height strip from there.
	 */
	private void dealMove() {
		prop1Scale += 0.05f;
		tProp[0].setScale(prop1Scale);
		slCount = 0;
		if (ori == LEFT) {
			if (!isDown) {
				if (sp.getBitmap_move(40f, true)) {
					isDown = true;
					sib.setSpeed(0f, 3f);
					sib.setChangeSp(3f, 2f);
				} else {
					float y = sib.nextY(3f, true);
					sp.move(sib.nextX(5f, true), -y);
				}
			} else {
				float y = sib.nextY(7f, true);
				if (sp.getY() + y > propy) {
					isShow = true;
					isDown = false;
					tProp[0].setScale(1f);
					sp.setPosition(propx,propy);
					float x = sp.getX();
					R.set(x,0,x+369,480);
				} else {
					float x = sib.nextX(35f, false);
					// Horizontal drift stops once it would pass the landing x, while the vertical
					// drop continues.
					if (sp.getX() + x <= propx)
						sp.move(x, 0f);
					sp.move(0, y);
				}
			}
		} else {
			if (!isDown) {
				if (sp.getBitmap_move(40f, true)) {
					isDown = true;
					sib.setSpeed(0f, 3f);
					sib.setChangeSp(3f, 2f);
				} else {
					float y = sib.nextY(3f, true);
					sp.move(-sib.nextX(5f, true), -y);
				}
			} else {
				float y = sib.nextY(7f, true);
				if (sp.getY() + y > propy) {
					isShow = true;
					isDown = false;
					tProp[0].setScale(1f);
					sp.setPosition(propx,propy);
					float x = sp.getX();
					R.set(x,0,x+369,480);
				} else {
					float x = -sib.nextX(35f, false);
					if (sp.getX() + x >= propx)
						sp.move(x, 0f);
					sp.move(0, y);
				}
			}
		}
	}

	/**
	 * Shifts the sprite by the given amounts without touching any attack state.
	 */
	public void setMove(float x,float y) {
		sp.move(x, y);
	}
	private static void dispose1() {
	}

	private static void dispose2() {
	}

	private static void dispose3() {
	}

	private static void dispose4() {
	}

}
