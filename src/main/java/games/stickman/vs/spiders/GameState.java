package games.stickman.vs.spiders;

import games.stickman.framework.FileIO;
import games.stickman.framework.impl.GameContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

/**
 * Holds the game's shared progress and settings in static fields: options, best score, coins,
 * upgrade levels, consumable uses, hero and weapon ownership and which hero and weapon are
 * equipped. Upgrades reads and changes these fields when the shop buys or equips, and useHeal
 * applies the consumable to the player in world. saveGame writes every persisted field to the
 * ".save" file as one value per line and loadGame reads them back in the same order, so the two
 * lists must change together.
 */
public class GameState {
    public static String lastError = null;

    public static String statusMessage = null;

    public static GameContext context;

    public static Random random = new Random();

    public static SpiderLane world = new SpiderLane();

    /**
     * Cap per slot of upgradeLevels; Upgrades treats a slot as finished only when its level equals
     * this value.
     */
    public static final int[] upgradeCaps = new int[] { 2, 4, 2 };
    /**
     * Indexed by isThresholdReached(level), so level must be 0 to 3. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] levelThresholds = new int[] { 0, 100, 200, 300 };
    public static boolean musicEnabled = true, signInAccepted = false, isFirstRun = true;
    public static boolean rewardsVisited = true;
    public static boolean soundEnabled = true;
    /**
     * hpCoins is the balance the shop spends and displays; atkCoins is only saved and loaded here.
     */
    public static int bestScore = 0, hpCoins = 0, atkCoins = 0;
    public static int[] upgradeLevels = new int[] { 0, 0, 0 };
    /**
     * One consumable slot, starting with 5 uses; purchase adds one and useHeal removes one.
     */
    public static int[] powerUses = new int[] { 5 };
    /**
     * Hero ownership by subtype; entry 0 starts owned and matches the starting heroId.
     */
    public static boolean[] heroUnlocked = new boolean[] { true, false, false,
            false, false, false, false, false };
    public static boolean[] weaponUnlocked = new boolean[] { true, false, false,
            false, false, false, false, false };
    public static int heroId = 0;
    public static int weaponId = 0;
    /**
     * heroItem and weaponItem hold indices into Upgrades.items, while heroId and weaponId hold
     * that item's subtype; equipCurrent sets each pair together. 8 and 16 are the first slots of
     * the second and third shop tabs.
     */
    public static int heroItem = 8;
    public static int weaponItem = 16;


    public static boolean isRewardsUnlocked() {
        // Needs a bestScore of 31 or more as well as rewardsVisited.
        return rewardsVisited && bestScore > 30;
    }

    public static void setBestScore(int newScore) {
        if (newScore > bestScore) {
            bestScore = newScore;
        }
    }

    public static boolean isThresholdReached(int level) {
        return bestScore >= levelThresholds[level];
    }

    public static int getAttackLevel() {
        return upgradeLevels[0];
    }

    public static int getDefenseLevel() {
        return upgradeLevels[1];
    }

    public static int getAimLevel() {
        return upgradeLevels[2];
    }

    public static int getHealAmount() {
        // The heal grows by one per aim level: level 0 heals 1, level 2 heals 3.
        return (getAimLevel() + 1) * 1;
    }

    /**
     * Only index 0 does anything. A use is consumed only when the hero's health was below
     * maxHealth. Health is then clamped: health 9, max 10 and aim level 2 give 12, stored as 10.
     */
    public static boolean useHeal(int index) {
        boolean result = false;

        if (index == 0) {
            if (world.player.health < world.player.maxHealth) {
                world.player.health += getHealAmount();

                if (world.player.health > world.player.maxHealth) {
                    world.player.health = world.player.maxHealth;
                }

                result = true;

                powerUses[index]--;
            }
        }

        return result;
    }

