// Stand-in for the app's REST backend and, behind it, the transport office's truck-memo assignments, which can't be
// had: product stock, truck memos (assignments "S...", trips "T..."), loading scans and memo generation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

final class TruckMemoRoutes {
    private final BackendServer srv;
    private final Store st;

    TruckMemoRoutes(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state();
    }

    void register(Router r) {
        r.get("xts/api/purchase/stockbydpc/{dpcId}", q -> Stock.byDpc(st, q.pi("dpcId")));
        r.get("xts/api/truckmemo/byuser", q -> list(q, m -> !J.b(m, "isSubmitted")));
        r.get("xts/api/truckmemo/byuser/{memodate}", q -> list(q, m -> day(q).equals(J.datePart(J.s(m, "transportTs")))));
        r.get("xts/api/truckmemo/byusersubmitted/{memodate}", q -> list(q, m -> J.b(m, "isSubmitted")
                && day(q).equals(J.datePart(J.s(m, "submittedTs", J.s(m, "transportTs"))))));
        r.get("xts/api/truckmemo/{id}/{type}", q -> view(own(q, q.pi("id")), q.pi("type")));
        r.post("xts/api/truckmemo", this::createTrip);
        r.get("xts/api/truckmemo/scannedgunnys/{id}/{productId}/{varietyId}/{type}", this::scans);
        r.post("xts/api/truckmemo/savescan", this::scan);
        r.get("xts/api/truckmemo/generatqrememo/{id}", this::generateWithScan);
        r.post("xts/api/truckmemo/generatememo", this::generateWithoutScan);
    }

    private static LocalDate day(Req r) {
        LocalDate d = J.datePart(r.p("memodate"));
        if (d == null) throw new ApiError("Invalid date " + r.p("memodate"));
        return d;
    }

    private List<JsonObject> list(Req r, java.util.function.Predicate<JsonObject> p) {
        int dpcId = J.i(st.dpcOf(r.user), "id");
        return J.filter(st.table("memos"), m -> J.i(m, "dpcId") == dpcId && p.test(m)).stream().map(m -> view(m, 3)).toList();
    }

    private JsonObject own(Req r, int id) {
        JsonObject m = st.byId("memos", id);
        if (m == null || J.i(m, "dpcId") != J.i(st.dpcOf(r.user), "id")) throw new ApiError("Truck memo not found");
        return m;
    }

    private List<JsonObject> loaded(int memoId, int productId, int varietyId, int status) {
        return J.filter(st.table("gunnyUnits"), u -> J.i(u, "truckMemoId") == memoId && J.i(u, "status") == status
                && (productId == 0 || J.i(u, "productId") == productId) && (varietyId == 0 || J.i(u, "varietyId") == varietyId));
    }

    private String gunnyName(int type) { return J.s(st.byId("gunnyTypes", type), "name"); }

