// Stand-in for the app's REST backend (the real server can't be had): routes still to come.
package backend;

final class InventoryRoutes {
    private final BackendServer srv;

    InventoryRoutes(BackendServer srv) {
        this.srv = srv;
    }

    void register(Router r) {
    }
}
