// Stand-in for the app's REST backend and, behind it, the land records (Tamil Nilam), the crop survey, the farmer
// database (Grains) and the VAO's land approval, which can't be had: farmer registration, farmer management and land
// approval.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;

/**
 * Answers land record, crop survey and Grains queries from seeded tables. vaoDecide acts for the
 * VAO: a land sent for approval is approved (2) or sent back (3) at once from the land record,
 * without waiting on a VAO. Registration, updates, send-back corrections and the Grains sync send
 * lands through vaoDecide, so farmerStatus reads its result straight after each call.
 */
final class FarmerRoutes {
    private final BackendServer srv;
    private final Store st;

    FarmerRoutes(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
    }

    void register(Router r) {
        r.post("xts/api/farmer/tamilnilamlist", this::tamilNilam);
        r.post("xts/api/farmer/cropdetails", this::cropSurvey);
        r.post("xts/api/farmer", this::store);
        r.get("xts/api/farmer/bydpc", this::list);
        r.get("xts/api/farmer/{id}/{uid}/{langType}", this::details);
        r.get("xts/api/land/attachment/{id}", this::attachment);
        r.get("xts/api/land/sendtoapproval", this::sendToApproval);
        r.post("xts/api/land/sendbacksave", this::sendBackSave);
        r.get("xts/api/farmer/syncgrainsinfo/{id}", this::syncGrains);
    }

    // ------------------------------------------------------------------------------------------ land records

    JsonObject landRecord(int villageId, String surveyNo, String subDiv) {
        return J.first(st.table("landRecords"), x -> J.i(x, "villageId") == villageId
                && J.s(x, "surveyNo").trim().equals(surveyNo.trim()) && J.s(x, "subDivisionNo").trim().equalsIgnoreCase(subDiv.trim()));
    }

    private Object tamilNilam(Req r) {
        JsonObject b = r.body();
        JsonObject rec = landRecord(J.i(b, "villageCode"), J.s(b, "surveyNo"), J.s(b, "subDivisionNo"));
        if (rec == null) return Res.fail200("No land data found in Tamil Nilam for survey " + J.s(b, "surveyNo") + "/" + J.s(b, "subDivisionNo"));
        return Res.ok(J.o("aReg", J.obj(rec, "aReg"), "chittaList", J.arr(rec, "chittaList")));
    }

    private Object cropSurvey(Req r) {
        JsonObject b = r.body();
        JsonObject rec = landRecord(J.i(b, "villageId"), J.s(b, "surveyNo"), J.s(b, "subDivisionNo"));
        if (rec == null) return Res.fail200("No crop survey found for survey " + J.s(b, "surveyNo") + "/" + J.s(b, "subDivisionNo"));
        JsonArray crops = J.arr(rec, "crops");
        return Res.ok(J.o("status", crops.isEmpty() ? 0 : 1, "message", crops.isEmpty() ? "No crop details" : "Success", "data", crops));
    }

    /** Land extent of the land record in acres (extAres x 0.0247105), or -1 without a record. */
    double recordAcres(JsonObject land) {
        JsonObject rec = landRecord(J.i(land, "villageId"), J.s(land, "surveyNo"), J.s(land, "subDivsion"));
        return rec == null ? -1 : J.d(J.obj(rec, "aReg"), "extAres") * 0.0247105;
    }

    /** The VAO stand-in: approves a land that matches the land record, else sends it back with the reason. */
    void vaoDecide(JsonObject land) {
        land.addProperty("isSendToVao", true);
        double acres = recordAcres(land);
        String remarks = null;
        int farmerId = J.i(land, "farmerId");
        if (acres < 0) remarks = "Survey " + J.s(land, "surveyNo") + "/" + J.s(land, "subDivsion") + " is not in the land records of the village";
        else if (J.d(land, "landUsage") <= 0) remarks = "Cultivated extent must be more than zero";
        else if (J.round2(J.d(land, "landUsage")) > J.round2(acres) + 0.001)
            remarks = "Cultivated extent " + J.round2(J.d(land, "landUsage")) + " acre exceeds the land extent " + J.round2(acres) + " acre in the land record";
        else if (J.first(st.table("lands"), x -> J.i(x, "farmerId") != farmerId && J.i(x, "vaoApprovalStatusType") == 2
                && J.i(x, "villageId") == J.i(land, "villageId") && J.s(x, "surveyNo").equals(J.s(land, "surveyNo"))
                && J.s(x, "subDivsion").equalsIgnoreCase(J.s(land, "subDivsion"))) != null)
            remarks = "This survey number is already registered by another farmer";
        // Only 2 or 3 is ever set here, and unsent lands get 0 elsewhere in this class, so status
        // 1 ("with the VAO") can only come from seeded lands.
        land.addProperty("vaoApprovalStatusType", remarks == null ? 2 : 3);
        land.addProperty("vaoRemarks", remarks == null ? "Verified with the land record" : remarks);
    }

