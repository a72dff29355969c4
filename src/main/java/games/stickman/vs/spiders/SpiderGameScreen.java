/*
 * Runs one level of a spider fight on a 720 by 480 OpenGL screen, using four values of
 * screenState: 0 shows four level buttons, 1 runs play, 2 shows a six-button menu, and 3 is
 * entered when the shared world reports phase 1. Each update turns touches into world coordinates
 * and hit-tests them against the Rect fields picked by screenState, or against the yes/no pair
 * while dialogOpen is set. Touches change the shared GameState.world, request a scene change
 * through SceneController, or set flags that are read at the start of the next update. The world,
 * the pulse animation and GameClock advance only in state 1. present draws the scene, then the
 * overlay for the current state, then SceneController, all in one sprite batch, while world events
 * come back as sounds through buttonListener.
 */
package games.stickman.vs.spiders;

import games.stickman.framework.Game;
import games.stickman.geometry.Collisions;
import games.stickman.geometry.Rect;
import games.stickman.geometry.Vec2;
import games.stickman.framework.gl.Camera2D;
import games.stickman.framework.gl.SpriteBatcher;
import games.stickman.framework.input.TouchEvent;
import games.stickman.framework.impl.GLScreen;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * GLScreen calls update to handle input and logic and present to draw; pause and resume save the
 * game and control the tension music around leaving and returning.
 */
public class SpiderGameScreen extends GLScreen {
    Camera2D viewport;
    SpriteBatcher renderer;
    Vec2 touchPoint;
    /**
     * Five 126 by 136 strips along the bottom edge. In play, a touch in tabOne or tabTwo holds a
     * direction, tabFour tries heal slot 0, and tabFive starts an attack.
     */
    Rect tabOneBounds, tabTwoBounds, tabThreeBounds, tabFourBounds, tabFiveBounds;
    /**
     * Index i is the level number passed to isThresholdReached, levelThresholds and
     * ProgressCounter.setStage. Each Rect is given as lower-left corner plus size, while drawMenu
     * draws by center: bounds 0 at (185,223) with size 160 by 64 has its center at (265,255),
     * where the first button is drawn.
     */
    Rect[] levelButtonBounds;
    /**
     * backButton is tested only in state 1 and the other two only in state 2, together with
     * soundToggle, achievements, leaderboards and quit. For example resume at (164,266) with size
     * 96 has its center at (212,314), where drawMenu puts its icon.
     */
    Rect backButtonBounds, resumeButtonBounds, restartButtonBounds;
    Rect soundToggleBounds, achievementsButtonBounds, leaderboardsButtonBounds, quitButtonBounds;
    /**
     * Tested only in state 3. Their centers (168,130), (296,130), (424,130) and (552,130) match
     * the four icons drawn there.
     */
    Rect slotOneBounds, slotTwoBounds, slotThreeBounds, slotFourBounds;
    /**
     * Tested only while dialogOpen. Each is 200 by 96, larger than the 160 by 64 buttons drawn at
     * (265,146) and (455,146).
     */
    Rect yesButtonBounds, noButtonBounds;

    /**
     * touchArmed is set by a type 0 event in every state except play, and a type 1 event acts only
     * if it is set, then clears it. The two request flags are acted on at the start of the next
     * update. dialogOpen is set when a show call returns false.
     */
    boolean touchArmed, achievementsRequested, leaderboardsRequested, dialogOpen;
    /**
     * Set by the yes button. The next update that is not blocked by SceneController clears it and
     * calls GamesManager.onResume instead of handling touches.
     */
    boolean transitioning;
    Oscillator pulseAnimation;
    /**
     * Shows which control is pressed: 1 left, 2 right, 3 heal, 4 attack, 0 none. Each button drawn
     * in play drops 8 pixels while its phase is active.
     */
    int phase;
    /**
     * Time left before tickPhase resets phase 3 or 4 back to 0.
     */
    float phaseTimer;
    SpiderLane gameState;
    int screenState;
    /**
     * Turns world events into sounds. The constructor attaches it to the shared world before
     * reset().
     */
    SpiderLane.Listener buttonListener = new SpiderLane.Listener() {
        @Override
        public void onHeal() {
            SpiderAssets.playIfEnabled(SpiderAssets.healSound);
        }

        @Override
        public void onSwing(int weapon) {
            // weapon indexes hitMetalSounds directly, so it must lie within that array.
            SpiderAssets.playIfEnabled(SpiderAssets.hitMetalSounds[weapon]);
        }

        // The flag picks one of two sounds, C for spiderling hits and A otherwise; onKill uses D
        // and B the same way.
        @Override
        public void onHit(boolean bySpiderling) {
            if (bySpiderling) {
                SpiderAssets.playIfEnabled(SpiderAssets.smashSoundC);
            } else {
                SpiderAssets.playIfEnabled(SpiderAssets.smashSoundA);
            }
        }

        @Override
        public void onKill(boolean bySpiderling) {
            if (bySpiderling) {
                SpiderAssets.playIfEnabled(SpiderAssets.smashSoundD);
            } else {
                SpiderAssets.playIfEnabled(SpiderAssets.smashSoundB);
            }
        }
    };

