// Stand-in for the app's REST backend (the real server can't be had): procurement tokens - farmer lookup, DPC
// availability, token generation, token details and lists, token move.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class TokenRoutes {
    private final BackendServer srv;
    private final Store st;
    private final FarmerRoutes farmers;
    private final Ekyc ekyc;

    TokenRoutes(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
        this.farmers = new FarmerRoutes(srv);
        this.ekyc = new Ekyc(srv);
    }

    void register(Router r) {
        r.get("xts/api/farmer/proc/{mobilecode}", this::farmerProc);
        r.post("xts/api/procurement/availability", this::availability);
        r.post("xts/api/procurement", this::generate);
        r.get("xts/api/procurement/{id}", this::details);
        r.get("xts/api/procurement/dpc/{date}", this::byDate);
        r.post("xts/api/auth/verifyfarmermobileno", this::sendMoveOtp);
        r.post("xts/api/auth/verifyfarmerpin", this::moveToken);
    }

    /** 1 Active, 2 Cancelled, 3 Procured, 4 Expired (an Active token dated before today). */
    static int status(Store st, JsonObject t) {
        int s = J.i(t, "status");
        if (s == 1 && J.datePart(J.s(t, "tokenDate")).isBefore(st.today())) return 4;
        return s;
    }

    static String statusName(Store st, int s) { return J.s(J.obj(st.lookups(), "tokenStatus"), String.valueOf(s), ""); }

    static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    boolean isHoliday(LocalDate d) {
        for (JsonElement e : J.arr(st.server(), "holidayWeekdays")) if (d.getDayOfWeek().name().equalsIgnoreCase(e.getAsString())) return true;
        for (JsonElement e : J.arr(st.server(), "holidays")) if (d.toString().equals(e.getAsString())) return true;
        return false;
    }

    int bagsBooked(int dpcId, LocalDate d) {
        return st.table("tokens").stream().filter(t -> J.i(t, "dpcId") == dpcId && J.i(t, "status") == 1
                && d.equals(J.datePart(J.s(t, "tokenDate")))).mapToInt(t -> J.i(t, "noofBags")).sum();
    }

    int capacity(int dpcId, LocalDate d) {
        return Math.max(0, (int) st.configNum("NoOfBagsPerDay", 1000) - bagsBooked(dpcId, d));
    }

    private JsonObject ownFarmer(Req r, int farmerId) { return farmers.ownFarmer(r, farmerId); }

    /** Checks the selected lands (the farmer's, approved, not procured) and returns them. */
    private List<JsonObject> selectedLands(JsonObject farmer, List<Integer> landIds) {
        if (landIds.isEmpty()) throw new ApiError("Select at least one land");
        List<JsonObject> out = new ArrayList<>();
        for (int id : landIds) {
            JsonObject l = st.byId("lands", id);
            if (l == null || J.i(l, "farmerId") != J.i(farmer, "id")) throw new ApiError("Land " + id + " does not belong to the farmer");
            if (J.i(l, "vaoApprovalStatusType") != 2) throw new ApiError("Survey " + J.s(l, "surveyNo") + "/" + J.s(l, "subDivsion") + " is not approved by the VAO");
            if (J.b(l, "isProcured")) throw new ApiError("Survey " + J.s(l, "surveyNo") + "/" + J.s(l, "subDivsion") + " is already procured");
            out.add(l);
        }
        return out;
    }

    /** Bags the farmer may still book on these lands: floor(acres x max bags per acre) less his active tokens on them. */
    private int bagsLeft(int farmerId, List<JsonObject> lands) {
        double acres = lands.stream().mapToDouble(l -> J.d(l, "landUsage")).sum();
        int max = (int) Math.floor(J.round2(acres) * st.serverInt("maxBagsPerAcre", 30));
        List<Integer> ids = lands.stream().map(l -> J.i(l, "id")).toList();
        int booked = st.table("tokens").stream().filter(t -> J.i(t, "farmerId") == farmerId && status(st, t) == 1
                && ints(J.arr(t, "landId")).stream().anyMatch(ids::contains)).mapToInt(t -> J.i(t, "noofBags")).sum();
        return Math.max(0, max - booked);
    }

    private Object farmerProc(Req r) {
        String code = r.p("mobilecode").trim();
        int dpcId = J.i(st.dpcOf(r.user), "id");
        JsonObject f = J.first(st.table("farmers"), x -> J.i(x, "dpcId") == dpcId
                && (J.s(x, "mobileNo").equals(code) || J.s(x, "farmerCode").equalsIgnoreCase(code)));
        if (f == null) throw new ApiError("No farmer with mobile number or farmer code " + code + " at this DPC");
        return farmers.farmerView(f);
    }

    private Object availability(Req r) {
        JsonObject b = r.body();
        JsonObject dpc = st.dpcOf(r.user);
        JsonObject f = ownFarmer(r, J.i(b, "farmerId"));
        List<JsonObject> lands = selectedLands(f, ints(J.arr(b, "landId")));
        double acres = lands.stream().mapToDouble(l -> J.d(l, "landUsage")).sum();
        JsonArray days = new JsonArray();
        LocalDate today = st.today();
        for (int n = 0; n <= st.serverInt("tokenWindowDays", 7); n++) {
            LocalDate d = today.plusDays(n);
            boolean holiday = isHoliday(d);
            days.add(J.o("availabilityDate", d.toString(), "isHoliday", holiday,
                    "availabilityCount", holiday ? 0 : capacity(J.i(dpc, "id"), d)));
        }
        return J.o("totalAcre", J.round2(acres), "acreMaxBags", st.serverInt("maxBagsPerAcre", 30),
                "totalBags", bagsLeft(J.i(f, "id"), lands), "dpcName", J.s(dpc, "name"), "availabilityViewModels", days);
    }

    private Object generate(Req r) {
        JsonObject b = r.body();
        JsonObject dpc = st.dpcOf(r.user);
        int dpcId = J.i(dpc, "id");
        JsonObject cfg = J.obj(J.obj(st.seed, "dpcConfig"), String.valueOf(dpcId));
        if (J.b(cfg, "isDpcClosed")) throw new ApiError("The DPC is closed");
        JsonObject f = ownFarmer(r, J.i(b, "farmerId"));
        List<Integer> landIds = ints(J.arr(b, "landId"));
        List<JsonObject> lands = selectedLands(f, landIds);
        int productId = J.i(b, "productId"), varietyId = J.i(b, "varietyId"), bags = J.i(b, "noofBags");
        JsonObject product = st.product(productId);
        if (product == null) throw new ApiError("Select a crop");
        if (J.first(J.objs(product, "varieties"), v -> J.i(v, "id") == varietyId) == null)
            throw new ApiError("Select a variety of " + J.s(product, "name"));
        LocalDate date = J.datePart(J.s(b, "tokenDate"));
        LocalDate today = st.today();
        if (date == null) throw new ApiError("Select a token date");
        if (date.isBefore(today) || date.isAfter(today.plusDays(st.serverInt("tokenWindowDays", 7))))
            throw new ApiError("Token date must be between " + today + " and " + today.plusDays(st.serverInt("tokenWindowDays", 7)));
        if (isHoliday(date)) throw new ApiError(date + " is a holiday for the DPC");
        if (bags <= 0) throw new ApiError("Number of bags must be greater than zero");
        int left = bagsLeft(J.i(f, "id"), lands);
        if (bags > left) throw new ApiError("Only " + left + " bags can be booked for the selected lands");
        int cap = capacity(dpcId, date);
        if (bags > cap) throw new ApiError("Only " + cap + " bags are available at the DPC on " + date);
        long seq = st.table("tokens").stream().filter(t -> J.i(t, "dpcId") == dpcId).count() + 1;
        JsonObject t = st.insert("tokens", J.o("dpcId", dpcId, "farmerId", J.i(f, "id"), "landId", J.array(landIds),
                "productId", productId, "varietyId", varietyId, "seasonId", J.i(st.currentSeason(), "id"),
                "requestedType", J.i(b, "requestedType", 2), "entryTs", J.nowTs(), "tokenDate", date.toString(),
                "noofBags", bags, "status", 1, "purchaseId", 0));
        t.addProperty("tokenNo", String.format("T%s%s%04d", J.s(dpc, "code").replaceAll("\\D", ""),
                date.toString().replace("-", "").substring(2), seq));
        return Res.ok(J.i(t, "id"));
    }

    JsonObject tokenFor(Req r, int id) {
        JsonObject t = st.byId("tokens", id);
        if (t == null || J.i(t, "dpcId") != J.i(st.dpcOf(r.user), "id")) throw new ApiError("Token not found");
        return t;
    }

    private Object details(Req r) {
        JsonObject t = tokenFor(r, r.pi("id"));
        JsonObject f = st.byId("farmers", J.i(t, "farmerId"));
        JsonObject dpc = st.dpc(J.i(t, "dpcId"));
        int perAcre = st.serverInt("maxBagsPerAcre", 30);
        JsonArray lands = new JsonArray();
        for (int id : ints(J.arr(t, "landId"))) {
            JsonObject v = farmers.landView(st.byId("lands", id));
            lands.add(J.o("id", id, "farmerName", J.s(f, "farmerName"), "subDivsion", J.s(v, "subDivsion"),
                    "landType", J.i(v, "landType"), "landTypeName", J.s(v, "landTypeName"),
                    "expectedYield", J.d(v, "expectedYield"), "landUsage", J.d(v, "landUsage"), "areaOfLand", J.d(v, "areaOfLand"),
                    "surveyNo", J.s(v, "surveyNo"), "regionName", J.s(v, "regionName"), "unitName", J.s(dpc, "unitName"),
                    "talukName", J.s(v, "talukName"), "blockName", J.s(dpc, "blockName"), "villageName", J.s(v, "villageName"),
                    "maximumNoOfBags", (int) Math.floor(J.d(v, "landUsage") * perAcre)));
        }
        JsonObject purchase = J.i(t, "purchaseId") > 0 ? st.byId("purchases", J.i(t, "purchaseId")) : null;
        int s = status(st, t);
        int reqType = J.i(t, "requestedType");
        return J.o("id", J.i(t, "id"), "requestedType", String.valueOf(reqType), "entryTs", J.s(t, "entryTs"),
                "tokenDate", J.s(t, "tokenDate"), "tokenNo", J.s(t, "tokenNo"), "dpcId", J.i(t, "dpcId"),
                "farmerId", J.i(t, "farmerId"), "landId", J.arr(t, "landId"), "productId", J.i(t, "productId"),
                "varietyId", J.i(t, "varietyId"), "seasonId", J.i(t, "seasonId"), "farmerName", J.s(f, "farmerName"),
                "productName", st.productName(J.i(t, "productId")), "dpcName", J.s(dpc, "name"),
                "varietyName", st.varietyName(J.i(t, "varietyId")),
                "seasonName", J.s(st.byId("seasons", J.i(t, "seasonId")), "name"), "landViewModel", lands,
                "noofBags", J.i(t, "noofBags"),
                "noofProcuredBags", purchase != null && J.b(purchase, "billGenerated") ? J.i(purchase, "noOfBags") : 0,
                "procurementStatusType", s, "procurementStatusTypeName", statusName(st, s),
                "requestedTypeName", reqType == 1 ? "Farmer" : "DPC", "farmerCode", J.s(f, "farmerCode"),
                "mobileNo", J.s(f, "mobileNo"), "procurementTokenId", J.i(t, "purchaseId"));
    }

    private Object byDate(Req r) {
        LocalDate d = J.datePart(r.p("date"));
        if (d == null) throw new ApiError("Invalid date " + r.p("date"));
        int dpcId = J.i(st.dpcOf(r.user), "id");
        return J.filter(st.table("tokens"), t -> J.i(t, "dpcId") == dpcId && d.equals(J.datePart(J.s(t, "tokenDate"))))
                .stream().map(t -> {
                    JsonObject f = st.byId("farmers", J.i(t, "farmerId"));
                    int s = status(st, t);
                    return J.o("id", J.i(t, "id"), "farmerId", J.i(t, "farmerId"), "farmerName", J.s(f, "farmerName"),
                            "farmerCode", J.s(f, "farmerCode"), "tokenDate", J.s(t, "tokenDate"), "tokenNo", J.s(t, "tokenNo"),
                            "productName", st.productName(J.i(t, "productId")), "noofBags", J.i(t, "noofBags"),
                            "mobileNo", J.s(f, "mobileNo"), "procurementStatusType", s,
                            "procurementStatusTypeName", statusName(st, s), "qr", J.s(t, "tokenNo"), "uuid", J.s(f, "uuid"));
                }).toList();
    }

    private Object sendMoveOtp(Req r) {
        String mobile = J.s(r.body(), "mobileNo").trim();
        int dpcId = J.i(st.dpcOf(r.user), "id");
        JsonObject f = J.first(st.table("farmers"), x -> J.i(x, "dpcId") == dpcId && J.s(x, "mobileNo").equals(mobile));
        if (f == null) throw new ApiError("No farmer with mobile number " + mobile + " at this DPC");
        String txn = ekyc.startSession("farmer:" + J.i(f, "id"), "tokenmove", J.s(f, "farmerName") + " (" + mobile + ")", mobile);
        int ref = st.nextId("moveOtpRefs");
        st.table("moveOtpRefs").add(J.o("id", ref, "txnId", txn, "farmerId", J.i(f, "id")));
        st.rememberOtp(srv.lastOtp(txn), String.valueOf(ref));
        return Res.ok(ref);
    }

    private Object moveToken(Req r) {
        JsonObject b = r.body();
        JsonObject pin;
        try {
            pin = J.parse(J.unbase64(J.s(b, "authPin"))).getAsJsonObject();
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError("authPin does not hold the expected JSON");
        }
        JsonObject ref = st.byId("moveOtpRefs", J.i(pin, "uid"));
        if (ref == null) throw new ApiError("Invalid OTP reference");
        String msg = ekyc.checkOtp("farmer:" + J.i(ref, "farmerId"), J.s(ref, "txnId"), J.s(pin, "pin"));
        if (msg != null) throw new ApiError(msg);
        JsonObject t = tokenFor(r, J.i(b, "tokenId"));
        if (J.i(t, "farmerId") != J.i(ref, "farmerId")) throw new ApiError("The token belongs to another farmer");
        if (status(st, t) != 1) throw new ApiError("Only an active token can be moved");
        LocalDate d = J.datePart(J.s(t, "tokenDate")).minusDays(1);
        while (!d.isBefore(st.today()) && (isHoliday(d) || capacity(J.i(t, "dpcId"), d) < J.i(t, "noofBags"))) d = d.minusDays(1);
        if (d.isBefore(st.today())) throw new ApiError("No earlier date has room for this token");
        t.addProperty("tokenDate", d.toString());
        return Res.ok(true);
    }
}
