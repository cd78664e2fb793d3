// Stand-in for the app's REST backend (the real server can't be had): JSON helpers shared by the routes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** Small helpers over Gson's tree model; every value the server keeps is a JsonObject. */
public final class J {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    public static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private J() {}

    public static JsonElement parse(String text) {
        if (text == null || text.isBlank()) return JsonNull.INSTANCE;
        return JsonParser.parseString(text);
    }

    public static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    public static String s(JsonObject o, String k) { return s(o, k, ""); }

    public static String s(JsonObject o, String k, String def) {
        if (!has(o, k)) return def;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String sn(JsonObject o, String k) { return has(o, k) ? s(o, k) : null; }

    public static int i(JsonObject o, String k) { return (int) Math.round(d(o, k, 0)); }

    public static int i(JsonObject o, String k, int def) { return has(o, k) ? i(o, k) : def; }

    public static long l(JsonObject o, String k) { return Math.round(d(o, k, 0)); }

    public static double d(JsonObject o, String k) { return d(o, k, 0); }

    public static double d(JsonObject o, String k, double def) {
        if (!has(o, k)) return def;
        JsonElement e = o.get(k);
        try {
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
            String t = e.getAsString().trim();
            return t.isEmpty() ? def : Double.parseDouble(t);
        } catch (Exception ex) {
            return def;
        }
    }

    public static boolean b(JsonObject o, String k) {
        if (!has(o, k)) return false;
        JsonElement e = o.get(k);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String t = e.getAsString();
        return "true".equalsIgnoreCase(t) || "1".equals(t);
    }

    public static Boolean bn(JsonObject o, String k) { return has(o, k) ? b(o, k) : null; }

    public static JsonObject obj(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    public static JsonArray arr(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    public static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    public static List<JsonObject> objs(JsonObject o, String k) { return objs(arr(o, k)); }

    /** Builds an object from key/value pairs; values go through Gson. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], tree(kv[n + 1]));
        return o;
    }

    public static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    public static JsonArray array(Collection<?> items) { return (JsonArray) tree(items); }

    public static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    public static JsonObject first(Collection<JsonObject> list, Predicate<JsonObject> p) {
        for (JsonObject o : list) if (p.test(o)) return o;
        return null;
    }

    public static List<JsonObject> filter(Collection<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    /** Decodes Base64 leniently: standard or URL-safe alphabet, with or without padding and whitespace. */
    public static String unbase64(String text) {
        if (text == null) throw new ApiError("Empty data");
        String t = text.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        while (t.length() % 4 != 0) t += "=";
        try {
            return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError("Data is not valid Base64");
        }
    }

    public static String base64(byte[] bytes) { return Base64.getEncoder().encodeToString(bytes); }

    public static String base64(String text) { return base64(text.getBytes(StandardCharsets.UTF_8)); }

    // ---- time, always IST wall time as the app writes it ----
    public static LocalDateTime now() { return LocalDateTime.now(IST); }

    public static LocalDate today() { return LocalDate.now(IST); }

    public static String nowTs() { return now().format(TS); }

    /** The date part of an app timestamp ("2025-01-31", "2025-01-31T23:59:59.000Z", ...); null when unreadable. */
    public static LocalDate datePart(String text) {
        if (text == null || text.length() < 10) return null;
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (Exception e) {
            return null;
        }
    }

    public static double round2(double v) { return Math.round(v * 100.0) / 100.0; }
}