    // ------------------------------------------------------------------------------------------ views

    String vaoName(int status) { return J.s(J.obj(st.lookups(), "vaoStatus"), String.valueOf(status), ""); }

    JsonArray attachmentsOf(int landId, boolean lease) {
        JsonArray a = new JsonArray();
        for (JsonObject x : st.table("attachments"))
            if (J.i(x, "landId") == landId && J.b(x, "lease") == lease)
                a.add(J.o("id", J.i(x, "id"), "attachmentFilename", J.s(x, "attachmentFilename"),
                        "attachmentType", J.i(x, "attachmentType"), "fileType", J.i(x, "fileType"), "base64String", ""));
        return a;
    }

    /** A land as FarmerManagementLandDetails / LandViewModel (every string filled). */
    JsonObject landView(JsonObject l) {
        int village = J.i(l, "villageId"), taluk = st.parentOf("village", village), region = st.parentOf("taluk", taluk);
        int status = J.i(l, "vaoApprovalStatusType");
        double usage = J.d(l, "landUsage");
        int perAcre = st.serverInt("maxBagsPerAcre", 30);
        return J.o("id", J.i(l, "id"), "farmerId", J.i(l, "farmerId"), "landType", J.i(l, "landType"),
                "areaOfLand", J.round2(J.d(l, "areaOfLand")), "surveyNo", J.i(l, "surveyNo"), "subDivsion", J.s(l, "subDivsion"),
                "landLordName", J.s(l, "landLordName"), "landUsage", J.round2(usage),
                "expectedYield", (int) Math.floor(usage * perAcre), "villageId", village, "talukId", taluk, "regionId", region,
                "villageName", st.nestedName("village", village), "talukName", st.nestedName("taluk", taluk),
                "regionName", st.lookupName("district", region), "landTypeName", st.lookupName("landType", J.i(l, "landType")),
                "isVaoApproved", status == 2, "isProcured", J.b(l, "isProcured"), "isSendToVao", J.b(l, "isSendToVao"),
                "vaoApprovalStatusType", status, "vaoApprovalStatusTypeName", vaoName(status), "vaoRemarks", J.s(l, "vaoRemarks"),
                "landAttachmentViewModel", attachmentsOf(J.i(l, "id"), false),
                "leaseFromDate", J.s(l, "leaseFromDate"), "leaseToDate", J.s(l, "leaseToDate"),
                "landLeaseAttachmentViewModel", attachmentsOf(J.i(l, "id"), true));
    }

    List<JsonObject> landsOf(int farmerId) { return J.filter(st.table("lands"), l -> J.i(l, "farmerId") == farmerId); }

    /** The farmer as ResponseForFarmerManagementFarmerDetails / FarmerGetCallForTokenRes. */
    JsonObject farmerView(JsonObject f) {
        int village = J.i(f, "villageId"), taluk = st.parentOf("village", village), region = st.parentOf("taluk", taluk);
        LocalDate dob = J.datePart(J.s(f, "dateOfBirth"));
        JsonArray lands = new JsonArray();
        for (JsonObject l : landsOf(J.i(f, "id"))) lands.add(landView(l));
        return J.o("id", J.i(f, "id"), "farmerCode", J.s(f, "farmerCode"), "farmerName", J.s(f, "farmerName"),
                "fathersName", J.s(f, "fathersName"), "presentAddress", J.s(f, "presentAddress"),
                "permanentAddress", J.s(f, "permanentAddress"), "pincode", J.s(f, "pincode"),
                "dateOfBirth", J.s(f, "dateOfBirth"), "mobileNo", J.s(f, "mobileNo"), "alternateMobileNo", J.s(f, "alternateMobileNo"),
                "genderType", J.i(f, "genderType"), "casteId", J.i(f, "casteId"), "regionId", region, "talukId", taluk,
                "villageId", village, "registeredTs", J.s(f, "registeredTs"), "noOfLands", lands.size(),
                "isEkycVerified", J.b(f, "isEkycVerified"), "uuid", J.s(f, "uuid"), "grainsId", J.s(f, "grainsId"),
                "genderTypeName", st.lookupName("gender", J.i(f, "genderType")),
                "casteName", J.has(f, "casteName") ? J.s(f, "casteName") : st.lookupName("caste", J.i(f, "casteId")),
                "regionName", st.lookupName("district", region), "talukName", st.nestedName("taluk", taluk),
                "villageName", st.nestedName("village", village),
                "age", dob == null ? 0 : Period.between(dob, st.today()).getYears(),
                "bankAccNo", J.s(f, "bankAccNo"), "ifscCode", J.s(f, "ifscCode"), "bankName", J.s(f, "bankName"),
                "landViewModel", lands);
    }

