package encoding;

import java.util.Arrays;

/**
 * Mode tables of the encoder. Modes: 0 UPPER, 1 LOWER, 2 DIGIT, 3 MIXED, 4 PUNCT.
 * TRANSITIONS[from][to] = (bit count << 16) | latch code bits; LATCH_CODES[from][to] = the
 * single shift code into another mode, -1 where there is none.
 */
public final class StateTables {
    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    public static final int[][] TRANSITIONS = {
        {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
        {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
            (14 << 16) + (14 << 10) + (29 << 5) + 30},
        {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
        {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30,
            (10 << 16) + (31 << 5) + 29, 0},
    };

    public static final int[][] LATCH_CODES = new int[5][5];

    static {
        for (int[] row : LATCH_CODES) {
            Arrays.fill(row, -1);
        }
        LATCH_CODES[0][4] = 0;
        LATCH_CODES[1][4] = 0;
        LATCH_CODES[1][0] = 28;
        LATCH_CODES[3][4] = 0;
        LATCH_CODES[2][4] = 0;
        LATCH_CODES[2][0] = 15;
    }

    private StateTables() {
    }
}
