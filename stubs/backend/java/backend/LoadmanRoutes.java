// Stand-in for the app's REST backend (the real server can't be had): routes still to come.
package backend;

final class LoadmanRoutes {
    private final BackendServer srv;

    LoadmanRoutes(BackendServer srv) {
        this.srv = srv;
    }

    void register(Router r) {
    }
}