    /** Farmer-level approval status: 2 all approved, 3 any sent back, 1 any with the VAO, else 0. */
    int farmerStatus(int farmerId) {
        List<JsonObject> lands = landsOf(farmerId);
        if (lands.isEmpty()) return 0;
        if (lands.stream().anyMatch(l -> J.i(l, "vaoApprovalStatusType") == 3)) return 3;
        if (lands.stream().allMatch(l -> J.i(l, "vaoApprovalStatusType") == 2)) return 2;
        if (lands.stream().anyMatch(l -> J.i(l, "vaoApprovalStatusType") == 1)) return 1;
        return 0;
    }

    JsonObject ownFarmer(Req r, int id) {
        JsonObject f = st.byId("farmers", id);
        if (f == null || J.i(f, "dpcId") != J.i(st.dpcOf(r.user), "id")) throw new ApiError("Farmer not found");
        return f;
    }

    private Object list(Req r) {
        int dpcId = J.i(st.dpcOf(r.user), "id");
        return J.filter(st.table("farmers"), f -> J.i(f, "dpcId") == dpcId).stream().map(f -> {
            int status = farmerStatus(J.i(f, "id"));
            return J.o("id", J.i(f, "id"), "farmerCode", J.s(f, "farmerCode"), "farmerName", J.s(f, "farmerName"),
                    "dateOfBirth", J.s(f, "dateOfBirth"), "mobileNo", J.s(f, "mobileNo"), "alternateMobileNo", J.s(f, "alternateMobileNo"),
                    "genderType", J.i(f, "genderType"), "registeredTs", J.s(f, "registeredTs"), "noOfLands", landsOf(J.i(f, "id")).size(),
                    "isEkycVerified", J.b(f, "isEkycVerified"), "uuid", J.s(f, "uuid"), "grainsId", J.s(f, "grainsId"),
                    "genderTypeName", st.lookupName("gender", J.i(f, "genderType")),
                    "villageName", st.nestedName("village", J.i(f, "villageId")),
                    "vaoApprovalStatusType", status, "vaoApprovalStatusTypeName", vaoName(status));
        }).toList();
    }

    private Object details(Req r) {
        return farmerView(ownFarmer(r, r.pi("id")));
    }

    // ------------------------------------------------------------------------------------------ store

    private Object store(Req r) {
        JsonObject b = r.body();
        boolean grainsShape = b.has("RegisteredType") || (b.has("dob") && !b.has("dateOfBirth"));
        if (J.i(b, "id") > 0) return update(r, b);
        return create(r, b, grainsShape);
    }

