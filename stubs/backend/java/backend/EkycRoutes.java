// Stand-in for the app's REST backend and, behind it, UIDAI eKYC and the farmer database (Grains), which can't be
// had: farmer and loadman eKYC by Aadhaar number and by stored uuid.
package backend;

import com.google.gson.JsonObject;

/**
 * Answers eKYC from the seeded residents and in-memory OTP sessions, not from UIDAI. An OTP is
 * checked against the session that the send route opened. A biometric PID block is checked only
 * for its XML shape and is not matched to the resident as UIDAI matches it, so any well-formed
 * block passes for a known uid. A good loadman check then goes through loadmanDayIn, which gives
 * the day-in or records a pending registration.
 */
final class EkycRoutes {
    private final BackendServer srv;
    private final Store st;
    private final Ekyc ekyc;

    EkycRoutes(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
        this.ekyc = new Ekyc(srv);
    }

    void register(Router r) {
        // farmer (registration, procurement relative): by Aadhaar number
        r.post("xts/api/auth/mobileekyc", q -> sendByAadhaar(q, "farmer"));
        r.post("xts/api/auth/verifymobileekyc", q -> verifyOtp(q, true));
        r.post("xts/api/auth/verifybioekyc", q -> verifyBio(q, true));
        // farmer or loadman by stored uuid
        r.post("xts/api/auth/mobileekycbyid", q -> sendByUuid(q, "farmer"));
        r.post("xts/api/auth/verifymobileekycbyid", q -> verifyOtp(q, false));
        r.post("xts/api/auth/verifyfarmerbioekycbyid", q -> verifyBio(q, false));
        // loadman
        r.post("xts/api/auth/loadmanmobileekyc", q -> sendByAadhaar(q, "loadman"));
        r.post("xts/api/auth/verifyloadmanmobileekyc", this::loadmanVerifyOtp);
        r.post("xts/api/auth/verifyloadmanbioekyc", this::loadmanVerifyBio);
        r.post("xts/api/auth/loadmanmobileekycbyid", q -> sendByUuid(q, "loadman"));
        r.post("xts/api/auth/verifyloadmanmobileekycbyid", q -> verifyOtp(q, false));
        r.post("xts/api/auth/verifyloadmanattendancewithoutekyc", this::loadmanWithoutEkyc);
    }

    private Object sendByAadhaar(Req r, String purpose) {
        String aadhaar = Ekyc.data(r);
        if (!aadhaar.matches("\\d{12}")) return Ekyc.fail("Invalid Aadhaar number");
        JsonObject res = st.resident(aadhaar);
        if (res == null) return Ekyc.fail("Aadhaar number not found");
        return Ekyc.sent(ekyc.startSession(aadhaar, purpose, J.s(res, "name") + " (Aadhaar " + aadhaar + ")",
                aadhaar, J.s(res, "uuid"), J.s(res, "mobile")));
    }

    /** A uuid must belong to a registered farmer or loadman (the stand-in's residents know every uuid). */
    private Object sendByUuid(Req r, String purpose) {
        String uuid = Ekyc.data(r);
        JsonObject res = st.residentByUuid(uuid);
        boolean known = J.first(st.table("farmers"), f -> J.s(f, "uuid").equals(uuid)) != null
                || J.first(st.table("loadmen"), l -> J.s(l, "uuid").equals(uuid)) != null;
        if (res == null || !known) return Ekyc.fail("No farmer or loadman is registered with this reference");
        return Ekyc.sent(ekyc.startSession(J.s(res, "aadhaar"), purpose, J.s(res, "name") + " (uuid " + uuid + ")",
                uuid, J.s(res, "aadhaar"), J.s(res, "mobile")));
    }

    private JsonObject verified(JsonObject p) {
        JsonObject res = ekyc.resident(J.s(p, "uid"));
        if (res == null) throw new Stop(Ekyc.fail("Aadhaar number not found"));
        String msg = ekyc.checkOtp(J.s(res, "aadhaar"), J.s(p, "element4"), J.sn(p, "element5"));
        if (msg != null) throw new Stop(Ekyc.fail(msg));
        return res;
    }

