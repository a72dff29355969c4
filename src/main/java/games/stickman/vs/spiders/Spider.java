/*
 * Models one enemy as a small state machine driven by update, where state 0 is idle, 1 walking, 2
 * attacking, 3 dying and 4 removed, and setIdle, startWalk, startAttack, die and remove each set
 * state and zero stateTime when they change it. place readies the spider for play, setting health,
 * attack range, speed and facing from GameState levels. Hits flow through takeHit into
 * takeHitPushed, which either starts a short knockback slide, applied in update before the state
 * switch, or calls die.
 */
package games.stickman.vs.spiders;

import games.stickman.framework.GameObject;

public class Spider extends GameObject {
    /**
     * Holds one of the state codes 0 to 4; isAlive treats 3 and 4 as dead.
     */
    int  state;
    float stateTime;
    int   health;
    int   maxHealth;
    int   attackMin;
    int   attackMax;
    int   attackPhase;
    /**
     * When true, a killing hit leaves velocityX unchanged instead of turning it against the push.
     */
    boolean follower;
    // direction of travel, multiplied by speed
    int     velocityX;
    int     speed;
    float   animStep;
    boolean pushing;
    int     pushSpeed;
    float   pushTime;
    /**
     * Seconds since the last knockback; place starts it at 100 rather than 0.
     */
    float   idleTime;
    boolean wasHit;

    boolean wasAttacked;


    int frameX;

    int frameY;

    // the bottom and top edge of the bounds, where the body stands and its health bar sits
    float baseY;
    float barY;

    public Spider() {
        super(0, 0, 40, 128);
        updateBounds();
    }

    @Override
    public void updateBounds() {
        super.updateBounds();
        this.baseY = bounds.y;
        this.barY = bounds.y + bounds.height;
    }


    private void initAttackRange() {
        // Attack level L gives a range of L+1 to 3(L+1), so level 2 gives 3 to 9.
        this.attackMin = GameState.getAttackLevel() + 1;
        this.attackMax = (GameState.getAttackLevel() + 1) * 3;
    }

    public void update(float deltaTime) {
        this.stateTime += deltaTime;
        this.idleTime  += deltaTime;

        // knockback slides the spider for 0.1s before the state is handled
        if (pushing) {
            pushTime += deltaTime;
            // The frame whose pushTime reaches 0.1s ends the slide without moving.
            if (pushTime >= 0.1f) {
                pushing = false;
            } else {
                // pushX scales a rate of 1000 units per second, so pushX 1 over a 0.016s frame
                // slides 16 units.
                position.add(pushSpeed * 1000 * deltaTime, 0);
                updateBounds();
            }
        }

        switch (state) {
            case 1:
                // At speed 300 and velocityX -1, a 0.02s frame moves 6 units toward negative x.
                position.add(speed * velocityX * deltaTime, 0);
                updateBounds();
                break;
            case 2:
                // attack phases: 0 advances to 1 after 0.1s, 2 returns to idle after 0.4s
                switch (attackPhase) {
                    case 0:
                        if (stateTime >= 0.1f) {
                            attackPhase = 1;
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        if (stateTime >= 0.4f) {
                            setIdle();
                        }
                        break;
                }
                break;
            case 3:
                // stateTime was zeroed by die, so the body lingers four seconds before remove
                // marks it state 4.
                if (stateTime >= 4f) {
                    remove();
                }
                break;
        }
    }

    public void place(float x, float y) {
        this.position.set(x, y);
        this.updateBounds();
        this.follower = false;
        this.maxHealth = computeMaxHealth();
        this.health = this.maxHealth;
        initAttackRange();
        this.setVelocityX(1);
        setIdle();
        // speed has to be set before computeAnimStep, which reads it.
        this.speed = 300;
        computeAnimStep();
        pushing = false;
        idleTime = 100f;
        wasHit = false;
        wasAttacked = false;

        // Frame indices come from the chosen hero and weapon ids.
        this.frameX = GameState.heroId;
        this.frameY = GameState.weaponId;
    }

    public void setVelocityX(int vx) {
        this.velocityX = vx;
    }

    // applies damage; a survivor is knocked back via takeHitPushed without further damage
    public boolean takeHit(int pushX, int damage) {
        boolean isDead;
        health -= damage;
        if (health <= 0) {
            isDead = true;
            if (follower == false) {
                // A killed non-follower faces against the push, so pushX 1 leaves velocityX at -1.
                velocityX = pushX * -1;
            }
            die();
        } else {
            isDead = false;
            // Health is already known to be positive here, so passing 0 damage makes the call only
            // start the knockback.
            takeHitPushed(pushX, 0);
        }
        return isDead;
    }

    public void setIdle() {
        this.state     = 0;
        this.stateTime = 0f;
    }

    public boolean takeHitPushed(int pushX, int damage) {
        boolean isDead;
        health -= damage;
        if (health <= 0) {
            isDead = true;
            if (follower == false) {
                velocityX = pushX * -1;
            }
            die();
        } else {
            isDead         = false;
            pushing        = true;
            pushTime       = 0f;
            this.pushSpeed = pushX;
            idleTime       = 0f;
        }
        return isDead;
    }

    public void startWalk() {
        this.state     = 1;
        this.stateTime = 0f;
    }

    public boolean startAttack() {
        boolean attacked = false;
        // Only an idle or walking spider can attack, so a call during an attack, death or removal
        // returns false and does not restart the phases.
        if (this.state == 0 || this.state == 1) {
            this.state       = 2;
            this.stateTime   = 0f;
            this.attackPhase = 0;
            attacked         = true;
        }
        return attacked;
    }

    public void die() {
        this.health    = 0;
        this.state     = 3;
        this.stateTime = 0f;
        // Clearing pushing stops any slide still running, so the body stays where it fell.
        this.pushing   = false;
    }

    public void remove() {
        this.state     = 4;
        this.stateTime = 0f;
    }

    public boolean isAlive() {
        return this.state != 3 && this.state != 4;
    }

    protected void computeAnimStep() {
        // Speeds below 150 are raised to 150, so 300 gives a step of 1/15 while 60 and 150 both
        // give 1/7.5.
        int effectiveSpeed = (this.speed > 150) ? this.speed : 150;
        animStep = 1.0f / (effectiveSpeed / 20.0f);
    }

    public int computeMaxHealth() {
        // Defense level 4 gives 10 health.
        return (GameState.getDefenseLevel() + 1) * 2;
    }
}