    /** MovementListRes of a memo; scannedBagsCount counts the scans with status {@code type}. */
    JsonObject view(JsonObject m, int type) {
        JsonObject dpc = st.dpc(J.i(m, "dpcId"));
        JsonArray details = new JsonArray();
        double qty = 0;
        for (JsonObject d : J.objs(m, "details")) {
            JsonArray gunnies = new JsonArray();
            for (JsonObject g : J.objs(d, "gunnies"))
                gunnies.add(J.o("gunnyTypeDetailId", J.i(g, "gunnyTypeDetailId"), "gunnyName", gunnyName(J.i(g, "gunnyTypeDetailId")),
                        "noOfBags", J.i(g, "noOfBags"), "weight", J.d(g, "weight"), "varietyId", J.i(d, "varietyId"),
                        "productId", J.i(d, "productId")));
            qty += J.d(d, "movedKg");
            details.add(J.o("id", J.i(d, "id"), "noOfBags", J.i(d, "noOfBags"), "productId", J.i(d, "productId"),
                    "productName", st.productName(J.i(d, "productId")), "varietyId", J.i(d, "varietyId"),
                    "varietyName", st.varietyName(J.i(d, "varietyId")), "exceptKernal", null,
                    "scannedBagsCount", loaded(J.i(m, "id"), J.i(d, "productId"), J.i(d, "varietyId"), type).size(),
                    "moisturePercentage", null, "fortifiedType", null, "kernalPercentage", null, "kernalWeight", null,
                    "wagonno", "", "gunnyId", J.i(d, "gunnyTypeDetailId"), "gunnyName", gunnyName(J.i(d, "gunnyTypeDetailId")),
                    "count", J.i(d, "noOfBags"), "totalWeight", J.d(d, "totalWeight"), "tareWeight", J.d(d, "tareWeight"),
                    "referenceId", J.s(m, "txnId"), "billClerkId", J.i(m, "billClerkId"), "truckMemoGunnyDetails", gunnies));
        }
        int status = J.i(m, "tripStatusType");
        return J.o("id", J.i(m, "id"), "txnId", J.s(m, "txnId"), "fromStorageType", 2,
                "fromStorageLocationId", J.i(dpc, "storageLocationId"), "fromStorageLocationName", J.s(dpc, "name"),
                "toStorageType", J.i(m, "toStorageType", 1), "toStorageLocationId", J.i(m, "toStorageLocationId"),
                "toStorageLocationName", st.storageName(J.i(m, "toStorageLocationId")), "totalQty", J.round2(qty),
                "transportTs", J.s(m, "transportTs"), "transportType", 1, "vehicleId", J.i(m, "vehicleId"),
                "vehicleNo", J.s(m, "vehicleNo"), "driverId", J.i(m, "driverId"), "driverName", J.s(m, "driverName"),
                "driverMobile", J.s(m, "driverMobile"), "seasonId", J.i(m, "seasonId"),
                "seasonName", J.s(st.byId("seasons", J.i(m, "seasonId")), "name"),
                "totalTareWeight", J.objs(m, "details").stream().mapToDouble(d -> J.d(d, "tareWeight")).sum(),
                "noOfBags", J.i(m, "noOfBags"), "husk", 0, "bran", 0, "billClerkId", J.i(m, "billClerkId"), "broken", 0,
                "trainNo", "", "isSubmitted", J.b(m, "isSubmitted"), "referenceId", J.s(m, "parentTxnId"), "productType", 1,
                "tripStatusType", status, "tripStatusTypeName", J.s(J.obj(st.lookups(), "tripStatus"), String.valueOf(status), ""),
                "estimatedDuration", J.s(m, "estimatedDuration"), "truckMemoDetailByDpcViewModel", details,
                "truckMemoDetails", details, "emptyWeighmentDate", J.s(m, "emptyWeighmentDate"),
                "truckEmptyWeight", J.d(m, "truckEmptyWeight"), "attachments", J.arr(m, "attachments"), "isCrmReceipt", false,
                "loadedWeighmentDate", J.s(m, "loadedWeighmentDate"), "truckLoadedWeight", J.d(m, "truckLoadedWeight"));
    }

    private static List<JsonObject> postedDetails(JsonObject b) {
        List<JsonObject> rows = J.objs(b, "truckMemoDetailByDpcViewModel");
        return rows.isEmpty() ? J.objs(b, "truckMemoDetails") : rows;
    }

    /** An assignment ("S...") is split into a trip ("T...") with the posted bag counts. */
    private Object createTrip(Req r) {
        JsonObject b = r.body();
        int dpcId = J.i(st.dpcOf(r.user), "id");
        String txn = J.s(b, "txnId", J.s(b, "truckMemoNo")).trim();
        JsonObject a = J.first(st.table("memos"), m -> J.i(m, "dpcId") == dpcId && J.s(m, "txnId").equals(txn));
        if (a == null) return Res.fail200("Truck memo " + txn + " not found");
        if (!txn.startsWith("S")) return Res.fail200("Truck memo " + txn + " is already a trip");
        if (J.b(a, "isSubmitted")) return Res.fail200("Truck memo " + txn + " is closed");
        JsonArray details = new JsonArray();
        int total = 0;
        for (JsonObject p : postedDetails(b)) {
            int n = J.i(p, "noOfBags");
            if (n == 0) continue;
            JsonObject d = J.first(J.objs(a, "details"), x -> J.i(x, "productId") == J.i(p, "productId") && J.i(x, "varietyId") == J.i(p, "varietyId"));
            if (d == null) return Res.fail200(st.productName(J.i(p, "productId")) + " / " + st.varietyName(J.i(p, "varietyId")) + " is not on the memo");
            if (n < 0 || n > J.i(d, "noOfBags")) return Res.fail200("Bags of " + st.varietyName(J.i(d, "varietyId")) + " must be between 1 and " + J.i(d, "noOfBags"));
            details.add(J.o("id", 0, "productId", J.i(d, "productId"), "varietyId", J.i(d, "varietyId"), "noOfBags", n));
            total += n;
        }
        if (total == 0) return Res.fail200("Enter the bags to load");
        int next = st.nextId("memos");
        int detailId = st.table("memos").stream().flatMap(m -> J.objs(m, "details").stream()).mapToInt(d -> J.i(d, "id")).max().orElse(0);
        for (var e : details) e.getAsJsonObject().addProperty("id", ++detailId);
        long trips = st.table("memos").stream().filter(m -> J.i(m, "parentId") == J.i(a, "id")).count() + 1;
        JsonObject t = J.copy(a);
        t.addProperty("id", next);
        t.addProperty("txnId", "T" + txn.substring(1) + "-" + trips);
        t.addProperty("parentId", J.i(a, "id"));
        t.addProperty("parentTxnId", txn);
        t.addProperty("transportTs", J.nowTs());
        t.addProperty("noOfBags", total);
        t.addProperty("tripStatusType", 0);
        t.addProperty("billClerkId", J.i(r.user, "id"));
        t.add("details", details);
        st.table("memos").add(t);
        for (var e : details) {
            JsonObject p = e.getAsJsonObject();
            JsonObject d = J.first(J.objs(a, "details"), x -> J.i(x, "productId") == J.i(p, "productId") && J.i(x, "varietyId") == J.i(p, "varietyId"));
            d.addProperty("noOfBags", J.i(d, "noOfBags") - J.i(p, "noOfBags"));
        }
        a.addProperty("noOfBags", J.i(a, "noOfBags") - total);
        if (J.i(a, "noOfBags") <= 0) a.addProperty("isSubmitted", true);
        return Res.ok(next);
    }

