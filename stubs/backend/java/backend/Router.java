// Stand-in for the app's REST backend (the real server can't be had): route table, path templates like "xts/api/farmer/{id}".
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Matches METHOD + path against templates; the template with the most literal segments wins. */
public final class Router {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Handler handler;
        final int literals;

        Route(String method, String template, boolean auth, Handler handler) {
            this.method = method;
            this.parts = template.split("/");
            this.auth = auth;
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!this.method.equals(method) || segs.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equalsIgnoreCase(segs[i])) return null;
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String template, Handler h) { routes.add(new Route("GET", template, true, h)); }

    public void post(String template, Handler h) { routes.add(new Route("POST", template, true, h)); }

    public void open(String method, String template, Handler h) { routes.add(new Route(method, template, false, h)); }

    Route find(String method, String[] segs, Map<String, String> paramsOut) {
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route r : routes) {
            Map<String, String> p = r.match(method, segs);
            if (p != null && (best == null || r.literals > best.literals)) {
                best = r;
                bestParams = p;
            }
        }
        if (bestParams != null) paramsOut.putAll(bestParams);
        return best;
    }

    boolean pathExists(String[] segs) {
        for (Route r : routes) {
            if (r.match(r.method, segs) != null) return true;
        }
        return false;
    }
}
