package com.Lorlanix.GreenMessenger.common.util;

public class Hex {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Two-character text for every byte value 0 to 255, high and low nibble, so a byte costs two
     * lookups.
     */
    private static final char[] HIGH_NIBBLE_CHARS = new char[256];
    private static final char[] LOW_NIBBLE_CHARS = new char[256];
    // Value of each hex digit, indexed by character code
    private static final byte[] DIGIT_VALUES = new byte[103];

    static {
        for (int i = 0; i < HIGH_NIBBLE_CHARS.length; i++) {
            HIGH_NIBBLE_CHARS[i] = HEX_DIGITS[i >> 4 & 0x0F];
            LOW_NIBBLE_CHARS[i] = HEX_DIGITS[i & 0x0F];
        }
        for (int i = 0; i <= 70; i++) {
            DIGIT_VALUES[i] = -1;
        }
        for (int i = 0; i < 10; i++) {
            DIGIT_VALUES[i + 48] = (byte) i;
        }
        for (int i = 0; i < 6; i++) {
            DIGIT_VALUES[i + 65] = (byte) (i + 10);
            DIGIT_VALUES[i + 97] = (byte) (i + 10);
        }
    }

    /**
     * Returns the hexadecimal string representation of the bytes. If endOnZero is set, the
     * conversion stops at the first zero byte.
     *
     * @return the hexadecimal String representation of the bytes
     */
    public static String toHex(byte[] bytes, boolean endOnZero) {
        char[] highChars = HIGH_NIBBLE_CHARS;
        char[] lowChars = LOW_NIBBLE_CHARS;
        char[] chars = new char[bytes.length * 2];
        int outputPos = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Masking makes the byte unsigned: (byte) -1 becomes 255 and prints as "FF". Output is
            // always uppercase. A null array throws.
            int unsigned = b & 0x0FF;
            if ((unsigned == 0) && endOnZero) {
                break;
            }
            chars[outputPos++] = highChars[unsigned];
            chars[outputPos++] = lowChars[unsigned];
        }
        // With endOnZero, only the bytes before the first zero are output, though the buffer is
        // sized for all of them.
        return new String(chars, 0, outputPos);
    }
}
