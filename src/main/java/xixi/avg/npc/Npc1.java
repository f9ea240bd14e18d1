/*
 * Drives one brawler enemy. Each time deal() reaches its tick, the enemy advances its sprite and
 * then runs one of two things: the state machine for its current action (wait, walk, attack, hit,
 * thrown, dying) or a roaming "accord" mode. After that it moves by speedX and speedY. Walking and
 * attacking depend on how its hitIsAtk box and leg_y compare with the hero's rectangle and leg_y,
 * gated by the cooldown pair atkCount/atk and by ranges rolled separately for each instance. Hits,
 * grabs and throws from the hero arrive through setActionByAtk, setSingular, throwNpc and
 * clearSingular, which change action and switch animation through setMessage. Sounds use six
 * static SoundPools, and playSound stays silent until InitSoundAll has created them.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;

import com.selmenix.timeJianJiYD.AAndroidLibgdxActivity;
import com.selmenix.timeJianJiYD.R;

import xixi.avg.HeroPlayer;
import xixi.avg.MyScreen;
import xixi.avg.effect.Effect1;
import xixi.utlis.SoundClock;
import xixi.utlis.Utils;

public class Npc1 extends NpcAction {
    /**
     * Shared by all instances. InitSoundAll creates it once, and playSound returns early while it
     * is still null.
     */
    public  static  SoundPool [] msp;
    public  static  int[] mspId = new int[40];
    /**
     * The null check makes repeated calls harmless: the pools are built and filled only on the
     * first call, and later calls return without reloading.
     */
    public static void InitSoundAll() {
        if (msp==null){
            msp=new SoundPool[6];
            for (int x = 0; x < msp.length; x++) {
                // Indexes 0 to 4 get pools that can mix five streams at once; index 5 gets a pool
                // limited to two.
                if (x<=4){
                    msp[x]=new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                }else {
                    msp[x]=new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
                }
            }

            // playSound plays ids 1 to 4 from msp[0] and expects them in the order of these four
            // loads, so reordering any load within a pool changes which clip each playSound case
            // triggers.
            msp[0].load(AAndroidLibgdxActivity.context, R.raw.npc11, 1);
            msp[0].load(AAndroidLibgdxActivity.context, R.raw.npcbyatk, 1);
            msp[0].load(AAndroidLibgdxActivity.context, R.raw.npc12, 1);
            msp[0].load(AAndroidLibgdxActivity.context, R.raw.npcdie, 1);
            msp[1].load(AAndroidLibgdxActivity.context, R.raw.npc21, 1);
            msp[1].load(AAndroidLibgdxActivity.context, R.raw.npc22, 1);

            msp[2].load(AAndroidLibgdxActivity.context, R.raw.npc31, 1);
            msp[2].load(AAndroidLibgdxActivity.context, R.raw.npc32, 1);

            msp[3].load(AAndroidLibgdxActivity.context, R.raw.npc41, 1);
            msp[3].load(AAndroidLibgdxActivity.context, R.raw.npc42, 1);
            msp[3].load(AAndroidLibgdxActivity.context, R.raw.npc43, 1);
            msp[3].load(AAndroidLibgdxActivity.context, R.raw.npc44, 1);

            msp[4].load(AAndroidLibgdxActivity.context, R.raw.npc51, 1);
            msp[4].load(AAndroidLibgdxActivity.context, R.raw.npc52, 1);
            msp[4].load(AAndroidLibgdxActivity.context, R.raw.npc53, 1);
            msp[4].load(AAndroidLibgdxActivity.context, R.raw.npc54, 1);

        }
    }
    private  static void load2(){

    }

    /**
     * Writes Npc1's configuration onto an NpcAction that already exists. Unlike the constructor,
     * it also resets sib, isBom, isShowHp, isPlay, isDie and isFlee, so an object that earlier
     * died or was knocked down becomes active again.
     */
    public  static void setNpc1(NpcAction npc){
        npc.type=true;
        npc.SKILL1 = false;
        npc.SKILL2 = false;
        npc.SKILL4 = true;
        npc.npcName=NpcData.NPC1;
        npc.setTextTureSp(NpcData.npc1Wait,NpcData.npc1Go,NpcData.npc1Atk,NpcData.npc1ByAtk,NpcData.npc1Down,NpcData.npc1Die,NpcData.npc1ByCatch,NpcData.npc1Down);
        npc.setWait();
        npc.oddOnAtkMiss = 20;
        npc.byatkOddS = 15;
        // The roll is divided by 10 to get a fractional step, and speedY is speedX scaled by
        // 480/800 = 0.6. For example, a roll of 40 gives speedX 4.0 and speedY 2.4 per update.
        npc.speedX =Utils.getRandom(30,55)/10f;
        npc.speedY = 480f*npc.speedX/800f;
        npc.shadow_y =24;
        npc.shadow_y2 = 10;
        npc.catchw = 10;
        npc.npcBs.setISFrame(false, 0);
        npc.npcBs.setTurn(true);
        npc.type=true;
        npc.throwY_=90;
        // setOf is virtual, so the offsets applied here come from the runtime class of npc, not
        // necessarily the Npc1 values.
        npc.setOf();
        npc.setAtkFram(7);
        npc.setAtkFram(false);
        // Reinitialises the sib stepper that dealThrow uses for the throw arc, so no progress
        // carries over from an earlier throw.
        npc.sib.init();
        npc.sib.setSpeed(5,12);
        npc.sib.setChangeSp(0.5f,5);
        // speed is the number of deal() calls between real updates, not a distance; see deal().
        npc.speed = Utils.getRandom(9,12);
        npc.isBom = false;
        npc.isShowHp = false;
        // Clearing isPlay and isDie is what makes draw and deal process this object again.
        npc.setIsPlay(false);
        npc.setDie(false);
        npc.isFlee=false;
    }

    /**
     * Builds the same configuration as setNpc1 but does not reinitialise sib. It also sets an
     * initial wait animation and a position of 100,150.
     */
    public Npc1(HeroPlayer hero,byte name) {
        super(hero,name);
        SKILL1 = false;
        SKILL2 = false;
        SKILL4 = true;
        oddOnAtkMiss = 20;
        byatkOddS = 15;
        setTextTureSp(NpcData.npc1Wait, NpcData.npc1Go, NpcData.npc1Atk, NpcData.npc1ByAtk, NpcData.npc1Down,NpcData.npc1Die, NpcData.npc1ByCatch, NpcData.npc1Down);
        speedX =Utils.getRandom(30, 55) / 10f;
        speedY = 480f*speedX/800f;
        shadow_y = 24;
        shadow_y2 = 10;
        catchw = 10;
        // Starts on the wait frames, with no index array, before setOf supplies the offsets.
        npcBs.setFrameSequenceTrue(npcWait, null);
        setPosition(100, 150);
        npcBs.setISFrame(false, 0);
        npcBs.setTurn(true);

        type=true;
        throwY_=90;

        setOf();
        setAtkFram(7);
        setAtkFram(false);
        sib.setSpeed(5,12);
        sib.setChangeSp(0.5f,5);
        speed = Utils.getRandom(9,12);
        initSound();
    }

    /**
     * Stores only type. Every other field keeps its initializer or the default left by the base
     * constructor.
     */
    public Npc1(HeroPlayer hero,boolean type,byte name) {
        super(hero,name);
        this.type=type;
    }
    final  byte ACTIONMIN=1;
    /**
     * These ranges are rolled once for each instance when it is built. One enemy may walk up to 3
     * segments before waiting while another walks up to 6.
     */
    final byte ACTIONMAX = (byte) Utils.getRandom(3, 6);

    final byte SPEEDMAX = (byte) Utils.getRandom(10, 30);
    final byte SPEEDMIN = (byte) Utils.getRandom(3, 10);
    /**
     * Number of real updates dealWait lets pass before trying to walk. Each walk re-rolls it from
     * WAITMIN..WAITMAX, and a hit sets it to 3.
     */
    int Wait = 10;
    final static int type1 = 1;
    final static int type2 = 2;
    final static int type4 = 4;
    final static int type3 = 3;
    final static int type10=10;

    /**
     * Cooldown target. atkCount must reach atk before the enemy may strike. atk starts at 10 and
     * setAtk re-rolls it from ATKMIN..ATKMAX.
     */
    int atk = 10;
    byte ATKMAX = (byte) (Utils.getRandom(30, 60));
    byte ATKMIN = (byte) (Utils.getRandom(5, 20));
    /**
     * Combo state used by dealAtk. atkOn is how many swings the current combo allows, atkOnCount
     * counts finished swings, and ATKONMAX is the ceiling that resets atkOn to 1.
     */
    int ATKONMAX = 3;
    byte atkOn = 1;
    final byte ATKONMA = 2;
    final byte ATKONMI = 1;
    /**
     * Interval range, in real updates, between direction decisions in accord mode.
     */
    private final byte ACCORDMAX_ = (byte) (Utils.getRandom(10, 20));
    private final byte ACCORDMin_ = (byte) (Utils.getRandom(4, 10));
    private final byte AACTIONMAX = 5;
    private final byte AACTIONMin = 2;
    /**
     * accordOn_ starts at 0, so the first dealAccord call after entering accord mode decides a
     * direction at once.
     */
    private byte accordOn_, accord_;
    private byte accordCount = 0, accordCountMax = 3;
    /**
     * Push distances. byAtkMovex applies to a plain flinch and byAtkMovex2 to a knockdown.
     */
    int byAtkMovex = 5;
    int byAtkMovex2 = 10;
    boolean isAccord;
    byte waitCount;
    byte runPlace;
    byte atkOnCount;
    int countAction;
    byte countSpeed;
    int atkCount;
    int Action;
    int Speed;
    Paint paint=new Paint();
    /**
     * Counts deal() calls up to speed; see deal().
     */
    int tickCount=0;

    boolean isAtkTrue;
    int typeState;
    int backAtkC;
    /**
     * Length of the post-knockdown invulnerability window, counted by invic. An invi of 0 means no
     * window.
     */
    byte invi=0;
    byte invic =0;

    @Override
    void setOf() {
        npcWX = 0;
        npcWY = 0;
        npcWX2 = 0;
        npcGX = 0;
        npcGY = 0;
        npcGX2 = 0;

        npcAX = -340;
        npcAY = 68;
        npcAX2 = -71;
        // 地上被打
        npcBAX = -63;
        npcBAY = 62;
        npcBAX2 = -26;
        // 地上挣扎起来
        npcDX = -12;
        npcDY = 0;
        npcDX2 = -104;
        npcDDX = -51;
        npcDDY = 117;
        npcDDX2 = -225;
        npcBCX = 0;
        npcBCX2 = 0;
        npcBCY = 0;
        npcTX = -12;
        npcTY = 0;
        npcTX2 = -104;

        // Positions relative to the hero used when grabbed or thrown. setSingular and throwNpc use
        // catchX for one side, catchX2 for the other, and catchY for height.
        catchX = 100;
        catchX2 = -6;
        catchY = -166;



        CENTER = 43;
        CENTER_ = 50;
        CENTERAtk = 140;
        LEG = 168;
        // Attack box used by atk(). When striking to the right it spans center_x+40 to
        // center_x+278 horizontally and leg_y-138 to leg_y-90 vertically, and it is mirrored when
        // striking left.
        ATKX = 40;
        ATKX2 = 278;
        ATKY = 90;
        ATKY2 = 138;
        // Each flag allows dealHitHeroS to try accord mode on one diagonal approach: is1 for
        // LEFTTOP, is2 for RIGHTDOWN, is3 for LEFTDOWN and is4 for RIGHTTOP. Here only is1 and is4
        // are on.
        is1 = true;
        is2 = false;
        is3 = false;
        is4 = true;
    }


    /**
     * Static copy of setOf() that writes the same numbers into any NpcAction. An edit to one of
     * the two leaves the other unchanged.
     */
    public static  void setOf(NpcAction npc) {
        npc.npcWX = 0;
        npc.npcWY = 0;
        npc.npcWX2 = 0;
        npc.npcGX = 0;
        npc.npcGY = 0;
        npc.npcGX2 = 0;

        npc.npcAX = -340;
        npc.npcAY = 68;
        npc.npcAX2 = -71;
        // 地上被打
        npc.npcBAX = -63;
        npc.npcBAY = 62;
        npc.npcBAX2 = -26;
        // 地上挣扎起来
        npc.npcDX = -12;
        npc.npcDY = 0;
        npc.npcDX2 = -104;
        npc.npcDDX = -51;
        npc.npcDDY = 117;
        npc.npcDDX2 = -225;
        npc.npcBCX = 0;
        npc.npcBCX2 = 0;
        npc.npcBCY = 0;
        npc.npcTX = -12;
        npc.npcTY = 0;
        npc.npcTX2 = -104;

        npc.catchX = 100;
        npc.catchX2 = -6;
        npc.catchY = -166;



        npc.CENTER = 43;
        npc.CENTER_ = 50;
        npc.CENTERAtk = 140;
        npc.LEG = 168;
        npc.ATKX = 40;
        npc.ATKX2 = 278;
        npc.ATKY = 90;
        npc.ATKY2 = 138;
        npc.is1 = true;
        npc.is2 = false;
        npc.is3 = false;
        npc.is4 = true;
    }


    @Override
    public void draw(Canvas can) {
        if (!isDie && !isPlay) {
            drawHp(can);
            drawAdd(can);

            npcBs.paint(can);
        }
    }

    void drawAdd(Canvas can) {

    }

    @Override
    public void deal() {
        if (!isDie && !isPlay) {
            if (++tickCount==speed){
                tickCount=0;
                nextFrame();
                getPlace();
                if (!isAccord) {
                    dealNpc1();
                } else {
                    dealAccord();
                    dealAccord_();
                }
                Run(speedX,speedY);
                dealInvi();
                showHpTimeDeal();
            }

        }
    }
    void nextFrame(){
        npcBs.NextFrame();
    }
    /**
     * Counts invic up toward invi one update at a time. setActionByAtk ignores hits while invic <
     * invi.
     */
    private void dealInvi() {
        if (invic < invi) {
            invic++;
        }
    }


    /**
     * Handles accord mode. Each time the interval ends, a Utils.getRandom(10) roll picks between
     * standing still and walking in a random direction, and a new interval is drawn.
     */
    void dealAccord() {
        // The comparison uses the value before the increment, so the interval lasts accordOn_+1
        // updates.
        if (accord_++ == accordOn_) {
            accord_ = 0;
            accordOn_ = (byte) (Utils.getRandom(ACCORDMin_, ACCORDMAX_));
            if (Utils.getRandom(10)) {
                action = WAIT;
            } else {
                action = GO;
            }
            if (action == GO) {
                dealHeroPlace();
            } else {
                setWait();
            }
            // Also a post-increment, so with accordCountMax 3 the counts 0, 1, 2 and 3 are tested
            // and mode ends on the fourth decision. Setting atkCount to atk then lets the enemy
            // attack right away when it returns to normal behaviour.
            if (accordCount++ >= accordCountMax) {
                accordCount = 0;
                accordCountMax = (byte) Utils.getRandom(2, 5);
                isAccord = false;
                atkCount = atk;
            }
        }
    }

    /**
     * With odds accOdds, switches to accord mode and clears isBom.
     */
    private void dealComeAccord() {
        if (Utils.getRandom(accOdds)) {
            isBom = false;
            isAccord = true;
        }
    }

    /**
     * Faces toward the hero, rolls a movement orientation from 1 to 3, and starts walking.
     */
    private void dealHeroPlace() {
        if (hero.center_x > center_x) {
            setOri(RIGHT, true);
            setOri((byte)Utils.getRandom(1,3), false);
        } else {
            setOri(LEFT, true);
            byte ori = (byte)Utils.getRandom(1,3);
            // On this side the NPC must not face LEFT, so a roll of LEFT is changed to RIGHT.
            setOri(ori!=LEFT?ori:RIGHT, false);
        }
        setGo();
    }

    /**
     * While walking in accord mode, keeps the enemy within accScope of the hero. Whatever the
     * action, accord mode ends once hitIsAtk no longer overlaps Utils.R.
     */
    private void dealAccord_() {
        switch (action) {
            case GO:
                dealScope();
                break;
            default:
                break;
        }
        if (!Utils.isRectF(Utils.R, hitIsAtk)) {
            isAccord = false;
        }
    }

    /**
     * If the gap to the hero along the current walking direction exceeds accScope, vertical walks
     * reverse and horizontal walks re-roll an orientation of 1 or 2.
     */
    private void dealScope() {
        float heroX = hero.center_x;
        float npcX = center_x;
        float heroY = hero.leg_y;
        float npcY = leg_y;
        switch (Orientation) {
            case UP:
                // Example: heading UP with hero.leg_y 400 and leg_y 250 gives a gap of 150. If
                // accScope is 100, the enemy turns DOWN.
                if (accScope < heroY - npcY) {
                    setOri(DOWN, false);
                }
                break;
            case DOWN:
                if (accScope < npcY - heroY) {
                    setOri(UP, false);
                }
                break;
            case LEFT:
                if (accScope < heroX - npcX) {
                    setOri((byte) Utils.getRandom(1, 2), false);
                }
                break;
            case RIGHT:
                if (accScope < npcX - heroX) {
                    setOri((byte) Utils.getRandom(1, 2), false);
                }
                break;
        }

    }
    /**
     * Dispatches on action. Any action value without a case does nothing in this update.
     */
    void dealNpc1() {
        switch (action) {
            case WAIT:
                dealWait();
                break;
            case GO:
                heroVsNpc();
                npcActionDeal();
                break;
            case ATK:
                dealAtk();
                dealFlee();
                break;
            case BYATK:
                dealByAtk1();
                break;
            case DIE:
                dealDie();
                break;
            case BYCATCH:
                dealCatch();
                break;
            case BYTHROW:
                dealThrow();
                break;

        }
    }

    /**
     * Acts only once the death animation reaches its last frame. Setting isDie and isPlay stops
     * draw and deal, and the Effect1 added to MyScreen.effList plays at the body's centre and
     * shadow top.
     */
    void dealDie(){
        // 开始死
        if (npcBs.isLastFrame()
                ) {
            isDie=true;
            isPlay = true;
            Effect1 eff = new Effect1(hero);
            eff.setEff1(center_x,shadow.top);
            MyScreen.effList.add(eff);
        }
    }
    /**
     * Waits for the hit animation to finish, then clears combat flags. backAtkC resets to 0, which
     * allows dealWait to counter-attack again.
     */
    void dealByAtk1(){
        if (npcBs.isLastFrame()) {
            if (isBom) {
                // invic restarts only after a knockdown (isBom), so the invulnerability window
                // follows knockdowns and not plain flinches.
                invic=0;
            }
            isFlee = false;
            isBom = false;
            isAtkTrue = false;
            backAtkC = 0;
            // A successful counter-attack roll leaves the attack state set by npcOnAtk. Otherwise
            // the enemy returns to waiting.
            if (dealByAtk()) {

            } else {
                setWait();
            }
        }
    }
    /**
     * While waitCount has not reached Wait, the enemy may counter-attack up to BACKATKMAX times
     * when SKILL4 is set.
     */
    void dealWait(){
        if (++waitCount >= Wait){
            replace();
            // Walk parameters are rolled only if setMessage reports that the go animation was
            // applied. The accord roll just below happens either way.
            if (setMessage(npcGX,npcGY,npcGX2,npcGo)){
                countAction = 0;
                countSpeed = 0;
                waitCount = 0;
                Action = Utils.getRandom(ACTIONMIN, ACTIONMAX);
                Speed = Utils.getRandom(SPEEDMIN, SPEEDMAX);
                Wait =  Utils.getRandom(WAITMIN,WAITMAX);
                setAction(GO);
                ismove =true;
                isFlee=false;
                isAtkTrue = false;
            }
            dealComeAccord();
        }
        else if (SKILL4&&backAtkC<BACKATKMAX){
            dealBackAtk();
        }
    }

    /**
     * SKILL5 passes double the odds value, byatkOddS*2, to the roll. Either way the counter only
     * happens if npcOnAtk finds the hero within reach.
     */
    boolean dealByAtk() {
        if (SKILL5) {
            if (Utils.getRandom(byatkOddS * 2)) {
                if (npcOnAtk(hero.getHeroRectF(), false)) {
                    return true;
                }
            }
        } else {
            if (Utils.getRandom(byatkOddS)) {
                if (npcOnAtk(hero.getHeroRectF(), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    void dealCatch() {
    }
    /**
     * Counts the attempt first, so each waiting update uses up one of the BACKATKMAX tries whether
     * or not the hero overlaps.
     */
    void dealBackAtk() {
        backAtkC++;
        if (Utils.isRect(hitIsAtk, hero.getHeroRectF())) {
            setAtk(0, 0);
        }

    }

    /**
     * Flight after being thrown. When the throw animation ends, the enemy dies if grade.Hp is 0 or
     * below; otherwise it stands up in wait. In both cases sib is reset and throwY is cleared.
     */
    private void dealThrow() {
        if (npcBs.isLastFrame()) {
            if (grade.Hp <= 0) {
                // 死亡
                action = DIE;
                throwY = 0;
                sib.replace();
                playSound(4);
                setMessage(npcDDX,npcDDY,npcDDX2,npcDie);
            } else {
                isBom=false;
                setWait();
                sib.replace();
                throwY = 0;
            }
        } else {
            // sib supplies the vertical step of this frame. If the step would carry leg_y past
            // throwY, the hero's leg line captured in throwNpc, the move is clamped to land
            // exactly on throwY and the horizontal drift is skipped for that frame.
            float y = sib.nextY(6, true);
            if (throwY <= leg_y + y) {
                setMove(0, throwY - leg_y);
            } else {
                setMove(0, y);
                // byThOri holds the place given to throwNpc: a value of 3 drifts left and 4 drifts
                // right, and other values do not drift.
                switch (byThOri) {
                    case 3:
                        setMove(-sib.nextX(8, true), 0);
                        break;
                    case 4:
                        setMove(sib.nextX(8, true), 0);
                        break;
                }
            }
            if (npcBs.isFrame(4)) {
                playSound(3);
            }
        }
    }

    void heroVsNpc() {
        dealHitHeroS();
    }

    /**
     * Decides what to do while walking. It first tries a grab-range attack; otherwise, if the
     * enemy is clear of the hero on both axes, it heads diagonally toward the hero; if not,
     * dealHitHero handles straight-line approach.
     */
    void dealHitHeroS() {
        RectF R = hero.getHeroRectF();
        RectF Rs = hero.getHeroShadow();
        // atkCount only increases while the hero overlaps hitOnAtk and the cooldown has not
        // finished. If the cooldown has finished but the shadows do not meet or SKILL1 is off, the
        // code falls through to steering.
        if (Utils.isRectF(hitOnAtk, R)) {
            if (atkCount >= atk) {
                if (Utils.isRectF(shadow, Rs) && SKILL1) {
                    dealAtk2(R);
                    return;
                }
            } else {
                atkCount++;
            }
        }
        // Example: speedX 4, hero R.right 200, hitIsAtk.left 210, speedY 2.4, leg_y 300,
        // hero.leg_y 280. Since 206 >= 200 and 297.6 >= 280, the enemy is to the right of the hero
        // and below it, so it moves LEFTTOP.
        if (hitIsAtk.left - speedX >= R.right && leg_y - speedY >= hero.leg_y) {
            setOri(LEFTTOP, true);
            if (is1) {
                dealComeAccord();
            }
        } else if (hitIsAtk.right + speedX <= R.left
                && leg_y + speedY <= hero.leg_y) {
            setOri(RIGHTDOWN, true);
            if (is2) {
                dealComeAccord();
            }
        } else if (hitIsAtk.left - speedX >= R.right
                && leg_y + speedY <= hero.leg_y) {
            setOri(LEFTDOWN, true);
            if (is3) {
                dealComeAccord();
            }
        } else if (hitIsAtk.right + speedX <= R.left
                && leg_y - speedY >= hero.leg_y) {
            setOri(RIGHTTOP, true);
            if (is4) {
                dealComeAccord();
            }
        } else {
            dealHitHero(R);
        }
    }

    /**
     * Attacks if the cooldown is done and npcOnAtk confirms reach. Otherwise it closes in on one
     * axis at a time, horizontal first, and hands off to npcAndHero when the two are within one
     * step on both axes.
     */
    void dealHitHero(RectF R) {
        if (atkCount >= atk && npcOnAtk(R, false)) {

        } else {
            if (hitIsAtk.left - speedX >= R.right) {
                setOri(LEFT, true);
            } else if (hitIsAtk.right + speedX <= R.left) {
                setOri(RIGHT, true);
            } else if (leg_y - speedY >= hero.leg_y) {
                setOri(UP, true);
            } else if (leg_y + speedY <= hero.leg_y) {
                setOri(DOWN, true);
            } else {
                npcAndHero(R);
            }
        }
    }

    void dealAtk2(RectF R) {
        npcOnAtk(R, true);
    }

    /**
     * Within one step on both axes: strike once the cooldown is done. Otherwise, if the boxes
     * overlap, the enemy steps to the side facing away from the hero's centre, and if they don't
     * overlap it holds.
     */
    void npcAndHero(RectF R) {
        if (atkCount >= atk) {
            npcOnAtk(R, true);
        } else {
            atkCount++;
            // Example: hero centre 220 and enemy box centre 200 gives LEFT, moving the enemy away
            // from the hero while the cooldown runs.
            if (Utils.isRectF(R, hitIsAtk)) {
                float heroX = R.centerX();
                float npcX = hitIsAtk.centerX();
                if (heroX > npcX) {
                    setOri(LEFT, true);
                } else {
                    setOri(RIGHT, true);
                }
                if (!ismove) {
                    setGo();
                }
            } else {
                setHolder();
            }

        }
    }

    /**
     * Switches to wait frames but leaves action unchanged. The next update still runs the GO
     * branch, so the enemy can resume moving right away.
     */
    void setHolder() {
        if (action != WAIT) {
            ismove = false;
            setOri((byte) 0, false);
            setMessage(npcWX,npcWY,npcWX2,npcWait);
        }
    }

    @Override
    public boolean setWait() {
        setAction(WAIT);
        ismove = false;
        isFlee=false;
        if (center_x > hero.center_x) {
            setOri(LEFT, true);
        } else {
            setOri(RIGHT, true);
        }
        if (setMessage(npcWX,npcWY,npcWX2,npcWait)){
            return true;
        }
        return false;
    }


    void setGo() {
        setAction(GO);
        ismove = true;
        isFlee=false;
        setMessage(npcGX,npcGY,npcGX2,npcGo);
    }

    /**
     * When is is true the reach test is skipped. In both cases the enemy turns toward the hero's
     * centre before attacking, with a tie facing RIGHT.
     */
    boolean npcOnAtk(RectF R, boolean is) {
        if (is || atkHero()) {
            float heroX = R.centerX();
            float npcX = hitIsAtk.centerX();
            if (heroX >= npcX) {
                setOri(RIGHT, true);
            } else {
                setOri(LEFT, true);
            }
            setAtk(heroX, npcX);
            return true;
        }
        return false;
    }



    void setAtk(float heroX, float npcX) {
        setMessage(npcAX,npcAY,npcAX2,npcAtk);
        atkCount = 0;
        ismove = false;
        // Each strike restarts the cooldown with a new target. For example, an ATKMIN of 8 and an
        // ATKMAX of 40 make the next attack wait between 8 and 40 steps of atkCount.
        atk = Utils.getRandom(ATKMIN,ATKMAX);
        setAction(ATK);
    }
    // 移动
    void npcActionDeal() {
        // Walks in Action segments. Because countSpeed >= Speed is tested before the increment, a
        // segment lasts Speed+1 updates: Speed 5 gives 6 updates. Once Action segments are done
        // the enemy waits.
        if (countAction < Action) {
            if (countSpeed >= Speed) {
                countSpeed = 0;
                countAction++;
                Speed = Utils.getRandom(SPEEDMIN, SPEEDMAX);
            } else {
                countSpeed++;
            }
        } else {
            setWait();
        }
    }

    /**
     * Runs after a landed hit, using the Action 2 / Speed 15 set by dealTrueAtk. frameIndex is
     * cleared so the next attack starts from its first hit frame.
     */
    void dealFlee() {
        if (isFlee) {
            frameIndex = 0;
            // In the second segment the enemy moves vertically, in the direction chosen by
            // runPlace 1 or 2. In the first it moves horizontally away from the hero's centre.
            if (countAction == 1) {
                if (runPlace == 2) {
                    setOri(DOWN, false);
                } else {
                    setOri(UP, false);
                }
            } else {
                RectF R = hero.getHeroRectF();
                float heroX = R.centerX();
                float npcX = hitIsAtk.centerX();
                if (heroX >= npcX) {
                    setOri(LEFT, false);
                } else {
                    setOri(RIGHT, false);
                }
            }
            npcActionDeal();
        }
    }

    /**
     * frame lists the animation frames on which a hit is tested, and framBom holds the matching
     * knockdown flag for each. frameIndex moves to the next entry only after its frame has played,
     * and wraps to 0 after the last.
     */
    void atk() {
        if (frameIndex>=frame.length){
            frameIndex=0;
        }
        if (npcBs.isFrame(frame[frameIndex])) {
            if (frameIndex==0){
                playSound(0);
            }

            RectF R = hero.getHeroRectF();
            // type inverts the meaning of isTurn, so both sprite orientations can use the same
            // right-facing box.
            if (type ? !npcBs.isTurn() : npcBs.isTurn()) {
                atkR.set(center_x + ATKX, leg_y - ATKY2, center_x
                        + ATKX2, leg_y - ATKY);
                if (Utils.isRectF(atkR, R)) {
                    // isAtkTrue records that at least one swing connected. dealTrueAtk reads it to
                    // choose between fleeing and waiting.
                    if (hero.setActionByAtk(framBom[frameIndex],this)){
                        isAtkTrue = true;}
                }

            } else {
                atkR.set(center_x - ATKX2, leg_y - ATKY2, center_x
                        - ATKX, leg_y - ATKY);
                if (Utils.isRectF(atkR, R)) {
                    if (hero.setActionByAtk(framBom[frameIndex],this)){
                        isAtkTrue = true;}
                }
            }
            if (frameIndex<frame.length-1){
                frameIndex++;
            }else {
                frameIndex=0;
            }
        }


    }
    void atk2() {

    }

    /**
     * While fleeing no strike is tested, but the end-of-animation bookkeeping still depends on
     * isFlee.
     */
    void dealAtk() {
        if (!isFlee) {// 正常攻击
            if (SKILL2) {
                atk2();
            } else {
                atk();
            }
        }
        if (npcBs.isLastFrame()) {
            if (!isFlee) {
                frameIndex = 0;
                atkOnCount++;
                // The combo continues while fewer swings than atkOn have finished and the hero is
                // still in range. Otherwise the counter resets, the next combo gets one more
                // swing, and reaching ATKONMAX sets atkOn back to 1 with a new ceiling of 1 or 2.
                if (atkOn > atkOnCount && atkHero()) {

                } else {
                    atkOnCount = 0;
                    atkOn++;
                    if (atkOn >= ATKONMAX) {
                        ATKONMAX = Utils
                                .getRandom(ATKONMI, ATKONMA);
                        atkOn = 1;
                    }
                    dealTrueAtk();
                }
            }

        }
    }

    /**
     * The hero counts as in reach only when both the body boxes and the shadows overlap, so a hero
     * standing on a different depth line is not hit.
     */
    boolean atkHero() {
        RectF R = hero.getHeroRectF();
        RectF Rs = hero.getHeroShadow();
        return Utils.isRectF(hitOnAtk, R) && Utils.isRectF(shadow, Rs);
    }

    /**
     * After a combo, a landed hit makes the enemy walk off with isFlee set for two segments of 15.
     * A miss returns it to wait or keeps it walking. In each case the counters are reset only if
     * setMessage succeeded.
     */
    void dealTrueAtk() {
        if (isAtkTrue) {
            if (setMessage(npcGX,npcGY,npcGX2,npcGo)){
                isAtkTrue = false;
                countAction = 0;
                countSpeed = 0;
                Action = 2;
                Speed = 15;
                ismove = true;
                dealTrue();
                runPlace = (byte) Utils.getRandom(1, 2);
                isFlee = true;
            }
        } else {
            if (atkOn != atkOnCount) {
                if (setWait()){
                    countAction = 0;
                    countSpeed = 0;
                    frameIndex=0;
                }

            } else {
                if (setMessage(npcGX,npcGY,npcGX2,npcGo)){
                    ismove = true;
                    setAction(GO);
                    countAction = 0;
                    countSpeed = 0;
                    frameIndex=0;
                }

            }
        }
    }

    void dealTrue() {
    }

    @Override
    public boolean setActionByAtk(boolean isPom, byte place, float atk) {
        if (isBom||isShow||isDie||isPlay||(invi != 0 && invic < invi)) {
            return false;
        }
        replace();
        isAccord = false;
        super.setActionByAtk(isPom, place, atk);

        // grade.Hp is read after the base-class call. A knockdown happens if Hp is 0 or less or
        // isPom is set; any other hit is a flinch.
        if (grade.Hp<=0?true:isPom) {
            ismove = false;
            isBom=true;
            if (grade.Hp<=0){
                // 开始死
                action = DIE;
                playSound(4);
                setMessage(npcDDX,npcDDY,npcDDX2,npcDie);
            }else {
                action = BYATK;
                setMessage(npcDX,npcDY,npcDX2,npcDown);
                playSound(3);
            }
            // Faces away from the side given by place, and below is pushed toward that side: place
            // LEFT moves the enemy 10 pixels left.
            setOri(place != LEFT ? LEFT : RIGHT, true);
            // Only names below boss1 are pushed back by a knockdown hit.
            if (npcName<NpcData.boss1){
                if (place == LEFT){
                    setMove(-byAtkMovex2,0);
                }else {
                    setMove(byAtkMovex2,0);
                }
            }


        } else {// 硬直
            ismove = false;
            action = BYATK;

            // A place of 0 leaves the orientation alone and skips the push. Otherwise a
            // Utils.getRandom(50) roll decides whether to slide 5 pixels.
            if (place != 0) {
                setOri(place != LEFT ? LEFT : RIGHT, true);
                if (Utils.getRandom(50)) {
                    if (place == LEFT) {
                        setMove(-byAtkMovex, 0);
                    } else {
                        setMove(byAtkMovex, 0);
                    }
                }

            }
            // If setMessage refuses, for example while the hit animation is already showing, the
            // frame is rewound to 0 so every hit replays the flinch.
            if (!setMessage(npcBAX,npcBAY,npcBAX2,npcByAtk)){
                npcBs.setFrame(0);
            }
            playSound(2);
        }
        // A short Wait of 3 means the enemy acts again soon after it recovers.
        waitCount = 0;
        Wait = 3;
        return true;
    }

    @Override
    public RectF getRectLeg(boolean is) {
        if ((action == WAIT || action == GO)&&!(type ? npcBs.isTurn() : npcBs.isTurn() != is)) {
            rectLeg.set(center_x - catchw,
                    leg_y - shadow_y2, center_x + catchw, leg_y);
            return rectLeg;
        }
        return null;
    }
    /**
     * Same box without the action and facing checks: center_x±catchw by shadow_y2 high, which is
     * 20 by 10 with the values used here.
     */
    public RectF getRectLeg() {
        rectLeg.set(center_x - catchw,
                leg_y - shadow_y2, center_x + catchw, leg_y);
        return rectLeg;
    }

    private float catchOnx;
    private float catchOny;

    /**
     * Grabbed by the hero. The position before the grab is saved in catchOnx and catchOny so
     * clearSingular can restore it. If SKILL3 is set, singular 1 is refused.
     */
    @Override
    public boolean setSingular(byte singular, boolean is, float heroX,
                               float heroY) {
        if (SKILL3 && singular == 1) {
            return false;
        }
        this.singular = singular;
        catchOnx = npcBs.getX();
        catchOny = npcBs.getY();
        isAccord = false;
        if (is) {
            setOri(RIGHT, true);
            // Example: heroX 500 and heroY 300 with catchX 100 and catchY -166 place the sprite at
            // 400,134. hpMove receives the difference between the saved position and that new one.
            npcBs.setPosition(heroX - catchX, heroY + catchY);
            hpMove( catchOnx - (heroX - catchX), catchOny - (heroY + catchY));
        } else {
            setOri(LEFT, true);
            npcBs.setPosition(heroX - catchX2, heroY + catchY);
            hpMove( catchOnx - (heroX - catchX2), catchOny - (heroY + catchY));
        }
        ismove = false;
        setMessage(npcBCX,npcBCY,npcBCX2,npcByCatch);
        setAction(BYCATCH);
        return true;
    }

    /**
     * Starts a throw only once, ignoring calls while already thrown. The sprite jumps to the
     * hero's side, is lifted by throwY_, and lands on the hero's leg line stored in throwY.
     */
    @Override
    public void throwNpc(byte place, float atk) {
        if (action != BYTHROW) {
            setMessage(npcTX,npcTY,npcTX2,npcByThrow);
            setOri(place == RIGHT ? LEFT : RIGHT, true);
            byThOri = place;
            float heroX = hero.center_x;
            float x = npcBs.getX();
            float y = npcBs.getY();
            if (place == LEFT) {
                npcBs.setPosition(heroX - catchX,
                        y - throwY_);
                // hpMove receives the same horizontal and vertical shift just applied to the
                // sprite.
                hpMove(heroX - catchX-x,-throwY_);
            } else {
                npcBs.setPosition(heroX - catchX2,
                        y - throwY_);
                hpMove(heroX - catchX2-x,-throwY_);
            }
            throwY = hero.leg_y;
            setAction(BYTHROW);
            // On a Utils.getRandom(1) roll the damage passed to the base method is multiplied by
            // 100. Both calls mark the hit as a knockdown.
            if (Utils.getRandom(1)) {
                super.setActionByAtk(true, place, atk * 100);
            } else {
                super.setActionByAtk(true, place, atk);
            }
        }
    }

    @Override
    public void clearSingular() {
        npcBs.setPosition(catchOnx, catchOny);
        ismove = false;
        isFlee=false;
        if (center_x > hero.center_x) {
            setOri(LEFT, true);
        } else {
            setOri(RIGHT, true);
        }
        setAction(WAIT);
        setMessage(npcWX,npcWY,npcWX2,npcWait);
        singular = -1;
        throwY = 0;
        sib.replace();
    }
    @Override
    public void initSound() {

    }
    @Override
    public void playSound(int id) {
        if (SoundClock.isLock){
            return;
        }
        if (msp==null){
            return;
        }

        switch (npcName) {
            case 0:
                switch (id) {
                    // Ids 0 and 1 fall through to the same attack clip.
                    case 0:
                        // 攻击
                    case 1:
                        msp[0].play(1, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[0].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[0].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 4:
                        // 死亡
                        msp[0].play(4, volume, volume, 0, 0, 1);
                        break;

                }
                break;
            case 1:
                switch (id) {
                    case 0:
                        // 攻击
                    case 1:
                        msp[1].play(1, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[0].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[1].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 4:
                        // 死亡
                        msp[0].play(4, volume, volume, 0, 0, 1);
                        break;

                }
                break;
            case 2:
                switch (id) {
                    case 0:
                        // 攻击
                    case 1:
                        msp[2].play(1, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[0].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[2].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 4:
                        // 死亡
                        msp[0].play(4, volume, volume, 0, 0, 1);
                        break;

                }
                break;

            case 3:
                switch (id) {
                    case 0:
                        // 攻击
                    case 1:
                        msp[3].play(1, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[3].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[3].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 4:
                        // 死亡
                        msp[3].play(4, volume, volume, 0, 0, 1);
                        break;

                }
                break;

            case 4:

                switch (id) {
                    case 0:
                        // 攻击
                    case 1:
                        msp[4].play(1, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[0].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[4].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 4:
                        // 死亡
                        msp[4].play(4, volume, volume, 0, 0, 1);
                        break;
                    // Id 5 exists only for some names. Here it plays the second clip of pool 4.
                    case 5:
                        msp[4].play(2, volume, volume, 0, 0, 1);

                        break;
                }
                break;
            // Names 8 and 9 use msp[5], which holds only what has been loaded into it; name 8 has
            // no case for id 4.
            case 8:

                switch (id) {
                    case 0:
                        // 攻击
                    case 1:
                        msp[5].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[0].play(2, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[0].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 5:
                        msp[5].play(1, volume, volume, 0, 0, 1);

                        break;
                }
                break;
            case 9:

                switch (id) {
                    case 0:
                        // 攻击
                    case 1:
                        msp[5].play(3, volume, volume, 0, 0, 1);
                        break;
                    case 2:
                        // 被攻击到
                        msp[5].play(5, volume, volume, 0, 0, 1);
                        break;
                    case 3:
                        // 倒地
                        msp[5].play(6, volume, volume, 0, 0, 1);
                        break;
                    case 4:
                        // 死亡
                        msp[5].play(7, volume, volume, 0, 0, 1);
                        break;
                    case 5:
                        msp[5].play(6, volume, volume, 0, 0, 1);

                        break;
                }
                break;
        }
    }
}