    private Object scans(Req r) {
        JsonObject m = own(r, r.pi("id"));
        int type = r.pi("type");
        return loaded(J.i(m, "id"), r.pi("productId"), r.pi("varietyId"), type).stream().map(u -> J.o("id", J.i(u, "id"),
                "gunnyQrCode", J.s(u, "qr"), "gunnyName", gunnyName(J.i(u, "gunnyTypeDetailId")),
                "weight", (int) Math.round(J.d(u, "weight")), "gunnyScannedStatusType", type)).toList();
    }

    private Object scan(Req r) {
        JsonObject b = r.body();
        JsonObject m = own(r, J.i(b, "truckMemoId"));
        if (J.b(m, "isSubmitted")) return Res.fail200("The truck memo is already submitted");
        if (!J.s(m, "txnId").startsWith("T")) return Res.fail200("Start the trip before scanning");
        int productId = J.i(b, "productId"), varietyId = J.i(b, "varietyId");
        JsonObject d = J.first(J.objs(m, "details"), x -> J.i(x, "productId") == productId && J.i(x, "varietyId") == varietyId);
        if (d == null) return Res.fail200("This crop and variety are not on the memo");
        String qr = J.s(b, "qrCode").trim();
        int sl = J.i(st.dpcOf(r.user), "storageLocationId");
        JsonObject u = J.first(st.table("gunnyUnits"), x -> J.s(x, "qr").equals(qr));
        if (u == null) return Res.fail200("Unknown gunny QR code " + qr);
        if (J.i(u, "status") == 3) return Res.fail200("Gunny " + qr + " is already loaded");
        if (J.i(u, "status") != 2 || J.i(u, "storageLocationId") != sl) return Res.fail200("Gunny " + qr + " is not a procured bag of this DPC");
        if (J.i(u, "productId") != productId || J.i(u, "varietyId") != varietyId)
            return Res.fail200("Gunny " + qr + " holds " + st.varietyName(J.i(u, "varietyId")) + ", not " + st.varietyName(varietyId));
        int type = J.i(b, "gunnyScannedStatusType", 3);
        if (loaded(J.i(m, "id"), productId, varietyId, type).size() >= J.i(d, "noOfBags"))
            return Res.fail200("All " + J.i(d, "noOfBags") + " bags of " + st.varietyName(varietyId) + " are scanned");
        u.addProperty("status", type);
        u.addProperty("truckMemoId", J.i(m, "id"));
        if (J.d(u, "weight") <= 0) u.addProperty("weight", J.d(b, "weight"));
        return Res.ok(J.o("id", J.i(u, "id"), "gunnyQrCode", qr, "gunnyName", gunnyName(J.i(u, "gunnyTypeDetailId")),
                "gunnyMovementId", 0, "purchaseId", J.i(u, "purchaseId"), "weight", (int) Math.round(J.d(u, "weight")),
                "truckMemoId", J.i(m, "id")));
    }

    private Object generateWithScan(Req r) {
        JsonObject m = own(r, r.pi("id"));
        if (J.b(m, "isSubmitted")) return Res.fail200("The truck memo is already submitted");
        for (JsonObject d : J.objs(m, "details")) {
            int n = loaded(J.i(m, "id"), J.i(d, "productId"), J.i(d, "varietyId"), 3).size();
            if (n < J.i(d, "noOfBags"))
                return Res.fail200("Scanned " + n + " of " + J.i(d, "noOfBags") + " bags of " + st.varietyName(J.i(d, "varietyId")));
        }
        for (JsonObject d : J.objs(m, "details")) {
            List<JsonObject> units = loaded(J.i(m, "id"), J.i(d, "productId"), J.i(d, "varietyId"), 3);
            double kg = units.stream().mapToDouble(u -> J.d(u, "weight")).sum();
            d.addProperty("movedKg", kg);
            d.addProperty("totalWeight", kg);
            for (JsonObject u : units) u.addProperty("storageLocationId", J.i(m, "toStorageLocationId"));
        }
        submit(m, r);
        return Res.ok(J.i(m, "id"));
    }

