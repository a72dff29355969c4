/*
 * Holds the game's textures, sprite regions, animations, shape outlines and sounds in public
 * static fields that other code reads directly. loadAtlas cuts regions out of one atlas texture at
 * fixed pixel rectangles and builds animations and outlines from them. loadSounds creates the
 * sounds and one looping music toggle, and loadSplash loads a second texture on its own. Every
 * field stays null until the method that sets it has run, so loading must come before any read,
 * and reloadTextures and disposeAll need both the atlas and the splash texture loaded. The helper
 * methods play or stop sounds and toggles depending on the shared GameState.soundEnabled flag.
 */
package games.stickman.vs.spiders;

import games.stickman.framework.Sound;
import games.stickman.framework.Toggleable;
import games.stickman.framework.graphics.Animation;
import games.stickman.framework.graphics.ShapeOutline;
import games.stickman.framework.graphics.SpriteRegion;
import games.stickman.framework.graphics.Texture;
import games.stickman.framework.impl.GameContext;

public class SpiderAssets {

    /**
     * Every SpriteRegion built in loadAtlas is cut from this texture, and reloadTextures and
     * disposeAll act on it directly.
     */
    public static Texture atlasTexture;

    public static SpriteRegion victoryBanner;
    public static SpriteRegion dotGreen;
    public static SpriteRegion dotSmall;
    /**
     * Three 216x72 frames stacked in one column; spinnerExtra is the next slot in that same column
     * but is kept outside the array.
     */
    public static SpriteRegion[] spinnerFrames;
    public static SpriteRegion[] numberFrames;
    public static SpriteRegion spinnerExtra;
    public static SpriteRegion tileBlockD;
    public static SpriteRegion tileBlockB;
    public static SpriteRegion tileBlockC;
    /**
     * Twenty-four 108x108 regions, indexed i*8+t, where i is a row of the atlas and t is a column.
     */
    public static SpriteRegion[] tileFrames;
    public static SpriteRegion[] rowFramesA;
    public static SpriteRegion[] rowFramesB;

    public static SpriteRegion[] edgeStrips;
    public static SpriteRegion[] portraitFrames;
    public static SpriteRegion[] figureFrames;
    public static SpriteRegion[] ribbonFrames;
    public static SpriteRegion[] ribbonFramesB;
    public static SpriteRegion[] squareFrames;
    public static SpriteRegion[] tallFrames;
    /**
     * Each holds three frames; tallFramesA, tallFramesB and tallFramesC feed tallAnimB, tallAnimC
     * and tallAnimD, and tallAnim takes the four tallFrames.
     */
    public static SpriteRegion[] tallFramesA, tallFramesB, tallFramesC;
    public static Animation tallAnim, tallAnimB, tallAnimC, tallAnimD;
    /**
     * Three outlines whose constructor sizes grow by 32 and 8 per element (256x64, 288x72,
     * 320x80).
     */
    public static ShapeOutline[] crocOutlines;
    public static ShapeOutline[] sceneOutlines;
    public static SpriteRegion splashLogo;
    /**
     * Set only by loadSplash, never by loadAll, yet reloadTextures and disposeAll both call
     * methods on it.
     */
    public static Texture splashTexture;


    /**
     * Can run before loadAll because it touches only the splash fields; the one region covers an
     * 800x480 area from the texture origin.
     */
    public static void loadSplash(GameContext context) {
        splashTexture = new Texture(context, "atlasSplashSvsS.png");
        splashLogo = new SpriteRegion(splashTexture, 0, 0, 800, 480);
    }

    /**
     * Calls reload on both textures, so it throws NullPointerException unless loadAtlas and
     * loadSplash have both run.
     */
    public static void reloadTextures() {
        atlasTexture.reload();
        splashTexture.reload();
    }

