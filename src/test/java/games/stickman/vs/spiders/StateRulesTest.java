/*
 * Unit tests of the static rules behind the screens: ProgressCounter, Upgrades prices and
 * availability, GameState heal, load and best score, Oscillator and SceneController. No Activity
 * runs. Each test starts from Device.defaults and a reset of GameState.world, so the shared
 * statics begin as on a fresh install. Loading goes through a FileIO whose readFile returns given
 * text, so each save's contents can be written inline.
 */
package games.stickman.vs.spiders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import games.stickman.framework.FileIO;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the jobs rest on: ProgressCounter, Upgrades, GameState, Oscillator, SceneController.
 */
public class StateRulesTest {
    @Before
    public void freshInstall() {
        Device.defaults();
        // The world's player is static too; the heal test relies on it being reset.
        GameState.world.reset();
    }

    @Test
    public void progressMovesOnEveryTenSpawnsAndStopsAtTheLastStage() {
        // Counter 9 doesn't advance. At 10 the offset goes up by one and the counter returns to 0.
        ProgressCounter.reset();
        ProgressCounter.counter = 9;
        ProgressCounter.advance();
        assertEquals(0, ProgressCounter.offset);
        ProgressCounter.counter = 10;
        ProgressCounter.advance();
        assertEquals(1, ProgressCounter.offset);
        assertEquals(0, ProgressCounter.counter);

        // At stage 1, offset 9 rolls over to level 2 with offset 0.
        ProgressCounter.setStage(1);
        ProgressCounter.offset = 9;
        ProgressCounter.counter = 10;
        ProgressCounter.advance();
        assertEquals(2, ProgressCounter.level);
        assertEquals(0, ProgressCounter.offset);

        // setStage 3 gives level 2 with offset 9, which advance leaves as it is. setStage 7 also
        // gives offset 9.
        ProgressCounter.setStage(3);
        ProgressCounter.counter = 10;
        ProgressCounter.advance();
        assertEquals(2, ProgressCounter.level);
        assertEquals(9, ProgressCounter.offset);
        ProgressCounter.setStage(7);
        assertEquals(9, ProgressCounter.offset);
    }

    @Test
    public void pricesFollowTheTierAndItemsKeepTheirIndex() {
        // Base prices are 50 for item 0 and 100 for item 1.
        assertEquals(50, Upgrades.getCost(0));
        assertEquals(100, Upgrades.getCost(1));
        // Each level bought raises the price: item 1 goes to 200 at upgradeLevels[0] 1, and item 2
        // goes to 150 at upgradeLevels[1] 2.
        GameState.upgradeLevels[0] = 1;
        assertEquals(200, Upgrades.getCost(1));
        GameState.upgradeLevels[1] = 2;
        assertEquals(150, Upgrades.getCost(2));
        assertEquals(200, Upgrades.getCost(10));
        // Item 19 has progress 30, and every item's level equals its index in the array.
        assertEquals(30, Upgrades.items[19].progress);
        for (int i = 0; i < Upgrades.items.length; i++) {
            assertEquals(i, Upgrades.items[i].level);
        }
    }

    @Test
    public void availabilityDependsOnTheItemType() {
        // Item 0 needs a charge left, and item 3 needs upgradeLevels[2] of 2.
        assertTrue(Upgrades.isAvailable(0));
        GameState.powerUses[0] = 0;
        assertFalse(Upgrades.isAvailable(0));
        assertFalse(Upgrades.isAvailable(3));
        GameState.upgradeLevels[2] = 2;
        assertTrue(Upgrades.isAvailable(3));
        // With the defaults, item 8 is available and item 9 is not; items 5 and 22 can't be
        // selected.
        assertTrue(Upgrades.isAvailable(8));
        assertFalse(Upgrades.isAvailable(9));
        assertFalse(Upgrades.isAvailable(5));
        assertFalse(Upgrades.selectItem(5));
        assertFalse(Upgrades.selectItem(22));
    }

    @Test
    public void weaponIsBoughtThenEquippedOnce() {
        // 150 coins buy item 17 (weaponUnlocked[1]) for 100. Equipping sets weaponId 1 and
        // weaponItem 17. A second equip returns false, and heroItem stays 8.
        GameState.hpCoins = 150;
        assertTrue(Upgrades.selectItem(17));
        assertTrue(Upgrades.purchase());
        assertTrue(GameState.weaponUnlocked[1]);
        assertEquals(50, GameState.hpCoins);
        assertTrue(Upgrades.equipCurrent());
        assertEquals(1, GameState.weaponId);
        assertEquals(17, GameState.weaponItem);
        assertFalse(Upgrades.equipCurrent());
        assertEquals(8, GameState.heroItem);
    }

