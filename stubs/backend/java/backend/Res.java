// Stand-in for the app's REST backend (the real server can't be had): a reply, with the app's envelope helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** HTTP status plus JSON body. */
public final class Res {
    public final int status;
    public final JsonElement body;

    public Res(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Res json(Object body) { return new Res(200, J.tree(body)); }

    /** ProcurementResponse envelope, isSuccess true. */
    public static Res ok(Object value) { return new Res(200, envelope(value, true, null)); }

    /** ProcurementResponse envelope, HTTP 200 but isSuccess false (the app reads htmlFormattedFailures). */
    public static Res fail200(String message) { return new Res(200, envelope(null, false, message)); }

    /** ProcurementResponse envelope with an error status (400 for business errors). */
    public static Res error(int status, String message) { return new Res(status, envelope(null, false, message)); }

    public static JsonObject envelope(Object value, boolean success, String message) {
        JsonObject o = new JsonObject();
        o.add("value", value == null ? JsonNull.INSTANCE : J.tree(value));
        o.addProperty("isSuccess", success);
        JsonArray failures = new JsonArray();
        if (message != null) failures.add(message);
        o.add("failures", failures);
        o.add("exception", JsonNull.INSTANCE);
        o.addProperty("hasException", false);
        o.add("internalFailure", JsonNull.INSTANCE);
        if (message != null) o.addProperty("htmlFormattedFailures", message);
        else o.add("htmlFormattedFailures", JsonNull.INSTANCE);
        return o;
    }
}
