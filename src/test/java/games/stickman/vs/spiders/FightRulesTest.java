/*
 * Unit tests of the fight rules, run directly on Spider, Spiderling and SpiderLane objects without
 * an Activity or frames. Each test moves time forward by calling update with chosen seconds, then
 * checks fields and return values. newLane runs before every test, and some tests call it again
 * partway through to start over. It resets the static upgrade levels and ProgressCounter, then
 * builds a lane whose listener does nothing. strikeAt places one idle spiderling relative to the
 * hero and drives one swing through six 0.02 s lane updates, so the swing cases differ only in
 * distance and starting health.
 */
package games.stickman.vs.spiders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the fight: Spider, Spiderling and SpiderLane.
 */
public class FightRulesTest {
    /**
     * Empty callbacks, so the lane can report heals, swings, hits and kills without anything
     * reacting.
     */
    static class Quiet implements SpiderLane.Listener {
        public void onHeal() {
        }

        public void onSwing(int weapon) {
        }

        public void onHit(boolean bySpiderling) {
        }

        public void onKill(boolean bySpiderling) {
        }
    }

    /**
     * Rebuilt by newLane before each test, and again whenever a test calls newLane itself.
     */
    SpiderLane lane;

    @Before
    public void newLane() {
        // Upgrade levels are static and set Spider stats (see upgradesRaiseHealthAndAttackRange),
        // so they go back to zero before the lane is made and reset.
        GameState.upgradeLevels = new int[] { 0, 0, 0 };
        // Static as well; the first spawn must find the counter at zero so that it reads 1
        // afterwards.
        ProgressCounter.reset();
        this.lane = new SpiderLane();
        this.lane.listener = new Quiet();
        this.lane.reset();
    }

    @Test
    public void survivorIsKnockedBackAndKillTurnsOnlyNonFollowers() {
        // A hit of 1 with push 1 leaves the spider alive at 1 of its 2 health. It is pushed from
        // 300 to 350 within 0.05 s, the push has ended by 0.11 s, and the position then holds at
        // 350.
        Spider spider = new Spider();
        spider.place(300, 208);
        assertEquals(2, spider.maxHealth);
        assertFalse(spider.takeHit(1, 1));
        assertEquals(1, spider.health);
        spider.update(0.05f);
        assertEquals(350, spider.position.x, 0.01);
        spider.update(0.06f);
        assertFalse(spider.pushing);
        spider.update(0.05f);
        assertEquals(350, spider.position.x, 0.01);

        // The second hit kills: takeHit returns true, health drops to 0, state becomes 3 and
        // velocityX is -1.
        assertTrue(spider.takeHit(1, 5));
        assertEquals(3, spider.state);
        assertEquals(0, spider.health);
        assertEquals(-1, spider.velocityX);
        // A follower of that spider, killed by a pushed hit of 9, keeps velocityX at -1.
        Spiderling follower = new Spiderling().spawn(740, 130, spider);
        assertTrue(follower.takeHitPushed(-1, 9));
        assertEquals(-1, follower.velocityX);
    }

    @Test
    public void attackRunsItsPhasesAndDeadBodiesGoAfterFourSeconds() {
        Spider spider = new Spider();
        spider.place(300, 208);
        // While the first attack runs, a second startAttack is refused.
        assertTrue(spider.startAttack());
        assertFalse(spider.startAttack());
        // After 0.11 s the attack is in phase 1.
        spider.update(0.11f);
        assertEquals(1, spider.attackPhase);
        // Forcing phase 2 lets the next 0.2 s end in state 2, and 0.1 s more returns state 0.
        spider.attackPhase = 2;
        spider.update(0.2f);
        assertEquals(2, spider.state);
        spider.update(0.1f);
        assertEquals(0, spider.state);

        // A dead spider can't attack. After 3.9 s it is still in state 3, and by 4.1 s it is in
        // state 4 and isAlive is false.
        spider.die();
        assertFalse(spider.startAttack());
        spider.update(3.9f);
        assertEquals(3, spider.state);
        spider.update(0.2f);
        assertEquals(4, spider.state);
        assertFalse(spider.isAlive());
    }

    @Test
    public void upgradesRaiseHealthAndAttackRange() {
        // Levels 2 and 3 in the first two slots give health 8 and an attack range of 3 to 9, where
        // base levels give health 2.
        GameState.upgradeLevels = new int[] { 2, 3, 0 };
        Spider hero = new Spider();
        hero.place(360, 208);
        assertEquals(8, hero.maxHealth);
        assertEquals(3, hero.attackMin);
        assertEquals(9, hero.attackMax);
    }

