/*
 * Holds the hero's animation data as shared static state: frame-offset constants, timing tables
 * and arrays of TextTureSp frames loaded from image paths through Utils.getTosdcardImage.
 * loadImage starts one background thread that first runs initEff to load the effect frames, then
 * loads each body animation, handing several animations' frames the effect frame at the same index
 * through set. It then builds the composite light-attack sequence out of frames already loaded.
 * Other threads learn that loading has finished through the volatile isEnding flag, which
 * cleanText resets after recycling the grab image. Many array slots alias one frame object instead
 * of loading a file twice.
 */
package xixi.avg;

import xixi.avg.sprite.TextTureSp;
import xixi.avg.sprite.TextTureSpUp;
import xixi.utlis.Utils;

/**
 * Every member is static, so all callers share one set of loaded frames and one pair of loading
 * flags.
 */
public class HeroHelp {

    /**
     * The offsets are written as sums; for example heroA1OffX is -92 - 18 - 8 = -118 and
     * heroA1OffY is -50 + 42 + 50 = 42.
     */
    static final int heroA1OffX = -92 - 18 - 8;
    static final int heroA1OffY = -50 + 42 + 50;
    static final int heroA2OffX = -115;
    static final int heroA2OffY = -60 + 70 + 60;
    static final int heroA3OffX = -140;
    static final int heroA3OffY = 80;
    static final int heroAFOffX = -200 - 25;
    static final int heroAFOffY = -110 + 215 + 110;
    /**
     * Each Off2X value is its base X offset plus a fixed adjustment, e.g. heroA1Off2X = -118 + 38
     * = -80, so changing a base offset also moves its Off2X value.
     */
    static final int heroA1Off2X = heroA1OffX + 38;
    static final int heroA2Off2X = heroA2OffX + 70;
    static final int heroA3Off2X = heroA3OffX + 20;
    static final int heroAFOff2X = heroAFOffX + 170;
    public static int count = 0;
    static final int heroROffX = 38;
    static final int heroROffY = +39;
    static final int heroROff2X = heroROffX + 4;
    static final int heroHOffX = 70;
    static final int heroHOffY = 0;
    static final int heroZOffX = 10;
    static final int heroZOffY = -26;
    static final int heroZOff2X = -24;
    static final int heroZOffX_ = 37;
    static final int heroZOffY_ = -24;
    static final int heroGOffX = 80;
    static final int heroGOffY = -23;
    static final int heroGOff2X = -10;
    static final int heroJOffX = 38;
    static final int heroJOffY = 39;
    static final int heroJOff2X = heroJOffX - 28;
    /**
     * Timing tables hold one int per animation step and are only declared here; this class sets no
     * unit for the values.
     */
    static final int[] goTime = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50};
    static final int[] horderTime = {100, 100};
    static final int[] runTime = {50, 50, 50, 50, 50, 50};
    static final int[] jumpTime = {50, 50, 50, 50, 50, 50};
    static final int[] jumpAtkTime = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50};
    static final int[] Atk1Time = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50};
    static final int[] AtkAndJumpTime = {50, 50, 50, 50, 100, 50, 50,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
    static final int[] AtkSwordTime = {50, 100, 100, 100, 100, 100, 100, 100,
            100, 100, 50};
    /**
     * Public, unlike the other timing tables, so code outside the package can read it.
     */
    public static final int[] AtkFURYTime = {50, 150, 150, 160,
            180, 150, 200, 200, 100, 50, 50, 50, 50};
    static final int[] AtkSpeedUPTime = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            100, 100, 100, 50, 50, 50, 50};
    static final int[] AtkUPUPTime = {50, 100, 100, 100, 100, 100, 100, 50};
    static final int[] AtkDDUPTime = new int[]{50, 150, 80, 80, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 100, 100, 50};
    static final int[] AtkSkillTime = {50, 100, 150, 50, 50, 50, 50, 50};

    static final int[] Atk2Time = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
    static final int[] Atk3Time = {80, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            80, 50};

    static final int[] AtkLightTime = {50, 80, 100, 50, 50, 80, 100, 50, 80, 80,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50};
    static final int[] AtkBALTime = {80, 50, 50, 50, 50, 50};
    static final int heroBALOffX = 30 + 37;
    static final int heroBALOffY = 12;
    /**
     * Derived the other way from the base: 67 - 100 = -33; heroBAPOff2X below is likewise 62 - 175
     * = -113.
     */
    static final int heroBALOff2X = heroBALOffX - 100;

    static final int heroBAPOffX = 25 + 37;
    static final int heroBAPOffY = 31;
    static final int[] AtkBAPTime = {80, 100, 100, 150, 80, 50, 80, 80, 80, 50, 50, 50, 50, 50, 50, 50};
    static final int heroBAPOff2X = heroBAPOffX - 175;


    static final int[] AtkUpTime = {80, 80, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    static final int[] AtkTTime = {100, 100, 100, 100};

    /**
     * These hold the same values as the heroAF offsets (-225, 215, -55) but are separate
     * constants, so editing one set leaves the other unchanged.
     */
    static final int heroASOffX = -200 - 25;
    static final int heroASOffY = -110 + 215 + 110;
    static final int heroASOff2X = heroASOffX + 170;
    /**
     * Works out to X = -410, Y = 116 and Off2X = -410 + 385 = -25.
     */
    static final int heroAUUOffX = -360 - 50;
    static final int heroAUUOffY = -8 + 116 + 8;
    static final int heroAUUOff2X = heroAUUOffX + 385;
    static final int heroADDOffX = -85 - 25;
    static final int heroADDOffY = -75 + 75 + 75;
    static final int heroADDOff2X = heroADDOffX + 90;
    static final int heroAJOffX = -50 - 42;
    static final int heroAJOffY = 100;
    static final int heroAJOff2X = heroAJOffX + 50;
    static final int heroJAOffX = -50 + 25;
    static final int heroJAOffY = 95;
    static final int heroJAOff2X = heroJAOffX - 50;

    /**
     * Works out to X = -215, Y = 66 and Off2X = -215 + 130 = -85.
     */
    static final int heroASUOffX = -190 - 25;
    static final int heroASUOffY = -170 + 66 + 170;
    static final int heroASUOff2X = heroASUOffX + 130;


    /**
     * Effect frames filled by initEff; loadImage reads them by index, so initEff must finish
     * before those reads.
     */
    public static TextTureSp[] jumpP, waitEff, goEff, runEff, byAtk2, byAtk1, throwP;

    /**
     * Set inside the synchronized loadImage and cleared by the loading thread as its last step.
     */
    static boolean isLoading;
    /**
     * Volatile so that a thread which sees true also sees every frame array the loading thread
     * wrote before setting it.
     */
    public static volatile boolean isEnding;

    public static TextTureSpUp backScreen;

    /**
     * The only array this class passes to Utils.bitmapRecycle, in cleanText.
     */
    static TextTureSp[] heroCatch;

    /**
     * Image names are a letter prefix plus a 1-based index; for example i = 0 in the goEff loop
     * loads imgs/hero/ce1.
     */
    public static void initEff() {
        waitEff = new TextTureSp[2];
        waitEff[0] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/ae1"));
        // Both slots point to one loaded frame.
        waitEff[1] = waitEff[0];
        goEff = new TextTureSp[8];
        for (int i = 0; i < goEff.length; i++)
            goEff[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/ce"
                    + (i + 1)));
        runEff = new TextTureSp[6];
        for (int i = 0; i < runEff.length; i++)
            runEff[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/de"
                    + (i + 1)));

        byAtk1 = new TextTureSp[3];
        for (int i = 0; i < byAtk1.length; i++)
            byAtk1[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/ne"
                    + (i + 1)));
        // Sized to nine so its indexes match the nine heroByAtkPOWN frames, which read byAtk2[i]
        // at the same index.
        byAtk2 = new TextTureSp[9];
        for (int i = 0; i < 3; i++)
            byAtk2[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/oe"
                    + (i + 1)));
        byAtk2[6] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/oe4"));
        byAtk2[7] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/eo5"));
        byAtk2[8] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/oe6"));


        throwP = new TextTureSp[4];
        for (int i = 0; i < throwP.length; i++)
            throwP[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/pe"
                    + (i + 1)));

        jumpP = new TextTureSp[3];
        for (int i = 0; i < jumpP.length; i++)
            jumpP[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/ee"
                    + (i + 1)));
    }

    public static TextTureSp[] heroAtkFURY, heroHorder, heroRun;
    static TextTureSp[] heroAtkSpeedUP, heroAtkDOWNDOWN, heroAtkSword,
            heroGo, heroThrow, heroUp, heroJump, heroJumpAtk, heroAtk1,
            heroAtkAndJump, heroAtkUPUP;
    static TextTureSp[] heroAtkSkill, heroAtkLight, heroLight, heroAtk2,
            heroAtk3, heroByAtkLow, heroAtkLightHorder, heroByAtkPOWN;

    static final void loading() {
    }

    /**
     * Clears isEnding, so it reads false until a later loadImage thread finishes.
     */
    static final void cleanText() {
        Utils.bitmapRecycle(heroCatch);
        isEnding = false;
    }

    /**
     * The check-and-set on isLoading lets only one loading thread start at a time; a call made
     * during a load returns at once without waiting, so callers must poll isEnding to learn when
     * frames are ready.
     */
    public static final synchronized void loadImage() {
        if (!isLoading) {
            isLoading = true;
        } else
            return;
        new Thread() {
            @Override
            public void run() {
                // Runs first because the loops below read throwP, goEff, waitEff, runEff, jumpP,
                // byAtk1 and byAtk2.
                HeroHelp.initEff();
                heroCatch = new TextTureSp[1];
                heroCatch[0] = new TextTureSp(Utils.getTosdcardImage("imgs/zhua.png"));

                heroThrow = new TextTureSp[4];
                for (int i = 0; i < heroThrow.length; i++) {
                    heroThrow[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/p" + (i + 1)));
                    // Each throw frame gets the effect frame at the same index, p1 with pe1 and so
                    // on; heroGo and heroRun pair the same way.
                    heroThrow[i].set(throwP[i]);
                }
                heroGo = new TextTureSp[8];
                for (int i = 0; i < heroGo.length; i++) {
                    heroGo[i] = new TextTureSp(Utils.getTosdcardImage("imgs/hero/c" + (i + 1)));
                    heroGo[i].set(goEff[i]);
                }

                heroHorder = new TextTureSp[2];
                heroHorder[0] = new TextTureSp(Utils
                        .getTosdcardImage("imgs/hero/a1"));
                // Both hold frames share the single wait effect.
                heroHorder[0].set(waitEff[0]);
                heroHorder[1] = new TextTureSp(Utils
                        .getTosdcardImage("imgs/hero/a3"));
                heroHorder[1].set(waitEff[0]);

                heroRun = new TextTureSp[6];
                for (int i = 0; i < heroRun.length; i++) {
                    heroRun[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/d" + (i + 1)));

                    heroRun[i].set(runEff[i]);
                }

                heroUp = new TextTureSp[10];
                // Stops one short because the prefix guoguan000 plus 10 would give guoguan00010;
                // the last frame is named explicitly below.
                for (int i = 0; i < heroUp.length - 1; i++) {
                    heroUp[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/guoguan000"
                                    + (i + 1)));
                }
                heroUp[9] = new TextTureSp(Utils
                        .getTosdcardImage("imgs/hero/guoguan0010"));

                heroJump = new TextTureSp[6];
                // Loads only e1 to e3; slots 3 to 5 are filled by aliasing below.
                for (int i = 0; i < heroJump.length - 3; i++) {
                    heroJump[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/e" + (i + 1)));
                    heroJump[i].set(jumpP[i]);
                }
                // Slots 3 to 5 point to existing objects, so the jump plays frames 0, 1, 2, 1, 0,
                // 0; calling set on an alias changes the shared object that slot 0 or 1 also
                // holds.
                heroJump[3] = heroJump[1];
                heroJump[3].set(jumpP[1]);
                heroJump[4] = heroJump[0];
                heroJump[4].set(jumpP[0]);
                heroJump[5] = heroJump[0];
                heroJump[5].set(jumpP[0]);

                heroJumpAtk = new TextTureSp[5];
                for (int i = 0; i < heroJumpAtk.length; i++) {
                    // The index is offset by 10, so this loads e10 to e14 and not the e1 to e3
                    // jump frames.
                    heroJumpAtk[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/e" + (i + 10)));
                }

                heroAtk1 = new TextTureSp[7];
                for (int i = 0; i < heroAtk1.length; i++) {
                    heroAtk1[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/f000" + (i + 1)));
                }

                heroAtkAndJump = new TextTureSp[16];
                for (int i = 0; i < heroAtkAndJump.length; i++) {
                    // Keeps four-digit names: i = 8 gives m0009, while i = 9 switches to the
                    // shorter prefix and gives m0010.
                    if (i < 9)
                        heroAtkAndJump[i] = new TextTureSp(Utils
                                .getTosdcardImage("imgs/hero/m000" + (i + 1)));
                    else
                        heroAtkAndJump[i] = new TextTureSp(Utils
                                .getTosdcardImage("imgs/hero/m00" + (i + 1)));
                }

                heroAtkSword = new TextTureSp[9];
                for (int i = 0; i < heroAtkSword.length; i++) {
                    heroAtkSword[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/k" +
                                    (i + 1)));

                }
                heroAtkFURY = new TextTureSp[9];
                for (int i = 0; i < heroAtkFURY.length; i++) {
                    // Indexes 0 to 7 load dao0002 to dao0009; index 8 would give dao00010 through
                    // the loop prefix, so it uses dao0010. Both branches apply the same
                    // setPointF_(110, 0).
                    if (i == 8) {
                        heroAtkFURY[i] = new TextTureSp(Utils
                                .getTosdcardImage("imgs/hero/dao0010"));
                        heroAtkFURY[i].setPointF_(110, 0);
                    } else {
                        heroAtkFURY[i] = new TextTureSp(Utils
                                .getTosdcardImage("imgs/hero/dao000"
                                        + (i + 2)));
                        heroAtkFURY[i].setPointF_(110, 0);
                    }
                }
                heroAtkSpeedUP = new TextTureSp[13];
                for (int i = 0; i < heroAtkSpeedUP.length; i++) {
                    heroAtkSpeedUP[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/j" +
                                    (i + 1)));

                }

                heroAtk2 = new TextTureSp[6];
                for (int i = 0; i < heroAtk2.length; i++) {
                    heroAtk2[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/g000" + (i + 1)));
                }

                heroByAtkLow = new TextTureSp[5];
                // Loads only n1, n3 and n4; slots 2 and 4 alias slots 1 and 3, so the sequence is
                // n1, n3, n3, n4, n4 with effect frames 0, 1, 1, 2, 2.
                heroByAtkLow[0] = new TextTureSpUp(Utils
                        .getTosdcardImage("imgs/hero/n1"));
                heroByAtkLow[0].set(byAtk1[0]);
                heroByAtkLow[1] = new TextTureSpUp(Utils
                        .getTosdcardImage("imgs/hero/n3"));
                heroByAtkLow[1].set(byAtk1[1]);
                heroByAtkLow[2] = heroByAtkLow[1];
                heroByAtkLow[2].set(byAtk1[1]);

                heroByAtkLow[3] = new TextTureSpUp(Utils
                        .getTosdcardImage("imgs/hero/n4"));
                heroByAtkLow[3].set(byAtk1[2]);
                heroByAtkLow[4] = heroByAtkLow[3];
                heroByAtkLow[4].set(byAtk1[2]);

                heroByAtkPOWN = new TextTureSp[9];
                for (int i = 0; i < heroByAtkPOWN.length; i++) {
                    // Loads o1 to o9, each paired with byAtk2 at the same index.
                    heroByAtkPOWN[i] = new TextTureSpUp(Utils
                            .getTosdcardImage("imgs/hero/o"
                                    + (i + 1)));
                    heroByAtkPOWN[i].set(byAtk2[i]);
                }
                heroAtkDOWNDOWN = new TextTureSp[15];

                // Trace: i = 0 to 6 loads zhan0001 to zhan0007; i = 7 to 9 alias indexes 4 to 6; i
                // = 10 and 11 load zhan0008 and zhan0009; i = 12 to 14 load zhan0010 to zhan0012.
                for (int i = 0; i < heroAtkDOWNDOWN.length; i++) {
                    // frames 7-9 reuse frames 4-6; later frames are shifted back by three
                    if (i == 7 || i == 8 || i == 9) {
                        heroAtkDOWNDOWN[i] = heroAtkDOWNDOWN[i - 3];

                    } else {
                        if (i < 9) {
                            heroAtkDOWNDOWN[i] = new TextTureSp(Utils
                                    .getTosdcardImage("imgs/hero/zhan000"
                                            + (i + 1)));
                        } else {
                            // Picks the prefix that keeps four digits: at i = 11, i - 3 = 8 and
                            // the name is zhan0009; at i = 12, i - 3 = 9 and the shorter prefix
                            // gives zhan0010.
                            if (i - 3 < 9) {
                                heroAtkDOWNDOWN[i] = new TextTureSp(Utils
                                        .getTosdcardImage("imgs/hero/zhan000"
                                                + (i + 1 - 3)));
                            } else {
                                heroAtkDOWNDOWN[i] = new TextTureSp(Utils
                                        .getTosdcardImage("imgs/hero/zhan00"
                                                + (i + 1 - 3)));
                            }

                        }

                    }
                }
                // Reuses the first four attack-and-jump frame objects and loads no new images.
                heroAtkSkill = new TextTureSp[4];
                heroAtkSkill[0] = heroAtkAndJump[0];
                heroAtkSkill[1] = heroAtkAndJump[1];
                heroAtkSkill[2] = heroAtkAndJump[2];
                heroAtkSkill[3] = heroAtkAndJump[3];
                // Asks the runtime to collect garbage between the two groups of loads.
                System.gc();
                heroAtk3 = new TextTureSp[12];
                for (int i = 0; i < heroAtk3.length; i++) {
                    heroAtk3[i] = new TextTureSp(Utils
                            .getTosdcardImage("imgs/hero/i" +
                                    (i + 1)));
                }

                heroLight = new TextTureSp[12];
                for (int i = 0; i < heroLight.length; i++) {
                    // Same four-digit padding rule as the m frames: sdx0001 to sdx0009, then
                    // sdx0010 to sdx0012.
                    if (i < 9)
                        heroLight[i] = new TextTureSp(Utils
                                .getTosdcardImage("imgs/hero/sdx000"
                                        + (i + 1)));
                    else
                        heroLight[i] = new TextTureSp(Utils
                                .getTosdcardImage("imgs/hero/sdx00" + (i + 1)));
                    // Every light frame is scaled by 2 before getHeroAtkLight or other code reads
                    // it.
                    heroLight[i].setScale(2);
                }
                // Must run after heroRun, heroAtk1, heroAtk2, heroAtk3, heroAtkSword and
                // heroAtkDOWNDOWN are filled, since it copies references from all six; heroAtk3 is
                // the last of them and loads just above.
                getHeroAtkLight();
                heroAtkLightHorder = new TextTureSp[4];
                heroAtkLightHorder[0] = new TextTureSp(Utils
                        .getTosdcardImage("color/1.jpg"));
                // Loads the same image path again as a separate TextTureSpUp, so the changes to
                // alpha and scale below do not affect heroAtkLightHorder[0].
                backScreen = new TextTureSpUp(Utils
                        .getTosdcardImage("color/1.jpg"));
                backScreen.setAlpha(1);
                backScreen.setScale(800, 480);
                heroAtkLightHorder[1] = new TextTureSp(Utils
                        .getTosdcardImage("imgs/hero/sdbx"));

                heroAtkLightHorder[2] = new TextTureSp(Utils
                        .getTosdcardImage("imgs/hero/baipin0001"));
                heroAtkLightHorder[3] = new TextTureSp(Utils
                        .getTosdcardImage("imgs/hero/baipin0002"));
                System.gc();
                // A short pause before completion is published; an interrupt is only printed and
                // loading still finishes.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Completion is published after every array above is assigned, and isLoading is
                // cleared last so that a later loadImage call can start a new load.
                MyScreen.onData += 300;
                isEnding = true;
                isLoading = false;
            }
        }.start();

    }

    /**
     * Builds the light attack sequence out of frames of the other animations.
     */
    private static void getHeroAtkLight() {

        // 33 + 13 = 46 slots, filled exactly: 5 run, 3 from heroAtk2, 4 from heroAtk3, 3 from
        // heroAtk1, 4 from heroAtk3, 5 from heroAtkDOWNDOWN, 7 from heroAtkSword and 15 from
        // heroAtkDOWNDOWN.
        heroAtkLight = new TextTureSp[33 + 13];
        int loop = 0;
        // Stores references to frames from other animations, so any change to a shared frame also
        // shows in this sequence; the first five slots hold the same run frame.
        heroAtkLight[loop++] = heroRun[0];
        heroAtkLight[loop++] = heroRun[0];
        heroAtkLight[loop++] = heroRun[0];
        heroAtkLight[loop++] = heroRun[0];
        heroAtkLight[loop++] = heroRun[0];
        heroAtkLight[loop++] = heroAtk2[0];
        heroAtkLight[loop++] = heroAtk2[1];
        heroAtkLight[loop++] = heroAtk2[2];
        heroAtkLight[loop++] = heroAtk3[0];
        heroAtkLight[loop++] = heroAtk3[1];
        heroAtkLight[loop++] = heroAtk3[2];
        heroAtkLight[loop++] = heroAtk3[3];
        heroAtkLight[loop++] = heroAtk1[0];
        heroAtkLight[loop++] = heroAtk1[1];
        heroAtkLight[loop++] = heroAtk1[2];
        heroAtkLight[loop++] = heroAtk3[0];
        heroAtkLight[loop++] = heroAtk3[1];
        heroAtkLight[loop++] = heroAtk3[2];
        heroAtkLight[loop++] = heroAtk3[3];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[0];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[1];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[2];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[3];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[4];

        heroAtkLight[loop++] = heroAtkSword[0];
        heroAtkLight[loop++] = heroAtkSword[1];
        heroAtkLight[loop++] = heroAtkSword[2];
        heroAtkLight[loop++] = heroAtkSword[3];
        heroAtkLight[loop++] = heroAtkSword[4];
        heroAtkLight[loop++] = heroAtkSword[5];
        heroAtkLight[loop++] = heroAtkSword[6];
        // The whole 15-frame heroAtkDOWNDOWN sequence, including its aliased slots 7 to 9, closes
        // the attack and brings loop to 46.
        heroAtkLight[loop++] = heroAtkDOWNDOWN[0];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[1];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[2];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[3];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[4];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[5];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[6];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[7];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[8];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[9];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[10];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[11];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[12];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[13];
        heroAtkLight[loop++] = heroAtkDOWNDOWN[14];

    }

}