    private Object create(Req r, JsonObject b, boolean grainsShape) {
        JsonObject dpc = st.dpcOf(r.user);
        String uuid = J.s(b, "uuid").trim(), mobile = J.s(b, "mobileNo").trim(), name = J.s(b, "farmerName").trim();
        JsonObject res = st.residentByUuid(uuid);
        if (uuid.isEmpty() || res == null) throw new ApiError("Aadhaar eKYC is required before registration");
        if (name.isEmpty()) throw new ApiError("Farmer name is required");
        if (!mobile.matches("[6-9]\\d{9}")) throw new ApiError("Invalid mobile number " + mobile);
        JsonObject dup = J.first(st.table("farmers"), f -> J.s(f, "uuid").equals(uuid));
        if (dup != null) throw new ApiError("Farmer is already registered (" + J.s(dup, "farmerCode") + ")");
        if (J.first(st.table("farmers"), f -> J.s(f, "mobileNo").equals(mobile)) != null)
            throw new ApiError("Mobile number " + mobile + " is already registered to another farmer");
        String grainsId = J.s(b, "grainsId").trim();
        if (grainsShape && grainsId.isEmpty()) throw new ApiError("Grains id is missing");
        List<JsonObject> lands = J.objs(b, "landViewModels");
        if (lands.isEmpty()) throw new ApiError("Add at least one land");

        int dpcId = J.i(dpc, "id");
        long seq = st.table("farmers").stream().filter(f -> J.i(f, "dpcId") == dpcId).count() + 1;
        JsonObject f = new JsonObject();
        f.addProperty("farmerCode", String.format("%s-F%04d", J.s(dpc, "code"), seq));
        f.addProperty("farmerName", name);
        f.addProperty("fathersName", J.s(b, "fathersName"));
        f.addProperty("presentAddress", J.s(b, "presentAddress"));
        f.addProperty("permanentAddress", J.s(b, "permanentAddress"));
        f.addProperty("pincode", J.s(b, "pincode"));
        f.addProperty("mobileNo", mobile);
        f.addProperty("alternateMobileNo", J.s(b, "alternateMobileNo"));
        f.addProperty("genderType", J.i(b, "genderType"));
        f.addProperty("uuid", uuid);
        f.addProperty("aadhaar", J.s(res, "aadhaar"));
        f.addProperty("grainsId", grainsId);
        f.addProperty("isEkycVerified", J.b(b, "isEkycVerified"));
        f.addProperty("registeredTs", J.nowTs());
        f.addProperty("registeredType", J.i(b, grainsShape ? "RegisteredType" : "registeredType"));
        f.addProperty("dpcId", dpcId);
        if (grainsShape) {
            f.addProperty("dateOfBirth", J.s(b, "dob").length() >= 10 ? J.s(b, "dob").substring(0, 10) : J.s(res, "dob"));
            f.addProperty("casteName", J.s(b, "casteName"));
            f.addProperty("casteId", casteId(J.s(b, "casteName")));
            f.addProperty("villageLgdCode", J.s(b, "villageLgdCode"));
            f.addProperty("villageId", villageByName(J.s(lands.get(0), "villageName")));
        } else {
            LocalDate dob = J.datePart(J.s(b, "dateOfBirth"));
            if (dob == null) throw new ApiError("Invalid date of birth");
            f.addProperty("dateOfBirth", dob.toString());
            f.addProperty("casteId", J.i(b, "casteId"));
            f.addProperty("villageId", J.i(b, "villageId"));
            f.addProperty("bankName", J.s(b, "bankName"));
            f.addProperty("bankAccNo", J.s(b, "bankAccNo"));
            f.addProperty("ifscCode", J.s(b, "ifscCode"));
        }
        st.insert("farmers", f);
        int fid = J.i(f, "id");
        for (JsonObject l : lands) {
            JsonObject land = new JsonObject();
            land.addProperty("farmerId", fid);
            // the farmer database gives hectares; lands are kept in acres, as syncGrains stores them
            if (grainsShape) for (String k : new String[] {"areaOfLand", "landUsage"}) l.addProperty(k, J.round2(J.d(l, k) * 2.47105));
            applyLand(land, l, grainsShape ? villageByName(J.s(l, "villageName")) : J.i(l, "villageId", J.i(f, "villageId")));
            st.insert("lands", land);
            saveAttachments(J.i(land, "id"), l, grainsShape);
            if (!J.has(l, "isSendToVao") || J.b(l, "isSendToVao") || grainsShape) vaoDecide(land);
            else land.addProperty("vaoApprovalStatusType", 0);
        }
        long now = System.currentTimeMillis() / 1000;
        String token = srv.jwt.sign(J.o("USER_ID", fid, "USER_NAME", name,
                "ROLE", J.o("id", 0, "departmentId", 0, "wingId", 0, "name", "Farmer", "department", "", "wing", ""),
                "iat", now, "exp", now + 3600L * st.serverInt("jwtTtlHours", 12)));
        return stored("Farmer registered successfully (" + J.s(f, "farmerCode") + ")", token);
    }

    private static JsonObject stored(String message, String token) {
        JsonObject o = Res.envelope(J.o("responseType", "success", "responseMessage", message,
                "responseData", J.o("status", true, "accessToken", token)), true, null);
        return o;
    }

