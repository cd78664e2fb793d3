// Stand-in for the app's REST backend (the real server can't be had): the in-memory state, loaded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every top-level array of the seed file becomes a table (a list of JsonObjects, e.g. "users", "dpcs", "residents");
 * every top-level object stays in {@link #seed} ("server", "dpcConfig", "lookups", "appVersion"). Rows created by
 * the app's calls go into further tables ("farmers", "lands", "tokens", "purchases", ...). Tests may read and alter
 * any table; the server holds this object's monitor while it answers a request.
 */
public final class Store {
    public final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Latest OTP per key (Aadhaar, uuid, username, mobile, txnId). */
    final Map<String, String> lastOtps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
        }
        prepare();
    }

    /** Reads seed.json from the class path (test resources), else from -Dbackend.seed, else stubs/backend/seed.json. */
    public static JsonObject loadSeed() {
        try {
            String prop = System.getProperty("backend.seed");
            if (prop != null) return J.parse(Files.readString(Path.of(prop))).getAsJsonObject();
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            for (Path p : new Path[]{Path.of("stubs/backend/seed.json"), Path.of("seed.json")}) {
                if (Files.exists(p)) return J.parse(Files.readString(p)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read seed.json: " + e, e);
        }
        throw new IllegalStateException("seed.json not found (class path, -Dbackend.seed, stubs/backend/seed.json)");
    }

    /** Derived seed values: resident uuids, uuids of seeded farmers/loadmen, dates left open in the seed. */
    private void prepare() {
        for (JsonObject r : table("residents")) if (!J.has(r, "uuid")) r.addProperty("uuid", uuidOf(J.s(r, "aadhaar")));
        for (String t : new String[]{"farmers", "loadmen"}) {
            for (JsonObject f : table(t)) {
                if (!J.has(f, "uuid") && J.has(f, "aadhaar")) f.addProperty("uuid", uuidOf(J.s(f, "aadhaar")));
                if (!J.has(f, "registeredTs")) f.addProperty("registeredTs", J.now().minusDays(30).format(J.TS));
            }
        }
        for (String t : new String[]{"gunnyMovements", "juteDispatches"}) {
            for (JsonObject m : table(t)) if (!J.has(m, "entryTs")) m.addProperty("entryTs", J.now().minusDays(1).format(J.TS));
        }
        for (JsonObject m : table("memos")) if (!J.has(m, "transportTs")) m.addProperty("transportTs", J.nowTs());
    }

    /** The uuid the eKYC stand-in reports for an Aadhaar number (deterministic). */
    public static String uuidOf(String aadhaar) {
        return UUID.nameUUIDFromBytes(("resident:" + aadhaar).getBytes(StandardCharsets.UTF_8)).toString();
    }

    // ---------------------------------------------------------------- tables
    public List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    public JsonObject byId(String table, long id) {
        for (JsonObject o : table(table)) if (J.l(o, "id") == id) return o;
        return null;
    }

    public JsonObject require(String table, long id, String what) {
        JsonObject o = byId(table, id);
        if (o == null) throw new ApiError(what + " not found");
        return o;
    }

    public int nextId(String table) {
        long max = 0;
        for (JsonObject o : table(table)) max = Math.max(max, J.l(o, "id"));
        return (int) max + 1;
    }

    /** Adds the row with the next id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    // ---------------------------------------------------------------- seed objects
    public JsonObject server() { return seed.has("server") ? seed.getAsJsonObject("server") : new JsonObject(); }

    public JsonObject lookups() { return seed.has("lookups") ? seed.getAsJsonObject("lookups") : new JsonObject(); }

    public JsonArray lookup(String name) { return J.arr(lookups(), name); }

    /** A lookup keyed by a parent id, e.g. lookups.taluk["1"]. */
    public JsonArray lookup(String name, int parent) {
        JsonObject o = J.obj(lookups(), name);
        return o == null ? new JsonArray() : J.arr(o, String.valueOf(parent));
    }

    public String lookupName(String name, int key) {
        for (JsonObject o : J.objs(lookup(name))) if (J.i(o, "key") == key) return J.s(o, "value");
        return "";
    }

    /** Name of a child lookup entry (taluk, village, ...) under any parent. */
    public String nestedName(String name, int key) {
        JsonObject all = J.obj(lookups(), name);
        if (all != null) for (String parent : all.keySet())
            for (JsonObject o : J.objs(all, parent)) if (J.i(o, "key") == key) return J.s(o, "value");
        return "";
    }

    /** Parent key of a child lookup entry (the district of a taluk, the taluk of a village). */
    public int parentOf(String name, int key) {
        JsonObject all = J.obj(lookups(), name);
        if (all != null) for (String parent : all.keySet())
            for (JsonObject o : J.objs(all, parent)) if (J.i(o, "key") == key) return Integer.parseInt(parent);
        return 0;
    }

    public JsonObject configRow(String key) {
        for (JsonObject c : table("config")) if (J.s(c, "key").equalsIgnoreCase(key)) return c;
        return null;
    }

    public String config(String key, String def) {
        JsonObject c = configRow(key);
        return c == null ? def : J.s(c, "value", def);
    }

    public double configNum(String key, double def) {
        try {
            return Double.parseDouble(config(key, String.valueOf(def)));
        } catch (Exception e) {
            return def;
        }
    }

    public int serverInt(String key, int def) { return J.i(server(), key, def); }

    // ---------------------------------------------------------------- users and DPCs
    public JsonObject userByName(String username) {
        for (JsonObject u : table("users")) if (J.s(u, "username").equalsIgnoreCase(username)) return u;
        return null;
    }

    public JsonObject dpc(int id) { return byId("dpcs", id); }

    /** The DPC of a user: the DPC whose storage location is the user's. */
    public JsonObject dpcOf(JsonObject user) {
        int sl = J.i(user, "storageLocationId");
        for (JsonObject d : table("dpcs")) if (J.i(d, "storageLocationId") == sl) return d;
        throw new ApiError("No DPC is mapped to this user");
    }

    public JsonObject storageLocation(int id) { return byId("storageLocations", id); }

    public String storageName(int id) {
        JsonObject s = storageLocation(id);
        return s == null ? "" : J.s(s, "name");
    }

    public JsonObject currentSeason() {
        for (JsonObject s : table("seasons")) if (J.b(s, "current")) return s;
        return table("seasons").isEmpty() ? J.o("id", 0, "name", "") : table("seasons").get(0);
    }

    public JsonObject product(int id) { return byId("products", id); }

    public String productName(int id) {
        JsonObject p = product(id);
        return p == null ? "" : J.s(p, "name");
    }

    public String varietyName(int id) {
        for (JsonObject p : table("products"))
            for (JsonObject v : J.objs(p, "varieties")) if (J.i(v, "id") == id) return J.s(v, "name");
        return "";
    }

    public JsonObject resident(String aadhaar) {
        for (JsonObject r : table("residents")) if (J.s(r, "aadhaar").equals(aadhaar)) return r;
        return null;
    }

    public JsonObject residentByUuid(String uuid) {
        for (JsonObject r : table("residents")) if (J.s(r, "uuid").equals(uuid)) return r;
        return null;
    }

    // ---------------------------------------------------------------- OTPs
    public String newOtp() { return String.format("%06d", random.nextInt(1_000_000)); }

    public String newTxnId() { return "TXN" + Long.toString(Math.abs(random.nextLong()), 36).toUpperCase(); }

    void rememberOtp(String otp, String... keys) {
        for (String k : keys) if (k != null && !k.isEmpty()) lastOtps.put(k, otp);
    }

    public LocalDate today() { return J.today(); }
}
