/*
 * Extends the spider into a follower spawned beside a host, with size, health, speed and damage
 * taken from ProgressCounter instead of the GameState levels. spawn runs place first and then
 * overwrites part of what it set. Each update runs the base state machine, then every half second
 * spent idle or walking lets think choose to walk or stop.
 */
package games.stickman.vs.spiders;

public class Spiderling extends Spider {
    public static final int[] WIDTHS  = {128, 160, 192};
    public static final int[] HEIGHTS = {64,  80,  96};
    /**
     * Because computeAnimStep raises speeds below 150, the first four entries share one animation
     * step.
     */
    public static final int[] SPEEDS  = {60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    public static final int[] UNUSED_A  = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] UNUSED_B  = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] UNUSED_C  = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] DAMAGES   = {10, 30, 60};
    public static final int[] FIBONACCI = {0, 1, 2, 3, 5, 8, 13, 21, 34, 55};

    Spider parent;

    int   sizeIndex;
    int   speedIndex;
    int   variant;
    float moveTimer;

    public Spiderling spawn(float hostX, float hostY, Spider host) {
        // ProgressCounter.level must be 0..2. It also becomes sizeIndex, which indexes DAMAGES.
        bounds.width = WIDTHS[ProgressCounter.level];
        bounds.height = HEIGHTS[ProgressCounter.level];
        // At level 0 this places the spiderling at hostY plus 32, half its 64 height.
        float rise = hostY + bounds.height / 2.0f;
        super.place(hostX, rise);
        // follower must be set after place, which resets it to false.
        this.follower = true;
        this.parent   = host;
        this.frameX   = GameState.random.nextInt(8);
        this.frameY   = GameState.random.nextInt(8);
        // These run after place so their health, speed, animation step and attack range replace
        // the values place derived from GameState.
        pickSize();
        pickSpeed();
        resetDamage();
        // Faces toward the host: a host at smaller x gives -1.
        setVelocityX(host.position.x < position.x ? -1 : 1);
        startWalk();
        variant   = GameState.random.nextInt(4);
        return this;
    }

    // true with the given percent probability
    private boolean chance(int pct) {
        return GameState.random.nextInt(100) < pct;
    }

    // idles once the parent is gone, otherwise idle starts walking 90% and walking stops 20% of the time
    private void think() {
        if (parent.isAlive() == false) {
            setIdle();
            return;
        }
        if (state == 0) {
            if (chance(90)) {
                startWalk();
            }
        } else if (state == 1) {
            if (chance(20)) {
                setIdle();
            }
        }
    }

    private void pickSize() {
        sizeIndex = ProgressCounter.level;
        // Level 0 gives 3 health and level 2 gives 9.
        maxHealth = (sizeIndex + 1) * 3;
        health    = maxHealth;
    }

    private void pickSpeed() {
        // offset must be 0..9, because it indexes both SPEEDS and FIBONACCI.
        speedIndex = ProgressCounter.offset;
        speed      = SPEEDS[speedIndex];
        computeAnimStep();
    }

    private void resetDamage() {
        attackMin = 0;
        // Level 2 gives an attack range of 0 to 3; computeDamage does not read it.
        attackMax = (sizeIndex + 1) * 1;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        if (state == 0 || state == 1) {
            moveTimer += deltaTime;
            if (moveTimer >= 0.5f) {
                think();
                // Resetting after each think spaces decisions half a second apart, and the timer
                // only grows while idle or walking.
                moveTimer = 0f;
            }
        }
    }

    public int computeDamage() {
        // Level 1 with offset 4 gives 30 + 5 = 35.
        return DAMAGES[sizeIndex] + FIBONACCI[speedIndex];
    }
}
