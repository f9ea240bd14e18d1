/*
 * Fades out a per-map image: setNameBegin loads it and centres it on an 800 by 480 area raised by
 * 80, and dealName counts calls and from the fifth lowers alpha by 8. drawName draws the image
 * until alpha is 0, then releases it and sets count to -1, which stops both. setNameBegin must run
 * first, because bit starts null.
 */
package xixi.avg;

import android.graphics.Canvas;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class MapName {
	
	
	private static TextTureSp bit;
	private static int count=0,alpha=255;
	
	public final static void drawName(Canvas canvas) {
		if (count != -1) {

			bit.setAlpha(alpha/255f);
			bit.drawTexture(canvas);

			if(alpha == 0){
				bit.replace();
				bit = null;
				count = -1;
			}
		}
	}
	
	public static final void dealName(){
		if(count!=-1){
			count++;
			
			if (count >= 5) {
				if(alpha - 8 <=0 )
					alpha = 0;
				else
					alpha -= 8;
			}
		}
	}

	public static final void setNameBegin(int map){
		
		bit = new TextTureSp(Utils.getTosdcardImage("imgs/map/dtm" + map));


		bit.setPointF_((800 - bit.getWH(true)) >> 1, ((480 - bit.getWH(false)) >> 1) - 80);
		alpha = 255;

		if(map == 4 || map == 10){
			// Starting at 40 skips the hold, so fading begins on the first dealName; from 255,
			// alpha reaches 0 after 32 steps of 8.
			count = 40;
		}else {
			count = 0;
		}
	}
}
