/*
 * Adds invited friends to the Store: each one is signed up with the inviter's phone as channel
 * code, signed out again and marked vip.
 */
package server;

/** Test steps on the backend stand-in: friends who signed up through a user's invite link. */
public final class Invites {

    private Invites() {
    }

    /** Signs up count friends (phones firstPhone, firstPhone + 1, ...) with the inviter's phone as channel code; each bought the card. */
    public static void cardHolders(String inviterPhone, long firstPhone, int count) {
        for (int i = 0; i < count; i++) {
            // Phones run on from firstPhone: a firstPhone of 100 with a count of 3 gives the
            // phones 100, 101 and 102.
            Store.User friend = Store.signIn(String.valueOf(firstPhone + i), inviterPhone);
            Store.signOut(friend);
            friend.vip = true;
        }
    }
}
