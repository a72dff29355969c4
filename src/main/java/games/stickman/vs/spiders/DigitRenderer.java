/*
 * Draws a non-negative integer as a row of digit sprites from SpiderAssets tables, in four sizes,
 * two of them led by an icon. align 1 shifts the start left by half the row width and align 2 by
 * the whole width; other values draw from x. Each call returns the x after the last digit so text
 * can be chained, and each overwrites GameState.statusMessage and GameState.lastError with the
 * number and the current digit.
 */
package games.stickman.vs.spiders;

import games.stickman.framework.gl.SpriteBatcher;

public class DigitRenderer {
    /**
     * Must be set through setAtlas before any draw call.
     */
    static SpriteBatcher atlas;

    /**
     * 16 px digits, 13.3 px apart, each drawn centred 8 px right of the running x.
     */
    static float drawSmallNumber(float x, float y, int value, int align, int set) {
        GameState.statusMessage = String.valueOf(value);
        switch (align) {
            case 1:
                x -= GameState.statusMessage.length() * 6.66f - 2.66f;
                break;
            case 2:
                x -= GameState.statusMessage.length() * 13.3f - 2.66f;
            default:
                break;
        }
        for (int i = 0; i < GameState.statusMessage.length(); i++) {
            GameState.lastError = GameState.statusMessage.substring(i, i + 1);
            // The digit's numeric value picks the sprite, so a '-' from a negative value would
            // make parseInt throw.
            atlas.drawSprite(x + (24/3), y, 16, 16, SpiderAssets.gridIconsB[set][Integer.parseInt(GameState.lastError)]);
            x += 13.3f;
        }
        return x;
    }

    static void setAtlas(SpriteBatcher batch) {
        atlas = batch;
    }

    static float drawNumber(float x, float y, int value, int align, int set) {
        GameState.statusMessage = String.valueOf(value);
        switch (align) {
            case 1:
                // For example, value 42 with align 1 moves x left by 2*10-4 = 16; the digits are
                // drawn at x+12 and x+32, and x+40 is returned.
                x -= (GameState.statusMessage.length() * 10 - 4);
                break;
            case 2:
                x -= (GameState.statusMessage.length() * 20 - 4);
            default:
                break;
        }
        for (int i = 0; i < GameState.statusMessage.length(); i++) {
            GameState.lastError = GameState.statusMessage.substring(i, i + 1);
            atlas.drawSprite(x + 12f, y, 24, 24, SpiderAssets.gridIconsA[set][Integer.parseInt(GameState.lastError)]);
            x += 20f;
        }
        return x;
    }

    static float drawIconNumber(float x, float y, int value, int align, int set) {
        GameState.statusMessage = String.valueOf(value);
        switch (align) {
            case 1:
                // The extra 12 and 24 are half and all of the 24 px icon that is placed before the
                // digits.
                x -= GameState.statusMessage.length() * 10 - 4 + 12;
                break;
            case 2:
                x -= GameState.statusMessage.length() * 20 - 4 + 24;
            default:
                break;
        }
        // Icon first, then the digits right after it
        atlas.drawSprite(x + 12f, y, 24, 24, SpiderAssets.checkFrames[set]);
        return drawNumber(x + 24f, y, value, 0, set);
    }

    static float drawWideIconNumber(float x, float y, int value, int align, int set) {
        GameState.statusMessage = String.valueOf(value);
        switch (align) {
            case 1:
                x -= GameState.statusMessage.length() * 10 - 4 + 20;
                break;
            case 2:
                x -= GameState.statusMessage.length() * 20 - 4 + 40;
            default:
                break;
        }
        // Works like drawIconNumber, but with a 32 px icon and a 40 px lead before the digits.
        atlas.drawSprite(x + 16f, y, 32, 24, SpiderAssets.sliderEnds[set]);
        return drawNumber(x + 40f, y, value, 0, set);
    }

    static float drawLargeNumber(float x, float y, int value, int align, int set) {
        GameState.statusMessage = String.valueOf(value);
        switch (align) {
            case 1:
                x -= GameState.statusMessage.length() * 20 - 8;
                break;
            case 2:
                x -= GameState.statusMessage.length() * 40 - 8;
            default:
                break;
        }
        for (int i = 0; i < GameState.statusMessage.length(); i++) {
            GameState.lastError = GameState.statusMessage.substring(i, i + 1);
            atlas.drawSprite(x + 24f, y, 48, 48, SpiderAssets.gridIconsC[set][Integer.parseInt(GameState.lastError)]);
            x += 40f;
        }
        return x;
    }
}
