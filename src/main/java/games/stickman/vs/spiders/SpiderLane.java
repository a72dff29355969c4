/*
 * Runs one lane of the fight: a player Spider at x 360 against a pool of ten Spiderlings that
 * enter from x -20 or 740. update clamps the step, spawns, applies held movement, then advances
 * the player and each Spiderling, resolving strikes by distance through tryStrike and contact
 * through handleProximity. Kills feed GameState coins and setBestScore, and hit positions go into
 * a 20-slot ring buffer. reset must run before update, and listener must be set because the strike
 * and heal paths call it directly.
 */
package games.stickman.vs.spiders;

public class SpiderLane {

    /**
     * Strike reach in pixels, indexed by GameState.getAttackLevel(), so that level must be 0 to 2.
     * Within NEAR a hit uses attackMax; within FAR it uses only attackMin.
     */
    public static final int[] NEAR_RANGES = new int[]{134, 150, 166};
    public static final int[] FAR_RANGES = new int[]{162, 178, 194};

    public interface Listener {
        void onHeal();
        void onSwing(int weapon);
        void onHit(boolean bySpiderling);
        void onKill(boolean bySpiderling);
    }

    Spider player = new Spider();
    Spiderling[] spiders = new Spiderling[10];
    /**
     * Ring of the last 20 x positions where a Spider spent over 0.07 s in state 3; reset fills it
     * with -500.
     */
    float[] history;
    /**
     * Becomes 1 once the player has stayed in state 3 for more than one second.
     */
    int phase;
    int historyIndex;
    int spawnIndex;
    int hitCount;
    int points;
    /**
     * Live Spiderlings counted by this lane: update adds one per spawn, while onKill and the
     * off-screen exit each remove one.
     */
    int activeCount;
    boolean leftHeld;
    boolean rightHeld;
    boolean spawnReady;
    float spawnTimer;
    /**
     * Marks the sides with a Spiderling on the way; velocityX -1 means it came from the right
     * edge.
     */
    boolean leftOccupied;
    boolean rightOccupied;
    int peakDepth;
    Listener listener;

    public SpiderLane() {
        for (int i = 0; i < 10; i++) {
            spiders[i] = new Spiderling();
        }
        history = new float[20];
    }

    /**
     * Counts a Spiderling killed by the player and frees the side it came from, so spawn can use
     * that side again.
     */
    private void onKill(Spider spiderling) {
        hitCount++;
        // computeDamage is added both to this lane's points and to GameState.hpCoins.
        points += ((Spiderling)spiderling).computeDamage();
        GameState.hpCoins += ((Spiderling)spiderling).computeDamage();
        GameState.setBestScore(hitCount);
        GameState.atkCoins++;
        activeCount--;
        if (spiderling.velocityX == -1) {
            rightOccupied = false;
        } else {
            leftOccupied = false;
        }
    }

    /**
     * Within 40 px, the walking one of the pair is snapped 40 px in front of the other and
     * stopped, with the player checked first. For example, a Spiderling at 400 with velocityX -1
     * and a walking player at 370 puts the player at 360. Any contact then starts the Spiderling's
     * attack.
     */
    private void handleProximity(Spiderling s) {
        float distance = s.position.x - player.position.x;
        if (distance < 0f) {
            distance *= -1f;
        }
        if (distance > 40f) {
            return;
        }
        if (player.state == 1) {
            player.position.x = s.position.x + s.velocityX * 40;
            player.setIdle();
        } else if (s.state == 1) {
            s.position.x = player.position.x - s.velocityX * 40;
            s.setIdle();
        }
        s.startAttack();
    }

