// Stand-in for UIDAI eKYC (OTP and biometric PID checks), the farmer database (Grains) and PDS family data, which the
// real backend reaches and which can't be had: OTP sessions, PID block checks, eKYC answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.StringReader;
import java.util.List;

/** Shared by the attendance, farmer, procurement and loadman eKYC routes. */
final class Ekyc {
    private final BackendServer srv;
    private final Store st;

    Ekyc(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
    }

    /** The text the app wrapped with pinEncryption / Base64 (Base64 of UTF-8). */
    static String data(Req r) {
        JsonObject b = r.body();
        if (!J.has(b, "data")) throw new ApiError("data is missing");
        return J.unbase64(J.s(b, "data")).trim();
    }

    /** The decoded RequestOTPModel. */
    static JsonObject payload(Req r) {
        String text = data(r);
        try {
            return J.parse(text).getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError("data does not hold the expected JSON");
        }
    }

    // ------------------------------------------------------------------------------------------------ OTP sessions

    /** Opens an OTP session for a subject (a resident's Aadhaar, or "user:<id>") and logs the OTP; returns the txnId. */
    String startSession(String subject, String purpose, String who, String... keys) {
        String txn = st.newTxnId();
        String otp = st.newOtp();
        long ttl = 1000L * st.serverInt("otpTtlSeconds", 600);
        st.table("otpSessions").add(J.o("txnId", txn, "subject", subject, "purpose", purpose, "otp", otp,
                "expires", System.currentTimeMillis() + ttl, "attempts", 0));
        String[] all = new String[keys.length + 1];
        System.arraycopy(keys, 0, all, 0, keys.length);
        all[keys.length] = txn;
        srv.sendOtp(who, otp, all);
        return txn;
    }

    /** Checks txnId/otp for a subject; null when good (the session is then closed), else the message to show. */
    String checkOtp(String subject, String txnId, String otp) {
        JsonObject s = J.first(st.table("otpSessions"), x -> J.s(x, "txnId").equals(txnId));
        if (s == null || !J.s(s, "subject").equals(subject)) return "Invalid transaction; please request a new OTP";
        if (J.l(s, "expires") < System.currentTimeMillis()) {
            st.table("otpSessions").remove(s);
            return "OTP expired; please request a new OTP";
        }
        if (otp == null || !J.s(s, "otp").equals(otp.trim())) {
            int attempts = J.i(s, "attempts") + 1;
            s.addProperty("attempts", attempts);
            if (attempts >= st.serverInt("otpMaxAttempts", 3)) {
                st.table("otpSessions").remove(s);
                return "Invalid OTP. Too many attempts; please request a new OTP";
            }
            return "Invalid OTP";
        }
        st.table("otpSessions").remove(s);
        return null;
    }

    // ------------------------------------------------------------------------------------------------ biometrics

    /**
     * Plain stand-in for UIDAI's PID check: the block must be well-formed XML (the app's SynKyc wrapper or an RD
     * service's PidData) with non-empty Skey, Data and Hmac. Null when good, else the message.
     */
    static String checkPid(String uidImg) {
        if (uidImg == null || uidImg.isBlank()) return "Biometric data is missing";
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            Document doc = b.parse(new InputSource(new StringReader(uidImg.trim())));
            String root = doc.getDocumentElement().getTagName();
            if (!root.equals("SynKyc") && !root.equalsIgnoreCase("PidData"))
                return "Biometric capture failed: " + root;
            for (String tag : new String[]{"Skey", "Data", "Hmac"}) {
                if (doc.getElementsByTagName(tag).getLength() == 0
                        || doc.getElementsByTagName(tag).item(0).getTextContent().isBlank())
                    return "Biometric data is incomplete (" + tag + ")";
            }
            return null;
        } catch (Exception e) {
            return "Biometric data could not be read";
        }
    }

    // ------------------------------------------------------------------------------------------------ answers

    /** A resident by Aadhaar number or by uuid. */
    JsonObject resident(String uid) {
        if (uid == null) return null;
        JsonObject r = st.resident(uid.trim());
        return r != null ? r : st.residentByUuid(uid.trim());
    }

    JsonObject aadhaarResponse(JsonObject r, String txnId) {
        String a = J.s(r, "aadhaar");
        return J.o("aadhaarId", "XXXXXXXX" + a.substring(Math.max(0, a.length() - 4)), "co", J.s(r, "co"),
                "country", J.s(r, "country", "India"), "dist", J.s(r, "dist"), "dob", J.s(r, "dob"),
                "gender", J.s(r, "gender"), "house", J.s(r, "house"), "imagePath", "", "lm", J.s(r, "lm"),
                "loc", J.s(r, "loc"), "name", J.s(r, "name"), "pc", J.s(r, "pc"), "po", J.s(r, "po"),
                "result", "Y", "rrn", String.valueOf(100000000000L + Math.abs(txnId.hashCode())), "state", J.s(r, "state"),
                "statusCode", "0", "statusDesc", "Success", "street", J.s(r, "street"), "subDist", J.s(r, "subDist"),
                "token", "", "txnId", txnId, "uid", "XXXXXXXX" + a.substring(Math.max(0, a.length() - 4)),
                "vtc", J.s(r, "vtc"), "uUid", J.s(r, "uuid"));
    }

    /** The farmer database (Grains) rows of an Aadhaar number, or null when it has none. */
    JsonObject grains(String aadhaar) {
        List<JsonObject> rows = J.filter(st.table("grains"), g -> J.s(g, "aadhaar_number").equals(aadhaar));
        if (rows.isEmpty()) return null;
        JsonArray data = new JsonArray();
        for (JsonObject g : rows) data.add(grainsRow(g));
        return J.o("data", data, "message", "Success", "status", 1);
    }

    static final String[] GRAINS_STRINGS = {"aadhaar_name", "aadhaar_number", "crop_extent", "date_of_birth",
            "department_name", "district_name", "ekyc_type_name", "ekyc_updated_at", "email", "expected_harvested_date",
            "farmer_name", "gender", "grains_id", "land_extent_in_hect", "ownership_type", "photo_url", "relation_name",
            "relationship_type", "social_status", "sub_division_number", "subdivision_count", "survey_number", "taluk_name",
            "user_id", "village_lgd_code", "village_name", "survey_no", "block_name"};

    /** A Grains row as the app reads it: every string present, mobile_number Base64-encoded. */
    static JsonObject grainsRow(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : GRAINS_STRINGS) o.addProperty(k, J.s(g, k));
        o.addProperty("mobile_number", J.base64(J.s(g, "mobile_number")));
        return o;
    }

    JsonObject ok(JsonObject resident, String txnId, boolean withGrains) {
        return J.o("resultCode", "0", "aadhaarResponse", resident == null ? null : aadhaarResponse(resident, txnId),
                "eKYCResponse", "", "response", "Success", "result", "Success",
                "grainsIdResponse", withGrains && resident != null ? grains(J.s(resident, "aadhaar")) : null);
    }

    /** An eKYC failure: both result and response carry the message (some screens read one, some the other). */
    static JsonObject fail(String message) {
        return J.o("resultCode", "1", "aadhaarResponse", null, "eKYCResponse", "", "response", message,
                "result", message, "grainsIdResponse", null);
    }

    /** Send-OTP answer: response = txnId. */
    static JsonObject sent(String txnId) {
        return J.o("resultCode", "0", "aadhaarResponse", null, "eKYCResponse", "", "response", txnId,
                "result", "OTP sent", "grainsIdResponse", null);
    }
}
