// Stand-in for the app's REST backend and, behind it, PDS family data, which can't be had: purchases, gunny scans,
// bills, payments, price-cut config and family members.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class ProcurementRoutes {
    private final Store st;
    private final TokenRoutes tokens;
    private final FarmerRoutes farmers;

    ProcurementRoutes(BackendServer srv) {
        this.st = srv.state();
        this.tokens = new TokenRoutes(srv);
        this.farmers = new FarmerRoutes(srv);
    }

    void register(Router r) {
        r.post("xts/api/farmer/familydetails", this::family);
        r.get("xts/api/pricecut/procureconfig/{regionId}", this::priceCuts);
        r.post("xts/api/purchase", this::create);
        r.get("xts/api/purchase/{id}", this::view);
        r.get("xts/api/purchase/productrateid/{id}", this::rate);
        r.get("xts/api/purchase/purchasescannedgunnys/{id}", this::scans);
        r.post("xts/api/purchase/savepurchasescan", this::scan);
        r.get("xts/api/purchase/generateqrbill/{id}", this::billWithScan);
        r.post("xts/api/purchase/generatebill", this::billWithoutScan);
        r.post("xts/api/paymentdetail/bydpc", this::payments);
        r.get("xts/api/purchase/getpurchasepaymentbyid/{id}", this::paymentDetails);
    }

    // ------------------------------------------------------------------------------------------ family, config

    private Object family(Req r) {
        String uuid = J.unbase64(J.s(r.body(), "uuid")).trim();
        JsonObject f = J.first(st.table("farmers"), x -> J.s(x, "uuid").equals(uuid));
        if (f == null) throw new ApiError("Farmer not found");
        JsonObject fam = J.first(st.table("families"), x -> J.s(x, "aadhaar").equals(J.s(f, "aadhaar")));
        JsonArray out = new JsonArray();
        for (JsonObject m : J.objs(fam, "members")) {
            String a = J.s(m, "aadhaar");
            JsonObject res = st.resident(a);
            LocalDate dob = res == null ? null : J.datePart(J.s(res, "dob"));
            out.add(J.o("aadharNumber", "XXXXXXXX" + a.substring(Math.max(0, a.length() - 4)),
                    "familyRelationship", J.s(m, "relationship"), "nameInEnglish", J.s(m, "nameInEnglish"),
                    "nameInTamil", J.s(m, "nameInTamil"), "isAllowed", J.b(m, "isAllowed"),
                    "age", dob == null ? J.i(m, "age") : Period.between(dob, st.today()).getYears()));
        }
        return out;
    }

    static final String[] CUT_FIELDS = {"id", "productId", "productName", "procurementPriceCutType", "procurementPriceCutTypeName",
            "moistureSpecificationType", "moistureSpecificationTypeName", "minRange", "maxRange", "priceCutAmount"};

    private List<JsonObject> cutRows(int regionId) {
        return J.filter(st.table("priceCuts"), x -> J.i(x, "regionId") == 0 || J.i(x, "regionId") == regionId);
    }

    private Object priceCuts(Req r) {
        return cutRows(r.pi("regionId")).stream().map(x -> {
            JsonObject o = new JsonObject();
            for (String k : CUT_FIELDS) o.add(k, x.get(k));
            return o;
        }).toList();
    }

    /** The config row of a price-cut type (moisture: of the specification). */
    private JsonObject cutRow(int regionId, int productId, int type, int spec) {
        return J.first(cutRows(regionId), x -> J.i(x, "productId") == productId && J.i(x, "procurementPriceCutType") == type
                && (type != 1 || J.i(x, "moistureSpecificationType") == spec));
    }

    // ------------------------------------------------------------------------------------------ purchase

    private JsonObject ownPurchase(Req r, int id) {
        JsonObject p = st.byId("purchases", id);
        if (p == null || J.i(p, "dpcId") != J.i(st.dpcOf(r.user), "id")) throw new ApiError("Purchase not found");
        return p;
    }

    private static final String[][] LAB = {{"moisturePercentage", "1", "Moisture"}, {"ddsW", "2", "Damaged/discoloured"},
            {"iss", "3", "Immature/shrivelled"}, {"organic", "4", "Organic foreign matter"},
            {"inOrganic", "5", "Inorganic foreign matter"}, {"admix", "11", "Admixture"}};

    private Object create(Req r) {
        JsonObject b = r.body();
        JsonObject dpc = st.dpcOf(r.user);
        int dpcId = J.i(dpc, "id");
        JsonObject cfg = J.obj(J.obj(st.seed, "dpcConfig"), String.valueOf(dpcId));
        if (J.b(cfg, "isDpcClosed")) throw new ApiError("The DPC is closed");
        JsonObject t = st.byId("tokens", J.i(b, "procurementTokenId"));
        if (t == null || J.i(t, "dpcId") != dpcId) throw new ApiError("Token not found at this DPC");
        if (J.i(t, "purchaseId") > 0) throw new ApiError("A purchase already exists for token " + J.s(t, "tokenNo"));
        int s = TokenRoutes.status(st, t);
        if (s != 1) throw new ApiError("Token " + J.s(t, "tokenNo") + " is " + TokenRoutes.statusName(st, s));
        if (!st.today().equals(J.datePart(J.s(t, "tokenDate")))) throw new ApiError("Token " + J.s(t, "tokenNo") + " is for " + J.s(t, "tokenDate") + ", not today");
        int productId = J.i(b, "productId", J.i(t, "productId"));
        int varietyId = J.i(b, "varietyId", J.i(t, "varietyId"));
        JsonObject product = st.product(productId);
        if (product == null) throw new ApiError("Select a crop");
        if (J.first(J.objs(product, "varieties"), v -> J.i(v, "id") == varietyId) == null) throw new ApiError("Select a variety");
        int spec = J.i(b, "moistureSpecificationType");
        if (productId != 3 && spec != 1 && spec != 2) throw new ApiError("Select the moisture specification");
        for (String[] lab : LAB) {
            JsonObject row = cutRow(J.i(dpc, "regionId"), productId, Integer.parseInt(lab[1]), spec == 0 ? 1 : spec);
            double v = J.d(b, lab[0]);
            if (row != null && (v < J.d(row, "minRange") || v > J.d(row, "maxRange")))
                throw new ApiError(lab[2] + " " + v + " % is outside the allowed range " + J.d(row, "minRange") + " - " + J.d(row, "maxRange") + " %");
        }
        JsonObject rate = rateOf(productId, J.i(t, "seasonId"));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"spillageQty", "latitude", "longitude", "moisturePercentage", "organic", "inOrganic", "ddsW", "iss", "admix"})
            p.addProperty(k, J.d(b, k));
        p.addProperty("dpcId", dpcId);
        p.addProperty("dpcDeviceId", J.i(b, "dpcDeviceId"));
        p.addProperty("farmerId", J.i(t, "farmerId"));
        p.addProperty("seasonId", J.i(t, "seasonId"));
        p.addProperty("procurementTokenId", J.i(t, "id"));
        p.addProperty("authTxnType", J.i(b, "authTxnType"));
        p.addProperty("isIncentiveEligible", J.b(b, "isIncentiveEligible"));
        p.addProperty("productId", productId);
        p.addProperty("varietyId", varietyId);
        p.addProperty("moistureSpecificationType", spec);
        p.addProperty("procurementRateId", J.i(rate, "id"));
        p.addProperty("procurementByUuid", J.s(b, "procurementByUuid"));
        p.addProperty("procurementByName", J.s(b, "procurementByName", "--"));
        p.addProperty("procurementByRelationship", J.s(b, "procurementByRelationship", "--"));
        p.addProperty("purchaseTs", J.nowTs());
        p.addProperty("billClerkId", J.i(r.user, "id"));
        p.addProperty("billGenerated", false);
        st.insert("purchases", p);
        int id = J.i(p, "id");
        String day = st.today().toString().replace("-", "").substring(2);
        p.addProperty("purchaseTxnRefNo", String.format("P%s%s%05d", J.s(dpc, "code").replaceAll("\\D", ""), day, id));
        p.addProperty("lotNo", (int) st.table("purchases").stream().filter(x -> J.i(x, "dpcId") == dpcId).count());
        p.addProperty("serialNo", String.format("%s/%s/%04d", J.s(dpc, "code"), day, id));
        t.addProperty("purchaseId", id);
        return Res.ok(id);
    }

    private JsonObject rateOf(int productId, int seasonId) {
        JsonObject rate = J.first(st.table("rates"), x -> J.i(x, "productId") == productId && J.i(x, "seasonId") == seasonId);
        if (rate == null) throw new ApiError("No procurement rate for " + st.productName(productId) + " this season");
        return rate;
    }

    static String authName(int t) {
        return switch (t) {
            case 1 -> "OTP";
            case 2 -> "Fingerprint";
            case 3 -> "Iris";
            case 4 -> "Face";
            case 5 -> "Bypass";
            default -> "";
        };
    }

    /** One object with the fields of RequestStoreProcurement and PurchaseDetailsRes (Int-typed ones whole). */
    JsonObject purchaseView(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", J.i(p, "id"));
        o.addProperty("purchaseTxnRefNo", J.s(p, "purchaseTxnRefNo"));
        o.addProperty("purchaseTs", J.s(p, "purchaseTs"));
        for (String k : new String[]{"totalQty", "mspAmount", "incentiveAmount", "rateCutAmount", "paymentAmount", "dpcDeviceId",
                "dpcId", "farmerId", "seasonId", "procurementTokenId", "authTxnType", "lotNo", "noOfBags", "productId", "varietyId",
                "procurementRateId", "moistureSpecificationType", "amountPerQtl", "moistureCut", "organicCut", "inorganicCut",
                "ddswCut", "issCut", "ratePerQtl"})
            o.addProperty(k, J.i(p, k));
        o.addProperty("isIncentiveEligible", J.b(p, "isIncentiveEligible"));
        for (String k : new String[]{"spillageQty", "latitude", "longitude", "moisturePercentage", "organic", "inOrganic", "ddsW", "iss", "admix"})
            o.addProperty(k, J.d(p, k));
        JsonObject dpc = st.dpc(J.i(p, "dpcId"));
        o.addProperty("dpcName", J.s(dpc, "name"));
        o.addProperty("serialNo", J.s(p, "serialNo"));
        o.addProperty("farmerName", J.s(st.byId("farmers", J.i(p, "farmerId")), "farmerName"));
        o.addProperty("seasonName", J.s(st.byId("seasons", J.i(p, "seasonId")), "name"));
        o.addProperty("productName", st.productName(J.i(p, "productId")));
        o.addProperty("varietyName", st.varietyName(J.i(p, "varietyId")));
        o.addProperty("authTxnTypeName", authName(J.i(p, "authTxnType")));
        o.addProperty("procurementByUuid", J.s(p, "procurementByUuid"));
        o.addProperty("procurementByName", J.s(p, "procurementByName"));
        o.addProperty("procurementByRelationship", J.s(p, "procurementByRelationship"));
        return o;
    }

    private Object view(Req r) { return purchaseView(ownPurchase(r, r.pi("id"))); }

    private Object rate(Req r) {
        int productId = r.pi("id");
        JsonObject rate = rateOf(productId, J.i(st.currentSeason(), "id"));
        return J.o("id", 0, "productId", productId, "productName", st.productName(productId), "procurementRateId", J.i(rate, "id"),
                "amountPerQtl", J.d(rate, "ratePerQtl"), "seasonId", J.i(rate, "seasonId"),
                "seasonName", J.s(st.currentSeason(), "name"));
    }

    // ------------------------------------------------------------------------------------------ gunny scans

    private List<JsonObject> scansOf(int purchaseId) {
        return J.filter(st.table("gunnyUnits"), u -> J.i(u, "purchaseId") == purchaseId && purchaseId > 0);
    }

    private String gunnyName(int type) { return J.s(st.byId("gunnyTypes", type), "name"); }

    private Object scans(Req r) {
        JsonObject p = ownPurchase(r, r.pi("id"));
        return scansOf(J.i(p, "id")).stream().map(u -> J.o("gunnyQrCode", J.s(u, "qr"),
                "gunnyName", gunnyName(J.i(u, "gunnyTypeDetailId")), "id", String.valueOf(J.i(u, "id")),
                "weight", J.d(u, "weight"))).toList();
    }

    private double perBag(int productId) {
        return st.configNum(productId == 3 ? "RaggiWeightPerBag" : "PaddyWeightPerBag", productId == 3 ? 50 : 40);
    }

    private Object scan(Req r) {
        JsonObject b = r.body();
        JsonObject p = ownPurchase(r, J.i(b, "purchaseId"));
        if (J.b(p, "billGenerated")) return Res.fail200("The bill is already generated for this purchase");
        JsonObject t = st.byId("tokens", J.i(p, "procurementTokenId"));
        String qr = J.s(b, "qrCode").trim();
        double w = J.d(b, "weight");
        int sl = J.i(st.dpc(J.i(p, "dpcId")), "storageLocationId");
        JsonObject u = J.first(st.table("gunnyUnits"), x -> J.s(x, "qr").equals(qr));
        if (u == null) return Res.fail200("Unknown gunny QR code " + qr);
        if (J.i(u, "storageLocationId") != sl) return Res.fail200("Gunny " + qr + " is not in this DPC's stock");
        if (J.i(u, "status") != 1) return Res.fail200("Gunny " + qr + " is already used");
        if (scansOf(J.i(p, "id")).size() >= J.i(t, "noofBags")) return Res.fail200("All " + J.i(t, "noofBags") + " bags are already scanned");
        if (w <= 0 || w > perBag(J.i(p, "productId"))) return Res.fail200("Weight must be between 0.01 and " + perBag(J.i(p, "productId")) + " kg");
        u.addProperty("status", 2);
        u.addProperty("purchaseId", J.i(p, "id"));
        u.addProperty("productId", J.i(p, "productId"));
        u.addProperty("varietyId", J.i(p, "varietyId"));
        u.addProperty("weight", w);
        InventoryRoutes.addStock(st, sl, J.i(u, "gunnyTypeDetailId"), 0, 1);
        return Res.ok(J.o("id", J.i(u, "id"), "gunnyQrCode", qr, "gunnyName", gunnyName(J.i(u, "gunnyTypeDetailId")),
                "gunnyMovementId", null, "purchaseId", J.i(p, "id"), "weight", w, "truckMemoId", null));
    }

    // ------------------------------------------------------------------------------------------ bills

    private Object billWithScan(Req r) {
        JsonObject p = ownPurchase(r, r.pi("id"));
        if (J.b(p, "billGenerated")) return Res.fail200("The bill is already generated");
        JsonObject t = st.byId("tokens", J.i(p, "procurementTokenId"));
        List<JsonObject> scans = scansOf(J.i(p, "id"));
        // the app scans no more than the token's bags, and lets the clerk go on with fewer
        if (scans.isEmpty() || scans.size() > J.i(t, "noofBags"))
            return Res.fail200("Scanned " + scans.size() + " of " + J.i(t, "noofBags") + " bags");
        double kg = scans.stream().mapToDouble(u -> J.d(u, "weight")).sum();
        bill(p, t, kg, scans.size());
        return Res.ok(J.i(p, "id"));
    }

    private Object billWithoutScan(Req r) {
        JsonArray all = r.bodyArray();
        if (all.isEmpty()) throw new ApiError("Nothing to bill");
        JsonObject req = all.get(0).getAsJsonObject();
        List<JsonObject> rows = J.objs(req, "savePurchaseDetailRequest");
        List<JsonObject> landRows = J.objs(req, "saveLandBagsDetailRequest");
        if (rows.isEmpty()) throw new ApiError("Add the gunny bags");
        JsonObject p = ownPurchase(r, J.i(rows.get(0), "purchaseId"));
        if (J.b(p, "billGenerated")) throw new ApiError("The bill is already generated");
        JsonObject t = st.byId("tokens", J.i(p, "procurementTokenId"));
        int sl = J.i(st.dpc(J.i(p, "dpcId")), "storageLocationId");
        Set<Integer> types = new HashSet<>();
        int bags = 0;
        double kg = 0;
        for (JsonObject row : rows) {
            int type = J.i(row, "gunnyTypeDetailId"), n = J.i(row, "noOfBags");
            if (J.i(row, "purchaseId") != J.i(p, "id")) throw new ApiError("All rows must be for the same purchase");
            if (!types.add(type)) throw new ApiError("Gunny type " + gunnyName(type) + " is entered twice");
            if (n <= 0 || J.d(row, "totalQty") <= 0) throw new ApiError("Bags and weight must be greater than zero");
            int avail = InventoryRoutes.available(st, sl, type);
            if (n > avail) throw new ApiError("Only " + avail + " " + gunnyName(type) + " bags are in stock");
            bags += n;
            kg += J.d(row, "totalQty");
        }
        // the app lets the clerk enter up to the token's bags plus a 5% tolerance, and fewer
        int most = (int) Math.floor(J.i(t, "noofBags") * 1.05);
        if (bags > most) throw new ApiError("Total bags " + bags + " exceed the token's " + J.i(t, "noofBags") + " bags with the 5% tolerance (at most " + most + ")");
        List<Integer> tokenLands = TokenRoutes.ints(J.arr(t, "landId"));
        int landBags = 0;
        int perAcre = st.serverInt("maxBagsPerAcre", 30);
        for (JsonObject lr : landRows) {
            int landId = J.i(lr, "landId"), n = J.i(lr, "noOfBags");
            if (!tokenLands.contains(landId)) throw new ApiError("Land " + landId + " is not on the token");
            if (n <= 0) throw new ApiError("Bags per land must be greater than zero");
            int max = (int) Math.floor(J.d(st.byId("lands", landId), "landUsage") * perAcre);
            if (n > max) throw new ApiError("Land " + J.s(st.byId("lands", landId), "surveyNo") + " can take at most " + max + " bags");
            landBags += n;
        }
        if (landBags != bags) throw new ApiError("Bags split over the lands (" + landBags + ") must equal the total bags " + bags);
        for (JsonObject row : rows) InventoryRoutes.addStock(st, sl, J.i(row, "gunnyTypeDetailId"), 0, J.i(row, "noOfBags"));
        p.add("gunnyRows", J.array(rows));
        p.add("landRows", J.array(landRows));
        bill(p, t, kg, bags);
        return Res.ok(J.i(p, "id"));
    }

    /** Computes the bill: MSP, incentive, price cuts, payable; closes the token and its lands; opens the payment. */
    private void bill(JsonObject p, JsonObject t, double kg, int bags) {
        JsonObject dpc = st.dpc(J.i(p, "dpcId"));
        JsonObject rate = st.byId("rates", J.i(p, "procurementRateId"));
        if (rate == null) rate = rateOf(J.i(p, "productId"), J.i(p, "seasonId"));
        double qtl = kg / 100.0;
        int region = J.i(dpc, "regionId"), product = J.i(p, "productId"), spec = J.i(p, "moistureSpecificationType");
        int msp = (int) Math.round(qtl * J.d(rate, "ratePerQtl"));
        int incentive = J.b(p, "isIncentiveEligible") ? (int) Math.round(qtl * J.d(rate, "incentivePerQtl")) : 0;
        int moistureCut = cut(cutRow(region, product, 1, spec == 0 ? 1 : spec), J.d(p, "moisturePercentage"), qtl);
        int ddswCut = cut(cutRow(region, product, 2, 0), J.d(p, "ddsW"), qtl);
        int issCut = cut(cutRow(region, product, 3, 0), J.d(p, "iss"), qtl);
        int organicCut = cut(cutRow(region, product, 4, 0), J.d(p, "organic"), qtl);
        int inorganicCut = cut(cutRow(region, product, 5, 0), J.d(p, "inOrganic"), qtl);
        int rateCut = moistureCut + ddswCut + issCut + organicCut + inorganicCut;
        p.addProperty("totalQty", (int) Math.round(kg));
        p.addProperty("noOfBags", bags);
        p.addProperty("ratePerQtl", J.i(rate, "ratePerQtl"));
        p.addProperty("amountPerQtl", J.i(rate, "ratePerQtl"));
        p.addProperty("mspAmount", msp);
        p.addProperty("incentiveAmount", incentive);
        p.addProperty("moistureCut", moistureCut);
        p.addProperty("ddswCut", ddswCut);
        p.addProperty("issCut", issCut);
        p.addProperty("organicCut", organicCut);
        p.addProperty("inorganicCut", inorganicCut);
        p.addProperty("rateCutAmount", rateCut);
        p.addProperty("paymentAmount", msp + incentive - rateCut);
        p.addProperty("billGenerated", true);
        p.addProperty("billGenTs", J.nowTs());
        t.addProperty("status", 3);
        for (int landId : TokenRoutes.ints(J.arr(t, "landId"))) st.byId("lands", landId).addProperty("isProcured", true);
        st.insert("payments", J.o("purchaseId", J.i(p, "id"), "dpcId", J.i(p, "dpcId"), "paymentStatusType", 0, "reason", ""));
    }

    /** priceCutAmount (rupees per quintal per percent) x the percent above the row's free limit x quintals. */
    private static int cut(JsonObject row, double value, double qtl) {
        if (row == null) return 0;
        double free = J.d(row, "cutFrom", J.d(row, "minRange"));
        return (int) Math.round(J.d(row, "priceCutAmount") * Math.max(0, value - free) * qtl);
    }

    // ------------------------------------------------------------------------------------------ payments

    private Object payments(Req r) {
        JsonObject b = r.body();
        int dpcId = J.i(st.dpcOf(r.user), "id");
        LocalDate from = J.datePart(J.sn(b, "fromDate")), to = J.datePart(J.sn(b, "toDate"));
        String search = J.s(b, "searchDetail").trim().toLowerCase(Locale.ROOT);
        return Res.ok(J.filter(st.table("payments"), x -> J.i(x, "dpcId") == dpcId).stream().map(x -> {
            JsonObject p = st.byId("purchases", J.i(x, "purchaseId"));
            JsonObject t = st.byId("tokens", J.i(p, "procurementTokenId"));
            JsonObject f = st.byId("farmers", J.i(p, "farmerId"));
            int s = J.i(x, "paymentStatusType");
            return J.o("id", J.i(x, "id"), "farmerId", J.i(f, "id"), "farmerCode", J.s(f, "farmerCode"),
                    "farmerName", J.s(f, "farmerName"), "mobileNo", J.s(f, "mobileNo"), "tokenId", J.i(t, "id"),
                    "tokenNo", J.s(t, "tokenNo"), "purchaseId", J.i(p, "id"), "purchaseTxnRefNo", J.s(p, "purchaseTxnRefNo"),
                    "noOfBags", J.i(p, "noOfBags"), "productId", J.i(p, "productId"), "productName", st.productName(J.i(p, "productId")),
                    "purchaseTs", J.s(p, "purchaseTs"), "paymentStatusType", s,
                    "paymentStatusTypeName", LoadmanRoutes.statusName(st, s), "paymentAmount", J.d(p, "paymentAmount"),
                    "reason", J.s(x, "reason"));
        }).filter(o -> {
            if (!search.isEmpty())
                return (J.s(o, "farmerCode") + "|" + J.s(o, "mobileNo") + "|" + J.s(o, "tokenNo") + "|" + J.s(o, "purchaseTxnRefNo")
                        + "|" + J.s(o, "farmerName")).toLowerCase(Locale.ROOT).contains(search);
            LocalDate d = J.datePart(J.s(o, "purchaseTs"));
            return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        }).toList());
    }

    private Object paymentDetails(Req r) {
        JsonObject p = ownPurchase(r, r.pi("id"));
        JsonObject x = J.first(st.table("payments"), y -> J.i(y, "purchaseId") == J.i(p, "id"));
        JsonObject t = st.byId("tokens", J.i(p, "procurementTokenId"));
        JsonObject o = purchaseView(p);
        o.addProperty("mobileNo", J.s(st.byId("farmers", J.i(p, "farmerId")), "mobileNo"));
        o.addProperty("paymentStatusType", x == null ? 0 : J.i(x, "paymentStatusType"));
        o.addProperty("paymentStatusTypeText", LoadmanRoutes.statusName(st, x == null ? 0 : J.i(x, "paymentStatusType")));
        o.addProperty("tokenNo", J.s(t, "tokenNo"));
        o.addProperty("tokenDate", J.s(t, "tokenDate"));
        o.addProperty("tokenCreatedDate", J.s(t, "entryTs"));
        o.addProperty("lotNo", String.valueOf(J.i(p, "lotNo")));
        JsonArray lands = new JsonArray();
        for (int landId : TokenRoutes.ints(J.arr(t, "landId"))) lands.add(farmers.landView(st.byId("lands", landId)));
        o.add("landViewModels", lands);
        return x == null ? List.of() : List.of(o);
    }
}