    /**
     * With left true the edge is random; otherwise the new Spiderling takes the right edge if the
     * left is occupied, else the left. The chosen edge is then marked occupied.
     */
    private void spawn(boolean left) {
        Spiderling spiderling;
        if (left) {
            int spawnX = GameState.random.nextInt(2) == 0 ? -20 : 740;
            spiderling = findFreeSpider().spawn(spawnX, 130f, player);
            if (spiderling.velocityX == -1) {
                rightOccupied = true;
            } else {
                leftOccupied = true;
            }
        } else if (leftOccupied) {
            spiderling = findFreeSpider().spawn(740f, 130f, player);
            rightOccupied = true;
        } else {
            spiderling = findFreeSpider().spawn(-20f, 130f, player);
            leftOccupied = true;
        }
        if (spiderling.attackMax > peakDepth) {
            peakDepth = spiderling.attackMax;
        }
    }

    /**
     * Tests near reach first, then far. For example, at attack level 1 a 160 px gap misses 150 but
     * fits 178, so takeHitPushed with attackMin is used. Returns true for any in-range strike,
     * fatal or not, which ends the player's search over the pool. Only a follower victim reaches
     * onKill.
     */
    private boolean tryStrike(Spider attacker, Spider victim) {
        if (victim.state == 3 || victim.state == 4) {
            return false;
        }
        // Only a victim in front of the attacker can be hit
        if (!(attacker.velocityX == -1 && victim.position.x < attacker.position.x) && !(attacker.velocityX == 1 && victim.position.x > attacker.position.x)) {
            return false;
        }
        float distance = attacker.position.x - victim.position.x;
        if (distance < 0f) {
            distance *= -1f;
        }
        if (distance <= NEAR_RANGES[GameState.getAttackLevel()]) {
            if (victim.takeHit(attacker.velocityX, attacker.attackMax)) {
                listener.onKill(attacker.follower);
                attacker.wasHit = true;
                if (victim.follower) {
                    onKill(victim);
                }
            } else {
                listener.onHit(attacker.follower);
            }
            return true;
        }
        if (distance <= FAR_RANGES[GameState.getAttackLevel()]) {
            if (victim.takeHitPushed(attacker.velocityX, attacker.attackMin)) {
                listener.onKill(attacker.follower);
                attacker.wasHit = true;
                if (victim.follower) {
                    onKill(victim);
                }
            } else {
                listener.onHit(attacker.follower);
            }
            return true;
        }
        return false;
    }

    private void recordHistory(float x) {
        history[historyIndex] = x;
        historyIndex++;
        if (historyIndex >= 20) {
            historyIndex = 0;
        }
    }

