// Stand-in for the app's REST backend (the real server can't be had): login, device mapping, DPC config, config keys,
// app version and menus.
package backend;

import com.google.gson.JsonObject;

final class SessionRoutes {
    private final BackendServer srv;
    private final Store st;

    SessionRoutes(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
    }

    void register(Router r) {
        r.open("POST", "xts/api/auth/dpclogin", this::login);
        r.get("xts/api/dpcdevicemapping/details/{serialno}", this::device);
        r.get("xts/api/dpcconfig/{key}", this::dpcConfig);
        r.get("xts/api/config/procurement", this::procurementConfig);
        r.get("xts/api/config/{key}", this::config);
        r.get("xts/api/version/{appType}", this::version);
        r.get("menu/listData/{roleId}/{departmentId}/{wingId}", this::menu);
    }

    private Object login(Req r) {
        JsonObject b = r.body();
        String username = J.s(b, "username").trim();
        String password = J.s(b, "password");
        JsonObject u = username.isEmpty() ? null : st.userByName(username);
        if (u == null || !J.s(u, "password").equals(password)) {
            String msg = "Invalid username or password";
            return J.o("responseType", "error", "responseMessage", msg, "responseData", msg);
        }
        if (J.has(u, "active") && !J.b(u, "active")) {
            String msg = "User is inactive";
            return J.o("responseType", "error", "responseMessage", msg, "responseData", msg);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject role = J.obj(u, "role");
        JsonObject claims = J.o(
                "USER_ID", J.i(u, "id"), "USER_NAME", J.s(u, "username"),
                "EMP_ID", J.i(u, "empId"), "EMP_NAME", J.s(u, "name"),
                "ROLE", role == null ? new JsonObject() : role,
                "EMP_STORAGE_LOCATION_ID", J.i(u, "storageLocationId"),
                "EMP_REGION_ID", J.i(u, "regionId"), "EMP_REGION", J.s(u, "regionName"),
                "UNIT_ID", J.i(u, "unitId"), "UNIT_NAME", J.s(u, "unitName"),
                "EMP_TALUK_ID", J.i(u, "talukId"), "EMP_BLOCK_ID", J.i(u, "blockId"),
                "EMP_VILLAGE_ID", J.i(u, "villageId"), "EMP_OFFICE_UNIT_ID", J.i(u, "officeUnitId"),
                "EMP_USER_LEVEL", J.i(u, "userLevel"), "EMP_USER_LEVEL_ID", J.i(u, "userLevelId"),
                "EMP_USER_LEVEL_NAME", J.s(u, "userLevelName"), "EMP_USER_OFFICE_TYPE", J.i(u, "officeType"),
                "FACE_VERIFIED", J.s(u, "faceVerified", "N"),
                "iat", now, "exp", now + 3600L * st.serverInt("jwtTtlHours", 12));
        String token = srv.jwt.sign(claims);
        return J.o("responseType", "success", "responseMessage", "Login successful",
                "responseData", J.o("status", true, "accessToken", token));
    }

    private Object device(Req r) {
        String serial = r.p("serialno").trim();
        JsonObject own = st.dpcOf(r.user);
        JsonObject map = J.first(st.table("devices"), d -> J.s(d, "serial").equalsIgnoreCase(serial));
        if (map == null) {
            if (serial.isEmpty() || !J.b(st.server(), "autoMapUnknownDevice"))
                return Res.error(400, "Device " + serial + " is not mapped to any DPC");
            map = st.insert("devices", J.o("serial", serial, "dpcId", J.i(own, "id")));
            map.addProperty("dpcDeviceId", 100 + J.i(map, "id"));
        }
        JsonObject d = st.dpc(J.i(map, "dpcId"));
        if (d == null) return Res.error(400, "Device " + serial + " is mapped to an unknown DPC");
        if (J.i(d, "id") != J.i(own, "id"))
            return Res.error(400, "This device is registered to " + J.s(d, "name") + ", not to your DPC " + J.s(own, "name"));
        JsonObject v = J.o("dpcDeviceId", J.i(map, "dpcDeviceId"), "dpcId", J.i(d, "id"), "dpcCode", J.s(d, "code"),
                "dpcName", J.s(d, "name"), "storageLocationId", J.i(d, "storageLocationId"),
                "regionName", J.s(d, "regionName"), "regionId", J.i(d, "regionId"),
                "unitName", J.s(d, "unitName"), "unitId", J.i(d, "unitId"),
                "talukName", J.s(d, "talukName"), "talukId", J.i(d, "talukId"),
                "blockName", J.s(d, "blockName"), "blockId", J.i(d, "blockId"),
                "villageName", J.s(d, "villageName"), "villageId", J.i(d, "villageId"));
        return Res.ok(v);
    }

    private Object dpcConfig(Req r) {
        int id = r.pi("key");
        JsonObject all = J.obj(st.seed, "dpcConfig");
        JsonObject c = all == null ? null : J.obj(all, String.valueOf(id));
        if (c == null) return Res.error(400, "No configuration for DPC " + id);
        JsonObject out = J.o("dpcId", id);
        for (String k : new String[]{"authBypassFlag", "billClerkAuth", "farmerFingerAuth", "farmerIrisAuth",
                "farmerFaceAuth", "farmerOtpAuth", "loadManAuth", "isDpcClosed", "isSeasonEdit"})
            out.addProperty(k, J.b(c, k));
        return out;
    }

    static JsonObject configOut(JsonObject c) {
        return J.o("key", J.s(c, "key"), "description", J.s(c, "description"), "value", J.s(c, "value"),
                "defaultValue", J.s(c, "defaultValue"), "isVisibleInUi", J.b(c, "isVisibleInUi"),
                "canEdit", J.b(c, "canEdit"), "regEx", J.s(c, "regEx"));
    }

    private Object config(Req r) {
        JsonObject c = st.configRow(r.p("key"));
        if (c == null) return Res.error(400, "Configuration " + r.p("key") + " not found");
        return configOut(c);
    }

    private Object procurementConfig(Req r) {
        return J.filter(st.table("config"), c -> "procurement".equals(J.s(c, "group"))).stream()
                .map(SessionRoutes::configOut).toList();
    }

    private Object version(Req r) {
        int type = r.pi("appType");
        JsonObject v = J.first(st.table("appVersions"), a -> J.i(a, "appType") == type);
        if (v == null) return Res.error(400, "No version for app type " + type);
        return J.o("id", J.l(v, "id"), "version", J.s(v, "version"), "appUrl", J.s(v, "appUrl"),
                "description", J.s(v, "description"), "isCriticalUpdate", J.b(v, "isCriticalUpdate"), "appType", (long) type);
    }

    private Object menu(Req r) {
        int role = r.pi("roleId"), dept = r.pi("departmentId"), wing = r.pi("wingId");
        JsonObject m = J.first(st.table("menus"),
                x -> J.i(x, "roleId") == role && J.i(x, "departmentId") == dept && J.i(x, "wingId") == wing);
        return m == null ? J.array(java.util.List.of()) : J.arr(m, "items");
    }
}
