package games.stickman.vs.spiders;

/**
 * Stand-in for the analytics service, which can't be reached here: nothing is logged.
 */
public class Analytics {
    public static void logScreen(String name) {
    }

    public static void endSession() {
    }
}
