// Backend stand-in (not the app's logic): a plain stand-in for the SMS gateway; codes are printed on the console.
package server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Makes a 6-digit code per purpose and phone, prints it ("[sms] phone -> code"), and checks it once. */
public final class Sms {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> LAST = new ConcurrentHashMap<>();

    static void reset() {
        CODES.clear();
        LAST.clear();
    }

    /** Sends (prints) a new code for this purpose (e.g. "login") and phone; an earlier one ends. */
    public static String send(String purpose, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(purpose + ":" + phone, code);
        LAST.put(phone, code);
        System.out.println("[sms] " + phone + " -> " + code);
        return code;
    }

    /** True when code is the one last sent for this purpose and phone; a matched code is used up. */
    public static boolean check(String purpose, String phone, String code) {
        return code != null && CODES.remove(purpose + ":" + phone, code.trim());
    }

    /** For tests: the last code sent to this phone (any purpose), or null. */
    public static String lastCode(String phone) { return LAST.get(phone); }
}
