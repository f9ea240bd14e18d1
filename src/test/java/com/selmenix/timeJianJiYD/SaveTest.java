package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import xixi.avg.data.GameData;

public class SaveTest extends GameTest {

	@Test
	public void whatPlayWritesIsReadBackOnTheNextStart() throws Exception {
		GameData saved = saved(3);
		saved.moods = 777;
		start(saved);
		assertEquals(777, MyScene.data.moods);
		// Only what play writes from here on is left to read.
		RuntimeEnvironment.getApplication().getSharedPreferences("zdfm", 0).edit().clear().commit();
		toPlay();
		// Whatever play and the shutdown wrote is all the next start can read.
		host.controller.pause().stop().destroy();

		// The next start begins with a new process's data and reads the saved game.
		GameData fresh = new GameData();
		// A blank GameData is put in place, so the checks below pass only if the new Host reads
		// the save.
		MyScene.data = fresh;
		Host next = new Host();
		assertNotSame(fresh, MyScene.data);
		assertEquals(3, MyScene.data.pass);
		assertEquals(777, MyScene.data.moods);
		assertTrue(MyScene.data.helpPass);
	}
}
