/*
 * TextTureSp subtype whose only constructor passes a bitmap to super.
 */
package xixi.avg.sprite;

import android.graphics.Bitmap;

public class TextTureSpUp extends TextTureSp {

	public TextTureSpUp(Bitmap t) {
		super(t);
	}

}
