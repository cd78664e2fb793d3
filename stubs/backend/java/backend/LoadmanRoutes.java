// Stand-in for the app's REST backend (the real server can't be had): loadman registration, day in/out, wages and
// bills.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

final class LoadmanRoutes {
    private final Store st;

    LoadmanRoutes(BackendServer srv) {
        this.st = srv.state();
    }

    void register(Router r) {
        r.post("xts/api/loadman", this::create);
        r.get("xts/api/loadman/dayinlist/{date}", this::dayInList);
        r.post("xts/api/loadman/dayout", this::dayOut);
        r.post("xts/api/loadman/paymentbydpc", this::payments);
        r.get("xts/api/loadman/attendancebypay/{billId}", this::billDetails);
    }

    /** Marks the day-in of a loadman; null when done, else the message. */
    static String dayIn(Store st, JsonObject lm) {
        LocalDate today = st.today();
        JsonObject open = J.first(st.table("loadmanAttendance"), a -> J.i(a, "loadmanId") == J.i(lm, "id")
                && !J.has(a, "dayOut") && today.equals(J.datePart(J.s(a, "dayIn"))));
        if (open != null) return "Day In already marked for " + J.s(lm, "loadManName") + " today";
        st.insert("loadmanAttendance", J.o("loadmanId", J.i(lm, "id"), "dpcId", J.i(lm, "dpcId"), "dayIn", J.nowTs()));
        return null;
    }

    private Object create(Req r) {
        JsonObject b = r.body();
        JsonObject dpc = st.dpcOf(r.user);
        String name = J.s(b, "loadManName").trim(), mobile = J.s(b, "mobileNo").trim(), uuid = J.s(b, "uuid").trim();
        if (name.isEmpty()) throw new ApiError("Name is required");
        if (!mobile.matches("[6-9]\\d{9}")) throw new ApiError("Invalid mobile number");
        if (uuid.isEmpty() || st.residentByUuid(uuid) == null) throw new ApiError("Aadhaar authentication is required before registration");
        if (J.first(st.table("loadmen"), l -> J.s(l, "uuid").equals(uuid)) != null)
            throw new ApiError("This loadman is already registered");
        if (J.first(st.table("loadmen"), l -> J.s(l, "mobileNo").equals(mobile)) != null)
            throw new ApiError("Mobile number " + mobile + " is already registered to another loadman");
        if (J.datePart(J.s(b, "dateOfBirth")) == null) throw new ApiError("Invalid date of birth");
        int dpcId = J.i(dpc, "id");
        long seq = st.table("loadmen").stream().filter(l -> J.i(l, "dpcId") == dpcId).count() + 1;
        JsonObject lm = st.insert("loadmen", J.o("loadManName", name, "address", J.s(b, "address"), "mobileNo", mobile,
                "dateOfBirth", J.s(b, "dateOfBirth").substring(0, 10), "genderType", J.i(b, "genderType"), "uuid", uuid,
                "registeredType", J.i(b, "registeredType"), "contractorId", J.has(b, "contractorId") ? J.i(b, "contractorId") : null,
                "loadmanType", J.i(b, "loadmanType"), "dpcId", dpcId, "registeredTs", J.nowTs(),
                "loadmanCode", String.format("LM-%s-%04d", J.s(dpc, "code").replace("DPC-", "").replace("-", ""), seq)));
        // a loadman who passed the day-in eKYC today is checked in on registration
        JsonObject ek = J.first(st.table("loadmanEkyc"), e -> J.s(e, "uuid").equals(uuid) && J.i(e, "dpcId") == dpcId
                && st.today().equals(J.datePart(J.s(e, "ts"))));
        if (ek != null) {
            st.table("loadmanEkyc").remove(ek);
            dayIn(st, lm);
        }
        return Res.ok(J.i(lm, "id"));
    }

    private Object dayInList(Req r) {
        LocalDate day = J.datePart(r.p("date"));
        if (day == null) throw new ApiError("Invalid date " + r.p("date"));
        int dpcId = J.i(st.dpcOf(r.user), "id");
        return J.filter(st.table("loadmanAttendance"), a -> J.i(a, "dpcId") == dpcId && !J.has(a, "dayOut")
                && day.equals(J.datePart(J.s(a, "dayIn")))).stream().map(a -> {
            JsonObject lm = st.byId("loadmen", J.l(a, "loadmanId"));
            return J.o("id", J.l(a, "id"), "loadmanCode", J.s(lm, "loadmanCode"), "loadmanName", J.s(lm, "loadManName"),
                    "mobileNo", J.s(lm, "mobileNo"), "uuid", J.s(lm, "uuid"), "dayIn", J.s(a, "dayIn"));
        }).toList();
    }

