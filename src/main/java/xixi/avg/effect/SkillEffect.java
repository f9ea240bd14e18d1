/*
 * Plays the hero's fury attack. setBegin builds the animation and must run before Atk or dealEnd,
 * both of which read bitmapSprite. Atk damages an NPC overlapping Utils.R on frames 2 to 6,
 * dealEnd clears isBegin on the last frame, and draw paints only while isBegin holds.
 */
package xixi.avg.effect;

import android.graphics.Canvas;

import com.selmenix.timeJianJiYD.MyScene;

import xixi.avg.BitmapsSprite;
import xixi.avg.HeroHelp;
import xixi.avg.HeroPlayer;
import xixi.avg.data.HeroData;
import xixi.avg.npc.NpcAction;
import xixi.utlis.Utils;

public class SkillEffect {
	/**动画序列帧*/
	public static BitmapsSprite bitmapSprite;
	public static boolean isBegin;
    /**
     * 设置动画开始
     */
	public final static void setBegin(){
    	bitmapSprite=new BitmapsSprite(HeroHelp.heroHorder);
    	bitmapSprite.setFrameSequence(HeroHelp.heroAtkFURY,HeroHelp.AtkFURYTime);
    	bitmapSprite.setFrame(0);
    	isBegin=true;
    }
    public final static void Atk(NpcAction npc,HeroPlayer hero){
    	int frame=bitmapSprite.getFrame();
    	if(frame>=2&&frame<7){
    		if(Utils.isRectF(Utils.R, npc.getNpcRectF())){
    			// Damage is a random value from Utils.getRandom between heroAtkMin and heroAtkMax,
    			// times 5.55 plus 0.1 per hero grade, passed negated: a roll of 100 at grade 5
    			// gives -605.
    			npc.setActionByAtk(true, (byte) 0, -Utils.getRandom(HeroData.heroAtkMin, HeroData.heroAtkMax)*(5.55f+0.1f*MyScene.data.heroGrade));
    		}
    	}
    }
    public final static void dealEnd(){
    	if(bitmapSprite.getFrame()==HeroHelp.heroAtkFURY.length-1){
    		isBegin=false;
    	}
    }
    /**
     * 绘画
     * @param canvas
     */
	public final static void draw(Canvas  canvas){
		if(isBegin)
		bitmapSprite.paint(canvas);
	}
}