    /**
     * Spawns at once when none are active, and spawns a second one after 0.5 s of accumulated time
     * while exactly one is active. Returning true tells update to count the spawn.
     */
    private boolean updateSpawnTimer(float deltaTime) {
        if (activeCount == 0) {
            spawn(true);
            return true;
        }
        if (spawnReady && activeCount == 1) {
            spawnTimer += deltaTime;
            if (spawnTimer > 0.5f) {
                spawnTimer = 0f;
                spawn(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Walks up to ten slots round-robin from spawnIndex and stops at the first one in state 3 or
     * 4; if none is found, the last slot checked is reused anyway. The slot is cleared with remove
     * before it is handed out.
     */
    private Spiderling findFreeSpider() {
        int index = spawnIndex;
        for (int i = 0; i < 10; i++) {
            index = spawnIndex;
            spawnIndex++;
            if (spawnIndex >= 10) {
                spawnIndex = 0;
            }
            if (spiders[index].state == 3 || spiders[index].state == 4) {
                break;
            }
        }
        spiders[index].remove();
        return spiders[index];
    }

    public void reset() {
        player.place(360f, 208f);
        hitCount = 0;
        points = 0;
        phase = 0;

        for (Spiderling spiderling : spiders) {
            spiderling.remove();
        }

        for (int i = 0; i < 20; i++) {
            history[i] = -500f;
        }
        historyIndex = 0;
        spawnIndex = 0;
        activeCount = 0;
        leftHeld = false;
        rightHeld = false;
        spawnReady = true;
        spawnTimer = 0f;
        leftOccupied = false;
        rightOccupied = false;
        peakDepth = 0;
    }

    public void update(float deltaTime) {
        // A step longer than 0.02 s, such as 0.1 s, is simulated as 0.02 s.
        if (deltaTime > 0.02f) {
            deltaTime = 0.02f;
        }

        if (updateSpawnTimer(deltaTime)) {
            activeCount++;
            ProgressCounter.counter++;
            ProgressCounter.advance();
        }

        // Left wins if both are held; with neither held, a walking player stops.
        if (leftHeld) {
            movePlayer(-1);
        } else if (rightHeld) {
            movePlayer(1);
        } else {
            releasePlayer();
        }

        player.update(deltaTime);

        switch (player.state) {
            case 1:
                if (player.position.x < 20f) {
                    player.position.x = 20f;
                } else if (player.position.x > 700f) {
                    player.position.x = 700f;
                }
                break;
            case 2:
                // attackPhase 1 fires the swing once and is moved to 2, so later frames skip it.
                if (player.attackPhase == 1) {
                    player.attackPhase = 2;
                    listener.onSwing(player.frameY);
                    for (Spiderling spiderling : spiders) {
                        if (tryStrike(player, spiderling)) {
                            break;
                        }
                    }
                }
                break;
            case 3:
                if (player.stateTime > 1.0f) {
                    phase = 1;
                }
                if (!player.wasAttacked && player.stateTime > 0.07f) {
                    player.wasAttacked = true;
                    recordHistory(player.position.x);
                }
                break;
            // In state 4 the Spiderlings are not updated at all.
            case 4:
                return;
        }

        for (Spiderling spiderling : spiders) {
            spiderling.update(deltaTime);

            if (spiderling.isAlive()) {
                // Passing -100 or 820 in its direction of travel retires the Spiderling and frees
                // its side. Trailing behind the opposite edge, beyond -40 or 760, clamps and stops
                // it instead.
                if (spiderling.velocityX == -1 && spiderling.position.x < -100f
                        || spiderling.velocityX == 1 && spiderling.position.x > 820f) {
                    spiderling.die();
                    activeCount--;
                    if (spiderling.velocityX == -1) {
                        rightOccupied = false;
                    } else {
                        leftOccupied = false;
                    }
                } else if (spiderling.velocityX == 1 && spiderling.position.x < -40f) {
                    spiderling.position.x = -40f;
                    spiderling.setIdle();
                } else if (spiderling.velocityX == -1 && spiderling.position.x > 760f) {
                    spiderling.position.x = 760f;
                    spiderling.setIdle();
                }
            }

            if (spiderling.state == 2 && spiderling.attackPhase == 1) {
                spiderling.attackPhase = 2;
                tryStrike(spiderling, player);
            }

            if (spiderling.isAlive() && player.isAlive()) {
                handleProximity(spiderling);
            }

            if (spiderling.state == 3 && !spiderling.wasAttacked && spiderling.stateTime > 0.07f) {
                spiderling.wasAttacked = true;
                recordHistory(spiderling.position.x);
            }
        }
    }

    /**
     * Starts a walk from state 0 or turns a walking player; other states ignore the input.
     */
    public void movePlayer(int direction) {
        if (player.state == 0) {
            player.setVelocityX(direction);
            player.startWalk();
        } else if (player.state == 1 && player.velocityX != direction) {
            player.setVelocityX(direction);
            player.startWalk();
        }
    }

    public boolean startPlayerAttack() {
        return player.startAttack();
    }

    public boolean tryHeal(int level) {
        // Because of short-circuit order, GameState.useHeal runs only for a living player whose
        // heal level is available.
        if (!player.isAlive() || !Upgrades.isAvailable(level) || !GameState.useHeal(level)) {
            return false;
        }
        listener.onHeal();
        return true;
    }

    public void releasePlayer() {
        if (player.state == 1) {
            player.setIdle();
        }
    }
}
