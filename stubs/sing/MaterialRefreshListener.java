// Stand-in for the `sing` utility library's refresh listener (not served by any registry).
package sing;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
