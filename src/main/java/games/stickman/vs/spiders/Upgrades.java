package games.stickman.vs.spiders;

/**
 * Describes the 24 shop items and applies shop actions to GameState. items holds one StageConfig
 * per shop slot, indexed tab * 8 + slot by GameScreen; each entry's type picks its kind (0
 * consumable, 1 level upgrade, 2 hero, 3 weapon) and subtype picks the GameState slot it touches.
 * selectItem stores the chosen entry in Config, and every Current method then passes Config.level
 * as the item index, so selectItem must run before any of them.
 */
public class Upgrades {
    /**
     * Null until selectItem runs, so a Current method called before that throws
     * NullPointerException.
     */
    static StageConfig Config;

    public static final StageConfig[] items = new StageConfig[] {
            new StageConfig(0),
            new StageConfig(1),
            new StageConfig(2),
            new StageConfig(3),
            new StageConfig(4),
            new StageConfig(5),
            new StageConfig(6),
            new StageConfig(7),
            new StageConfig(8),
            new StageConfig(9),
            new StageConfig(10),
            new StageConfig(11),
            new StageConfig(12),
            new StageConfig(13),
            new StageConfig(14),
            new StageConfig(15),
            new StageConfig(16),
            new StageConfig(17),
            new StageConfig(18),
            new StageConfig(19),
            new StageConfig(20),
            new StageConfig(21),
            new StageConfig(22),
            new StageConfig(23)
    };

    public static boolean isCurrentUnlockType() {
        return Upgrades.isUnlockType(Config.level);
    }

    public static boolean isCurrentWeaponUnlock() {
        return Upgrades.isWeaponUnlock(Config.level);
    }

    public static boolean isCurrentConsumable() {
        return Upgrades.isConsumable(Config.level);
    }

    public static boolean isCurrentHeroUnlock() {
        return Upgrades.isHeroUnlock(Config.level);
    }

    public static boolean isCurrentStarsEnough() {
        return Upgrades.isStarsEnough(Config.level);
    }

    public static boolean isCurrentLevelUpgrade() {
        return Upgrades.isLevelUpgrade(Config.level);
    }

    public static int getCurrentNextCost() {
        return Upgrades.getCost(Config.level);
    }

    public static boolean selectItem(int index) {
        // Config changes even for a locked item; only the return value reports the lock.
        Config = items[index];
        return !Config.locked;
    }

    public static boolean isHeroUnlock(int index) {
        return items[index].type == 2;
    }

    public static boolean isWeaponUnlock(int index) {
        return items[index].type == 3;
    }

    public static int getLevel(int index) {
        // Reads upgradeLevels through subtype; GameScreen calls it only for level upgrades, whose
        // subtype indexes that array.
        return GameState.upgradeLevels[items[index].subtype];
    }

    /**
     * Type 0 is a consumable with uses left. Type 1 is an upgrade at its cap. Type 2 is an
     * unlocked hero, and type 3 an unlocked weapon. Any other type is never available.
     */
    public static boolean isAvailable(int index) {
        switch (items[index].type) {
            case 0:
                return GameState.powerUses[items[index].subtype] > 0;
            case 1:
                return GameState.upgradeLevels[items[index].subtype] == GameState.upgradeCaps[items[index].subtype];
            case 2:
                return GameState.heroUnlocked[items[index].subtype];
            case 3:
                return GameState.weaponUnlocked[items[index].subtype];
        }
        return false;
    }

    public static boolean isConsumable(int index) {
        return items[index].type == 0;
    }

    public static boolean isCurrentEquipped() {
        return Upgrades.isEquipped(Config.level);
    }

    public static boolean isEquipped(int index) {
        // An item counts as equipped when it is the current hero item or the current weapon item,
        // whatever its type.
        return GameState.heroItem == index || GameState.weaponItem == index;
    }

    public static boolean isStarsEnough(int index) {
        // progress is a bestScore requirement: an item with progress 100 is usable from a best
        // score of 100.
        return GameState.bestScore >= items[index].progress;
    }

    public static int getCost(int index) {
        // Level upgrades price their next level, so level 0 reads thresholds[1] and level 2 reads
        // thresholds[3]; every other type reads thresholds[0].
        int tier = 0;

        if (Upgrades.isLevelUpgrade(index)) {
            tier = Upgrades.getLevel(index) + 1;
        }

        return items[index].thresholds[tier];
    }

    public static boolean isLevelUpgrade(int index) {
        return items[index].type == 1;
    }

    public static boolean equipCurrent() {
        // The hero test runs first; false means the item is neither a hero nor a weapon unlock, or
        // is already equipped.
        if (Upgrades.isCurrentHeroUnlock() && !Upgrades.isCurrentEquipped()) {
            GameState.heroItem = Config.level;
            GameState.heroId = Config.subtype;
            return true;
        }
        if (Upgrades.isCurrentWeaponUnlock() && !Upgrades.isCurrentEquipped()) {
            GameState.weaponItem = Config.level;
            GameState.weaponId = Config.subtype;
            return true;
        }
        return false;
    }

    public static boolean canAfford() {
        return GameState.hpCoins >= Upgrades.getCurrentNextCost();
    }

    public static boolean isCurrentAvailable() {
        return Upgrades.isAvailable(Config.level);
    }

    public static boolean isUnlockType(int index) {
        return items[index].type == 2 || items[index].type == 3;
    }

    public static int getCurrentLevel() {
        return Upgrades.getLevel(Config.level);
    }

    public static boolean purchase() {
        // The cost is read before the level changes, so the check and the deduction use the same
        // price; raising the level first would charge the next tier.
        if (!Upgrades.canAfford()) {
            return false;
        }
        GameState.hpCoins -= Upgrades.getCurrentNextCost();
        switch (Config.type) {
            case 0:
                ++GameState.powerUses[Config.subtype];
                break;
            case 1:
                ++GameState.upgradeLevels[Config.subtype];
                break;
            case 2:
                GameState.heroUnlocked[Config.subtype] = true;
                break;
            case 3:
                GameState.weaponUnlocked[Config.subtype] = true;
                break;
        }
        // checkUnlocks runs after every successful purchase, once the new state is in place.
        GamesManager.checkUnlocks();
        return true;
    }
}