    private int casteId(String name) {
        for (JsonObject c : J.objs(st.lookup("caste"))) if (J.s(c, "value").equalsIgnoreCase(name.trim())) return J.i(c, "key");
        return 0;
    }

    private int villageByName(String name) {
        JsonObject all = J.obj(st.lookups(), "village");
        if (all != null) for (String t : all.keySet())
            for (JsonObject v : J.objs(all, t)) if (J.s(v, "value").equalsIgnoreCase(name.trim())) return J.i(v, "key");
        return 0;
    }

    /** Copies the editable land fields from a request row. */
    private void applyLand(JsonObject land, JsonObject l, int villageId) {
        land.addProperty("landType", J.i(l, "landType", 1));
        land.addProperty("areaOfLand", J.d(l, "areaOfLand"));
        land.addProperty("surveyNo", J.i(l, "surveyNo"));
        land.addProperty("subDivsion", J.s(l, "subDivsion").trim());
        land.addProperty("landLordName", J.s(l, "landLordName"));
        land.addProperty("landUsage", J.d(l, "landUsage"));
        land.addProperty("villageId", villageId);
        land.addProperty("leaseFromDate", J.s(l, "leaseFromDate", J.s(l, "leaseStartDate")));
        land.addProperty("leaseToDate", J.s(l, "leaseToDate", J.s(l, "leaseEndDate")));
        if (!land.has("isProcured")) land.addProperty("isProcured", false);
        if (J.s(land, "surveyNo").equals("0")) throw new ApiError("Survey number is required");
    }

    /** Stores the attachments of a land row; a "" base64String keeps the stored image. */
    private void saveAttachments(int landId, JsonObject l, boolean grainsShape) {
        if (grainsShape) {
            for (var e : J.arr(l, "landAttachmentViewModel")) {
                if (e.isJsonPrimitive() && !e.getAsString().isEmpty())
                    st.insert("attachments", J.o("landId", landId, "lease", false, "attachmentFilename", "land_" + landId + ".jpg",
                            "attachmentType", 2, "fileType", 1, "base64String", e.getAsString()));
            }
            return;
        }
        saveAttachmentRows(landId, J.objs(l, "landAttachmentViewModel"), false);
        saveAttachmentRows(landId, J.objs(l, J.has(l, "leaseAttachmentViewModel") ? "leaseAttachmentViewModel" : "landLeaseAttachmentViewModel"), true);
    }

    private void saveAttachmentRows(int landId, List<JsonObject> rows, boolean lease) {
        for (JsonObject a : rows) {
            String data = J.s(a, "base64String");
            JsonObject old = J.i(a, "id") > 0 ? st.byId("attachments", J.i(a, "id")) : null;
            if (old == null && !lease) {
                old = J.first(st.table("attachments"), x -> J.i(x, "landId") == landId && !J.b(x, "lease"));
            }
            if (old != null && J.i(old, "landId") == landId) {
                if (!data.isEmpty()) old.addProperty("base64String", data);
                if (!J.s(a, "attachmentFilename").isEmpty()) old.addProperty("attachmentFilename", J.s(a, "attachmentFilename"));
            } else if (!data.isEmpty()) {
                st.insert("attachments", J.o("landId", landId, "lease", lease, "attachmentFilename", J.s(a, "attachmentFilename"),
                        "attachmentType", J.i(a, "attachmentType"), "fileType", J.i(a, "fileType"), "base64String", data));
            }
        }
    }

