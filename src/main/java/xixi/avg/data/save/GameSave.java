/*
 * Persists progress in a private SharedPreferences file. writeData stores a GameData's text form
 * under one key, and readData splits that text on '|' and turns the pieces into ints to rebuild a
 * GameData, returning null when nothing is stored. setSuo and getSuo keep a separate int under
 * "Num" in a file opened by the same name, reached through MyGameCanvas.context.
 */
package xixi.avg.data.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;
import com.selmenix.timeJianJiYD.MyGameCanvas;

import xixi.avg.data.GameData;
import xixi.utlis.Utils;

/**
 * 游戏保存类，可以保存游戏的数据
 */
public class GameSave {
	private static final String gamedata = "gamedata";
	private static final String gamename = "zdfm";

	private static SharedPreferences getSharedRead(Context con) {
		return con.getSharedPreferences(gamename,
				android.content.Context.MODE_PRIVATE);
	}

	private static SharedPreferences getSharedWrite(Context con) {
		return con.getSharedPreferences(gamename,
				android.content.Context.MODE_PRIVATE);
	}

	/*******************************************************************************
	 * 游戏保存游戏基本存档数据
	 * 
	 * @param gameData
	 */
	public static void writeData(GameData gameData) {
		String data = gameData.toString();
		SharedPreferences.Editor edit = getSharedWrite(AAndroidLibgdxActivity.context).edit();
		// commit() writes synchronously and returns whether the write succeeded; the result is
		// only printed, so callers never learn of a failed save.
		boolean b = edit.putString(gamedata, data).commit();
		System.out.println(b + "当前保存writeData的数据位" + data);
	}
	/*******************************************************************************
	 * 游戏读取游戏基本存档数据
	 * 
	 * @return
	 */
	public static GameData readData() {
		// A missing key yields the empty string, which the length check below turns into a null
		// result.
		String data = getSharedRead(AAndroidLibgdxActivity.context).getString(gamedata, "");
		System.out.println("当前读取的数据为" + data);
		GameData gameData = null;
		if (data != null && data.trim() != "" && data.length() != 0) {
			// The pipe is escaped because String.split takes a regular expression; an unescaped
			// "|" would split between every character.
			gameData = new GameData(Utils.getIntS(data.split("\\|")));
		}
		return gameData;
	}
	/**
	 * 存档
	 * @param Num
	 */
	public static void setSuo(int Num){
		SharedPreferences mySharedPreferences = MyGameCanvas.context
				.getSharedPreferences("zdfm",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("Num", Num);
		editor.commit();
	}
	/**
	 * 读取当前玩家关卡
	 */
	public static int getSuo(){
		SharedPreferences mySharedPreferences = MyGameCanvas.context
				.getSharedPreferences("zdfm",
						Context.MODE_PRIVATE);
		// Returns 0 when no level has been saved yet.
		return mySharedPreferences.getInt("Num", 0);
	}

}
