/*
 * Produces 32-character strings of digits and lowercase letters, each character drawn
 * independently from SecureRandom.
 */
package sale.clear.behavior.android.helpers;

import java.security.SecureRandom;

public final class RandomStringHelper {
    private static final String CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final int LENGTH = 32;

    public static String generateRandomString() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(LENGTH);
        // nextInt(36) in the loop body returns 0 to 35, so every index falls inside CHARACTERS.
        for (int i = 0; i < LENGTH; i++)
            builder.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        return builder.toString();
    }
}
