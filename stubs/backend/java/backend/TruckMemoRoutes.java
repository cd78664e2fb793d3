// Stand-in for the app's REST backend (the real server can't be had): routes still to come.
package backend;

final class TruckMemoRoutes {
    private final BackendServer srv;

    TruckMemoRoutes(BackendServer srv) {
        this.srv = srv;
    }

    void register(Router r) {
        r.get("xts/api/purchase/stockbydpc/{dpcId}", q -> Stock.byDpc(srv.state(), q.pi("dpcId")));
    }
}