    /**
     * Disposes both textures, the music toggle and every sound field loaded by loadSounds, so
     * loadAll and loadSplash must both have run first.
     */
    public static void disposeAll() {
        atlasTexture.dispose();
        splashTexture.dispose();
        tensionCueSound.dispose();
        keyPressedSound.dispose();
        hitSoundA.dispose();
        crocSound.dispose();
        plinSound.dispose();
        crocSoundB.dispose();
        errorSound.dispose();
        crocSoundC.dispose();
        plinSoundB.dispose();
        healSound.dispose();
        hitMetalSounds[0].dispose();
        hitMetalSounds[1].dispose();
        hitMetalSounds[2].dispose();
        hitMetalSounds[3].dispose();
        hitMetalSounds[4].dispose();
        hitMetalSounds[5].dispose();
        hitMetalSounds[6].dispose();
        hitMetalSounds[7].dispose();
        // After this only the array reference is cleared; the other fields still point at disposed
        // objects, and loadSounds must run again before any hitMetalSounds element is used.
        hitMetalSounds = null;
        smashSoundA.dispose();
        smashSoundB.dispose();
        smashSoundC.dispose();
        smashSoundD.dispose();
    }

    /**
     * Brings a toggle into line with the flag: with sound on it plays, with sound off it is
     * stopped even if it was running.
     */
    public static void activateOrDeactivate(Toggleable toggle) {
        if (GameState.soundEnabled) {
            toggle.play();
        } else {
            toggle.stop();
        }
    }


    /**
     * Unlike activateOrDeactivate, this leaves an already running toggle alone when sound is off.
     */
    public static void activateIfEnabled(Toggleable toggle) {
        if (GameState.soundEnabled) {
            toggle.play();
        }
    }

    /**
     * Sounds are gated by the same soundEnabled flag as toggles.
     */
    public static void playIfEnabled(Sound sound) {
        if (GameState.soundEnabled)
            sound.play(1);
    }


    /**
     * Loads the atlas first, then the sounds. The splash texture is not loaded here, but
     * disposeAll and reloadTextures both need it.
     */
    public static void loadAll(GameContext context) {
        loadAtlas(context);
        loadSounds(context);
    }


    /**
     * Stops the toggle without checking GameState.soundEnabled, so it can silence something after
     * the flag has been turned off.
     */
    public static void deactivate(Toggleable toggle) {
        toggle.stop();
    }

