/*
 * A screen keeps the game both as the Game interface and cast to GameContext, for its GL graphics
 * and shared batcher, so a game that is not a GameContext makes construction throw.
 */
package games.stickman.framework.impl;

import games.stickman.framework.Game;
import games.stickman.framework.gl.GLGraphics;

/**
 * One screen of the game. Each frame updates it, then presents it.
 */
public abstract class GLScreen {
    protected final Game game;
    protected final GameContext glGame;
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        this.game = game;
        this.glGame = (GameContext) game;
        this.glGraphics = this.glGame.getGLGraphics();
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