    private void submit(JsonObject m, Req r) {
        m.addProperty("isSubmitted", true);
        m.addProperty("tripStatusType", 1);
        m.addProperty("submittedTs", J.nowTs());
        m.addProperty("billClerkId", J.i(r.user, "id"));
    }

    private Object generateWithoutScan(Req r) {
        JsonObject b = r.body();
        JsonObject m = own(r, J.i(b, "id"));
        if (J.b(m, "isSubmitted")) return Res.fail200("The truck memo is already submitted");
        List<JsonObject> rows = postedDetails(b);
        if (rows.isEmpty()) return Res.fail200("Enter the loaded bags");
        int bags = 0;
        double perBagTare = st.configNum("TareWeightPerBag", 0);
        java.util.Map<Integer, Double> byProduct = new java.util.HashMap<>();
        for (JsonObject d : rows) {
            if (J.i(d, "noOfBags") <= 0) return Res.fail200("Bags must be greater than zero");
            if (J.d(d, "totalWeight") <= 0) return Res.fail200("Weight must be greater than zero");
            bags += J.i(d, "noOfBags");
            double tare = J.d(d, "tareWeight") > 0 ? J.d(d, "tareWeight") : J.i(d, "noOfBags") * perBagTare;
            byProduct.merge(J.i(d, "productId"), J.d(d, "totalWeight") - tare, Double::sum);
        }
        if (bags != J.i(m, "noOfBags")) return Res.fail200("Total bags " + bags + " must equal the memo's " + J.i(m, "noOfBags") + " bags");
        int dpcId = J.i(m, "dpcId");
        for (var e : byProduct.entrySet()) {
            double ground = Stock.byDpc(st, dpcId).stream().filter(s -> J.i(s, "productId") == e.getKey())
                    .mapToDouble(s -> J.d(s, "groundStockQuantity")).sum() * 100;
            if (e.getValue() > ground + 0.5)
                return Res.fail200("Only " + J.round2(ground / 100) + " quintals of " + st.productName(e.getKey()) + " are in ground stock");
        }
        JsonArray details = new JsonArray();
        int detailId = 0;
        for (JsonObject d : rows) {
            double tare = J.d(d, "tareWeight") > 0 ? J.d(d, "tareWeight") : J.i(d, "noOfBags") * perBagTare;
            JsonArray gunnies = new JsonArray();
            for (JsonObject g : J.objs(d, "truckMemoGunnyDetails"))
                gunnies.add(J.o("gunnyTypeDetailId", J.i(g, "gunnyTypeDetailId"), "noOfBags", J.i(g, "noOfBags"), "weight", J.d(g, "weight")));
            details.add(J.o("id", J.i(d, "id") > 0 ? J.i(d, "id") : ++detailId + 1000 * J.i(m, "id"),
                    "productId", J.i(d, "productId"), "varietyId", J.i(d, "varietyId"), "noOfBags", J.i(d, "noOfBags"),
                    "gunnyTypeDetailId", J.i(d, "gunnyId", gunnies.isEmpty() ? 0 : J.i(gunnies.get(0).getAsJsonObject(), "gunnyTypeDetailId")),
                    "totalWeight", J.d(d, "totalWeight"), "tareWeight", tare, "movedKg", J.d(d, "totalWeight") - tare, "gunnies", gunnies));
        }
        m.add("details", details);
        JsonObject cfg = J.obj(J.obj(st.seed, "dpcConfig"), String.valueOf(dpcId));
        if (J.b(cfg, "isSeasonEdit") && J.i(b, "seasonId") > 0 && st.byId("seasons", J.i(b, "seasonId")) != null)
            m.addProperty("seasonId", J.i(b, "seasonId"));
        m.addProperty("truckEmptyWeight", J.d(b, "truckEmptyWeight", J.d(b, "vehicleEmptyWeight")));
        m.addProperty("emptyWeighmentDate", J.s(b, "emptyWeighmentDate", J.s(b, "weightCaptureDate")));
        m.add("attachments", J.arr(b, J.has(b, "attachments") ? "attachments" : "attachmentDetails"));
        submit(m, r);
        return Res.ok(J.i(m, "id"));
    }
}
