/*
 * Sprite group: a clickable sprite that also draws a list of child sprites after its own textures,
 * so the children appear on top. Hit tests still use only the group's own rectangle.
 */
package xixi.avg;

import android.graphics.Canvas;

import java.util.LinkedList;

import xixi.avg.sprite.TextTureSp;

public class SSpriteList extends SSprite {

	private LinkedList<SimpleSprite> children=new LinkedList<SimpleSprite>();

	public SSpriteList(SimpleSprite source, float x, float y) {
		super(source, x, y);
	}
	
	public SSpriteList(SimpleSprite source, float x, float y,int type) {
		super(source, x, y,type);
	}

	/**
	 * Appends in argument order; duplicates are kept and drawn twice.
	 */
	public void addSprite(SimpleSprite ...ss){
		for (SimpleSprite s : ss) {
			children.add(s);
		}
	}
	public SSpriteList(SimpleSprite source,int type) {
		super(source, type);
	}

	public SSpriteList(TextTureSp source, float x, float y) {
		super(source, x, y);
	}

	public SSpriteList(TextTureSp source, float x, float y, int type) {
		super(source, x, y, type);

	}

	@Override
	public void drawSprite(Canvas batch) {
		// Hiding the group hides every child, whatever the child's own isShow.
		if (!isShow) {
			return;
		}
		 super.drawSprite(batch);
		for (SimpleSprite ss : children) {
			ss.drawSprite(batch);
		}
	}

}