    private JsonObject bioVerified(JsonObject p) {
        JsonObject res = ekyc.resident(J.s(p, "uid"));
        if (res == null) throw new Stop(Ekyc.fail("Aadhaar number not found"));
        String msg = Ekyc.checkPid(J.sn(p, "uidImg"));
        if (msg != null) throw new Stop(Ekyc.fail(msg));
        return res;
    }

    private Object verifyOtp(Req r, boolean withGrains) {
        try {
            JsonObject p = Ekyc.payload(r);
            return ekyc.ok(verified(p), J.s(p, "element4"), withGrains);
        } catch (Stop s) {
            return s.answer;
        }
    }

    private Object verifyBio(Req r, boolean withGrains) {
        try {
            JsonObject p = Ekyc.payload(r);
            return ekyc.ok(bioVerified(p), st.newTxnId(), withGrains);
        } catch (Stop s) {
            return s.answer;
        }
    }

    private Object loadmanVerifyOtp(Req r) {
        try {
            JsonObject p = Ekyc.payload(r);
            return loadmanDayIn(r, verified(p), J.s(p, "element4"));
        } catch (Stop s) {
            return loadman(s.answer);
        }
    }

    private Object loadmanVerifyBio(Req r) {
        try {
            JsonObject p = Ekyc.payload(r);
            JsonObject dpc = st.dpcOf(r.user);
            JsonObject cfg = J.obj(J.obj(st.seed, "dpcConfig"), String.valueOf(J.i(dpc, "id")));
            if (J.s(p, "uidImg").isEmpty() && J.b(cfg, "authBypassFlag")) {
                JsonObject res = ekyc.resident(J.s(p, "uid"));
                if (res == null) return loadman(Ekyc.fail("Aadhaar number not found"));
                return loadmanDayIn(r, res, st.newTxnId());
            }
            return loadmanDayIn(r, bioVerified(p), st.newTxnId());
        } catch (Stop s) {
            return loadman(s.answer);
        }
    }

    private Object loadmanWithoutEkyc(Req r) {
        JsonObject dpc = st.dpcOf(r.user);
        JsonObject cfg = J.obj(J.obj(st.seed, "dpcConfig"), String.valueOf(J.i(dpc, "id")));
        if (!J.b(cfg, "authBypassFlag")) return loadman(Ekyc.fail("Authentication bypass is not enabled for this DPC"));
        String uid = Ekyc.data(r);
        try {
            JsonObject p = J.parse(uid).getAsJsonObject();
            uid = J.s(p, "uid");
        } catch (Exception ignored) {
        }
        JsonObject res = ekyc.resident(uid);
        if (res == null) return loadman(Ekyc.fail("Aadhaar number not found"));
        return loadmanDayIn(r, res, st.newTxnId());
    }

    /** After a good loadman eKYC: a registered loadman gets the day-in; others are offered registration. */
    private JsonObject loadmanDayIn(Req r, JsonObject resident, String txnId) {
        int dpcId = J.i(st.dpcOf(r.user), "id");
        String uuid = J.s(resident, "uuid");
        JsonObject lm = J.first(st.table("loadmen"), l -> J.s(l, "uuid").equals(uuid) && J.i(l, "dpcId") == dpcId);
        JsonObject out = loadman(ekyc.ok(resident, txnId, false));
        if (lm == null) {
            st.table("loadmanEkyc").removeIf(e -> J.s(e, "uuid").equals(uuid));
            st.table("loadmanEkyc").add(J.o("uuid", uuid, "dpcId", dpcId, "ts", J.nowTs()));
            out.addProperty("isRegistered", false);
            return out;
        }
        String msg = LoadmanRoutes.dayIn(st, lm);
        if (msg != null) return loadman(Ekyc.fail(msg));
        out.addProperty("isRegistered", true);
        out.addProperty("result", "Day In completed for " + J.s(lm, "loadManName"));
        return out;
    }

    /** ResponseOfAadhaarBioVerifyLoadMan: the eKYC answer plus isRegistered. */
    private static JsonObject loadman(JsonObject a) {
        if (!a.has("isRegistered")) a.addProperty("isRegistered", false);
        return a;
    }

    /** Carries an eKYC failure answer out of a helper. */
    private static final class Stop extends RuntimeException {
        final JsonObject answer;

        Stop(JsonObject answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }
}
