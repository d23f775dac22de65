// Stand-in for RESTX's AdminPage: a page that the admin console lists.
package restx.admin;

public class AdminPage {
    public final String path;
    public final String title;

    public AdminPage(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