    public static boolean isHeroSetFull() {
        // The outer loop runs once with i 0, so only the first six hero entries are checked;
        // entries 6 and 7 do not count.
        for (int i = 0; i < 1; i++) {
            boolean full = true;
            for (int k = 0; k < 6; k++) {
                if (!heroUnlocked[i * 6 + k]) {
                    full = false;
                    break;
                }
            }
            if (full) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWeaponSetFull() {
        // Same check over the first six weapon entries.
        for (int i = 0; i < 1; i++) {
            boolean full = true;
            for (int k = 0; k < 6; k++) {
                if (!weaponUnlocked[i * 6 + k]) {
                    full = false;
                    break;
                }
            }
            if (full) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every upgrade sits exactly at its cap in upgradeCaps.
     */
    public static boolean isFullyUpgraded() {
        for (int i = 0; i < 3; i++) {
            if (upgradeLevels[i] != upgradeCaps[i]) {
                return false;
            }
        }
        return true;
    }

    public static void logError(String msg) {
    }

    public static void loadGame(FileIO file) {
        BufferedReader reader = null;
        try {
            // Each readLine feeds one field in saveGame's order. A missing line gives null, which
            // parseBoolean reads as false and parseInt rejects with NumberFormatException, so a
            // short or bad file stops at the first failing number and every field after it keeps
            // its current value.
            reader = new BufferedReader(new InputStreamReader(file.readFile(".save")));
            musicEnabled = Boolean.parseBoolean(reader.readLine());
            signInAccepted = Boolean.parseBoolean(reader.readLine());
            rewardsVisited = Boolean.parseBoolean(reader.readLine());
            soundEnabled = Boolean.parseBoolean(reader.readLine());
            bestScore = Integer.parseInt(reader.readLine());
            atkCoins = Integer.parseInt(reader.readLine());
            hpCoins = Integer.parseInt(reader.readLine());
            for (int i = 0; i < 3; i++) {
                upgradeLevels[i] = Integer.parseInt(reader.readLine());
            }
            for (int i = 0; i < 1; i++) {
                powerUses[i] = Integer.parseInt(reader.readLine());
            }
            for (int i = 0; i < 8; i++) {
                heroUnlocked[i] = Boolean.parseBoolean(reader.readLine());
            }
            for (int i = 0; i < 8; i++) {
                weaponUnlocked[i] = Boolean.parseBoolean(reader.readLine());
            }
            heroId = Integer.parseInt(reader.readLine());
            weaponId = Integer.parseInt(reader.readLine());
            heroItem = Integer.parseInt(reader.readLine());
            weaponItem = Integer.parseInt(reader.readLine());
        } catch (IOException e) {
            logError("Load error: IOException");
        } catch (NumberFormatException e) {
            logError("Load error: NumberFormatException");
        } finally {
            // Closing runs whether or not reading failed, and a close failure is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logError("Load closingFile error: IOException");
                }
            }
        }
    }

    public static void saveGame(FileIO file) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    file.writeFile(".save")));
            // One value per line, in the order loadGame reads them: 4 flags, bestScore, atkCoins,
            // hpCoins, 3 levels, 1 use count, 8 hero flags, 8 weapon flags, then the four equip
            // fields.
            writer.write(Boolean.toString(musicEnabled) + "\n");
            writer.write(Boolean.toString(signInAccepted) + "\n");
            writer.write(Boolean.toString(rewardsVisited) + "\n");
            writer.write(Boolean.toString(soundEnabled) + "\n");
            writer.write(Integer.toString(bestScore) + "\n");
            writer.write(Integer.toString(atkCoins) + "\n");
            writer.write(Integer.toString(hpCoins) + "\n");
            for (int i = 0; i < 3; i++) {
                writer.write(Integer.toString(upgradeLevels[i]) + "\n");
            }
            for (int i = 0; i < 1; i++) {
                writer.write(Integer.toString(powerUses[i]) + "\n");
            }
            for (int i = 0; i < 8; i++) {
                writer.write(Boolean.toString(heroUnlocked[i]) + "\n");
            }
            for (int i = 0; i < 8; i++) {
                writer.write(Boolean.toString(weaponUnlocked[i]) + "\n");
            }
            writer.write(Integer.toString(heroId) + "\n");
            writer.write(Integer.toString(weaponId) + "\n");
            writer.write(Integer.toString(heroItem) + "\n");
            writer.write(Integer.toString(weaponItem) + "\n");
        } catch (IOException e) {
            logError("Save error: IOException");
        } catch (NumberFormatException e) {
            logError("Save error: NumberFormatException");
        } finally {
            // close also flushes the BufferedWriter, so the buffered lines only reach the file
            // once this succeeds.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logError("Save closingFile error: IOException");
                }
            }
        }
    }
}
