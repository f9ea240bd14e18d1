/*
 * Implements a breakable map object that drops a random item. The first hit starts a break
 * animation, and when that animation reaches its last frame a PropU item replaces the object on
 * screen. Each instance registers in a static list, so loading() can hand the shared frames to
 * objects built before the textures existed. cleanPro() empties that list, and cleanProData()
 * drops the frames so that the next loading() call reloads them. After the drop, movement, drawing
 * and per-tick work all go to the item, which checks isHit against the hero on every tick.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmenix.timeJianJiYD.MyGame;

import java.util.ArrayList;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.SimpleSprite;
import xixi.avg.add.PropAction;
import xixi.avg.add.PropU;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/**
 * @Description: 地图上面的道具
 */
public class PropNpc extends NpcAction implements PropAction {
	private HeroPlayer hero;
	private boolean isBr;
	private boolean isDiss;
	private boolean isProp;
	private PropU prop;
	private static ArrayList<PropNpc> list = new ArrayList<PropNpc>();
	/**
	 * Holds eight frames shared by all instances. Slots 0–2 hold the same a1 texture so it shows
	 * for three steps, slots 3–6 hold a2–a5, and slot 7 is null.
	 */
	private static TextTureSp[] breakFrames;
	
	
	public static void loading() {
		if (breakFrames != null)
			return;
		breakFrames = new TextTureSp[8];
		
		breakFrames[0] = new TextTureSp(Utils.getTosdcardImage("imgs/a1"));
		breakFrames[1] = breakFrames[0];	
		breakFrames[2] = breakFrames[0];
		
		breakFrames[3] = new TextTureSp(Utils.getTosdcardImage("imgs/a2"));
		breakFrames[4] = new TextTureSp(Utils.getTosdcardImage("imgs/a3"));
		breakFrames[5] = new TextTureSp(Utils.getTosdcardImage("imgs/a4"));
		breakFrames[6] = new TextTureSp(Utils.getTosdcardImage("imgs/a5"));
		breakFrames[7] = null;
		
		
		for (PropNpc npc : list)
		    npc.setTextTure(breakFrames);
	}
	
	public static void cleanPro(){
		list.removeAll(list);
	}
	public static void cleanProData() {
		if (breakFrames == null)
			return;
		breakFrames = null;
	}
	// 掉落道具
	@Override
	public void obtainProp(float mx, float my) {

		// propName picks MyScreen.sp_[propName + 9]. That sprite is built only to read its height,
		// so the item's bottom edge lands at my.
		byte propName = (byte) Utils.getRandom(1, 5);
		SimpleSprite temp = new SimpleSprite(
				MyScreen.sp_[propName + 9], 0);
		prop = new PropU(propName, mx, my - temp.getHeight());

		isProp = true;
	}

	
	public PropNpc(HeroPlayer hero, float x, float y) {
		this.hero = hero;
		setTextTure(breakFrames);
		setPosition(x, y);
		isPlay = true;
		list.add(this);
		
	}
	

	public void setTextTure(TextTureSp[] textures) {
		npcBs.setFrameSequence(textures,null);
	}

	@Override
	public void moveTrue(float x, float y) {
		if (!isProp) {
			npcBs.move(x, 0f);
			// Only x moves while the object is unbroken, and the hit box stays 77 × 109 at offset
			// (89, 19) from the sprite.
			float hitX = npcBs.getX() + 89;
			float hitY = npcBs.getY() + 19;

			hitIsAtk.set(hitX, hitY, hitX + 77, hitY + 109);

		} else {
			if (prop != null)
				prop.setMove(x, y);
		}
	}


	@Override
	public NpcAction setPosition(float x, float y) {
		npcBs.setPosition(x, y);
		float hitX = npcBs.getX() + 89;
		float hitY = npcBs.getY() + 19;

		leg_y = hitY + 109;
		hitIsAtk.set(hitX, hitY, hitX + 77, leg_y);

		// The shadow band runs from x = 0 to SCREEN_W + hitX and covers the bottom 26 pixels of
		// the hit box, from hitY + 83 down to leg_y.
		shadow.set(0f, hitY + 83, MyGame.SCREEN_W + hitX, leg_y);

		return this;
	}
	

	@Override
	public RectF getNpcShadowF(boolean isPom) {
		return shadow;
	}

	@Override
	public boolean setActionByAtk(boolean isPom, byte atkPlace, float atk) {
		// Only the first hit counts: it sets isBr and returns true, and every later hit returns
		// false.
		boolean isTrue = true;
		if (isBr)
			isTrue = false;
		else
			isBr = true;
		return isTrue;
	
	}

	@Override
	public void draw(Canvas batch) {
		if (isDiss)
			return;
		if (!isProp)
			npcBs.paint(batch);
		else if (prop != null) {
			prop.draw(batch);
		}

	}

	private int tickCount = 0;

	@Override
	public void deal() {
		if (isProp) {
			// 产生伤害
			prop.isHit(hero);
			// Because tickCount is post-incremented and compared with 12, prop.deal() runs on
			// every 13th tick. The break branch below steps a frame every 11th tick, and its
			// counter advances only after isBr is set, because && short-circuits.
			if (tickCount++ == 12) {
				tickCount = 0;
				prop.deal();
			}
		} else if (isBr && tickCount++ == 10) {
			tickCount = 0;
			if (npcBs.isLastFrame()) {
				// At the last frame, the drop is placed at the hit box's left edge and the
				// shadow's bottom.
				obtainProp(hitIsAtk.left, shadow.bottom);
				npcBs.setFrame(0);
			}else{
				npcBs.NextFrame();
				// Frame 3 is the first a2 frame, so sound 5 plays once per break as the animation
				// leaves the three a1 steps.
				if(npcBs.getFrame()==3)
					MyScreen.playPropSound(5);
			}
		}

	}


	@Override
	public void setMove(float x, float y) {
	if (!isProp) {
			npcBs.move(x, 0f);
			float hitX = npcBs.getX() + 89;
			float hitY = npcBs.getY() + 19;

			hitIsAtk.set(hitX, hitY, hitX + 77, hitY + 109);

		} else {
			if (prop != null)
				prop.setMove(x, y);
		}
		
	}

	@Override
	public void initSound() {
		
	}


	@Override
	public void playSound(int i) {
		
	}

}
