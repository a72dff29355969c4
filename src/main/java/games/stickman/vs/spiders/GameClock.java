package games.stickman.vs.spiders;

/**
 * The time spent in play, in seconds.
 */
public class GameClock {
    public static float elapsed = 0;
}
