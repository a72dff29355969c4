package games.stickman.vs.spiders;

/**
 * Stand-in for the ad network, which can't be reached here: no interstitial is ever shown.
 */
public class AdManager {
    public static boolean showInterstitial() {
        return false;
    }
}