    public SpiderGameScreen(Game game, boolean restart) {
        super(game);

        // gameState is the shared GameState.world object. The listener is set before reset() so
        // that any callback raised during reset already reaches this screen.
        gameState = GameState.world;
        gameState.listener = buttonListener;
        gameState.reset();
        // All bounds and draw positions below are in this 720 by 480 space. Touches are converted
        // into it with touchToWorld before hit tests.
        viewport = new Camera2D(glGraphics, 720, 480);
        // The batcher belongs to glGame, so this screen borrows it and does not own it.
        renderer = glGame.batcher;

        touchPoint = new Vec2();
        tabOneBounds = new Rect(15, 0, 126, 136);
        tabTwoBounds = new Rect(141, 0, 126, 136);
        tabThreeBounds = new Rect(327, 0, 126, 136);
        tabFourBounds = new Rect(453, 0, 126, 136);
        tabFiveBounds = new Rect(579, 0, 126, 136);

        // Order is top-left, top-right, bottom-left, bottom-right, matching the draw order in
        // drawMenu case 0.
        levelButtonBounds = new Rect[4];
        levelButtonBounds[0] = new Rect(185, 223, 160, 64);
        levelButtonBounds[1] = new Rect(375, 223, 160, 64);
        levelButtonBounds[2] = new Rect(185, 129, 160, 64);
        levelButtonBounds[3] = new Rect(375, 129, 160, 64);

        backButtonBounds = new Rect(0, 416, 64, 64);
        resumeButtonBounds = new Rect(164, 266, 96, 96);
        restartButtonBounds = new Rect(312, 266, 96, 96);
        soundToggleBounds = new Rect(460, 266, 96, 96);
        achievementsButtonBounds = new Rect(164, 118, 96, 96);
        leaderboardsButtonBounds = new Rect(312, 118, 96, 96);
        quitButtonBounds = new Rect(460, 118, 96, 96);
        slotOneBounds = new Rect(120, 82, 96, 96);
        slotTwoBounds = new Rect(248, 82, 96, 96);
        slotThreeBounds = new Rect(376, 82, 96, 96);
        slotFourBounds = new Rect(504, 82, 96, 96);
        yesButtonBounds = new Rect(160, 114, 200, 96);
        noButtonBounds = new Rect(360, 114, 200, 96);

        touchArmed = false;
        achievementsRequested = false;
        leaderboardsRequested = false;
        dialogOpen = false;
        transitioning = false;
        pulseAnimation = new Oscillator(80, 73, 63);
        phase = 0;
        phaseTimer = 0;
        // The screen always opens in level selection, whatever the value of restart.
        screenState = 0;
        Analytics.logScreen("GameScreen");

        // SceneController.reset runs only when the caller passes restart as true.
        if (restart) {
            SceneController.reset();
        }
    }

    /**
     * Phases 1 and 2 last until a release, because tickPhase never counts them down. Other nonzero
     * phases get 0.05 seconds before tickPhase clears them.
     */
    private void setPhase(int newPhase) {
        phase = newPhase;
        phaseTimer = newPhase == 0 ? 0 : 0.05f;
    }