    public static void loadAtlas(GameContext context) {
        // Has to come first, because every region below is built against atlasTexture.
        atlasTexture = new Texture(context, "atlasSvsS.png");

        topBar = new SpriteRegion(atlasTexture, 0, 390, 720, 64);
        sidePanel = new SpriteRegion(atlasTexture, 665, 455, 296, 384);
        panelBase = new SpriteRegion(atlasTexture, 0, 455, 664, 128);
        subBar = new SpriteRegion(atlasTexture, 0, 584, 600, 32);
        narrowBar = new SpriteRegion(atlasTexture, 0, 675, 368, 32);
        iconSmallA = new SpriteRegion(atlasTexture, 369, 700, 64, 64);
        iconSmallB = new SpriteRegion(atlasTexture, 434, 700, 64, 64);
        buttonSmallA = new SpriteRegion(atlasTexture, 353, 650, 80, 24);
        footerBar = new SpriteRegion(atlasTexture, 0, 617, 600, 32);
        buttonSmallB = new SpriteRegion(atlasTexture, 434, 650, 80, 24);
        largeButton = new SpriteRegion(atlasTexture, 1035, 760, 168, 48);
        buttonLeft = new SpriteRegion(atlasTexture, 962, 809, 120, 24);
        buttonMiddle = new SpriteRegion(atlasTexture, 1083, 809, 120, 24);
        buttonRight = new SpriteRegion(atlasTexture, 1204, 809, 120, 24);
        smallButton = new SpriteRegion(atlasTexture, 962, 760, 72, 48);
        dotRed = new SpriteRegion(atlasTexture, 446, 229, 8, 8);
        dotBlue = new SpriteRegion(atlasTexture, 490, 229, 8, 8);
        dotGreen = new SpriteRegion(atlasTexture, 457, 229, 8, 8);
        // Frame i sits at y = i*73, giving 0, 73 and 146: 72-pixel frames with a one-pixel gap.
        spinnerFrames = new SpriteRegion[3];
        for (int i = 0; i < 3; i++) {
            spinnerFrames[i] = new SpriteRegion(atlasTexture, 1074, 0 + i * 73, 216, 72);
        }
        // y = 219 = 3*73, so this is the fourth slot of the spinner column.
        spinnerExtra = new SpriteRegion(atlasTexture, 1074, 219, 216, 72);

        // All three arrays are filled by one nested loop, i from 0 to 2 and t from 0 to 7, so
        // every index 0..23 is written exactly once.
        tileFrames = new SpriteRegion[24];
        rowFramesA = new SpriteRegion[24];
        rowFramesB = new SpriteRegion[24];
        for (int i = 0; i < 3; i++) {
            for (int t = 0; t < 8; t++) {
                // Here t picks the column and i the row: index 10 gives i=1, t=2, so x = 218 and y
                // = 1721 + 109 = 1830.
                tileFrames[i * 8 + t] = new SpriteRegion(atlasTexture, 0 + t * 109, 1721 + i * 109, 108, 108);
                // The axes are swapped for the row frames, with i picking the column and t the
                // row. rowFramesA[10] lands at x = 385, y = 1050 + 82 = 1132, and rowFramesB uses
                // a 401 step and a base y of 1378.
                rowFramesA[i * 8 + t] = new SpriteRegion(atlasTexture, 0 + i * 385, 1050 + t * 41, 384, 40);
                rowFramesB[i * 8 + t] = new SpriteRegion(atlasTexture, 0 + i * 401, 1378 + t * 41, 400, 40);
            }
        }

        victoryBanner = new SpriteRegion(atlasTexture, 1204, 760, 400, 40);

        // x = 872 = 8*109, which puts these three blocks in a ninth column beside the tileFrames
        // rows at y 1721, 1830 and 1939.
        tileBlockB  = new SpriteRegion(atlasTexture, 872, 1721, 108, 108);
        tileBlockC  = new SpriteRegion(atlasTexture, 872, 1830, 108, 108);
        tileBlockD  = new SpriteRegion(atlasTexture, 872, 1939, 108, 108);
        dotSmall = new SpriteRegion(atlasTexture, 512, 229, 8, 8);

        // Both one-element loops run once, placing edgeStrips[0] at x = 984 and portraitFrames[0]
        // at x = 1926.
        edgeStrips = new SpriteRegion[1];
        for (int i = 0; i < 1; i++) {
            edgeStrips[i] = new SpriteRegion(atlasTexture, 983 + 1 + i * 11, 1, 8, 480);
        }
        portraitFrames = new SpriteRegion[1];
        for (int i = 0; i < 1; i++) {
            portraitFrames[i] = new SpriteRegion(atlasTexture, 1925 + 1 + i * 123, 1458, 120, 160);
        }
        figureFrames = new SpriteRegion[4];
        for (int i = 0; i < 4; i++) {
            figureFrames[i] = new SpriteRegion(atlasTexture, 1596 + i * 113, 1296, 112, 160);
        }
        ribbonFrames = new SpriteRegion[8];
        for (int i = 0; i < 8; i++) {
            ribbonFrames[i] = new SpriteRegion(atlasTexture, 1727, 0 + i * 81, 320, 80);
        }
        // The base y of 648 = 8*81 starts this array right below the eight ribbonFrames in the
        // same column.
        ribbonFramesB = new SpriteRegion[8];
        for (int i = 0; i < 8; i++) {
            ribbonFramesB[i] = new SpriteRegion(atlasTexture, 1727, 648 + i * 81, 320, 80);
        }
        squareFrames = new SpriteRegion[8];
        for (int i = 0; i < 8; i++) {
            squareFrames[i] = new SpriteRegion(atlasTexture, 1630, 0 + i * 97, 96, 96);
        }
        // Frames step by 65 for a 64-pixel width. tallFramesC reuses the same columns at y = 403,
        // which is 274 + 128 + 1.
        tallFrames = new SpriteRegion[4];
        for (int i = 0; i < 4; i++) {
            tallFrames[i] = new SpriteRegion(atlasTexture, 1291 + i * 65, 274, 64, 128);
        }
        // tallFramesA starts at y = 0 and tallFramesB at y = 137, one pixel below the 136-high
        // frames above it.
        tallFramesA = new SpriteRegion[3];
        for (int i = 0; i < 3; i++) {
            tallFramesA[i] = new SpriteRegion(atlasTexture, 1291 + i * 113, 0, 112, 136);
        }
        tallFramesB = new SpriteRegion[3];
        for (int i = 0; i < 3; i++) {
            tallFramesB[i] = new SpriteRegion(atlasTexture, 1291 + i * 113, 137, 112, 136);
        }
        tallFramesC = new SpriteRegion[3];
        for (int i = 0; i < 3; i++) {
            tallFramesC[i] = new SpriteRegion(atlasTexture, 1291 + i * 65, 403, 64, 128);
        }
        // All three outlines get the same first two add calls; only the third argument of the last
        // add changes, -6, -4 and -2, together with the constructor sizes.
        crocOutlines = new ShapeOutline[3];
        crocOutlines[0] = new ShapeOutline(0.03f, 3, 256, 64, false, true);
        crocOutlines[0].add(21, 122, -155).
                add(52, 87, 112).
                add(0, 48, -6);
        crocOutlines[1] = new ShapeOutline(0.03f, 3, 288, 72, false, true);
        crocOutlines[1].add(21, 122, -155).
                add(52, 87, 112).
                add(0, 48, -4);
        crocOutlines[2] = new ShapeOutline(0.03f, 3, 320, 80, false, true);
        crocOutlines[2].add(21, 122, -155).
                add(52, 87, 112).
                add(0, 48, -2);
        // Here the three add calls are the same in every element, so the outlines differ only in
        // constructor sizes.
        sceneOutlines = new ShapeOutline[3];
        sceneOutlines[0] = new ShapeOutline(0.07f, 3, 256, 64, false, true);
        sceneOutlines[0].add(28, 107, -156).
                add(28, 50, -177).
                add(28, 8, 163);
        sceneOutlines[1] = new ShapeOutline(0.07f, 3, 288, 72, false, true);
        sceneOutlines[1].add(28, 107, -156).
                add(28, 50, -177).
                add(28, 8, 163);
        sceneOutlines[2] = new ShapeOutline(0.07f, 3, 320, 80, false, true);
        sceneOutlines[2].add(28, 107, -156).
                add(28, 50, -177).
                add(28, 8, 163);
        // The frame arrays are passed in here, so these lines must stay after the loops that fill
        // tallFrames and tallFramesA through tallFramesC.
        tallAnim = new Animation(0.1f, tallFrames);
        tallAnimB = new Animation(0.03f, tallFramesA);
        tallAnimC = new Animation(0.03f, tallFramesB);
        tallAnimD = new Animation(0.07f, tallFramesC);
        // wideFramesB at x = 1662 is 192 wide and ends at 1853, one pixel before wideFrames at x =
        // 1855; only wideFrames goes into wideAnim.
        wideFrames = new SpriteRegion[4];
        for (int i = 0; i < 4; i++) {
            wideFrames[i] = new SpriteRegion(atlasTexture, 1855, 1660 + i * 97, 192, 96);
        }
        wideFramesB = new SpriteRegion[4];
        for (int i = 0; i < 4; i++) {
            wideFramesB[i] = new SpriteRegion(atlasTexture, 1662, 1660 + i * 97, 192, 96);
        }
        wideAnim = new Animation(0.1f, wideFrames);
        bannerFrames = new SpriteRegion[5];
        for (int i = 0; i < 5; i++) {
            bannerFrames[i] = new SpriteRegion(atlasTexture, 0 + i * 209, 841, 208, 208);
        }
        menuFrames = new SpriteRegion[4];
        for (int i = 0; i < 4; i++) {
            menuFrames[i] = new SpriteRegion(atlasTexture, 1046, 841 + i * 49, 256, 48);
        }

        // dotSmall is added as a sixth frame after the five banner frames, and menuAnim adds it as
        // a fifth frame after four. Both depend on dotSmall being assigned earlier in this method;
        // otherwise a null frame would be passed.
        bannerAnim = new Animation(0.05f, bannerFrames[0], bannerFrames[1],
                bannerFrames[2], bannerFrames[3], bannerFrames[4], dotSmall
        );
        menuAnim = new Animation(0.07f, menuFrames[0], menuFrames[1],
                menuFrames[2], menuFrames[3], dotSmall
        );

        panelWide = new SpriteRegion(atlasTexture, 582, 0, 400, 232);
        dotRedSmall = new SpriteRegion(atlasTexture, 413, 229, 8, 8);
        sideStrip = new SpriteRegion(atlasTexture, 995, 1, 8, 312);
        dotGreenSmall = new SpriteRegion(atlasTexture, 424, 229, 8, 8);
        dotBlueSmall = new SpriteRegion(atlasTexture, 435, 229, 8, 8);
        dotYellowSmall = new SpriteRegion(atlasTexture, 468, 229, 8, 8);
        dotPurpleSmall = new SpriteRegion(atlasTexture, 479, 229, 8, 8);

        buttonUp = new SpriteRegion(atlasTexture, 822, 233, 160, 64);
        buttonHover = new SpriteRegion(atlasTexture, 822, 298, 160, 64);

        buttonDown = new SpriteRegion(atlasTexture, 822, 363, 160, 64);

        headerBar = new SpriteRegion(atlasTexture, 0, 650, 352, 24);
        footerPanel = new SpriteRegion(atlasTexture, 0, 708, 360, 128);

        tagLeft  = new SpriteRegion(atlasTexture, 369, 675, 112, 24);
        tagRight  = new SpriteRegion(atlasTexture, 482, 675, 112, 24);

        // Rows sit at y = 289, 314 and 339, each 24 high with a one-pixel gap.
        menuRows = new SpriteRegion[3];
        for (int i = 0; i < 3; i++) {
            menuRows[i] = new SpriteRegion(atlasTexture, 555, 289 + i * 25, 176, 24);
        }

        iconTopA  = new SpriteRegion(atlasTexture, 0, 0, 96, 96);
        iconTopB  = new SpriteRegion(atlasTexture, 97, 0, 96, 96);
        iconTopC  = new SpriteRegion(atlasTexture, 194, 0, 96, 96);
        iconTopD  = new SpriteRegion(atlasTexture, 291, 0, 96, 96);
        iconTopE  = new SpriteRegion(atlasTexture, 388, 0, 96, 96);
        iconTopF  = new SpriteRegion(atlasTexture, 485, 0, 96, 96);

        iconBottomA  = new SpriteRegion(atlasTexture, 0, 97, 96, 96);
        iconBottomB  = new SpriteRegion(atlasTexture, 97, 97, 96, 96);
        iconBottomC  = new SpriteRegion(atlasTexture, 194, 97, 96, 96);
        iconBottomD  = new SpriteRegion(atlasTexture, 291, 97, 96, 96);
        iconBottomE  = new SpriteRegion(atlasTexture, 388, 97, 96, 96);
        iconBottomF  = new SpriteRegion(atlasTexture, 485, 97, 96, 96);

        labelShort  = new SpriteRegion(atlasTexture, 555, 364, 112, 24);
        labelLong  = new SpriteRegion(atlasTexture, 668, 364, 128, 24);

        // The six two-element arrays and three 2x10 grids are allocated before the shared loop
        // below fills them all at once.
        sliderTracks = new SpriteRegion[2];
        sliderKnobs = new SpriteRegion[2];
        sliderEnds = new SpriteRegion[2];
        toggleFrames = new SpriteRegion[2];
        checkFrames = new SpriteRegion[2];
        radioFrames = new SpriteRegion[2];
        gridIconsA  = new SpriteRegion[2][10];
        gridIconsB  = new SpriteRegion[2][10];
        gridIconsC  = new SpriteRegion[2][10];

        // i picks the second row of each control: 25 pixels down for the 24-high parts, 49 for
        // toggleFrames and 17 for radioFrames.
        for (int i = 0; i < 2; i++) {
            sliderTracks[i] = new SpriteRegion(atlasTexture, 541, 239 + i * 25, 88, 24);
            sliderKnobs[i] = new SpriteRegion(atlasTexture, 688, 239 + i * 25, 24, 24);
            sliderEnds[i] = new SpriteRegion(atlasTexture, 655, 239 + i * 25, 32, 24);
            toggleFrames[i] = new SpriteRegion(atlasTexture, 490, 291 + i * 49, 64, 48);
            checkFrames[i] = new SpriteRegion(atlasTexture, 630, 239 + i * 25, 24, 24);
            radioFrames[i] = new SpriteRegion(atlasTexture, 461, 194 + i * 17, 16, 16);

            for (int t = 0; t < 10; t++) {
                // gridIconsA[1][3] lands at x = 291 + 75 = 366, y = 239 + 25 = 264.
                gridIconsA[i][t] = new SpriteRegion(atlasTexture, 291 + t * 25, 239 + i * 25, 24, 24);
                gridIconsB[i][t] = new SpriteRegion(atlasTexture, 291 + t * 17, 194 + i * 17, 16, 16);
                gridIconsC[i][t] = new SpriteRegion(atlasTexture, 0 + t * 49, 291 + i * 49, 48, 48);
            }
        }
        roundIconA  = new SpriteRegion(atlasTexture, 0, 194, 96, 96);
        roundIconB  = new SpriteRegion(atlasTexture, 97, 194, 96, 96);
        roundIconC  = new SpriteRegion(atlasTexture, 194, 194, 96, 96);
        roundIconD  = new SpriteRegion(atlasTexture, 1097, 292, 96, 96);
        roundIconE  = new SpriteRegion(atlasTexture, 1194, 292, 96, 96);

        // Ten 24x24 frames in one row at y = 194; index 9 sits at x = 291 + 225 = 516.
        numberFrames = new SpriteRegion[10];
        for (int i = 0; i < 10; i++) {
            numberFrames[i] = new SpriteRegion(atlasTexture, 291 + i * 25, 194, 24, 24);
        }

        // 8-pixel frames on an 11-pixel step, so index 9 is at x = 292 + 99 = 391.
        digitFrames = new SpriteRegion[10];
        for (int i = 0; i < 10; i++) {
            digitFrames[i] = new SpriteRegion(atlasTexture, 292 + i * 11, 229, 8, 8);
        }
        // Takes the frames in array order, 0 through 9.
        digitAnimUp = new Animation(0.02f, digitFrames);
        // same frames in reverse order
        digitAnimDown = new Animation(0.02f, digitFrames[9], digitFrames[8], digitFrames[7],
                digitFrames[6], digitFrames[5], digitFrames[4], digitFrames[3], digitFrames[2],
                digitFrames[1], digitFrames[0]);
        pipSmall  = new SpriteRegion(atlasTexture, 402, 229, 8, 8);
    }


