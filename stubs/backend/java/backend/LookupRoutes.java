// Stand-in for the app's REST backend (the real server can't be had): the lookup lists and reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class LookupRoutes {
    private final Store st;
    private final ProcurementRoutes purchases;

    LookupRoutes(BackendServer srv) {
        this.st = srv.state();
        this.purchases = new ProcurementRoutes(srv);
    }

    void register(Router r) {
        r.get("xts/api/lookup/caste", q -> st.lookup("caste"));
        r.get("xts/api/lookup/gendertype/{type}", q -> st.lookup("gender"));
        r.get("xts/api/lookup/landtype/{type}", q -> st.lookup("landType"));
        r.get("xts/api/lookup/moisturespectype", q -> st.lookup("moistureSpec"));
        r.get("xts/api/lookup/loadmantype", q -> st.lookup("loadmanType"));
        r.get("xts/api/lookup/district/{type}", q -> st.lookup("district"));
        r.get("xts/api/lookup/taluk/{districtId}/{x}/{type}", q -> st.lookup("taluk", q.pi("districtId")));
        r.get("xts/api/lookup/block/{talukId}/{type}", q -> st.lookup("block", q.pi("talukId")));
        r.get("xts/api/lookup/village/taluk/{talukId}/{type}", q -> st.lookup("village", q.pi("talukId")));
        r.get("xts/api/lookup/storagelocation/{storageType}/{regionId}", this::storageLocations);
        r.get("xts/api/lookup/productlist/ProductInDpc/{type}", q -> kv(st.table("products"), "name"));
        r.get("xts/api/lookup/variety/{productId}", this::varieties);
        r.get("xts/api/lookup/seasonfordpc", q -> kv(st.table("seasons"), "name"));
        r.get("xts/api/lookup/gunnytypedetailfordpc", q -> kv(st.table("gunnyTypes"), "name"));
        r.get("xts/api/lookup/wages", q -> kv(st.table("wages"), "name"));
        r.get("xts/api/vehicle/lookup/{regionId}", q -> kv(J.filter(st.table("vehicles"), v -> J.i(v, "regionId") == q.pi("regionId")), "vehicleNo"));
        r.get("xts/api/product/productwithtype", q -> st.table("products").stream()
                .map(p -> J.o("key", J.i(p, "id"), "value", J.s(p, "name"), "productType", J.i(p, "productType"))).toList());
        r.post("xts/api/report", this::report);
        r.post("xts/api/report/truckmemoreport", this::truckMemoReport);
    }

    private static JsonArray kv(List<JsonObject> rows, String name) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(J.o("key", J.i(o, "id"), "value", J.s(o, name)));
        return a;
    }

    private Object storageLocations(Req r) {
        int type = r.pi("storageType"), region = r.pi("regionId");
        int own = J.i(st.dpcOf(r.user), "storageLocationId");
        return kv(J.filter(st.table("storageLocations"), s -> J.i(s, "type") == type && J.i(s, "regionId") == region
                && J.i(s, "id") != own), "name");
    }

    private Object varieties(Req r) {
        JsonObject p = st.product(r.pi("productId"));
        return p == null ? new JsonArray() : kv(J.objs(p, "varieties"), "name");
    }

    // ------------------------------------------------------------------------------------------ reports

    private Object report(Req r) {
        JsonObject b = r.body();
        int type = J.i(b, "reportType"), id = J.i(b, "id");
        int dpcId = J.i(st.dpcOf(r.user), "id");
        if (type == 3 || type == 4) {
            JsonObject p = st.byId("purchases", id);
            if (p == null || J.i(p, "dpcId") != dpcId || !J.b(p, "billGenerated")) return Res.fail200("No bill for purchase " + id);
            JsonObject v = purchases.purchaseView(p);
            JsonObject f = st.byId("farmers", J.i(p, "farmerId"));
            JsonObject t = st.byId("tokens", J.i(p, "procurementTokenId"));
            return Res.ok(J.base64(Pdf.page(type == 3 ? "PURCHASE BILL" : "PAYMENT BILL", List.of(
                    J.s(v, "dpcName") + "   Serial: " + J.s(v, "serialNo"),
                    "Bill No: " + J.s(v, "purchaseTxnRefNo") + "   Date: " + J.s(p, "billGenTs").replace('T', ' ').substring(0, 16),
                    "Token: " + J.s(t, "tokenNo") + "   Season: " + J.s(v, "seasonName"),
                    "Farmer: " + J.s(f, "farmerName") + " (" + J.s(f, "farmerCode") + ")", "Mobile: " + J.s(f, "mobileNo"),
                    "Crop: " + J.s(v, "productName") + " / " + J.s(v, "varietyName"),
                    "Bags: " + J.i(v, "noOfBags") + "   Quantity: " + J.i(v, "totalQty") + " kg",
                    "Rate: Rs " + J.i(v, "ratePerQtl") + " per quintal",
                    "MSP amount: Rs " + J.i(v, "mspAmount"),
                    "Incentive: Rs " + J.i(v, "incentiveAmount"),
                    "Cuts - moisture " + J.i(v, "moistureCut") + ", DDS/W " + J.i(v, "ddswCut") + ", ISS " + J.i(v, "issCut")
                            + ", organic " + J.i(v, "organicCut") + ", inorganic " + J.i(v, "inorganicCut"),
                    "Total cut: Rs " + J.i(v, "rateCutAmount"),
                    "Net payable: Rs " + J.i(v, "paymentAmount"),
                    "Procured from: " + J.s(v, "procurementByName") + " (" + J.s(v, "procurementByRelationship") + ")"))));
        }
        if (type == 2 || type == 5) {
            JsonObject t = st.byId("tokens", id);
            if (t == null || J.i(t, "dpcId") != dpcId) return Res.fail200("No token " + id);
            JsonObject f = st.byId("farmers", J.i(t, "farmerId"));
            return Res.ok(J.base64(Pdf.page("PROCUREMENT TOKEN", List.of("Token: " + J.s(t, "tokenNo"),
                    "Date: " + J.s(t, "tokenDate"), "Farmer: " + J.s(f, "farmerName") + " (" + J.s(f, "farmerCode") + ")",
                    "Crop: " + st.productName(J.i(t, "productId")) + " / " + st.varietyName(J.i(t, "varietyId")),
                    "Bags: " + J.i(t, "noofBags"), "DPC: " + J.s(st.dpc(dpcId), "name")))));
        }
        if (type == 6) return truckMemoPdf(id, dpcId);
        return Res.fail200("Report type " + type + " is not available");
    }

    private Res truckMemoPdf(int id, int dpcId) {
        JsonObject m = st.byId("memos", id);
        if (m == null || J.i(m, "dpcId") != dpcId) return Res.fail200("No truck memo " + id);
        List<String> lines = new java.util.ArrayList<>(List.of("Memo: " + J.s(m, "txnId"),
                "To: " + st.storageName(J.i(m, "toStorageLocationId")), "Vehicle: " + J.s(m, "vehicleNo") + "   Driver: " + J.s(m, "driverName"),
                "Bags: " + J.i(m, "noOfBags")));
        for (JsonObject d : J.objs(m, "details"))
            lines.add(st.productName(J.i(d, "productId")) + " / " + st.varietyName(J.i(d, "varietyId")) + ": " + J.i(d, "noOfBags") + " bags");
        return Res.ok(J.base64(Pdf.page("TRUCK MEMO", lines)));
    }

    private Object truckMemoReport(Req r) {
        Res res = truckMemoPdf(J.i(r.body(), "id"), J.i(st.dpcOf(r.user), "id"));
        return res.body.getAsJsonObject().get("isSuccess").getAsBoolean() ? Res.json(res.body.getAsJsonObject().get("value")) : res;
    }
}