    @Test
    public void healOnlyWhenHurtAndNeverPastFullHealth() {
        // At full health, useHeal refuses and the 5 charges stay.
        Spider hero = GameState.world.player;
        assertFalse(GameState.useHeal(0));
        assertEquals(5, GameState.powerUses[0]);
        // With upgradeLevels[2] at 2 and health 1, useHeal(0) heals to 2 and uses one charge,
        // while useHeal(1) is refused and health stays 1.
        GameState.upgradeLevels[2] = 2;
        hero.health = 1;
        assertTrue(GameState.useHeal(0));
        assertEquals(2, hero.health);
        assertEquals(4, GameState.powerUses[0]);
        hero.health = 1;
        assertFalse(GameState.useHeal(1));
        assertEquals(1, hero.health);
    }

    /**
     * readFile ignores the file name and returns the given text as bytes.
     */
    private static FileIO file(String text) {
        return new FileIO(null) {
            @Override
            public InputStream readFile(String fileName) {
                return new ByteArrayInputStream(text.getBytes());
            }
        };
    }

    @Test
    public void shortOrBrokenSaveKeepsWhatCameBeforeTheFault() {
        GameState.bestScore = 7;
        // From this two-line file, musicEnabled becomes false, signInAccepted true and
        // soundEnabled false, while bestScore keeps 7.
        GameState.loadGame(file("false\ntrue\n"));
        assertFalse(GameState.musicEnabled);
        assertTrue(GameState.signInAccepted);
        assertFalse(GameState.soundEnabled);
        assertEquals(7, GameState.bestScore);

        // Lines five and six give bestScore 12 and atkCoins 3. The unparsable seventh line leaves
        // hpCoins at 0.
        GameState.loadGame(file("true\ntrue\ntrue\ntrue\n12\n3\nlots\n"));
        assertEquals(12, GameState.bestScore);
        assertEquals(3, GameState.atkCoins);
        assertEquals(0, GameState.hpCoins);
    }

    @Test
    public void rewardsNeedABestScoreAboveThirty() {
        // 30 doesn't unlock the rewards; 31 does.
        GameState.setBestScore(30);
        assertFalse(GameState.isRewardsUnlocked());
        GameState.setBestScore(31);
        // A lower 12 leaves the best score at 31, and rewardsVisited false turns isRewardsUnlocked
        // false.
        GameState.setBestScore(12);
        assertEquals(31, GameState.bestScore);
        assertTrue(GameState.isRewardsUnlocked());
        GameState.rewardsVisited = false;
        assertFalse(GameState.isRewardsUnlocked());
    }

    @Test
    public void oscillatorTurnsAtEachBound() {
        Oscillator oscillator = new Oscillator(10, 0, 5);
        oscillator.update(0.6f);
        assertEquals(0, oscillator.value, 0.001);
        assertEquals(1, oscillator.direction);
        // 0.4 s adds 4 to the value, so it moves 10 a second.
        oscillator.update(0.4f);
        assertEquals(4, oscillator.value, 0.001);
        // 0.2 s more would reach 6, but the value stops at 5 and direction turns to -1.
        oscillator.update(0.2f);
        assertEquals(5, oscillator.value, 0.001);
        assertEquals(-1, oscillator.direction);
    }

    @Test
    public void transitionSkipsTheHoldWithoutAnAdAndHoldsAfterOne() {
        // In state 0, update returns false.
        SceneController.state = 0;
        assertFalse(SceneController.update(0.1f));
        // start(true, 7) goes to state 2 and then 4 in 0.1 s steps, and update returns true once
        // in state 4.
        SceneController.start(true, 7);
        SceneController.update(0.1f);
        assertEquals(2, SceneController.state);
        SceneController.update(0.1f);
        assertEquals(4, SceneController.state);
        assertTrue(SceneController.update(0.1f));
        assertEquals(4, SceneController.state);

        // From state 3 with timer 0, 1.4 s stays in state 3; at 1.6 s the state is 4.
        SceneController.state = 3;
        SceneController.timer = 0;
        SceneController.update(1.4f);
        assertEquals(3, SceneController.state);
        SceneController.update(0.2f);
        assertEquals(4, SceneController.state);
    }
}