    /**
     * Each call's result goes into its own field, even where a file name repeats, and disposeAll
     * disposes every field separately.
     */
    public static void loadSounds(GameContext context) {
        // Created through newMusic rather than newSound and held as a Toggleable, so the play and
        // stop helpers can drive it; looping is on, so it keeps playing until stopped.
        tensionCueSound = context.getAudio().newMusic("tensionCue1SvsS.ogg");
        tensionCueSound.setLooping(true);
        tensionCueSound.setVolume(1);
        keyPressedSound = context.getAudio().newSound("keyPressedSvsS.ogg");

        hitSoundA = context.getAudio().newSound("whipFast1SvsS.ogg");
        crocSound = context.getAudio().newSound("crocSvsS.ogg");
        plinSound = context.getAudio().newSound("plin1SvsS.ogg");

        crocSoundB = context.getAudio().newSound("crocSvsS.ogg");
        errorSound = context.getAudio().newSound("error2SvsS.ogg");

        crocSoundC = context.getAudio().newSound("crocSvsS.ogg");
        plinSoundB = context.getAudio().newSound("plin1SvsS.ogg");
        healSound = context.getAudio().newSound("heal1SvsS.ogg");

        // Index 0 uses a different file from indexes 1 to 7. The length of 8 matches the eight
        // explicit dispose calls in disposeAll, so changing the length means editing both places.
        hitMetalSounds = new Sound[8];
        hitMetalSounds[0] = context.getAudio().newSound("hammerHit8SvsS.ogg");
        hitMetalSounds[1] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        hitMetalSounds[2] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        hitMetalSounds[3] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        hitMetalSounds[4] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        hitMetalSounds[5] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        hitMetalSounds[6] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        hitMetalSounds[7] = context.getAudio().newSound("hitMetal1SvsS.ogg");
        smashSoundA = context.getAudio().newSound("smash2SvsS.ogg");
        smashSoundB = context.getAudio().newSound("smash1SvsS.ogg");
        smashSoundC = context.getAudio().newSound("smash2SvsS.ogg");
        smashSoundD = context.getAudio().newSound("smash2SvsS.ogg");

    }