    /**
     * Draws the player's layers from back to front for each of states 0 to 3, then the hero bar.
     * velocityX scales every width passed in, so its sign carries into the drawn width, the same
     * way drawBackground alternates +120 and -120. GameState.getAttackLevel() indexes crocOutlines
     * or sceneOutlines, so it must stay inside those arrays.
     */
    private void drawHero(Spider hero) {
        // Draw hero body based on state
        switch (hero.state) {
            case 0:
                renderer.drawSprite(hero.position.x, hero.baseY + 68.0F, hero.velocityX * 112, 136.0F, SpiderAssets.tallFramesA[0]);
                renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, 0, SpiderAssets.crocOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFrames[hero.frameY]);
                // A hit draws a second layered pass with ribbonFramesB over the normal one, at the
                // same position and time.
                if (hero.wasHit) {
                    renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, 0, SpiderAssets.crocOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFramesB[hero.frameY]);
                }
                renderer.drawSprite(hero.position.x, hero.baseY + 68.0F, hero.velocityX * 112, 136.0F, SpiderAssets.tallFramesB[0]);
                // The head square sits 64 + 48 = 112 above baseY and is 96 wide, drawn last so it
                // covers the body layers.
                renderer.drawSprite(hero.position.x, hero.baseY + 64.0F + 48.0F, hero.velocityX * 96, 96.0F, SpiderAssets.squareFrames[hero.frameX]);
                break;
            case 1:
                renderer.drawSprite(hero.position.x, hero.baseY + 64.0F, hero.velocityX * 64, 128.0F, SpiderAssets.tallAnim.getKeyFrame(hero.stateTime, 0));
                renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, 0, SpiderAssets.crocOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFrames[hero.frameY]);
                if (hero.wasHit) {
                    renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, 0, SpiderAssets.crocOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFramesB[hero.frameY]);
                }
                renderer.drawSprite(hero.position.x, hero.baseY + 68.0F, hero.velocityX * 112, 136.0F, SpiderAssets.tallFramesB[0]);
                renderer.drawSprite(hero.position.x, hero.baseY + 64.0F + 48.0F, hero.velocityX * 96, 96.0F, SpiderAssets.squareFrames[hero.frameX]);
                break;
            case 2:
                renderer.drawSprite(hero.position.x, hero.baseY + 68.0F, hero.velocityX * 112, 136.0F, SpiderAssets.tallAnimB.getKeyFrame(hero.stateTime, 1));
                renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, hero.stateTime, SpiderAssets.crocOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFrames[hero.frameY]);
                if (hero.wasHit) {
                    renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, hero.stateTime, SpiderAssets.crocOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFramesB[hero.frameY]);
                }
                renderer.drawSprite(hero.position.x, hero.baseY + 68.0F, hero.velocityX * 112, 136.0F, SpiderAssets.tallAnimC.getKeyFrame(hero.stateTime, 1));
                renderer.drawSprite(hero.position.x, hero.baseY + 64.0F + 48.0F, hero.velocityX * 96, 96.0F, SpiderAssets.squareFrames[hero.frameX]);
                break;
            // State 3 uses sceneOutlines and draws only two layers, with no front body or head
            // sprite.
            case 3:
                renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, hero.stateTime, SpiderAssets.sceneOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFrames[hero.frameY]);
                if (hero.wasHit) {
                    renderer.drawLayered(hero.position.x, hero.baseY, hero.velocityX, hero.stateTime, SpiderAssets.sceneOutlines[GameState.getAttackLevel()], SpiderAssets.ribbonFramesB[hero.frameY]);
                }
                renderer.drawSprite(hero.position.x, hero.baseY + 64.0F, hero.velocityX * 64, 128.0F, SpiderAssets.tallAnimD.getKeyFrame(hero.stateTime, 1));
                break;
        }

        // The x offset is -20 times pushSpeed and the width is -256 times pushSpeed. For example
        // pushSpeed 0.5 gives an offset of -10 and a width of -128, and pushSpeed 0 gives a zero
        // width. The y value is fixed from Spiderling.HEIGHTS[1] and does not follow baseY.
        renderer.drawSprite(hero.position.x + hero.pushSpeed * 20 * -1, Spiderling.HEIGHTS[1] / 2 + 130, hero.pushSpeed * 256 * -1, 48.0F, SpiderAssets.menuAnim.getKeyFrame(hero.idleTime, 1));

        // Health bar
        if (hero.follower && hero.isAlive()) {
            renderer.drawSprite(hero.position.x, hero.barY + 16.0F, hero.maxHealth * 24 + 4, 12.0F, SpiderAssets.digitFrames[9]);
            renderer.drawSprite(hero.position.x, hero.barY + 16.0F, hero.maxHealth * 24, 8.0F, SpiderAssets.dotBlueSmall);
            renderer.drawSprite(hero.position.x - hero.maxHealth * 12 + hero.health * 12, hero.barY + 16.0F, hero.health * 24, 8.0F, SpiderAssets.dotGreenSmall);
        }
    }

    /**
     * Body size comes from the enemy's bounds, with the width multiplied by velocityX as for the
     * hero. States 0 and 2 share wideFrames[0]. State 3 picks wideFramesB by variant, so variant
     * must index that array.
     */
    private void drawEnemy(Spiderling enemy) {
        // Draw enemy body based on state
        switch (enemy.state) {
            case 0:
                renderer.drawSprite(enemy.position.x, enemy.position.y, enemy.bounds.width * enemy.velocityX, enemy.bounds.height, SpiderAssets.wideFrames[0]);
                break;
            case 1:
                renderer.drawSprite(enemy.position.x, enemy.position.y, enemy.bounds.width * enemy.velocityX, enemy.bounds.height, SpiderAssets.wideAnim.getKeyFrame(enemy.stateTime, 0));
                break;
            case 2:
                renderer.drawSprite(enemy.position.x, enemy.position.y, enemy.bounds.width * enemy.velocityX, enemy.bounds.height, SpiderAssets.wideFrames[0]);
                break;
            case 3:
                renderer.drawSprite(enemy.position.x, enemy.position.y, enemy.bounds.width * enemy.velocityX, enemy.bounds.height, SpiderAssets.wideFramesB[enemy.variant]);
                break;
        }

        // Same sprite and pushSpeed math as the hero's, but drawn at the enemy's own y position.
        renderer.drawSprite(enemy.position.x + enemy.pushSpeed * 20 * -1, enemy.position.y, enemy.pushSpeed * 256 * -1, 48.0F, SpiderAssets.menuAnim.getKeyFrame(enemy.idleTime, 1));

        // Health bar
        if (enemy.follower && enemy.isAlive()) {
            renderer.drawSprite(enemy.position.x, enemy.barY + 16.0F, enemy.maxHealth * 8 + 4, 12.0F, SpiderAssets.digitFrames[9]);
            renderer.drawSprite(enemy.position.x, enemy.barY + 16.0F, enemy.maxHealth * 8, 8.0F, SpiderAssets.dotBlueSmall);
            renderer.drawSprite(enemy.position.x - enemy.maxHealth * 4 + enemy.health * 4, enemy.barY + 16.0F, enemy.health * 8, 8.0F, SpiderAssets.dotGreenSmall);
        }
    }

    /**
     * Counts down only phases 3 and 4. For example, after setPhase(4) with 0.016-second frames,
     * the timer reads 0.034, 0.018, 0.002 and then -0.014, so phase returns to 0 on the fourth
     * frame. This runs only in updates that SceneController does not block.
     */
    private void tickPhase(float delta) {
        if (phase != 1 && phase != 2 && phase != 0) {
            phaseTimer -= delta;
            if (phaseTimer <= 0) {
                phase = 0;
            }
        }
    }

    /**
     * Unlocks achievements and submits scores. The back, restart and quit buttons call the same
     * two methods directly.
     */
    private void resetLevel() {
        // Unlock achievements + submit scores
        GamesManager.unlockAchievements();
        GamesManager.submitScores();
    }

    /**
     * Once the world reports phase 1, this moves to state 3, stops music, ends the analytics
     * session, saves and pushes results. Because screenState is then no longer 1, update stops
     * calling this, so it runs once per level end.
     */
    private void checkLevelComplete(float delta) {
        if (gameState.phase == 1) {
            screenState = 3;
            stopMusic();
            Analytics.endSession();
            GameState.saveGame(game.getFileIO());
            resetLevel();
        }
    }

    private void startMusic() {
        SpiderAssets.activateIfEnabled(SpiderAssets.tensionCueSound);
    }

    /**
     * Later calls draw over earlier ones in the same batch: background, then history sprites, then
     * actors, then markers over actors.
     */
    private void drawScene(float delta) {
        drawBackground();
        drawParticles();
        drawActors();
        drawSelectionMarkers();
    }

    private void stopMusic() {
        SpiderAssets.deactivate(SpiderAssets.tensionCueSound);
    }

    /**
     * Used when play resumes from the menu, in place of startMusic.
     */
    private void pauseMusic() {
        SpiderAssets.activateOrDeactivate(SpiderAssets.tensionCueSound);
    }

    private void drawBackground() {
        // Draw background
        renderer.drawSprite(360, 240, 720, 480, SpiderAssets.edgeStrips[ProgressCounter.theme]);
        // Draw doors
        for (int i = 0; i < 6; i++) {
            // Six 120-wide tiles centered at 60, 180, ... 660 cover x from 0 to 720 and y from 0
            // to 160. Odd i gets width -120, so i = 5 draws at 660 with width -120.
            renderer.drawSprite(i * 120 + 0 + 60, 80.0F, (i % 2 == 0 ? 1 : -1) * 120, 160.0F, SpiderAssets.portraitFrames[ProgressCounter.layoutIndex]);
        }
    }

    private void drawActors() {
        // Spiders in state 3 are drawn behind the others, the player last
        for (Spiderling enemy : gameState.spiders) {
            if (enemy.state == 3) {
                drawEnemy(enemy);
            }
        }
        for (Spiderling enemy : gameState.spiders) {
            if (enemy.state != 3) {
                drawEnemy(enemy);
            }
        }
        drawHero(gameState.player);
    }

    /**
     * Only enemies in state 3 get the 208 by 208 bannerAnim, sized by the same velocityX factor as
     * their bodies.
     */
    private void drawSelectionMarkers() {
        for (Spiderling enemy : gameState.spiders) {
            if (enemy.state == 3) {
                renderer.drawSprite(enemy.position.x, enemy.position.y, enemy.velocityX * 208, 208.0F, SpiderAssets.bannerAnim.getKeyFrame(enemy.stateTime, 1));
            }
        }

        if (gameState.player.state == 3) {
        }
    }

    /**
     * Reads the first 20 entries of gameState.history as x positions at ground height 80. Entries
     * at or below -500 are not drawn, and frames cycle through figureFrames by index modulo 4.
     */
    private void drawParticles() {
        for (int i = 0; i < 20; i++) {
            float particleX = gameState.history[i];
            if (particleX > -500.0F) {
                renderer.drawSprite(particleX, 80.0F, 112.0F, 160.0F, SpiderAssets.figureFrames[i % 4]);
            }
        }
    }

    /**
     * Draws the overlay for the current screenState after the scene, so it sits on top. Case 0
     * shows each level's threshold number on its button, and lays buttonDown over levels 1 to 3
     * while isThresholdReached is false for them. Level 0 gets no such check here.
     */
    private void drawMenu() {
        switch (screenState) {
            case 0:
                renderer.drawSprite(360, 240, 480, 352, SpiderAssets.dotRedSmall);
                renderer.drawSprite(360, 240, 440, 312, SpiderAssets.sideStrip);
                renderer.drawSprite(360, 342, 352, 24, SpiderAssets.headerBar);

                // Level buttons
                renderer.drawSprite(265, 255, 160, 64, SpiderAssets.buttonUp);
                DigitRenderer.drawWideIconNumber(265, 255, GameState.levelThresholds[0], 1, 0);

                renderer.drawSprite(455, 255, 160, 64, SpiderAssets.buttonUp);
                DigitRenderer.drawWideIconNumber(455, 255, GameState.levelThresholds[1], 1, 0);
                if (!GameState.isThresholdReached(1)) {
                    renderer.drawSprite(455, 255, 160, 64, SpiderAssets.buttonDown);
                }
                renderer.drawSprite(265, 161, 160, 64, SpiderAssets.buttonUp);
                DigitRenderer.drawWideIconNumber(265, 161, GameState.levelThresholds[2], 1, 0);
                if (!GameState.isThresholdReached(2)) {
                    renderer.drawSprite(265, 161, 160, 64, SpiderAssets.buttonDown);
                }

                renderer.drawSprite(455, 161, 160, 64, SpiderAssets.buttonUp);
                DigitRenderer.drawWideIconNumber(455, 161, GameState.levelThresholds[3], 1, 0);
                if (!GameState.isThresholdReached(3)) {
                    renderer.drawSprite(455, 161, 160, 64, SpiderAssets.buttonDown);
                }
                break;

            case 1:
                drawToolbar();
                renderer.drawSprite(22, 458, 24, 24, SpiderAssets.sliderKnobs[1]);
                drawStatusBar();
                // Draw touch buttons
                renderer.drawSprite(78, 68 - (phase == 1 ? 8 : 0), 96, 96, SpiderAssets.roundIconA);
                renderer.drawSprite(204, 68 - (phase == 2 ? 8 : 0), 96, 96, SpiderAssets.roundIconB);
                float snapY = 68;
                // The heal button moves with pulseAnimation only while the player is alive, below
                // max health, at or below peakDepth, and upgrade 0 is available. Otherwise it
                // stays at 68.
                if (gameState.player.isAlive() && gameState.player.health < gameState.player.maxHealth && gameState.player.health <= gameState.peakDepth && Upgrades.isAvailable(0)) {
                    snapY = pulseAnimation.value;
                }
                renderer.drawSprite(516, snapY - (phase == 3 ? 8 : 0), 96, 96, SpiderAssets.roundIconD);
                // 48 + snapY - 24 puts the power-use count 24 above the button's center, so the
                // count moves with it, including the 8-pixel press drop.
                DigitRenderer.drawSmallNumber(548, 48.0F + snapY - 24.0F - (phase == 3 ? 8 : 0), GameState.powerUses[0], 2, 0);
                if (!Upgrades.isAvailable(0)) {
                    renderer.drawSprite(516, snapY - (phase == 3 ? 8 : 0), 96, 96, SpiderAssets.roundIconE);
                }

                renderer.drawSprite(642, 68 - (phase == 4 ? 8 : 0), 96, 96, SpiderAssets.roundIconC);
                break;

            case 2:
                drawToolbar();
                drawStatusBar();

                // digitFrames[4] is drawn over the whole screen. signInState must index menuRows.
                renderer.drawSprite(360, 240, 720, 480, SpiderAssets.digitFrames[4]);
                renderer.drawSprite(632, 12, 176, 24, SpiderAssets.menuRows[GamesManager.signInState]);

                // With the dialog open, the full-screen layer is drawn a second time, then the
                // panel and two buttons, and the six menu icons are not drawn.
                if (dialogOpen) {
                    renderer.drawSprite(360, 240, 720, 480, SpiderAssets.digitFrames[4]);
                    renderer.drawSprite(360, 240, 480, 352, SpiderAssets.dotRedSmall);
                    renderer.drawSprite(360, 240, 440, 312, SpiderAssets.sideStrip);
                    renderer.drawSprite(360, 284, 360, 128, SpiderAssets.footerPanel);

                    renderer.drawSprite(265, 146, 160, 64, SpiderAssets.buttonUp);
                    renderer.drawSprite(265, 146, 112, 24, SpiderAssets.tagLeft);

                    renderer.drawSprite(455, 146, 160, 64, SpiderAssets.buttonHover);
                    renderer.drawSprite(455, 146, 112, 24, SpiderAssets.tagRight);
                } else {
                    renderer.drawSprite(212, 314, 96, 96, SpiderAssets.iconTopA);
                    renderer.drawSprite(360, 314, 96, 96, SpiderAssets.iconTopB);
                    // The sound icon is picked from the current flag, so it changes on the frame
                    // after the toggle.
                    renderer.drawSprite(508, 314, 96, 96, GameState.soundEnabled ? SpiderAssets.iconTopC : SpiderAssets.iconTopD);

                    renderer.drawSprite(212, 166, 96, 96, SpiderAssets.iconBottomA);
                    renderer.drawSprite(360, 166, 96, 96, SpiderAssets.iconBottomB);
                    renderer.drawSprite(508, 166, 96, 96, SpiderAssets.iconTopE);
                }
                break;

            case 3:
                // The results view shows hitCount, bestScore and points. Its dialog branch below
                // repeats case 2's, and the four icons sit at the centers of the slot bounds.
                renderer.drawSprite(360, 240, 720, 480, SpiderAssets.pipSmall);
                renderer.drawSprite(632, 12, 176, 24, SpiderAssets.menuRows[GamesManager.signInState]);

                renderer.drawSprite(360, 392, 112, 24, SpiderAssets.labelShort);
                DigitRenderer.drawLargeNumber(360, 334, gameState.hitCount, 1, 0);

                renderer.drawSprite(324, 262, 88, 24, SpiderAssets.sliderTracks[0]);
                DigitRenderer.drawNumber(388, 262, GameState.bestScore, 0, 0);

                renderer.drawSprite(304, 222, 128, 24, SpiderAssets.labelLong);
                DigitRenderer.drawIconNumber(388, 222, gameState.points, 0, 0);

                if (dialogOpen) {
                    renderer.drawSprite(360, 240, 720, 480, SpiderAssets.digitFrames[4]);
                    renderer.drawSprite(360, 240, 480, 352, SpiderAssets.dotRedSmall);
                    renderer.drawSprite(360, 240, 440, 312, SpiderAssets.sideStrip);
                    renderer.drawSprite(360, 284, 360, 128, SpiderAssets.footerPanel);

                    renderer.drawSprite(265, 146, 160, 64, SpiderAssets.buttonUp);
                    renderer.drawSprite(265, 146, 112, 24, SpiderAssets.tagLeft);

                    renderer.drawSprite(455, 146, 160, 64, SpiderAssets.buttonHover);
                    renderer.drawSprite(455, 146, 112, 24, SpiderAssets.tagRight);
                } else {
                    renderer.drawSprite(168, 130, 96, 96, SpiderAssets.iconTopB);
                    renderer.drawSprite(296, 130, 96, 96, SpiderAssets.iconBottomA);
                    renderer.drawSprite(424, 130, 96, 96, SpiderAssets.iconBottomB);
                    renderer.drawSprite(552, 130, 96, 96, SpiderAssets.iconTopE);
                }
                break;
        }
    }

    /**
     * The frame width is (maxCount + 1) * 96 + 8, centered so its left edge is at x 10. The fill
     * is health * 48 wide with its left edge at 14. For example, maxCount 2 gives a 296-wide frame
     * centered at 158, and health 3 gives a fill 144 wide centered at 86, from 14 to 158. A full
     * inner bar therefore equals health 2 * (maxCount + 1).
     */
    private void drawStatusBar() {
        Spider hero = gameState.player;
        int maxCount = GameState.upgradeLevels[1];
        renderer.drawSprite(((maxCount + 1) * 96 + 8) / 2 + 10, 410, (maxCount + 1) * 96 + 8, 24, SpiderAssets.digitFrames[9]);
        renderer.drawSprite(((maxCount + 1) * 96 + 8) / 2 + 10, 410, (maxCount + 1) * 96, 16, SpiderAssets.dotBlueSmall);
        renderer.drawSprite(14.0F + hero.health / 2.0F * 48, 410, hero.health / 2.0F * 96, 16, SpiderAssets.dotGreenSmall);
    }

    private void drawToolbar() {
        // A 48-high strip across the top, from y 432 to 480, under points, hitCount and bestScore.
        renderer.drawSprite(360, 456, 720, 48, SpiderAssets.digitFrames[9]);
        DigitRenderer.drawIconNumber(170, 456, gameState.points, 1, 1);
        DigitRenderer.drawWideIconNumber(360, 456, gameState.hitCount, 1, 1);
        renderer.drawSprite(534, 456, 88, 24, SpiderAssets.sliderTracks[1]);
        DigitRenderer.drawWideIconNumber(598, 456, GameState.bestScore, 0, 1);
    }

    @Override
    public void resume() {
        // After pause has run, screenState is no longer 1, so this starts no music until play is
        // resumed.
        if (screenState == 1) {
            startMusic();
        }
    }

    @Override
    public void update(float delta) {
        // Only touch events are used below.
        game.getInput().getKeyEvents();
        List<TouchEvent> events = game.getInput().getTouchEvents();

        // While SceneController.update returns true, nothing below runs, and this frame's touches
        // are dropped with the local list.
        if (!SceneController.update(delta)) {
            tickPhase(delta);
            if (!transitioning) {
                if (screenState != 1) {
                    // Runs in every state except play.
                    GamesManager.update(delta);
                }

                // The flags were set by touches in an earlier update, so the show call happens
                // here, before this frame's touches. If it returns false, the sign-in dialog
                // opens.
                if (achievementsRequested) {
                    achievementsRequested = false;
                    if (!GamesManager.showAchievements()) {
                        dialogOpen = true;
                    }
                }

                if (leaderboardsRequested) {
                    leaderboardsRequested = false;
                    if (!GamesManager.showLeaderboards()) {
                        dialogOpen = true;
                    }
                }

                for (TouchEvent event : events) {
                    touchPoint.set(event.x, event.y);
                    // Converts from screen pixels into the 720 by 480 space that the bounds use.
                    viewport.touchToWorld(touchPoint);

                    // While open, the dialog takes every touch, and no other button is tested.
                    if (dialogOpen) {
                        if (event.type == 0) {
                            touchArmed = true;
                        } else if (event.type == 1 && touchArmed) {
                            touchArmed = false;
                            // Accepting saves the choice and sets transitioning. The return ends
                            // this whole update, so the remaining events and this frame's world
                            // step are skipped.
                            if (Collisions.contains(yesButtonBounds, touchPoint)) {
                                SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                dialogOpen = false;
                                GameState.signInAccepted = true;
                                GameState.saveGame(game.getFileIO());
                                transitioning = true;
                                return;
                            }
                            if (Collisions.contains(noButtonBounds, touchPoint)) {
                                SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                dialogOpen = false;
                                GameState.signInAccepted = false;
                                GameState.saveGame(game.getFileIO());
                                return;
                            }
                        }
                    } else {
                        switch (screenState) {
                            case 0:
                                if (event.type == 0) {
                                    touchArmed = true;
                                } else if (event.type == 1 && touchArmed) {
                                    touchArmed = false;

                                    // The four buttons do not overlap, so at most one matches. A
                                    // locked level plays the error sound and the loop goes on.
                                    for (int i = 0; i < levelButtonBounds.length; i++) {
                                        if (Collisions.contains(levelButtonBounds[i], touchPoint)) {
                                            if (GameState.isThresholdReached(i)) {
                                                SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                                // The level's threshold seeds hitCount, the stage is
                                                // set, and play starts with music in the same
                                                // update.
                                                gameState.hitCount = GameState.levelThresholds[i];
                                                ProgressCounter.setStage(i);
                                                screenState = 1;
                                                startMusic();
                                                return;
                                            } else {
                                                SpiderAssets.playIfEnabled(SpiderAssets.errorSound);
                                            }
                                        }
                                    }
                                }

                                break;

                            case 1:
                                // The back button acts on a type 0 event without arming, unlike
                                // the menu buttons. Its return skips the rest of the touches and
                                // this frame's world step.
                                if (Collisions.contains(backButtonBounds, touchPoint) && event.type == 0) {
                                    SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                    screenState = 2;
                                    stopMusic();
                                    GamesManager.unlockAchievements();
                                    GamesManager.submitScores();
                                    return;
                                }

                                switch (event.type) {
                                    case 0:
                                        // Attack is checked before heal and movement. Phase
                                        // changes only when startPlayerAttack or tryHeal returns
                                        // true, so a refused attack or heal shows no pressed
                                        // button.
                                        if (Collisions.contains(tabFiveBounds, touchPoint)) {
                                            if (gameState.startPlayerAttack()) {
                                                setPhase(4);
                                            }
                                        } else if (Collisions.contains(tabFourBounds, touchPoint)) {
                                            if (gameState.tryHeal(0)) {
                                                setPhase(3);
                                            }
                                        } else if (Collisions.contains(tabOneBounds, touchPoint)) {
                                            gameState.leftHeld = true;
                                            gameState.rightHeld = false;
                                            setPhase(1);
                                        } else if (Collisions.contains(tabTwoBounds, touchPoint)) {
                                            gameState.leftHeld = false;
                                            gameState.rightHeld = true;
                                            setPhase(2);
                                        }

                                        break;

                                    // A type 1 event anywhere clears both directions and the
                                    // phase, whatever its position.
                                    case 1:
                                        gameState.leftHeld = false;
                                        gameState.rightHeld = false;
                                        setPhase(0);
                                        break;

                                    case 2:
                                        // Type 2 checks only the movement tabs, so a touch that
                                        // moves from one tab to the other switches direction. A
                                        // touch that moves off both keeps the last direction.
                                        if (Collisions.contains(tabOneBounds, touchPoint)) {
                                            gameState.leftHeld = true;
                                            gameState.rightHeld = false;
                                            setPhase(1);
                                        } else if (Collisions.contains(tabTwoBounds, touchPoint)) {
                                            gameState.leftHeld = false;
                                            gameState.rightHeld = true;
                                            setPhase(2);
                                        }
                                        break;
                                }

                                break;

                            case 2:
                                if (event.type == 0) {
                                    touchArmed = true;
                                } else if (event.type == 1 && touchArmed) {
                                    touchArmed = false;
                                    // Resume returns to play through pauseMusic, not startMusic.
                                    if (Collisions.contains(resumeButtonBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        screenState = 1;
                                        pauseMusic();
                                        return;
                                    }
                                    // Restart and quit push achievements and scores before handing
                                    // off to SceneController, with argument 1 or 0.
                                    if (Collisions.contains(restartButtonBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        GamesManager.unlockAchievements();
                                        GamesManager.submitScores();
                                        SceneController.start(true, 1);
                                        return;
                                    }
                                    // Toggled in memory only. It is saved when pause or a dialog
                                    // choice later calls saveGame.
                                    if (Collisions.contains(soundToggleBounds, touchPoint)) {
                                        GameState.soundEnabled = !GameState.soundEnabled;
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        return;
                                    }
                                    if (Collisions.contains(achievementsButtonBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        achievementsRequested = true;
                                        return;
                                    }
                                    if (Collisions.contains(leaderboardsButtonBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        leaderboardsRequested = true;
                                        return;
                                    }
                                    if (Collisions.contains(quitButtonBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        GamesManager.unlockAchievements();
                                        GamesManager.submitScores();
                                        SceneController.start(true, 0);
                                        return;
                                    }
                                }
                                break;

                            case 3:
                                if (event.type == 0) {
                                    touchArmed = true;
                                } else if (event.type == 1 && touchArmed) {
                                    touchArmed = false;
                                    // Slot one and slot four call the same
                                    // SceneController.start(true, 1) and start(true, 0) as restart
                                    // and quit, but without another unlock and submit, since
                                    // checkLevelComplete already did that on entering this state.
                                    if (Collisions.contains(slotOneBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        SceneController.start(true, 1);
                                        return;
                                    }
                                    if (Collisions.contains(slotTwoBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        achievementsRequested = true;
                                        return;
                                    }
                                    if (Collisions.contains(slotThreeBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        leaderboardsRequested = true;
                                        return;
                                    }
                                    if (Collisions.contains(slotFourBounds, touchPoint)) {
                                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                                        SceneController.start(true, 0);
                                        return;
                                    }
                                }
                                break;
                        }
                    }
                }

                // Runs after the touch loop, so this frame's input reaches the world first. A
                // return inside the loop skips this step for the frame.
                if (screenState == 1) {
                    pulseAnimation.update(delta);
                    gameState.update(delta);
                    GameClock.elapsed += delta;
                    checkLevelComplete(delta);
                }
            } else {
                // This runs in place of touch handling for one update after the dialog's yes.
                transitioning = false;
                GamesManager.onResume();
            }
        }
    }

    @Override
    public void pause() {
        // Leaving during play lands in the state 2 menu, so resume() will not restart music. The
        // game is saved and music stopped in every state.
        if (screenState == 1) {
            screenState = 2;
        }
        GameState.saveGame(game.getFileIO());
        stopMusic();
    }

    @Override
    public void present(float delta) {
        // The scene, the overlay and SceneController.render all go into a single batch on
        // SpiderAssets.atlasTexture, so each must use that texture. Blending is set for alpha
        // before drawing and turned off after endBatch.
        GL10 gl = glGraphics.getGL();
        viewport.setViewport();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        renderer.beginBatch(SpiderAssets.atlasTexture);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        drawScene(delta);
        drawMenu();

        // SceneController.render is called after drawMenu, so its output is layered over both the
        // scene and the menu.
        SceneController.render(glGame, 0);
        renderer.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose() {
    }
}
