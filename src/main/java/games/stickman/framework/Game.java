package games.stickman.framework;

import games.stickman.framework.impl.GLScreen;

/**
 * What a screen needs of the running game.
 */
public interface Game {
    Input getInput();

    FileIO getFileIO();

    /**
     * The screen shown now is paused and disposed, and the new one resumed.
     */
    void setScreen(GLScreen screen);
}
