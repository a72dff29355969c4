package games.stickman.vs.spiders;

/**
 * One shop item, derived from its index: tab = level / 8 and slot = level % 8. Tab 0 holds the
 * heal charge (slot 0) and the three upgrades (slots 1 to 3), tab 1 the heroes and tab 2 the
 * weapons. Slots 4 to 7 of tab 0 and slots 6 and 7 of the other tabs are locked.
 */
public class StageConfig {
    int level;
    /**
     * 0 consumable, 1 upgrade, 2 hero, 3 weapon, 4 nothing.
     */
    int type;
    /**
     * The index into powerUses, upgradeLevels, heroUnlocked or weaponUnlocked.
     */
    int subtype;
    /**
     * The best score needed to buy it.
     */
    int progress;
    /**
     * The prices. An upgrade has one for each level up to its cap, starting with the unused price
     * of level 0.
     */
    int[] thresholds;
    boolean locked;

    public StageConfig(int level) {
        this.level = level;
        int tab = level / 8;
        int slot = level % 8;
        if (tab == 0) {
            this.progress = 0;
            if (slot == 0) {
                this.type = 0;
                this.subtype = 0;
                this.thresholds = new int[] { 50 };
            } else if (slot <= 3) {
                this.type = 1;
                this.subtype = slot - 1;
                int cap = GameState.upgradeCaps[this.subtype];
                this.thresholds = new int[cap + 1];
                for (int tier = 0; tier <= cap; tier++) {
                    this.thresholds[tier] = tier * 200 / cap;
                }
            } else {
                this.type = 4;
                this.thresholds = new int[] { 0 };
                this.locked = true;
            }
        } else {
            this.type = tab == 1 ? 2 : 3;
            this.subtype = slot;
            this.thresholds = new int[] { slot * 100 };
            this.progress = slot * 10;
            this.locked = slot >= 6;
        }
    }
}