    private Object update(Req r, JsonObject b) {
        JsonObject f = ownFarmer(r, J.i(b, "id"));
        for (String k : new String[]{"presentAddress", "permanentAddress", "pincode", "alternateMobileNo", "bankName", "bankAccNo", "ifscCode", "fathersName"})
            if (b.has(k) && !b.get(k).isJsonNull()) f.addProperty(k, J.s(b, k));
        String mobile = J.s(b, "mobileNo").trim();
        if (!mobile.isEmpty() && !mobile.equals(J.s(f, "mobileNo"))) {
            if (!mobile.matches("[6-9]\\d{9}")) return Res.fail200("Invalid mobile number " + mobile);
            if (J.first(st.table("farmers"), x -> J.s(x, "mobileNo").equals(mobile)) != null)
                return Res.fail200("Mobile number " + mobile + " is already registered to another farmer");
            f.addProperty("mobileNo", mobile);
        }
        if (J.i(b, "casteId") > 0) f.addProperty("casteId", J.i(b, "casteId"));
        if (J.i(b, "villageId") > 0) f.addProperty("villageId", J.i(b, "villageId"));
        int fid = J.i(f, "id");
        for (JsonObject l : J.objs(b, "landViewModels")) {
            int landId = J.i(l, "id");
            JsonObject land;
            if (landId == 0) {
                land = J.o("farmerId", fid);
                applyLand(land, l, J.i(l, "villageId", J.i(f, "villageId")));
                st.insert("lands", land);
            } else {
                land = st.byId("lands", landId);
                if (land == null || J.i(land, "farmerId") != fid) return Res.fail200("Land " + landId + " does not belong to this farmer");
                if (J.i(land, "vaoApprovalStatusType") == 2 || J.b(land, "isProcured")) continue; // approved lands stay as they are
                applyLand(land, l, J.i(l, "villageId", J.i(land, "villageId")));
            }
            saveAttachments(J.i(land, "id"), l, false);
            boolean send = !J.has(l, "isSendToVao") || J.b(l, "isSendToVao");
            if (send && (landId == 0 || J.i(land, "vaoApprovalStatusType") != 2)) vaoDecide(land);
            else if (!land.has("vaoApprovalStatusType")) land.addProperty("vaoApprovalStatusType", 0);
        }
        return stored("Farmer details updated", "");
    }

    // ------------------------------------------------------------------------------------------ lands

    private Object attachment(Req r) {
        JsonObject a = st.byId("attachments", r.pi("id"));
        if (a == null || J.s(a, "base64String").isEmpty()) return Res.fail200("Image not found");
        return Res.ok(J.s(a, "base64String"));
    }

    private JsonObject ownLand(Req r, int landId) {
        JsonObject land = st.byId("lands", landId);
        if (land == null) throw new ApiError("Land not found");
        ownFarmer(r, J.i(land, "farmerId"));
        return land;
    }

    private Object sendToApproval(Req r) {
        JsonObject land = ownLand(r, r.qi("id"));
        int status = J.i(land, "vaoApprovalStatusType");
        if (status == 2) throw new ApiError("The land is already approved");
        vaoDecide(land);
        return Res.ok(true);
    }

    private Object sendBackSave(Req r) {
        JsonObject b = r.body();
        JsonObject land = ownLand(r, J.i(b, "id"));
        if (J.i(land, "vaoApprovalStatusType") != 3) throw new ApiError("Only a land sent back by the VAO can be corrected");
        applyLand(land, b, J.i(b, "villageId", J.i(land, "villageId")));
        saveAttachments(J.i(land, "id"), b, false);
        vaoDecide(land);
        return Res.ok(J.i(land, "id"));
    }

    private Object syncGrains(Req r) {
        JsonObject f = ownFarmer(r, r.pi("id"));
        String gid = J.s(f, "grainsId");
        List<JsonObject> rows = J.filter(st.table("grains"), g -> !gid.isEmpty() && J.s(g, "grains_id").equals(gid));
        if (rows.isEmpty()) return Res.fail200("No farmer database record for this farmer");
        f.addProperty("farmerName", J.s(rows.get(0), "farmer_name"));
        int fid = J.i(f, "id");
        for (JsonObject g : rows) {
            int village = villageByName(J.s(g, "village_name"));
            String sno = J.s(g, "survey_number"), sub = J.s(g, "sub_division_number");
            JsonObject land = J.first(landsOf(fid), l -> J.i(l, "villageId") == village && J.s(l, "surveyNo").equals(sno)
                    && J.s(l, "subDivsion").equalsIgnoreCase(sub));
            double ha = J.d(g, "land_extent_in_hect"), cropHa = J.d(g, "crop_extent", ha);
            if (land == null) {
                land = J.o("farmerId", fid);
                applyLand(land, J.o("landType", 1, "areaOfLand", J.round2(ha * 2.47105), "surveyNo", sno, "subDivsion", sub,
                        "landLordName", J.s(g, "farmer_name"), "landUsage", J.round2(cropHa * 2.47105)), village);
                st.insert("lands", land);
                vaoDecide(land);
            } else if (J.i(land, "vaoApprovalStatusType") != 2 && !J.b(land, "isProcured")) {
                land.addProperty("areaOfLand", J.round2(ha * 2.47105));
                land.addProperty("landUsage", J.round2(cropHa * 2.47105));
                vaoDecide(land);
            }
        }
        return Res.ok(true);
    }
}
