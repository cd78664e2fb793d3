// Stand-in for the app's REST backend (the real server can't be had): bill-clerk eKYC and the DPC geofence.
package backend;

import com.google.gson.JsonObject;

final class AttendanceRoutes {
    private final BackendServer srv;
    private final Store st;
    private final Ekyc ekyc;

    AttendanceRoutes(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
        this.ekyc = new Ekyc(srv);
    }

    void register(Router r) {
        r.get("xts/api/dpc/dpcdetailsbyid/{dpcId}", this::locationFlag);
        r.post("xts/api/dpc/updatelatlong", this::updateLocation);
        r.post("xts/api/dpc/verifylocation", this::verifyLocation);
        r.post("xts/api/auth/billclerkmobileekyc", this::sendOtp);
        r.post("xts/api/auth/verifybillclerkmobileekyc", this::verifyOtp);
        r.post("xts/api/auth/verifybillclerkbioekyc", this::verifyBio);
    }

    private static boolean hasLocation(JsonObject dpc) { return J.has(dpc, "latitude") && J.has(dpc, "longitude"); }

    private Object locationFlag(Req r) {
        JsonObject dpc = st.dpc(r.pi("dpcId"));
        if (dpc == null) return Res.error(400, "DPC not found");
        return J.o("dpcId", J.i(dpc, "id"), "isEdit", !hasLocation(dpc));
    }

    private Object updateLocation(Req r) {
        JsonObject b = r.body();
        JsonObject dpc = st.dpc(J.i(b, "dpcid"));
        if (dpc == null) return Res.fail200("DPC not found");
        if (J.i(dpc, "id") != J.i(st.dpcOf(r.user), "id")) return Res.fail200("You can update only your own DPC");
        if (hasLocation(dpc)) return Res.fail200("The DPC location is already verified");
        double lat = J.d(b, "latitude"), lng = J.d(b, "longitude");
        if (lat == 0 && lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) return Res.fail200("Invalid location");
        String photo = "";
        for (JsonObject a : J.objs(b, "attachment")) if (!J.s(a, "base64String").isEmpty()) photo = J.s(a, "base64String");
        if (photo.isEmpty()) return Res.fail200("A photo of the DPC is required");
        dpc.addProperty("latitude", lat);
        dpc.addProperty("longitude", lng);
        dpc.addProperty("locationPhoto", photo);
        dpc.addProperty("locationUpdatedTs", J.nowTs());
        return Res.ok(J.i(dpc, "id"));
    }

    private Object verifyLocation(Req r) {
        JsonObject b = r.body();
        double lat = J.d(b, "latitude", J.d(b, "lat")), lng = J.d(b, "longitude", J.d(b, "lng"));
        JsonObject dpc = st.dpcOf(r.user);
        if (!hasLocation(dpc)) return Res.fail200("The DPC location is not yet recorded");
        double dist = haversine(J.d(dpc, "latitude"), J.d(dpc, "longitude"), lat, lng);
        int radius = st.serverInt("geofenceMeters", 500);
        // Outside the geofence the app only shows a message for a failed reply, so the failure carries it.
        if (dist > radius) return Res.fail200("You are not at the DPC: " + Math.round(dist) + " m from its location (allowed " + radius + " m)");
        return Res.ok(true);
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1), dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * R * Math.asin(Math.sqrt(a));
    }

    private String subject(Req r) { return "user:" + J.i(r.user, "id"); }

    private Object sendOtp(Req r) {
        Ekyc.data(r); // the literal "billclerkuid"; the bill clerk is the token's user
        // In this stub the OTP is printed to the console and kept for lastOtp rather than
        // delivered. UIDAI's real OTP eKYC sends it to the resident's registered mobile.
        String txn = ekyc.startSession(subject(r), "billclerk", J.s(r.user, "username") + " (" + J.s(r.user, "mobile") + ")",
                J.s(r.user, "username"), J.s(r.user, "mobile"));
        return Ekyc.sent(txn);
    }

    private Object verifyOtp(Req r) {
        JsonObject p = Ekyc.payload(r);
        String msg = ekyc.checkOtp(subject(r), J.s(p, "element4"), J.sn(p, "element5"));
        if (msg != null) return Ekyc.fail(msg);
        record(r, "OTP");
        return okBc();
    }

    private Object verifyBio(Req r) {
        JsonObject p = Ekyc.payload(r);
        // In this stub the PID block is only checked for its XML form and non-empty Skey, Data and
        // Hmac, so any capture of that shape passes. UIDAI's real eKYC decrypts the block and
        // matches the biometric against the resident's record.
        String msg = Ekyc.checkPid(J.sn(p, "uidImg"));
        if (msg != null) return Ekyc.fail(msg);
        record(r, "BIO");
        return okBc();
    }

    private static JsonObject okBc() {
        return J.o("resultCode", "0", "aadhaarResponse", null, "eKYCResponse", "", "response", "Success",
                "result", "Success", "grainsIdResponse", null);
    }

    /** Appends the attendance event (1 Day In, 2 Day Out, 3 Procurement). */
    private void record(Req r, String method) {
        int type = J.i(r.body(), "ekycRequestType");
        st.insert("attendance", J.o("userId", J.i(r.user, "id"), "dpcId", J.i(st.dpcOf(r.user), "id"),
                "type", type, "ts", J.nowTs(), "method", method));
    }
}
