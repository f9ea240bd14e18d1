/*
 * Shows the ending screens in two timed phases driven by deal: first one image at (200,200), then
 * a second image drawn over a third that is anchored to the bottom edge. Each phase lasts 401
 * calls to deal: 400 calls that count up, then one that switches. After the second phase the state
 * becomes -1 and StoryEff.gameEnd() is called once; from then on both draw and deal do nothing.
 */
package xixi.avg.effect;

import android.graphics.Canvas;

import xixi.avg.StoryEff;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/**
 * 游戏结局页面效果
 */
public class GameEnd {
	/**游戏状态*/
	private byte gameState;
	/**剧情结束*/
	private static final byte STORYEND=1;
	/**游戏结束*/
	private static final byte GAMEEND=2;
	/**资源三张图片*/
	private TextTureSp[] textures;
	/**显示时间*/
	private int showTime;
	/**图片显示时间*/
	private final static int SHOWTIME=400;
	/**
	 * juqing 结束后的三张图片展现给玩家
	 */
	public GameEnd(){
		loadTextures();
		gameState=STORYEND;
	}
	
	public void loadTextures() {
		// Loads the images only on the first call.
		if (textures == null) {
			textures = new TextTureSp[3];
			textures[0] = new TextTureSp(Utils.getTosdcardImage("imgs/win1"));
			textures[1] = new TextTureSp(Utils.getTosdcardImage("imgs/win2"));
			textures[2] = new TextTureSp(Utils.getTosdcardImage("imgs/win3"));

			// Places the third image so its bottom edge sits at y=480.
			textures[2].setPointF_(0, 480
					- textures[2].getWH(false));

		}
	}

	/********************************************************
	 * 画
	 * 
	 * @param batch
	 */
	public void draw(Canvas  batch) {
		switch (gameState) {
		case STORYEND:
			System.out.println("gameStategameState111");
			textures[0].drawTexture(batch, 200, 200);
			break;
		case GAMEEND:
			System.out.println("gameStategameState222");
			textures[2].drawTexture(batch);
			textures[1].drawTexture(batch, 250, 120);
			break;
		default:
			break;
		}
	}
	/**
	 * 逻辑
	 */
	public void deal() {
		switch (gameState) {
		case STORYEND:
			if(showTime<SHOWTIME){
				showTime++;
			}else{
				showTime = 0;
				gameState=GAMEEND;
			}
			break;
		case GAMEEND:
			if (showTime < SHOWTIME) {
				showTime++;
			} else {
				showTime = 0;
				gameState=-1;
				StoryEff.gameEnd();
			}			
			break;
		default:
			break;
		}
	}

}
