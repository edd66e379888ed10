// Backend stand-in (not the app's logic): the stand-in server's in-memory state (users, tokens, per-user state, ids).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Users by id, phone and token; per-user and shared state kept under a key; id sequences. Cleared on each start. */
public final class Store {
    public static final class User {
        public final long id;
        public final String phone;
        public final long createdAt = System.currentTimeMillis();
        /** The live session token; null when signed out. */
        public volatile String token;
        /** The login channelCode (an inviter's code) and the inviter it names, if any. */
        public String channel;
        public Long inviterId;
        /** Membership card (花卡) holder: answered as cardVip at sign-in. */
        public volatile boolean vip;
        private final Map<String, Object> state = new ConcurrentHashMap<>();

        User(long id, String phone) { this.id = id; this.phone = phone; }

        /** This user's state under key (e.g. "cart", "orders"), made by init on first use. */
        @SuppressWarnings("unchecked")
        public <T> T state(String key, Supplier<T> init) { return (T) state.computeIfAbsent(key, k -> init.get()); }

        /** The User the app stores at sign-in (endpoints.md §1.6). */
        public Object json() {
            return Server.obj("token", token, "cardVip", vip, "accountId", id, "user", Server.obj(
                    "id", id, "accountName", phone, "state", "NORMAL", "sourceFrom", channel, "isAgreement", 1,
                    "recommendUserId", inviterId));
        }
    }

    private static final Map<Long, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_PHONE = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_TOKEN = new ConcurrentHashMap<>();
    private static final Map<String, Object> GLOBAL = new ConcurrentHashMap<>();
    private static final Map<String, AtomicLong> SEQ = new ConcurrentHashMap<>();
    private static final List<Consumer<User>> SIGN_UP = new ArrayList<>();

    static synchronized void reset() {
        USERS.clear();
        BY_PHONE.clear();
        BY_TOKEN.clear();
        GLOBAL.clear();
        SEQ.clear();
        SIGN_UP.clear();
    }

    /** Runs for each user made at first sign-in (e.g. to grant the seeded coupons); register it in register(). */
    public static synchronized void onSignUp(Consumer<User> c) { SIGN_UP.add(c); }

    /** The next id of a kind: 1, 2, 3, ... per kind. */
    public static long nextId(String kind) { return SEQ.computeIfAbsent(kind, k -> new AtomicLong()).incrementAndGet(); }

    /** Shared (not per-user) state under key, made by init on first use. */
    @SuppressWarnings("unchecked")
    public static <T> T global(String key, Supplier<T> init) { return (T) GLOBAL.computeIfAbsent(key, k -> init.get()); }

    public static User user(long id) { return USERS.get(id); }

    public static User byPhone(String phone) { return phone == null ? null : BY_PHONE.get(phone); }

    public static User byToken(String token) { return token == null ? null : BY_TOKEN.get(token); }

    public static List<User> users() { return new ArrayList<>(USERS.values()); }

    /** Signs the phone in: makes the user on first sign-in, gives a new token (the previous one ends). */
    static synchronized User signIn(String phone, String channel) {
        User u = BY_PHONE.get(phone);
        if (u == null) {
            u = new User(10000 + nextId("user"), phone);
            u.channel = channel;
            User inviter = channel == null ? null : byPhone(channel);
            if (inviter == null && channel != null && channel.matches("\\d{1,9}")) inviter = user(Long.parseLong(channel));
            if (inviter != null) u.inviterId = inviter.id;
            USERS.put(u.id, u);
            BY_PHONE.put(phone, u);
            for (Consumer<User> c : SIGN_UP) c.accept(u);
        }
        signOut(u);
        u.token = UUID.randomUUID().toString().replace("-", "");
        BY_TOKEN.put(u.token, u);
        return u;
    }

    static synchronized void signOut(User u) {
        if (u.token != null) BY_TOKEN.remove(u.token);
        u.token = null;
    }
}