    private Object dayOut(Req r) {
        JsonObject b = r.body();
        int dpcId = J.i(st.dpcOf(r.user), "id");
        JsonObject a = st.byId("loadmanAttendance", J.l(b, "id"));
        if (a == null || J.i(a, "dpcId") != dpcId) throw new ApiError("Attendance not found");
        if (J.has(a, "dayOut")) throw new ApiError("Day Out is already marked");
        JsonObject wage = st.byId("wages", J.i(b, "loadmanWagesId"));
        if (wage == null) throw new ApiError("Select a wage type");
        int bags = J.i(b, "noOfBags");
        if (bags <= 0) throw new ApiError("Number of bags must be greater than zero");
        int amount = (int) Math.round(bags * J.d(wage, "ratePerBag"));
        String now = J.nowTs();
        int lmId = J.i(a, "loadmanId");
        JsonObject bill = J.first(st.table("loadmanBills"), x -> J.i(x, "loadmanId") == lmId
                && J.i(x, "paymentStatusType") == 0 && st.today().equals(J.datePart(J.s(x, "billGenTs"))));
        if (bill == null) {
            bill = st.insert("loadmanBills", J.o("loadmanId", lmId, "dpcId", dpcId, "billGenTs", now, "amount", 0,
                    "paymentStatusType", 0));
            bill.addProperty("refNo", "LMB" + st.today().toString().replace("-", "").substring(2) + String.format("%05d", J.i(bill, "id")));
        }
        bill.addProperty("amount", J.i(bill, "amount") + amount);
        a.addProperty("dayOut", now);
        a.addProperty("loadmanWagesId", J.i(wage, "id"));
        a.addProperty("noOfBags", bags);
        a.addProperty("amount", amount);
        a.addProperty("billId", J.i(bill, "id"));
        return Res.ok(J.i(a, "id"));
    }

    private Object payments(Req r) {
        JsonObject b = r.body();
        int dpcId = J.i(st.dpcOf(r.user), "id");
        LocalDate from = J.datePart(J.sn(b, "fromDate")), to = J.datePart(J.sn(b, "toDate"));
        String search = J.s(b, "searchDetail").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = J.filter(st.table("loadmanBills"), x -> {
            if (J.i(x, "dpcId") != dpcId) return false;
            JsonObject lm = st.byId("loadmen", J.l(x, "loadmanId"));
            if (!search.isEmpty()) {
                return (J.s(lm, "loadManName") + "|" + J.s(lm, "loadmanCode") + "|" + J.s(lm, "mobileNo") + "|" + J.s(x, "refNo"))
                        .toLowerCase(Locale.ROOT).contains(search);
            }
            LocalDate d = J.datePart(J.s(x, "billGenTs"));
            return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        });
        return Res.ok(rows.stream().map(x -> {
            JsonObject lm = st.byId("loadmen", J.l(x, "loadmanId"));
            return J.o("id", J.l(x, "id"), "loadmanId", J.l(x, "loadmanId"), "loadmanCode", J.s(lm, "loadmanCode"),
                    "loadmanName", J.s(lm, "loadManName"), "mobileNo", J.s(lm, "mobileNo"), "refNo", J.s(x, "refNo"),
                    "billGenTs", J.s(x, "billGenTs"), "amount", J.i(x, "amount"),
                    "paymentStatusType", J.i(x, "paymentStatusType"),
                    "paymentStatusTypeName", statusName(st, J.i(x, "paymentStatusType")));
        }).toList());
    }

    static String statusName(Store st, int type) {
        return J.s(J.obj(st.lookups(), "paymentStatus"), String.valueOf(type), "Unknown");
    }

    private Object billDetails(Req r) {
        long billId = Long.parseLong(r.p("billId"));
        int dpcId = J.i(st.dpcOf(r.user), "id");
        JsonObject bill = st.byId("loadmanBills", billId);
        if (bill == null || J.i(bill, "dpcId") != dpcId) throw new ApiError("Bill not found");
        return J.filter(st.table("loadmanAttendance"), a -> J.l(a, "billId") == billId).stream().map(a -> J.o(
                "id", J.i(a, "id"), "dayIn", J.s(a, "dayIn"), "dayOut", J.s(a, "dayOut"),
                "loadmanWagesId", J.i(a, "loadmanWagesId"),
                "loadmanWages", J.s(st.byId("wages", J.i(a, "loadmanWagesId")), "name"),
                "noOfBags", J.i(a, "noOfBags"), "amount", J.i(a, "amount"))).toList();
    }
}