    /**
     * Declared after the methods that assign them; Java static fields are visible across the whole
     * class wherever they are declared. loadAtlas assigns all of these.
     */
    public static SpriteRegion topBar;
    public static SpriteRegion sidePanel;
    public static SpriteRegion panelBase;
    public static SpriteRegion subBar;
    public static SpriteRegion narrowBar;
    public static SpriteRegion footerBar;
    public static SpriteRegion iconSmallA;
    public static SpriteRegion iconSmallB;
    public static SpriteRegion buttonSmallA;
    public static SpriteRegion buttonSmallB;
    public static SpriteRegion largeButton;
    public static SpriteRegion buttonLeft;
    public static SpriteRegion buttonMiddle;
    public static SpriteRegion buttonRight;
    public static SpriteRegion smallButton;
    public static SpriteRegion dotRed;
    public static SpriteRegion dotBlue;

    public static SpriteRegion panelWide;
    public static SpriteRegion bannerFrames[];
    public static SpriteRegion menuFrames[];
    public static SpriteRegion buttonUp;
    public static SpriteRegion buttonDown;
    public static SpriteRegion headerBar;
    public static SpriteRegion footerPanel;
    public static SpriteRegion tagLeft;
    public static SpriteRegion tagRight;
    public static SpriteRegion menuRows[];
    public static SpriteRegion iconTopA;
    public static SpriteRegion iconTopB;
    public static SpriteRegion iconTopC;
    public static SpriteRegion iconTopD;
    public static SpriteRegion iconTopE;
    public static SpriteRegion iconTopF;
    public static SpriteRegion iconBottomA;
    public static SpriteRegion iconBottomB;
    public static SpriteRegion iconBottomC;
    public static SpriteRegion iconBottomD;
    public static SpriteRegion iconBottomE;
    public static SpriteRegion iconBottomF;
    public static SpriteRegion labelShort;
    public static SpriteRegion labelLong;