    @Test
    public void spiderlingTakesItsSizeAndSpeedFromTheProgress() {
        // At level 1 and offset 4, the spiderling gets width 160, health 6, speed 180, attackMax 2
        // and damage 35. Its y sits 40 above the baseY of 130 given to spawn.
        ProgressCounter.level = 1;
        ProgressCounter.offset = 4;
        Spiderling spider = new Spiderling().spawn(740, 130, this.lane.player);
        assertEquals(160, spider.bounds.width, 0);
        assertEquals(170, spider.position.y, 0.01);
        assertEquals(130, spider.baseY, 0.01);
        assertEquals(6, spider.health);
        assertEquals(180, spider.speed);
        assertEquals(2, spider.attackMax);
        assertEquals(35, spider.computeDamage());
        assertEquals(-1, spider.velocityX);
        assertTrue(spider.follower);

        // With the player dead, the spiderling is in state 0 after 0.5 s.
        this.lane.player.die();
        spider.update(0.5f);
        assertEquals(0, spider.state);
    }

    /**
     * Sets one idle spiderling at dx from the hero, who faces right and swings once.
     */
    private Spiderling strikeAt(float dx, int health) {
        // x is 360 + dx, which the doc above takes as dx from the hero.
        Spiderling spider = this.lane.spiders[0].spawn(360 + dx, 130, this.lane.player);
        spider.health = health;
        // Only this spiderling counts as active, and spawnReady is off, so the lane updates below
        // act on it alone.
        spider.setIdle();
        this.lane.activeCount = 1;
        this.lane.spawnReady = false;
        this.lane.startPlayerAttack();
        // Six updates of 0.02 s give the swing 0.12 s to land.
        for (int i = 0; i < 6; i++) {
            this.lane.update(0.02f);
        }
        return spider;
    }

    @Test
    public void swingHitsHardNearPushesFarAndMissesBeyondOrBehind() {
        // At 134 the swing takes 3 health and pushes. At 160 it takes 1, at 170 it takes none, and
        // at -100, behind the hero, none either.
        Spiderling near = strikeAt(134, 9);
        assertEquals(6, near.health);
        assertTrue(near.pushing);
        // Each case starts from a fresh lane, so earlier strikes leave nothing behind.
        newLane();
        assertEquals(8, strikeAt(160, 9).health);
        newLane();
        assertEquals(9, strikeAt(170, 9).health);
        newLane();
        assertEquals(9, strikeAt(-100, 9).health);
    }

    @Test
    public void oneSpawnsAtOnceAndASecondHalfASecondLaterFromTheOtherSide() {
        // The first 0.01 s spawns one spiderling and counts it.
        this.lane.update(0.01f);
        assertEquals(1, this.lane.activeCount);
        assertEquals(1, ProgressCounter.counter);
        // Twenty-four updates bring the total to 0.49 s with still one spiderling. The 0.03 s and
        // 0.01 s that follow pass 0.5 s, and a second appears, filling both sides.
        for (int i = 0; i < 24; i++) {
            this.lane.update(0.02f);
        }
        assertEquals(1, this.lane.activeCount);
        this.lane.update(0.03f);
        this.lane.update(0.01f);
        assertEquals(2, this.lane.activeCount);
        assertTrue(this.lane.leftOccupied && this.lane.rightOccupied);
        // A further 0.6 s adds no third.
        for (int i = 0; i < 30; i++) {
            this.lane.update(0.02f);
        }
        assertEquals(2, this.lane.activeCount);
    }

    @Test
    public void killFreesItsSideAndCountsButWalkingOffDoesNotCount() {
        // The right side is marked taken so the kill must free it. Health 1 makes the strike at dx
        // 100 a kill.
        this.lane.rightOccupied = true;
        strikeAt(100, 1);
        assertEquals(1, this.lane.hitCount);
        assertFalse(this.lane.rightOccupied);

        newLane();
        // The first spawn is turned right and moved to x 830. The next update puts it in state 3
        // and frees the left side, with no hit counted.
        this.lane.update(0.01f);
        Spiderling walker = this.lane.spiders[0];
        walker.setVelocityX(1);
        walker.position.x = 830;
        this.lane.leftOccupied = true;
        this.lane.update(0.01f);
        assertEquals(3, walker.state);
        assertFalse(this.lane.leftOccupied);
        assertEquals(0, this.lane.hitCount);
    }
}
