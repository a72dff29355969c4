/*
 * Runs the shop screen: a tab row, a 4×2 grid of items per tab and a yes/no details dialog, laid
 * out in a 720×480 camera space. update turns touch releases into tab switches, item selection
 * through Upgrades.selectItem, or purchases and equips through Upgrades, which change GameState.
 * present redraws everything each frame from marker, index, dialogOpen and that shared state. Item
 * ids are marker * 8 + slot, so the three tabs cover Upgrades.items 0 to 23. The constructor
 * resets ProgressCounter and SceneController; SceneController can take over update for a frame and
 * draws last in present.
 */
package games.stickman.vs.spiders;

import games.stickman.framework.Game;
import games.stickman.geometry.Collisions;
import games.stickman.geometry.Rect;
import games.stickman.geometry.Vec2;
import games.stickman.framework.gl.Camera2D;
import games.stickman.framework.gl.SpriteBatcher;
import games.stickman.framework.impl.GLScreen;
import games.stickman.framework.input.TouchEvent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {
    /**
     * Nonzero after a successful purchase or equip; setIntro and updateIntro set it back to 0 once
     * timer runs out.
     */
    int intro;

    /**
     * Countdown for intro, started at 0.05 and reduced by each frame's deltaTime.
     */
    float timer;

    /**
     * Set by a press event and cleared by the following release, so a release only acts when a
     * press was seen on this screen first.
     */
    boolean touch;

    // true while the item details dialog is shown
    boolean dialogOpen;

    /**
     * Selected tab, 0 to 2; it picks which block of eight items the grid shows and hit-tests.
     */
    int marker;

    /**
     * Item id shown in the dialog, marker * 8 + slot, e.g. tab 2 slot 5 gives 21.
     */
    int index;

    Camera2D camera;

    SpriteBatcher batch;

    /**
     * Reused for every event: touchToWorld rewrites it from screen to camera coordinates in place,
     * and the hit tests read the result.
     */
    Vec2 touchPoint;

    /**
     * Hit area of the back button: a 184×80 rectangle from (0, 400), larger than the 72×48 sprite
     * drawn centred at (76, 438).
     */
    Rect bounds;

    /**
     * Yes and No buttons of the dialog, matching the sprites centred at (260, 78) and (460, 78).
     */
    Rect yesButton;
    Rect noButton;
    /**
     * Rects give the lower-left corner plus size, while present draws sprites at their centres,
     * which is why present adds half the width and height to these corners.
     */
    Rect[] tabBounds;
    Rect[] itemBounds;

    public GameScreen(Game game) {
        super(game);
        this.batch = this.glGame.batcher;
        this.camera = new Camera2D(this.glGraphics, 720.0f, 480.0f);
        this.touchPoint = new Vec2();
        this.bounds = new Rect(0.0f, 400.0f, 184.0f, 80.0f);
        this.yesButton = new Rect(180.0f, 46.0f, 160.0f, 64.0f);
        this.noButton = new Rect(380.0f, 46.0f, 160.0f, 64.0f);
        this.tabBounds = new Rect[3];
        for (int i = 0; i < 3; ++i) {
            // Tab i spans x 36 + 216i to 252 + 216i, e.g. tab 1 covers x 252 to 468 at y 324 to
            // 396.
            this.tabBounds[i] = new Rect((float)(36 + i * 216), 324.0f, 216.0f, 72.0f);
        }
        this.itemBounds = new Rect[8];
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 4; ++j) {
                // Slot i * 4 + j is row i, column j: row 0 sits at y 187 and row 1 at y 49, with
                // columns at x 99, 237, 375 and 513.
                this.itemBounds[i * 4 + j] = new Rect((float)(99 + j * 138), (float)(187 - i * 138), 108.0f, 108.0f);
            }
        }
        this.intro = 0;
        this.timer = 0.0f;
        this.touch = false;
        this.dialogOpen = false;
        this.marker = 0;
        this.index = 0;
        // ProgressCounter.reset picks theme and layoutIndex, which present uses to choose the
        // background sprites.
        ProgressCounter.reset();
        SceneController.reset();
    }

    private void setIntro(int intro) {
        this.intro = intro;
        // A nonzero intro starts a 0.05 countdown; setting 0 just clears it.
        this.timer = intro == 0 ? 0.0f : 0.05f;
    }

    private void updateIntro(float deltaTime) {
        if (this.intro != 0) {
            this.timer -= deltaTime;
            if (this.timer <= 0.0f) {
                this.intro = 0;
            }
        }
    }

    private void handlePause() {
    }

    private void handleResume() {
    }

    @Override
    public void pause() {
        this.handlePause();
    }

    @Override
    public void update(final float deltaTime) {
        // Both input lists are fetched before SceneController gets the chance to end the frame, so
        // when it returns true this frame's touch events go unhandled.
        this.game.getInput().getKeyEvents();
        final List<TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
        if (SceneController.update(deltaTime)) {
            return;
        }

        this.updateIntro(deltaTime);
        for (final TouchEvent event : touchEvents) {
            this.touchPoint.set(event.x, event.y);
            this.camera.touchToWorld(this.touchPoint);
            // Type 0 only arms touch; any other type is ignored unless it is 1 and follows an
            // armed press.
            if (event.type == 0) {
                this.touch = true;
            }
            else {
                if (event.type != 1 || !this.touch) {
                    continue;
                }
                this.touch = false;
                // While the dialog is open only the yes and no buttons react, and a release
                // anywhere else keeps it open; the tabs, grid and back button are not hit-tested.
                if (this.dialogOpen) {
                    // Yes never closes the dialog, so the result of a purchase or equip shows at
                    // once in the same dialog.
                    if (Collisions.contains(this.yesButton, this.touchPoint)) {
                        // A bestScore below the item's progress blocks every item type before cost
                        // is considered.
                        if (!Upgrades.isCurrentStarsEnough()) {
                            SpiderAssets.playIfEnabled(SpiderAssets.errorSound);
                        }
                        else if (Upgrades.isCurrentConsumable()) {
                            // purchase checks hpCoins against the cost before deducting it, so
                            // false means nothing changed.
                            if (Upgrades.purchase()) {
                                SpiderAssets.playIfEnabled(SpiderAssets.crocSound);
                                this.setIntro(1);
                            }
                            else {
                                SpiderAssets.playIfEnabled(SpiderAssets.errorSound);
                            }
                        }
                        else if (Upgrades.isCurrentLevelUpgrade()) {
                            // For a level upgrade, available means it already sits at its cap, so
                            // purchase is only tried below the cap; e.g. level 2 on an upgrade
                            // capped at 2 plays the error sound without spending coins.
                            if (Upgrades.isCurrentAvailable() || !Upgrades.purchase()) {
                                SpiderAssets.playIfEnabled(SpiderAssets.errorSound);
                            }
                            else {
                                SpiderAssets.playIfEnabled(SpiderAssets.plinSound);
                                this.setIntro(1);
                            }
                        }
                        else if (Upgrades.isCurrentUnlockType()) {
                            // Owned heroes and weapons are equipped, and unowned ones are bought.
                            // If equipCurrent fails because the item is already equipped, the
                            // second test is false, so the error sound plays.
                            if (Upgrades.isCurrentAvailable() && Upgrades.equipCurrent()) {
                                SpiderAssets.playIfEnabled(SpiderAssets.plinSoundB);
                                this.setIntro(1);
                            }
                            else if (!Upgrades.isCurrentAvailable() && Upgrades.purchase()) {
                                SpiderAssets.playIfEnabled(SpiderAssets.plinSound);
                                this.setIntro(1);
                            }
                            else {
                                SpiderAssets.playIfEnabled(SpiderAssets.errorSound);
                            }
                        }
                    }
                    else if (Collisions.contains(this.noButton, this.touchPoint)) {
                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                        this.dialogOpen = false;
                    }
                    continue;
                }
                // The back button leaves for SpiderGameScreen, and returning at once drops the
                // remaining events of this frame.
                if (Collisions.contains(this.bounds, this.touchPoint)) {
                    SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                    this.game.setScreen(new SpiderGameScreen(this.game, false));
                    return;
                }
                // Switching tabs also returns, so later events in the same frame are not handled.
                for (int i = 0; i < 3; ++i) {
                    if (Collisions.contains(this.tabBounds[i], this.touchPoint)) {
                        SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                        this.marker = i;
                        return;
                    }
                }
                for (int i = 0; i < 8; ++i) {
                    if (Collisions.contains(this.itemBounds[i], this.touchPoint)) {
                        // selectItem makes the touched item current either way, but the dialog
                        // only opens when the item is not locked; a locked tile gets no sound.
                        if (Upgrades.selectItem(this.marker * 8 + i)) {
                            SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
                            this.index = i + this.marker * 8;
                            this.dialogOpen = true;
                        }
                        // Slots do not overlap, so the first hit ends the search.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void resume() {
        this.handleResume();
    }

    @Override
    public void present(final float deltaTime) {
        final GL10 gl = this.glGraphics.getGL();
        this.camera.setViewport();
        // Blending with source alpha lets later translucent sprites lay over earlier ones, so the
        // draw order below decides what covers what.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.batch.beginBatch(SpiderAssets.atlasTexture);
        // Full-screen background chosen by ProgressCounter.theme, set by the reset in the
        // constructor.
        this.batch.drawSprite(360.0f, 240.0f, 720.0f, 480.0f, SpiderAssets.edgeStrips[ProgressCounter.theme]);
        for (int i = 0; i < 6; ++i) {
            // Six 120-wide tiles along the bottom, centred at x 60, 180, up to 660, with the width
            // alternating between 120 and -120 from tile to tile.
            this.batch.drawSprite((float)(i * 120 + 0 + 60), 80.0f, (float)((i % 2 == 0 ? 1 : -1) * 120), 160.0f, SpiderAssets.portraitFrames[ProgressCounter.layoutIndex]);
        }

        // The back button sprite is hidden while the dialog is open, matching update, which
        // ignores its hit area then.
        if (!this.dialogOpen) {
            this.batch.drawSprite(76.0f, 438.0f, 72.0f, 48.0f, SpiderAssets.smallButton);
        }
        this.batch.drawSprite(360.0f, 438.0f, 168.0f, 48.0f, SpiderAssets.largeButton);
        this.batch.drawSprite(360.0f, 196.0f, 648.0f, 352.0f, SpiderAssets.sideStrip);
        // Each tab is drawn at the centre of its tabBounds rect, and every tab other than marker
        // gets spinnerExtra laid over it.
        for (int i = 0; i < 3; ++i) {
            this.batch.drawSprite((float)(36 + i * 216 + 108), 360.0f, 216.0f, 72.0f, SpiderAssets.spinnerFrames[i]);
            if (this.marker != i) {
            	this.batch.drawSprite((float)(36 + i * 216 + 108), 360.0f, 216.0f, 72.0f, SpiderAssets.spinnerExtra);
            }
        }

        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 4; ++j) {
                // Same id scheme as update, so the tile drawn here is the one a touch on that slot
                // selects.
                final int id = this.marker * 8 + i * 4 + j;
                this.batch.drawSprite((float)(99 + j * 138 + 54), (float)(187 - i * 138 + 54), 108.0f, 108.0f, SpiderAssets.tileFrames[id]);
                if (Upgrades.isConsumable(id)) {
                    // Consumables show their use count near the tile's top-right corner; e.g. slot
                    // (0, 0) puts the number at (192, 272).
                    DigitRenderer.drawSmallNumber(j * 138 + 99 + 54 + 54 - 15, 187 - i * 138 + 108 - 15 - 8, GameState.powerUses[Upgrades.items[id].subtype], 2, 0);
                }
                else if (Upgrades.isLevelUpgrade(id)) {
                    // Level upgrades show level + 1 once at the cap and level + 2 below it; e.g.
                    // level 1 below the cap shows 3.
                    DigitRenderer.drawSmallNumber(j * 138 + 99 + 89, 187 - i * 138 + 78 + 8, Upgrades.isAvailable(id) ? (Upgrades.getLevel(id) + 1) : (Upgrades.getLevel(id) + 2), 2, 0);
                }
                else if (Upgrades.isHeroUnlock(id)) {
                    this.batch.drawSprite((float)(99 + j * 138 + 54), (float)(187 - i * 138 + 54), 96.0f, 96.0f, SpiderAssets.squareFrames[Upgrades.items[id].subtype]);
                }
                // At most one state overlay per tile, checked in this order: locked gets
                // tileBlockB, equipped or a capped level upgrade gets tileBlockC, and otherwise
                // tileBlockD marks a bestScore below the item's progress.
                if (Upgrades.items[id].locked) {
                    this.batch.drawSprite((float)(99 + j * 138 + 54), (float)(187 - i * 138 + 54), 108.0f, 108.0f, SpiderAssets.tileBlockB);
                }
                else if(Upgrades.isEquipped(id) || (Upgrades.isLevelUpgrade(id) && Upgrades.isAvailable(id))){
                    this.batch.drawSprite((float) (99 + j * 138 + 54), (float) (187 - i * 138 + 54), 108.0f, 108.0f, SpiderAssets.tileBlockC);
                }
                else{
                    if(!Upgrades.isStarsEnough(id)) {
                        this.batch.drawSprite((float)(99 + j * 138 + 54), (float)(187 - i * 138 + 54), 108.0f, 108.0f, SpiderAssets.tileBlockD);
                    }
                }
            }
        }
        // The dialog is drawn after the grid so its full-screen backdrop covers it.
        if (this.dialogOpen) {
            this.batch.drawSprite(360.0f, 240.0f, 720.0f, 480.0f, SpiderAssets.digitFrames[4]);
            this.batch.drawSprite(360.0f, 212.0f, 496.0f, 400.0f, SpiderAssets.dotRedSmall);
            this.batch.drawSprite(360.0f, 212.0f, 480.0f, 384.0f, SpiderAssets.sideStrip);
            this.batch.drawSprite(360.0f, 354.0f, 384.0f, 40.0f, SpiderAssets.rowFramesA[this.index]);

            // the icon is centred when no price is shown
            int yIntro;
            // Owned heroes and weapons and capped upgrades show no price; consumables always show
            // one, since they count as available whenever uses are left.
            if (Upgrades.isCurrentAvailable() && !Upgrades.isCurrentConsumable()) {
                yIntro = 360;
            }
            else {
                // The price comes from getCost, which for a level upgrade reads the next tier,
                // e.g. level 1 reads thresholds[2].
                DigitRenderer.drawNumber(396.0f, 244.0f, Upgrades.getCurrentNextCost(), 0, 0);
                yIntro = 304;
            }

            // yIntro is passed as the x coordinate here and for the overlays below, so they all
            // move with the icon.
            this.batch.drawSprite(yIntro, 244.0f, 108.0f, 108.0f, SpiderAssets.tileFrames[this.index]);
            if (Upgrades.isCurrentHeroUnlock()) {
                this.batch.drawSprite(yIntro, 244.0f, 96.0f, 96.0f, SpiderAssets.squareFrames[Upgrades.Config.subtype]);
            }
            // When bestScore is short, the description row is replaced by victoryBanner and the
            // item's required progress value.
            if (Upgrades.isCurrentStarsEnough()) {
                this.batch.drawSprite(360.0f, 150.0f, 400.0f, 40.0f, SpiderAssets.rowFramesB[this.index]);
            }
            else {
                this.batch.drawSprite(360.0f, 150.0f, 400.0f, 40.0f, SpiderAssets.victoryBanner);
                DigitRenderer.drawWideIconNumber(410.0f, 150.0f, Upgrades.Config.progress, 0, 0);
            }
            // buttonUp is the yes button's base; the branches below lay a label and possibly
            // buttonDown over it.
            this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonUp);
            if (Upgrades.isCurrentConsumable()) {
                DigitRenderer.drawSmallNumber(343.0f, 275.0f, GameState.powerUses[Upgrades.Config.subtype], 2, 0);
            }
            else if (Upgrades.isCurrentLevelUpgrade()) {
                // Places the level number at the same offset from the icon as in the grid, e.g. x
                // 339 when the price is shown and the icon sits at 304.
                DigitRenderer.drawSmallNumber(yIntro - 54 + 89, 276.0f, Upgrades.isCurrentAvailable() ? (Upgrades.getCurrentLevel() + 1) : (Upgrades.getCurrentLevel() + 2), 2, 0);
            }
            // buttonDown goes over the yes button in the same cases where update plays the error
            // sound on yes: bestScore short, coins short, upgrade at its cap, or item already
            // equipped.
            if (!Upgrades.isCurrentStarsEnough()) {
            	this.batch.drawSprite(yIntro, 244.0f, 108.0f, 108.0f, SpiderAssets.tileBlockD);
            	this.batch.drawSprite(260.0f, 78.0f, 120.0f, 24.0f, SpiderAssets.buttonLeft);
                this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonDown);
            }
            else if (Upgrades.isCurrentConsumable()) {
                this.batch.drawSprite(260.0f, 78.0f, 120.0f, 24.0f, SpiderAssets.buttonLeft);
                if (!Upgrades.canAfford()) {
                    this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonDown);
                }
            }
            else if (Upgrades.isCurrentLevelUpgrade()) {
            	this.batch.drawSprite(260.0f, 78.0f, 120.0f, 24.0f, SpiderAssets.buttonLeft);
                if (Upgrades.isCurrentAvailable()) {
                	this.batch.drawSprite(yIntro, 244.0f, 108.0f, 108.0f, SpiderAssets.tileBlockC);
                    this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonDown);
                }
                else if (!Upgrades.canAfford()) {
                    this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonDown);
                }
            }
            else if (Upgrades.isCurrentUnlockType()) {
                // Owned unlocks get the buttonMiddle label while unowned ones get buttonLeft,
                // matching the equip-or-buy choice in update.
                if (Upgrades.isCurrentAvailable()) {
                    this.batch.drawSprite(260.0f, 78.0f, 120.0f, 24.0f, SpiderAssets.buttonMiddle);
                    if (Upgrades.isCurrentEquipped()) {
                    	this.batch.drawSprite(yIntro, 244.0f, 108.0f, 108.0f, SpiderAssets.tileBlockC);
                        this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonDown);
                    }
                }
                else {
                	this.batch.drawSprite(260.0f, 78.0f, 120.0f, 24.0f, SpiderAssets.buttonLeft);
                    if (!Upgrades.canAfford()) {
                        this.batch.drawSprite(260.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonDown);
                    }
                }
            }

            this.batch.drawSprite(460.0f, 78.0f, 160.0f, 64.0f, SpiderAssets.buttonHover);
            this.batch.drawSprite(460.0f, 78.0f, 120.0f, 24.0f, SpiderAssets.buttonRight);
        }
    	// The coin total is drawn in both states, after the dialog so it stays above the backdrop.
    	DigitRenderer.drawNumber(700.0f, 438.0f, GameState.hpCoins, 2, this.dialogOpen ? 1 : 0);
       
        if (this.dialogOpen) {
        }
        // SceneController draws after everything else inside the same batch, so its output covers
        // the screen.
        SceneController.render(this.glGame, 0.0f);
       
        this.batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose() {
    }
}
