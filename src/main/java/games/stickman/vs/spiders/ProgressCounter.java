package games.stickman.vs.spiders;

public class ProgressCounter {
    static int theme;
    static int layoutIndex;
    static int level;
    static int offset;
    static int counter;

    public static void reset() {
        level = 0;
        offset = 0;

        // nextInt(1) always returns 0, so theme and layoutIndex always start at 0.
        theme = GameState.random.nextInt(1);
        layoutIndex = GameState.random.nextInt(1);

        counter = 0;
    }

    /**
     * Area 3 starts at the last stage of level 2. Any other unlisted value leaves the stage
     * unchanged.
     */
    public static void setStage(int area) {
        switch (area) {
        case 0:
            level = 0;
            offset = 0;
            break;
        case 1:
            level = 1;
            offset = 0;
            break;
        case 2:
            level = 2;
            offset = 0;
            break;
        case 3:
            level = 2;
            offset = 0 + 9;
            break;
        }
    }

    // every ten counts move one stage on, stopping at the last stage of level 2
    public static void advance() {
        // SpiderLane increases counter once a spawn, and only this resets it. Example: offset 9 at
        // level 1 moves to level 2 offset 0, while level 2 offset 9 stays put.
        if (counter >= 10) {
            counter = 0;
            offset++;

            if (offset > 0 + 9) {
                offset = 0;
                level++;

                if (level > 2) {
                    offset = 0 + 9;
                    level = 2;
                }
            }
        }
    }
}
