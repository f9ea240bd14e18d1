package com.selmenix.timeJianJiYD;

import static org.junit.Assert.assertTrue;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.security.Permission;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.SimpleSprite;
import xixi.avg.StoryEff;
import xixi.avg.data.GameData;
import xixi.avg.data.HeroData;
import xixi.avg.npc.NpcAction;
import xixi.avg.shop.Shop;
import xixi.utlis.MusicPlay;

/**
 * Runs the game on a landscape 800x480 screen, as Launch does, and reads its state back. Each
 * test class runs in a JVM of its own: the game keeps its state in static fields and threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

	/**
	 * Replaced on each start, so a test that starts twice gets a fresh activity.
	 */
	protected Host host;

	/** Starts the activity, with saved as the saved game when it is not null. */
	protected void start(GameData saved) throws Exception {
		if (saved != null) {
			// This must be written before Host starts the activity that reads it. commit() writes
			// synchronously, so the data is in place first.
			RuntimeEnvironment.getApplication().getSharedPreferences("zdfm", 0).edit()
					.putString("gamedata", saved.toString()).commit();
		}
		host = new Host();
	}

	/** A saved game past the tutorial, on the given level. */
	protected static GameData saved(int pass) {
		GameData d = new GameData();
		// helpPass true skips the tutorial, as Continue expects.
		d.helpPass = true;
		d.pass = pass;
		return d;
	}

	/** A field of the game's, private or not; owner is an object or a class. */
	protected static <T> T field(Object owner, String name) {
		// A Class means a static field of that class. Anything else is read from the instance.
		return owner instanceof Class ? ReflectionHelpers.getStaticField((Class<?>) owner, name)
				: ReflectionHelpers.getField(owner, name);
	}

	/** Presses the title once it is drawn and waits until the menu's buttons have faded in. */
	protected void toMenu() {
		assertTrue(host.waitFor(() -> (Boolean) field(MyScene.menu, "isShow"), 20000));
		host.tap(400, 240);
		// menuType 1 with no animation running means the menu buttons take taps.
		assertTrue(host.waitFor(() -> (Byte) field(MyScene.menu, "menuType") == 1
				&& !MyScene.menu.isAnima, 20000));
	}

	/** From the title, continues the saved game and waits until its level takes input. */
	protected void toPlay() {
		toMenu();
		host.tap(620, 360);
		// alpha 2.0f marks the level as faded in. leg_y > 0 means the hero has been placed.
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.PLAY && hero() != null
				&& MyScreen.npc != null && (Float) field(MyScreen.class, "alpha") == 2.0f
				&& hero().leg_y > 0, 60000));
	}

	/** From the title: new game (nothing saved), skip the intro, wait for the level. */
	protected void newGame() {
		toMenu();
		host.tap(470, 360);
		assertTrue(host.waitFor(() -> {
			Object a = field(MyScene.menu, "animation");
			// Sprite 19 showing is taken as the point where the skip button at (720, 35) takes
			// taps.
			return a != null && ((SimpleSprite[]) field(a, "sprites"))[19].isShow();
		}, 30000));
		host.tap(720, 35);
		assertTrue(host.waitFor(() -> MyScene.MsState == MenuHelp.PLAY && hero() != null, 60000));
	}

	/** Waits until play takes input, then opens the shop from the HUD. */
	protected void toShop() {
		assertTrue(host.waitFor(() -> (Float) field(MyScreen.class, "alpha") == 2.0f
				&& MyScreen.isStory != 1, 20000));
		host.tap(760, 40);
		assertTrue(host.waitFor(() -> MyScreen.shop.getShow() && Shop.isEnding, 5000));
	}

	/** Whether MusicPlay's track n (0-based, in MyMenu.initAll's order) is playing. */
	protected static boolean musicPlaying(int n) {
		List<MediaPlayer> tracks = field(MusicPlay.class, "tracks");
		return tracks.get(n).isPlaying();
	}

	/**
	 * Turns the game's process end (System.exit) into a SecurityException that records the status,
	 * until closed.
	 */
	protected static final class ExitTrap extends SecurityManager implements AutoCloseable {
		/**
		 * volatile because System.exit may be called from a game thread, not the test thread.
		 */
		public volatile Integer status;

		public ExitTrap() {
			System.setSecurityManager(this);
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing means the exit never happens. The caller catches the exception.
			throw new SecurityException("System.exit(" + status + ")");
		}

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void close() {
			// Removes the manager, so later code exits normally.
			System.setSecurityManager(null);
		}
	}

	// ---- play: the hero, the enemies, the level's walk and its bosses ----

	/** Joystick zones: up, down, left, right, up-left, up-right, down-left, down-right. */
	static final float[][] ZONES = { { 95, 270 }, { 95, 450 }, { 35, 410 }, { 180, 410 }, { 35, 280 },
			{ 180, 280 }, { 35, 455 }, { 180, 455 } };

	protected static HeroPlayer hero() {
		return field(MyScreen.class, "hero");
	}

	/** The enemy in play nearest the hero, or null. */
	protected static NpcAction nearest() {
		return nearest(n -> true);
	}

	/** The enemy in play that is also which, nearest the hero, or null. */
	protected static NpcAction nearest(Predicate<NpcAction> which) {
		HeroPlayer h = hero();
		NpcAction best = null;
		// Slots 0 to 2 are never searched, as in clearEnemies.
		for (int i = 3; i < MyScreen.npc.length; i++) {
			NpcAction n = MyScreen.npc[i];
			if (!n.isDie() && !n.isPlay() && which.test(n) && (best == null
					|| Math.abs(n.center_x - h.center_x) < Math.abs(best.center_x - h.center_x))) {
				best = n;
			}
		}
		return best;
	}

	/**
	 * Walks the hero with short joystick presses until n is in reach of the attack: at its depth,
	 * 40 to 130 away, faced. False when n dies or ms runs out.
	 */
	protected boolean approach(NpcAction n, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (n.isDie()) {
				return false;
			}
			HeroPlayer h = hero();
			// Horizontal distance uses the enemy's rect centre. Depth uses the feet, leg_y.
			float dx = n.getNpcRectF().centerX() - h.center_x, dy = n.leg_y - h.leg_y;
			// The depths must agree within 8 px for a hit to land.
			boolean far = Math.abs(dx) > 130, deep = Math.abs(dy) > 8;
			boolean facing = dx < 0 == h.isTurn(), near = Math.abs(dx) < 40;
			if (!far && !deep && facing && !near) {
				return true;
			}
			int way;
			if (deep) {
				// For example, deep and far with dx < 0 and dy < 0 gives 4, up-left, which closes
				// both gaps at once.
				way = far ? (dx < 0 ? (dy < 0 ? 4 : 6) : (dy < 0 ? 5 : 7)) : (dy < 0 ? 0 : 1);
			} else {
				// If dx < 0 and the enemy is not near, the hero goes left (2), toward it. If dx <
				// 0 and it is near, he goes right (3), away.
				way = (dx < 0) != near ? 2 : 3; // toward it, or away when too close
			}
			host.touch(MotionEvent.ACTION_DOWN, ZONES[way][0], ZONES[way][1]);
			// Short 50 ms presses, so the position is checked again after each step.
			host.run(50);
			host.touch(MotionEvent.ACTION_UP, ZONES[way][0], ZONES[way][1]);
		}
		return false;
	}

	/** Holds the joystick's zone way until the condition holds, at most ms; returns it. */
	protected boolean hold(int way, BooleanSupplier until, long ms) {
		host.touch(MotionEvent.ACTION_DOWN, ZONES[way][0], ZONES[way][1]);
		boolean done = host.waitFor(until, ms);
		host.touch(MotionEvent.ACTION_UP, ZONES[way][0], ZONES[way][1]);
		return done;
	}

	/** The hero's action. */
	protected static byte action() {
		return (Byte) field(hero(), "action");
	}

	/**
	 * The nearest enemy that can be hurt (not lying knocked down), with the hero walked into
	 * reach of it.
	 */
	protected NpcAction inReach() {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			NpcAction n = nearest(m -> !(Boolean) field(m, "isBom"));
			// isBom is checked again, since the enemy may be knocked down during the approach.
			if (n != null && approach(n, 3000) && !(Boolean) field(n, "isBom")) {
				return n;
			}
			host.run(100);
		}
		throw new AssertionError("no enemy in reach");
	}

	/** Walks right until done holds, felling the enemies on the way as they appear. */
	protected void walkUntil(BooleanSupplier done) {
		assertTrue(host.waitFor(() -> MyScreen.npc != null
				&& (Float) field(MyScreen.class, "alpha") == 2.0f, 20000));
		// (175, 335) is the joystick's right side, held for the whole walk.
		host.touch(MotionEvent.ACTION_DOWN, 175, 335);
		assertTrue(host.waitFor(() -> {
			clearEnemies();
			return done.getAsBoolean();
		}, 60000));
		host.touch(MotionEvent.ACTION_UP, 175, 335);
	}

	/** The playing story's state (2 opening, 3 closing), or 0 while none plays. */
	protected static int storyState() {
		return (Boolean) field(StoryEff.class, "isPlay") ? (Byte) field(StoryEff.class, "playState") : 0;
	}

	/** Fells the enemies in play (not the bosses) as their own death does, and heals the hero. */
	protected static void clearEnemies() {
		// Heals the hero by a large amount, so he never dies during the walk.
		HeroData.changeHp(999999);
		NpcAction[] npc = MyScreen.npc;
		for (int i = 3; i < npc.length; i++) {
			NpcAction n = npc[i];
			// npcName values 8 to 12 are the bosses, which are left to fightBosses.
			if (!n.isPlay() && !n.isDie() && (n.npcName < 8 || n.npcName > 12)) {
				n.setDie(true);
				n.setIsPlay(true);
			}
		}
	}

	/** One round of the fight: bosses at 1 HP, the hero steps toward the nearest and attacks. */
	protected void fightBosses() {
		clearEnemies();
		float x = hero().getHeroRectF().centerX();
		float dx = Float.MAX_VALUE;
		for (NpcAction n : MyScreen.npc) {
			if (n.npcName >= 8 && n.npcName <= 12 && !n.isDie()) {
				if (n.grade.Hp > 1) {
					// changeHp takes a change, not a value. At Hp 300 it is given -299, which
					// leaves 1.
					n.grade.changeHp(1 - n.grade.Hp);
				}
				if (Math.abs(n.center_x - x) < Math.abs(dx)) {
					dx = n.center_x - x;
				}
			}
		}
		if (dx != Float.MAX_VALUE) {
			// The joystick's left (35) or right (175) side on row 335.
			float jx = dx < 0 ? 35 : 175;
			host.touch(MotionEvent.ACTION_DOWN, jx, 335);
			// A longer step when the boss is more than 150 away.
			host.run(Math.abs(dx) > 150 ? 300 : 60);
			host.touch(MotionEvent.ACTION_UP, jx, 335);
		}
		// The attack button, held for 150 ms.
		host.touch(MotionEvent.ACTION_DOWN, 760, 430);
		host.run(150);
		host.touch(MotionEvent.ACTION_UP, 760, 430);
	}
}
