/*
 * Launches the browser window and holds the addresses its help and lookup actions use. The lookup
 * and browse pages are built from one services root read from a system property, and the help
 * pages are resources packaged beside this class.
 */
package iw.browser;

/**
 * Starts the browser. The web app's pages are found at the iw.services.url setting.
 */
public class IWBrowser {

    /**
     * Read once when the class is initialised, so the iw.services.url setting must be given at
     * launch. The page names are appended directly, so the value should end with a slash.
     */
    private static final String SERVICES_URL =
        System.getProperty("iw.services.url", "http://www.registry.example/software/IW/");

    public static final String INF_RULE_URL = SERVICES_URL + "Lookup?type=2&mode=full&value=";
    public static final String INF_ENG_URL = SERVICES_URL + "Lookup?type=1&mode=full&value=";
    public static final String ONT_URL = SERVICES_URL + "Browse?type=3";

    /**
     * getResource returns null when about.html is not beside this class on the classpath, and
     * toString then fails while the class initialises; the same holds for spec.html.
     */
    public static final String ABOUT_URL = IWBrowser.class.getResource("about.html").toString();
    public static final String ABOUT_TITLE = "About Inference Web";
    public static final String SPEC_URL = IWBrowser.class.getResource("spec.html").toString();
    public static final String SPEC_TITLE = "Inference Web Specification";

    public static void main(String[] args) {
        UIBrowser b = new UIBrowser();
        b.setVisible(true);
    }
}
