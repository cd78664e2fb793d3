// Stand-in for the app's REST backend (the real server can't be had): one request as the routes see it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Method, path parameters, query, body, and the caller (from the Bearer token). */
public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> query;
    public final String rawBody;
    /** Claims of the Bearer token (null on the login route). */
    public JsonObject claims;
    /** The seed user the token belongs to. */
    public JsonObject user;
    private JsonElement parsed;

    Req(String method, String path, Map<String, String> params, Map<String, String> query, String rawBody) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.rawBody = rawBody;
    }

    public JsonElement json() {
        if (parsed == null) {
            try {
                parsed = J.parse(rawBody);
            } catch (Exception e) {
                throw new ApiError("Request body is not valid JSON");
            }
        }
        return parsed;
    }

    public JsonObject body() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw new ApiError("Request body must be a JSON object");
        return e.getAsJsonObject();
    }

    public JsonArray bodyArray() {
        JsonElement e = json();
        if (!e.isJsonArray()) throw new ApiError("Request body must be a JSON array");
        return e.getAsJsonArray();
    }

    public String p(String name) { return params.get(name); }

    public int pi(String name) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            throw new ApiError("Invalid " + name + ": " + params.get(name));
        }
    }

    public int qi(String name) {
        try {
            return Integer.parseInt(query.get(name).trim());
        } catch (Exception e) {
            throw new ApiError("Invalid " + name);
        }
    }
}