    public static SpriteRegion sliderTracks[];
    public static SpriteRegion sliderKnobs[];
    public static SpriteRegion sliderEnds[];
    public static SpriteRegion toggleFrames[];
    public static SpriteRegion checkFrames[];
    public static SpriteRegion radioFrames[];
    public static SpriteRegion gridIconsA[][];
    public static SpriteRegion gridIconsB[][];
    public static SpriteRegion gridIconsC[][];
    public static SpriteRegion roundIconA;
    public static SpriteRegion roundIconB;
    public static SpriteRegion roundIconC;
    public static SpriteRegion roundIconD;
    public static SpriteRegion roundIconE;
    public static Animation menuAnim;
    public static Animation bannerAnim;
    public static Animation wideAnim;
    public static Animation digitAnimUp;
    public static Animation digitAnimDown;

    public static SpriteRegion wideFrames[];
    public static SpriteRegion wideFramesB[];
    public static SpriteRegion buttonHover;
    public static SpriteRegion pipSmall;
    /**
     * Assigned in loadSounds from newMusic; stopTension and disposeAll both act on it.
     */
    public static Toggleable tensionCueSound;
    public static SpriteRegion dotGreenSmall;
    public static Sound keyPressedSound;
    public static Sound hitSoundA;
    public static Sound crocSound;
    public static Sound plinSound;
    public static Sound crocSoundB;
    public static Sound errorSound;
    public static Sound crocSoundC;
    public static Sound plinSoundB;
    /**
     * Eight entries from loadSounds, and set back to null by disposeAll.
     */
    public static Sound hitMetalSounds[];
    public static Sound smashSoundA;
    public static Sound smashSoundB;
    public static Sound smashSoundC;
    public static Sound smashSoundD;
    public static Sound healSound;
    public static SpriteRegion dotPurpleSmall;
    public static SpriteRegion dotRedSmall;
    public static SpriteRegion dotBlueSmall;
    public static SpriteRegion dotYellowSmall;
    public static SpriteRegion sideStrip;
    public static SpriteRegion digitFrames[];

    /**
     * Stops the music whatever the sound flag says, and throws NullPointerException if loadSounds
     * has not run.
     */
    public static void stopTension() {
        tensionCueSound.stop();
    }
}
