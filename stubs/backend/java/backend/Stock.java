// Stand-in for the app's REST backend (the real server can't be had): the product stock of a DPC, derived from the
// opening stock, billed purchases and submitted truck memos.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Stock {
    private Stock() {}

    /** Rows of StockListResModel in quintals: one per product with stock or movement in the current season. */
    static List<JsonObject> byDpc(Store st, int dpcId) {
        int season = J.i(st.currentSeason(), "id");
        LocalDate today = st.today();
        Map<Integer, double[]> m = new LinkedHashMap<>(); // procured, moved, todayProcured, todayMoved (kg)
        for (JsonObject o : st.table("openingStock"))
            if (J.i(o, "dpcId") == dpcId && J.i(o, "seasonId") == season)
                m.computeIfAbsent(J.i(o, "productId"), k -> new double[4])[0] += J.d(o, "quantityKg");
        for (JsonObject p : st.table("purchases")) {
            if (J.i(p, "dpcId") != dpcId || !J.b(p, "billGenerated") || J.i(p, "seasonId") != season) continue;
            double[] v = m.computeIfAbsent(J.i(p, "productId"), k -> new double[4]);
            v[0] += J.d(p, "totalQty");
            if (today.equals(J.datePart(J.s(p, "billGenTs")))) v[2] += J.d(p, "totalQty");
        }
        for (JsonObject memo : st.table("memos")) {
            if (J.i(memo, "dpcId") != dpcId || !J.b(memo, "isSubmitted")) continue;
            boolean isToday = today.equals(J.datePart(J.s(memo, "submittedTs")));
            for (JsonObject d : J.objs(memo, "details")) {
                double[] v = m.computeIfAbsent(J.i(d, "productId"), k -> new double[4]);
                v[1] += J.d(d, "movedKg");
                if (isToday) v[3] += J.d(d, "movedKg");
            }
        }
        List<JsonObject> out = new ArrayList<>();
        String seasonName = J.s(st.currentSeason(), "name");
        for (Map.Entry<Integer, double[]> e : m.entrySet()) {
            double[] v = e.getValue();
            JsonObject p = st.product(e.getKey());
            out.add(J.o("dpcId", dpcId, "productId", e.getKey(), "productName", J.s(p, "name"), "seasonName", seasonName,
                    "productCode", J.s(p, "code"), "procuredQuantity", q(v[0]), "movedQuantity", q(v[1]),
                    "groundStockQuantity", q(v[0] - v[1]), "todayProcuredQuantity", q(v[2]),
                    "todayMovedQuantity", q(v[3]), "todayGroundStockQuantity", q(v[2] - v[3])));
        }
        return out;
    }

    private static double q(double kg) { return J.round2(kg / 100.0); }
}
