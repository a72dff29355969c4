/*
 * End-to-end tests that run the real MainActivity under Robolectric through Device. Device feeds
 * frames of 1/60 s and touches in the 720x480 world, with y counted up from the bottom edge. Every
 * test starts from Device.defaults, because GameState, GamesManager and other statics outlive the
 * previous test's Activity. Tests reach their screen through Device's toLevels, toPlay and toShop
 * paths. They then tap, let time pass with play or frame, and read back statics, screen fields or
 * the save file's lines. A tap is down, one frame, then up, and choose adds one more frame after
 * the up before the test checks.
 */
package games.stickman.vs.spiders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import games.stickman.framework.Toggleable;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One test a job, driving the game as the device would: frames, touches at the screens' Rects.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Before
    public void freshInstall() {
        // Without this, values changed by an earlier test would carry into this one.
        Device.defaults();
    }

    @Test
    public void startShowsSplashLoadsOnSecondFrameThenTitle() {
        // Cleared so the non-null checks below can only pass if this Device loads the assets.
        SpiderAssets.atlasTexture = null;
        Device device = new Device();
        assertTrue(device.screen() instanceof SplashScreen);
        // After one frame nothing is loaded yet; the second frame loads the atlas and sounds.
        device.frame();
        assertNull(SpiderAssets.atlasTexture);
        device.frame();
        assertNotNull(SpiderAssets.atlasTexture);
        assertNotNull(SpiderAssets.healSound);
        // After 2.8 s more (170 frames in all) the splash is still showing; after 0.3 s more (188
        // frames, about 3.13 s) TitleScreen is shown.
        device.play(2.8);
        assertTrue(device.screen() instanceof SplashScreen);
        device.play(0.3);
        assertTrue(device.screen() instanceof TitleScreen);
    }

    @Test
    public void titlePlayOpensLevelSelect() {
        Device device = new Device();
        device.toLevels();
        // toLevels ends on a SpiderGameScreen with screenState 0.
        assertEquals(0, ((SpiderGameScreen) device.screen()).screenState);
    }

    @Test
    public void levelSelectStartsReachedLevelOnly() {
        // With best score 100 and rewardsVisited false, a tap at y 161 leaves screenState 0. A tap
        // at y 255 gives screenState 1, hitCount 100 and ProgressCounter level 1.
        GameState.bestScore = 100;
        GameState.rewardsVisited = false;
        Device device = new Device();
        device.toLevels();
        SpiderGameScreen game = (SpiderGameScreen) device.screen();
        device.tap(455, 161);
        device.frame();
        assertEquals(0, game.screenState);
        device.tap(455, 255);
        device.frame();
        assertEquals(1, game.screenState);
        assertEquals(100, game.gameState.hitCount);
        assertEquals(1, ProgressCounter.level);
    }

    @Test
    public void fightMovesSwingsAndKills() {
        Device device = new Device();
        SpiderLane lane = device.toPlay(265, 255).gameState;
        Spiderling spider = null;
        // Takes the last live spiderling in the array; toPlay's two frames are expected to have
        // spawned one.
        for (Spiderling s : lane.spiders) {
            if (s.isAlive()) {
                spider = s;
            }
        }
        // Moved 100 to the right of the player with 1 health, so one strike kills it.
        spider.position.x = lane.player.position.x + 100;
        spider.health = 1;
        // A tap at (642, 68) puts the player in state 2. After 0.2 s the spiderling is in state 3,
        // and the single kill shows as 10 points, 10 hpCoins, 1 atkCoin and best score 1.
        device.tap(642, 68);
        assertEquals(2, lane.player.state);
        device.play(0.2);
        assertEquals(3, spider.state);
        assertEquals(1, lane.hitCount);
        assertEquals(10, lane.points);
        assertEquals(10, GameState.hpCoins);
        assertEquals(1, GameState.atkCoins);
        assertEquals(1, GameState.bestScore);

        // Holding (78, 68) down for 0.3 s (18 frames) gives state 1 and moves the player more than
        // 50 to the left. One frame after the up, the state is back to 0.
        device.play(0.4);
        float x = lane.player.position.x;
        device.touch(MotionEvent.ACTION_DOWN, 78, 68);
        device.play(0.3);
        assertEquals(1, lane.player.state);
        assertTrue(lane.player.position.x < x - 50);
        device.touch(MotionEvent.ACTION_UP, 78, 68);
        device.frame();
        assertEquals(0, lane.player.state);
    }

    @Test
    public void healUsesChargeOnlyWhenHurt() {
        Device device = new Device();
        Spider hero = device.toPlay(265, 255).gameState.player;
        // At health 1 with 2 charges, a tap at (516, 68) heals to 2 and uses one charge. At 2, the
        // full health base upgrades give, the second tap changes neither value.
        hero.health = 1;
        GameState.powerUses[0] = 2;
        device.tap(516, 68);
        assertEquals(2, hero.health);
        assertEquals(1, GameState.powerUses[0]);
        device.frame();
        device.tap(516, 68);
        assertEquals(2, hero.health);
        assertEquals(1, GameState.powerUses[0]);
    }

    @Test
    public void deathCompletesLevelAndSaves() throws Exception {
        Device device = new Device();
        SpiderGameScreen game = device.toPlay(265, 255);
        // Set after toPlay, so the save written at the end must carry 12.
        GameState.bestScore = 12;
        game.gameState.player.die();
        // 0.9 s after death, screenState is still 1 and nothing is saved. By 1.2 s it is 3, and
        // the fifth line (index 4) reads 12.
        device.play(0.9);
        assertEquals(1, game.screenState);
        assertTrue(device.saved().isEmpty());
        device.play(0.3);
        assertEquals(3, game.screenState);
        assertEquals("12", device.saved().get(4));
    }

    @Test
    public void pauseMenuResumesTogglesRestartsAndQuits() {
        Device device = new Device();
        SpiderGameScreen game = device.toPlay(265, 255);
        // (32, 448) sets screenState 2, the state device.pause also gives in
        // appPauseSavesStopsTrackAndNewSurfaceReloads; (212, 314) brings back 1.
        device.tap(32, 448);
        assertEquals(2, game.screenState);
        device.tap(212, 314);
        device.frame();
        assertEquals(1, game.screenState);
        device.tap(32, 448);
        // From state 2, (508, 314) turns soundEnabled off, and (360, 314) leads to a GameScreen
        // after 0.5 s, the same path toShop takes.
        device.tap(508, 314);
        device.frame();
        assertFalse(GameState.soundEnabled);
        device.tap(360, 314);
        device.play(0.5);
        assertTrue(device.screen() instanceof GameScreen);

        // (92, 440) on the GameScreen returns to a SpiderGameScreen. There (265, 255) starts play,
        // and (508, 166) from state 2 leads to TitleScreen.
        device.tap(92, 440);
        device.frame();
        game = (SpiderGameScreen) device.screen();
        device.tap(265, 255);
        device.frame();
        device.tap(32, 448);
        device.tap(508, 166);
        device.play(0.5);
        assertTrue(device.screen() instanceof TitleScreen);
    }

    @Test
    public void signInDialogAsksThenSignsIn() throws Exception {
        Device device = new Device();
        SpiderGameScreen game = device.toPlay(265, 255);
        device.tap(32, 448);
        // In state 2, (212, 166) opens the dialog within 0.1 s, and (460, 162) closes it without
        // setting signInAccepted.
        device.tap(212, 166);
        device.play(0.1);
        assertTrue(game.dialogOpen);
        device.tap(460, 162);
        device.frame();
        assertFalse(game.dialogOpen);
        assertFalse(GameState.signInAccepted);

        device.tap(212, 166);
        device.play(0.1);
        // (260, 162) closes the dialog, saves true on the second line and sets signInState 2.
        // After that, (212, 166) opens no dialog.
        device.tap(260, 162);
        device.play(0.1);
        assertFalse(game.dialogOpen);
        assertEquals("true", device.saved().get(1));
        assertEquals(2, GamesManager.signInState);
        device.tap(212, 166);
        device.play(0.1);
        assertFalse(game.dialogOpen);
    }

    @Test
    public void shopBuysEquipsAndRefuses() {
        Device device = new Device();
        GameScreen shop = device.toShop();
        // Set once the shop is open; every cost below is worked from 1000.
        GameState.hpCoins = 1000;
        GameState.bestScore = 20;

        // (153, 241) opens a dialog. (260, 78) buys one charge for 50: charges go 5 to 6 and coins
        // 1000 to 950. (460, 78) closes the dialog.
        choose(device, 153, 241);
        assertTrue(shop.dialogOpen);
        choose(device, 260, 78);
        assertEquals(6, GameState.powerUses[0]);
        assertEquals(950, GameState.hpCoins);
        choose(device, 460, 78);
        assertFalse(shop.dialogOpen);

        // Three buys at (291, 241) cost 300 in all: 100 at level 0, then 200 at level 1, matching
        // the prices in StateRulesTest. The third buy leaves the level at 2 and the coins
        // unchanged.
        choose(device, 291, 241);
        choose(device, 260, 78);
        choose(device, 260, 78);
        choose(device, 260, 78);
        assertEquals(2, GameState.upgradeLevels[0]);
        assertEquals(650, GameState.hpCoins);
        choose(device, 460, 78);

        // (360, 360) changes the item grid. There (291, 241) buys hero 1 for 100 (650 to 550), and
        // a second (260, 78) equips it as heroId 1 with heroItem 9.
        choose(device, 360, 360);
        choose(device, 291, 241);
        choose(device, 260, 78);
        assertTrue(GameState.heroUnlocked[1]);
        assertEquals(550, GameState.hpCoins);
        choose(device, 260, 78);
        assertEquals(1, GameState.heroId);
        assertEquals(9, GameState.heroItem);
        choose(device, 460, 78);

        // With 550 coins and best score 20, hero 3 at (567, 241) stays locked. With 50 coins, hero
        // 2 at (429, 241) stays locked and the coins are untouched.
        choose(device, 567, 241);
        choose(device, 260, 78);
        assertFalse(GameState.heroUnlocked[3]);
        choose(device, 460, 78);
        GameState.hpCoins = 50;
        choose(device, 429, 241);
        choose(device, 260, 78);
        assertFalse(GameState.heroUnlocked[2]);
        assertEquals(50, GameState.hpCoins);
        choose(device, 460, 78);

        // (429, 103) opens no dialog, and (92, 440) leads back to play.
        choose(device, 429, 103);
        assertFalse(shop.dialogOpen);
        choose(device, 92, 440);
        assertTrue(device.screen() instanceof SpiderGameScreen);
    }

    @Test
    public void lastHeroBoughtEarnsHeroSetOnlySignedIn() {
        // Heroes 0 to 4 are owned. Buying hero 5 while not signed in sets no achievement. Once it
        // is locked again and signInState is 2, the same buy sets achievements[0] and neither of
        // the other two.
        GameState.heroUnlocked = new boolean[] { true, true, true, true, true, false, false, false };
        Device device = new Device();
        device.toShop();
        GameState.bestScore = 50;
        GameState.hpCoins = 1000;
        choose(device, 360, 360);
        choose(device, 291, 103);
        choose(device, 260, 78);
        assertTrue(GameState.heroUnlocked[5]);
        assertFalse(GamesManager.achievements[0]);
        choose(device, 460, 78);

        GameState.heroUnlocked[5] = false;
        GamesManager.signInState = 2;
        choose(device, 291, 103);
        choose(device, 260, 78);
        assertTrue(GamesManager.achievements[0]);
        assertFalse(GamesManager.achievements[1]);
        assertFalse(GamesManager.achievements[2]);
    }

    /**
     * The extra frame lets the screen run once after the up event, which tap does not follow with
     * a frame.
     */
    private static void choose(Device device, float x, float y) {
        device.tap(x, y);
        device.frame();
    }

    @Test
    public void saveWrittenAndReadBackMissingFileKeepsDefaults() {
        Device device = new Device();
        assertEquals(0, GameState.bestScore);
        assertEquals(5, GameState.powerUses[0]);
        assertEquals(8, GameState.heroItem);
        // With no save file, the new Device kept the defaults checked above; these changes are
        // then written by saveGame.
        GameState.bestScore = 42;
        GameState.upgradeLevels[1] = 3;
        GameState.weaponUnlocked[5] = true;
        GameState.weaponItem = 21;
        GameState.saveGame(device.activity.getFileIO());
        // Resetting between the save and the load shows that the asserted values come from the
        // file.
        Device.defaults();
        GameState.loadGame(device.activity.getFileIO());
        assertEquals(42, GameState.bestScore);
        assertEquals(3, GameState.upgradeLevels[1]);
        assertTrue(GameState.weaponUnlocked[5]);
        assertEquals(21, GameState.weaponItem);
    }

    @Test
    public void transitionCoversSwitchesThenReveals() {
        Device device = new Device();
        device.toPlay(265, 255);
        device.tap(32, 448);
        // From state 2, (508, 166) starts the transition: SceneController.state is 2 after one
        // frame. At 0.25 s TitleScreen shows with state 1, and by 0.5 s the state is 0.
        device.tap(508, 166);
        device.frame();
        assertEquals(2, SceneController.state);
        device.play(0.25);
        assertTrue(device.screen() instanceof TitleScreen);
        assertEquals(1, SceneController.state);
        device.play(0.25);
        assertEquals(0, SceneController.state);
    }

    @Test
    public void rewardsScreenShowsOnceThenGoesOn() throws Exception {
        // 31 is above the 30 that StateRulesTest shows the rewards need, and rewardsVisited keeps
        // its default true.
        GameState.bestScore = 31;
        Device device = new Device();
        device.toLevels();
        assertTrue(device.screen() instanceof LevelSelectScreen);
        // After the tap and 0.5 s, play is showing and the third saved line (index 2) reads false.
        device.tap(360, 240);
        device.play(0.5);
        assertTrue(device.screen() instanceof SpiderGameScreen);
        assertEquals("false", device.saved().get(2));
    }

    @Test
    public void appPauseSavesStopsTrackAndNewSurfaceReloads() throws Exception {
        Device device = new Device();
        SpiderGameScreen game = device.toPlay(265, 255);
        // Reads the private mediaPlayer behind tensionCueSound by reflection, so the test can ask
        // whether the track plays.
        Field field = Toggleable.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer track = (MediaPlayer) field.get(SpiderAssets.tensionCueSound);
        assertTrue(track.isPlaying());
        // pause sets screenState 2, stops the track and writes the save file.
        device.pause();
        assertEquals(2, game.screenState);
        assertFalse(track.isPlaying());
        assertFalse(device.saved().isEmpty());

        List<String> calls = new ArrayList<String>();
        // A GL10 proxy that records each method name and returns null for every call.
        device.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // resume hands the proxy to a new surface; two glGenTextures calls show textures are
        // generated again.
        device.resume();
        assertEquals(2, calls.stream().filter("glGenTextures"::equals).count());
    }

    @Test
    public void digitsAlignLeftCentreAndRight() {
        Device device = new Device();
        // Two frames load the assets before DigitRenderer is called.
        device.frame();
        device.frame();
        // 42 at x 100 returns 140, 124 and 104 for the fourth argument 0, 1 and 2.
        assertEquals(140, DigitRenderer.drawNumber(100, 0, 42, 0, 0), 0.01);
        assertEquals(124, DigitRenderer.drawNumber(100, 0, 42, 1, 0), 0.01);
        assertEquals(104, DigitRenderer.drawNumber(100, 0, 42, 2, 0), 0.01);
        assertEquals(136, DigitRenderer.drawIconNumber(100, 0, 42, 1, 0), 0.01);
        assertEquals(104, DigitRenderer.drawWideIconNumber(100, 0, 42, 2, 0), 0.01);
        // 100 - 10.66 + 26.6 is 115.94 for the small digits, and the large ones return 100 + 80
        // with the fourth argument 0. statusMessage ends as "42".
        assertEquals(100 - 10.66 + 26.6, DigitRenderer.drawSmallNumber(100, 0, 42, 1, 0), 0.01);
        assertEquals(100 + 80, DigitRenderer.drawLargeNumber(100, 0, 42, 0, 0), 0.01);
        assertEquals("42", GameState.statusMessage);
    }
}
