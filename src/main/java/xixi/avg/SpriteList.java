/*
 * Frame animation over sprites: holds an array of sprites and draws only the one at the current
 * index.
 */
package xixi.avg;

import android.graphics.Canvas;

public class SpriteList {
	
	private SimpleSprite[]ss;
	private int ssIndex;
	
	public  SpriteList (){
		
	}

	public void setSprite(SimpleSprite[]ss){
		this.ss=ss;
	}
	public void setFrame(int position){
		ssIndex=position;
	}
	public void drawSprite(Canvas batch){
		if(ss==null){
			return;
		}
		int leng=ss.length;
		// An index past the end draws the last sprite.
		ss[ssIndex>=leng?ss.length-1:ssIndex].drawSprite(batch);
	}
	public void nextFrame(){
		if(ss==null){
			return;
		}
		// Wraps after the last frame, so with 3 sprites the index runs 0, 1, 2, 0.
		if(ssIndex<ss.length-1){
			ssIndex++;
		}else{
			ssIndex=0;
		}
	}
}
