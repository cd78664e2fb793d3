// Stand-in for the app's REST backend (the real server can't be had): gunny stock, gunny movement and
// acknowledgement, jute acknowledgement and stock, asset allocation acknowledgement.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InventoryRoutes {
    private final Store st;

    InventoryRoutes(BackendServer srv) {
        this.st = srv.state();
    }

    void register(Router r) {
        r.get("xts/api/gunny/getemptygunnybyid/{dpcId}", this::emptyGunnies);
        r.get("xts/api/gunnymovement/bydpc", this::ackList);
        r.post("xts/api/gunnymovement/ackbydpc", this::acknowledge);
        r.post("xts/api/gunnymovement/movementlist", this::movementList);
        r.post("xts/api/gunnymovement/savescan", this::saveScan);
        r.get("xts/api/gunnymovement/scannedgunnys/{id}", this::scanned);
        r.get("xts/api/gunnymovement/sendtodpc/{id}", this::send);
        r.post("xts/api/gunnymovement", this::moveWithoutScan);
        r.get("xts/api/jutemovement/stockdetils", this::juteStock);
        r.get("xts/api/jutemovement/acklist", this::juteAckList);
        r.post("xts/api/jutemovement/ackjute", this::juteAck);
        r.post("xts/api/dpc/assetallocationdetails", this::assets);
        r.post("xts/api/dpc/assetallocationacknowledge", this::assetAck);
    }

    // ------------------------------------------------------------------------------------------ gunny stock

    static JsonObject stockRow(Store st, int sl, int type) {
        JsonObject row = J.first(st.table("gunnyStock"), x -> J.i(x, "storageLocationId") == sl && J.i(x, "gunnyTypeDetailId") == type);
        if (row == null) {
            row = J.o("storageLocationId", sl, "gunnyTypeDetailId", type, "received", 0, "used", 0);
            st.table("gunnyStock").add(row);
        }
        return row;
    }

    static void addStock(Store st, int sl, int type, int received, int used) {
        JsonObject row = stockRow(st, sl, type);
        row.addProperty("received", J.i(row, "received") + received);
        row.addProperty("used", J.i(row, "used") + used);
    }

    static int available(Store st, int sl, int type) {
        JsonObject row = stockRow(st, sl, type);
        return J.i(row, "received") - J.i(row, "used");
    }

    private int ownStorage(Req r) { return J.i(st.dpcOf(r.user), "storageLocationId"); }

    private JsonObject type(int id) { return st.byId("gunnyTypes", id); }

    private Object emptyGunnies(Req r) {
        JsonObject dpc = st.dpc(r.pi("dpcId"));
        if (dpc == null) throw new ApiError("DPC not found");
        int sl = J.i(dpc, "storageLocationId");
        return J.filter(st.table("gunnyStock"), x -> J.i(x, "storageLocationId") == sl).stream().map(x -> {
            JsonObject t = type(J.i(x, "gunnyTypeDetailId"));
            return J.o("gunnyTypeDetailsId", J.i(t, "id"), "gunnyName", J.s(t, "name"), "gunnyShortName", J.s(t, "shortName"),
                    "gunnyBagsCount", J.i(x, "received") - J.i(x, "used"), "gunnyReceivedBagsCount", J.i(x, "received"),
                    "gunnyUsedBagsCount", J.i(x, "used"));
        }).toList();
    }

    // ------------------------------------------------------------------------------------------ acknowledgement

    private JsonArray detailsView(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject d : J.objs(m, "details")) {
            JsonObject t = type(J.i(d, "gunnyTypeDetailId"));
            a.add(J.o("id", J.i(d, "id"), "gunnyTypeDetailId", J.i(t, "id"), "gunnyTypeName", J.s(t, "name"),
                    "gunnyTypeShortName", J.s(t, "shortName"), "noOfBags", J.i(d, "noOfBags"),
                    "stackNumber", J.s(d, "stackNo"), "remarks", J.s(d, "remarks")));
        }
        return a;
    }

    private static int total(JsonObject m) { return J.objs(m, "details").stream().mapToInt(d -> J.i(d, "noOfBags")).sum(); }

    private Object ackList(Req r) {
        int sl = ownStorage(r);
        return J.filter(st.table("gunnyMovements"), m -> J.i(m, "toStorageLocationId") == sl && J.i(m, "status") == 2).stream()
                .map(m -> J.o("id", J.i(m, "id"), "fromStorageLocationName", st.storageName(J.i(m, "fromStorageLocationId")),
                        "fromStorageLocationId", J.i(m, "fromStorageLocationId"), "toStorageLocationId", sl,
                        "toStorageLocationName", st.storageName(sl), "noOfBags", total(m), "entryTs", J.s(m, "entryTs"),
                        "gunnyMovementDetailsbyDpcViewModel", detailsView(m))).toList();
    }

    private Object acknowledge(Req r) {
        int sl = ownStorage(r);
        JsonArray rows = r.bodyArray();
        if (rows.isEmpty()) return Res.fail200("Nothing to acknowledge");
        JsonObject m = null;
        for (JsonObject a : J.objs(rows)) {
            JsonObject mv = st.byId("gunnyMovements", J.i(a, "gunnyMovementId"));
            if (mv == null || J.i(mv, "toStorageLocationId") != sl) return Res.fail200("Movement not found");
            if (J.i(mv, "status") != 2) return Res.fail200("Movement is already acknowledged");
            if (m != null && m != mv) return Res.fail200("Acknowledge one movement at a time");
            m = mv;
            JsonObject d = J.first(J.objs(mv, "details"), x -> J.i(x, "gunnyTypeDetailId") == J.i(a, "gunnyTypeDetailId"));
            if (d == null) return Res.fail200("Gunny type " + J.i(a, "gunnyTypeDetailId") + " is not in this movement");
            int n = J.i(a, "noOfBags");
            if (n < 0 || n > J.i(d, "noOfBags")) return Res.fail200("Received bags must be between 0 and " + J.i(d, "noOfBags"));
            if (n < J.i(d, "noOfBags") && J.s(a, "remarks").isBlank()) return Res.fail200("Enter remarks for the short receipt");
        }
        for (JsonObject a : J.objs(rows)) {
            JsonObject d = J.first(J.objs(m, "details"), x -> J.i(x, "gunnyTypeDetailId") == J.i(a, "gunnyTypeDetailId"));
            d.addProperty("received", J.i(a, "noOfBags"));
            d.addProperty("remarks", J.s(a, "remarks"));
            d.addProperty("stackNo", J.s(a, "stackNo"));
            addStock(st, sl, J.i(a, "gunnyTypeDetailId"), J.i(a, "noOfBags"), 0);
        }
        if (J.objs(m, "details").stream().allMatch(d -> J.has(d, "received"))) {
            m.addProperty("status", 3);
            m.addProperty("acknowledgedTs", J.nowTs());
            for (JsonObject u : st.table("gunnyUnits"))
                if (J.i(u, "movementId") == J.i(m, "id")) u.addProperty("storageLocationId", sl);
        }
        return Res.ok(J.i(m, "id"));
    }

    // ------------------------------------------------------------------------------------------ outgoing movement

    private Object movementList(Req r) {
        JsonObject b = r.body();
        int sl = ownStorage(r);
        LocalDate from = J.datePart(J.s(b, "fromDate")), to = J.datePart(J.s(b, "toDate"));
        if (from == null) throw new ApiError("Select a date");
        LocalDate end = to == null ? from : to;
        return J.filter(st.table("gunnyMovements"), m -> J.i(m, "fromStorageLocationId") == sl).stream().filter(m -> {
            LocalDate d = J.datePart(J.s(m, "entryTs"));
            return d != null && !d.isBefore(from) && !d.isAfter(end);
        }).map(m -> J.o("id", J.i(m, "id"), "fromStorageLocationName", st.storageName(sl),
                "toStorageLocationName", st.storageName(J.i(m, "toStorageLocationId")), "truckMemoId", J.i(m, "truckMemoId"),
                "noOfBags", J.i(m, "status") == 1 ? J.arr(m, "scans").size() : total(m),
                "acknowledgementStatusType", J.i(m, "status"),
                "acknowledgementStatusTypeName", J.s(J.obj(st.lookups(), "ackStatus"), String.valueOf(J.i(m, "status")), ""))).toList();
    }

    private JsonObject ownMovement(Req r, int id) {
        JsonObject m = st.byId("gunnyMovements", id);
        if (m == null || J.i(m, "fromStorageLocationId") != ownStorage(r)) throw new ApiError("Movement not found");
        return m;
    }

    private Object saveScan(Req r) {
        JsonObject b = r.body();
        int sl = ownStorage(r);
        String qr = J.s(b, "qrCode").trim();
        int to = J.i(b, "toStorageLocationId");
        JsonObject u = J.first(st.table("gunnyUnits"), x -> J.s(x, "qr").equals(qr));
        if (u == null) return Res.fail200("Unknown gunny QR code " + qr);
        if (J.i(u, "storageLocationId") != sl || J.i(u, "status") != 1) return Res.fail200("Gunny " + qr + " is not an empty gunny of this DPC");
        JsonObject m;
        if (J.i(b, "gunnyMovementId") == 0) {
            if (st.storageLocation(to) == null || to == sl) return Res.fail200("Select the destination");
            m = J.first(st.table("gunnyMovements"), x -> J.i(x, "status") == 1
                    && J.arr(x, "scans").toString().contains("\"" + qr + "\""));
            if (m != null) return Res.fail200("Gunny " + qr + " is already scanned");
            m = st.insert("gunnyMovements", J.o("fromStorageLocationId", sl, "toStorageLocationId", to, "status", 1,
                    "truckMemoId", 0, "entryTs", J.nowTs(), "details", new JsonArray(), "scans", new JsonArray()));
        } else {
            m = ownMovement(r, J.i(b, "gunnyMovementId"));
            if (J.i(m, "status") != 1) return Res.fail200("The movement is already sent");
        }
        for (JsonObject other : st.table("gunnyMovements"))
            if (J.i(other, "status") == 1 && J.arr(other, "scans").toString().contains("\"" + qr + "\""))
                return Res.fail200("Gunny " + qr + " is already scanned");
        if (!m.has("scans")) m.add("scans", new JsonArray());
        m.getAsJsonArray("scans").add(qr);
        return Res.ok(J.o("id", J.i(u, "id"), "gunnyQrCode", qr, "gunnyName", J.s(type(J.i(u, "gunnyTypeDetailId")), "name"),
                "gunnyMovementId", J.i(m, "id"), "purchaseId", 0, "weight", 0, "truckMemoId", 0));
    }

    private Object scanned(Req r) {
        JsonObject m = ownMovement(r, r.pi("id"));
        JsonArray list = new JsonArray();
        for (var e : J.arr(m, "scans")) {
            JsonObject u = J.first(st.table("gunnyUnits"), x -> J.s(x, "qr").equals(e.getAsString()));
            list.add(J.o("id", J.i(u, "id"), "gunnyQrCode", J.s(u, "qr"), "gunnyName", J.s(type(J.i(u, "gunnyTypeDetailId")), "name")));
        }
        return J.o("id", J.i(m, "id"), "fromStorageLocationId", J.i(m, "fromStorageLocationId"),
                "toStorageLocationId", J.i(m, "toStorageLocationId"), "noOfBags", list.size(), "scannedGunnyInfoViewModel", list);
    }

    private Object send(Req r) {
        JsonObject m = ownMovement(r, r.pi("id"));
        if (J.i(m, "status") != 1) throw new ApiError("The movement is already sent");
        JsonArray scans = J.arr(m, "scans");
        if (scans.isEmpty()) throw new ApiError("Scan at least one gunny");
        Map<Integer, Integer> byType = new LinkedHashMap<>();
        for (var e : scans) {
            JsonObject u = J.first(st.table("gunnyUnits"), x -> J.s(x, "qr").equals(e.getAsString()));
            byType.merge(J.i(u, "gunnyTypeDetailId"), 1, Integer::sum);
            u.addProperty("storageLocationId", J.i(m, "toStorageLocationId"));
            u.addProperty("movementId", J.i(m, "id"));
        }
        JsonArray details = new JsonArray();
        for (Map.Entry<Integer, Integer> e : byType.entrySet()) {
            addStock(st, J.i(m, "fromStorageLocationId"), e.getKey(), 0, e.getValue());
            details.add(J.o("id", st.nextId("gunnyMovementDetails"), "gunnyTypeDetailId", e.getKey(), "noOfBags", e.getValue()));
            st.table("gunnyMovementDetails").add(J.o("id", st.nextId("gunnyMovementDetails")));
        }
        m.add("details", details);
        m.addProperty("status", 2);
        return Res.ok(J.i(m, "id"));
    }

    private Object moveWithoutScan(Req r) {
        JsonObject b = r.body();
        int sl = ownStorage(r);
        int to = J.i(b, "toStorageLocationId");
        if (J.i(b, "fromStorageLocationId") != 0 && J.i(b, "fromStorageLocationId") != sl) return Res.fail200("You can send only from your DPC");
        if (st.storageLocation(to) == null || to == sl) return Res.fail200("Select the destination");
        List<JsonObject> rows = J.objs(b, "gunnyMovementDetails");
        if (rows.isEmpty()) return Res.fail200("Enter the bags to move");
        int sum = 0;
        for (JsonObject d : rows) {
            int n = J.i(d, "noOfBags"), t = J.i(d, "gunnyTypeDetailId");
            if (type(t) == null) return Res.fail200("Unknown gunny type " + t);
            if (n <= 0) return Res.fail200("Bags must be greater than zero");
            int avail = available(st, sl, t);
            if (n > avail) return Res.fail200("Only " + avail + " " + J.s(type(t), "name") + " bags are available");
            sum += n;
        }
        if (J.i(b, "noOfBags") != 0 && J.i(b, "noOfBags") != sum) return Res.fail200("Total bags do not match the rows");
        JsonArray details = new JsonArray();
        for (JsonObject d : rows) {
            addStock(st, sl, J.i(d, "gunnyTypeDetailId"), 0, J.i(d, "noOfBags"));
            details.add(J.o("id", st.nextId("gunnyMovementDetails"), "gunnyTypeDetailId", J.i(d, "gunnyTypeDetailId"), "noOfBags", J.i(d, "noOfBags")));
            st.table("gunnyMovementDetails").add(J.o("id", st.nextId("gunnyMovementDetails")));
        }
        JsonObject m = st.insert("gunnyMovements", J.o("fromStorageLocationId", sl, "toStorageLocationId", to, "status", 2,
                "truckMemoId", 0, "entryTs", J.nowTs(), "details", details, "scans", new JsonArray()));
        return Res.ok(J.i(m, "id"));
    }

    // ------------------------------------------------------------------------------------------ jute

    private JsonObject juteRow(int sl) {
        JsonObject row = J.first(st.table("juteStock"), x -> J.i(x, "storageLocationId") == sl);
        if (row == null) {
            row = J.o("storageLocationId", sl, "received", 0, "used", 0);
            st.table("juteStock").add(row);
        }
        return row;
    }

    private Object juteStock(Req r) {
        JsonObject row = juteRow(ownStorage(r));
        return J.o("juteRecQty", J.d(row, "received"), "juteUseQty", J.d(row, "used"),
                "juteStockQty", J.d(row, "received") - J.d(row, "used"));
    }

    private Object juteAckList(Req r) {
        int sl = ownStorage(r);
        return J.filter(st.table("juteDispatches"), x -> J.i(x, "toStorageLocationId") == sl && J.i(x, "status") == 0).stream()
                .map(x -> J.o("id", J.i(x, "id"), "entryTs", J.s(x, "entryTs"), "fromStorageLocationId", J.i(x, "fromStorageLocationId"),
                        "fromStorageLocationName", st.storageName(J.i(x, "fromStorageLocationId")), "toStorageLocationId", sl,
                        "toStorageLocationName", st.storageName(sl), "totalQty", J.i(x, "totalQty"))).toList();
    }

    private Object juteAck(Req r) {
        JsonObject b = r.body();
        int sl = ownStorage(r);
        JsonObject x = st.byId("juteDispatches", J.i(b, "id"));
        if (x == null || J.i(x, "toStorageLocationId") != sl) throw new ApiError("Jute dispatch not found");
        if (J.i(x, "status") != 0) throw new ApiError("The jute dispatch is already acknowledged");
        int qty = J.i(b, "receivedQty");
        if (qty < 0 || qty > J.i(x, "totalQty")) throw new ApiError("Received quantity must be between 0 and " + J.i(x, "totalQty"));
        if (qty < J.i(x, "totalQty") && J.s(b, "remarks").isBlank()) throw new ApiError("Enter remarks for the short receipt");
        int region = J.i(st.dpcOf(r.user), "regionId");
        JsonObject v = st.byId("vehicles", J.i(b, "vehicleId"));
        if (v == null || J.i(v, "regionId") != region) throw new ApiError("Select the vehicle");
        x.addProperty("status", 1);
        x.addProperty("receivedQty", qty);
        x.addProperty("vehicleId", J.i(v, "id"));
        x.addProperty("remarks", J.s(b, "remarks"));
        x.addProperty("acknowledgedTs", J.nowTs());
        JsonObject row = juteRow(sl);
        row.addProperty("received", J.d(row, "received") + qty);
        return Res.ok(true);
    }

    // ------------------------------------------------------------------------------------------ assets

    private Object assets(Req r) {
        int sl = J.i(r.body(), "id");
        return Res.ok(J.filter(st.table("assetAllocations"), x -> J.i(x, "storageLocationId") == sl).stream()
                .map(x -> J.o("id", J.i(x, "id"), "assetName", J.s(x, "assetName"), "totalCount", x.get("totalCount"),
                        "availableCount", x.get("availableCount"), "receiverAcknowledged", J.i(x, "receiverAcknowledged")))
                .toList());
    }

    private Object assetAck(Req r) {
        JsonObject b = r.body();
        JsonObject x = st.byId("assetAllocations", J.i(b, "allocationId"));
        if (x == null || J.i(x, "storageLocationId") != ownStorage(r)) throw new ApiError("Asset allocation not found");
        if (J.i(x, "receiverAcknowledged") == 1) throw new ApiError(J.s(x, "assetName") + " is already acknowledged");
        if (!J.b(b, "acknowledged")) throw new ApiError("Confirm the receipt");
        x.addProperty("receiverAcknowledged", 1);
        x.addProperty("remarks", J.s(b, "remarks"));
        x.addProperty("acknowledgedBy", J.i(b, "employeeId"));
        x.addProperty("acknowledgedTs", J.nowTs());
        return Res.ok(J.s(x, "assetName") + " acknowledged");
    }
}
