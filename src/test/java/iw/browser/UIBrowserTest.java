/*
 * Drives the Swing browser against the embedded test server and a small registry written for it.
 * Each check reads the proof panel as a " / "-joined string of button texts, or reads the page
 * shown in the trust pane or a window. All reads and clicks of Swing state go through edt, which
 * runs a callable on the event thread and returns or rethrows its outcome. A global AWT listener
 * adds each editor pane that fires a "page" change to a shared set, and assertPage waits on that
 * set before it reads a page.
 */
package iw.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iw.TestServer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ContainerEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the browser as a user does, on a proof of four files: concl is derived from same, which
 * has the same content and is derived from the axioms ax1 and ax2. Swing state is read on the
 * event thread, and a page only once its pane has loaded it.
 */
public class UIBrowserTest {

    /**
     * The arrow is written as an entity so the text is valid inside the RDF file. The KIF view
     * shows the same escaped text, so this one string serves both as file content and as the
     * expected button text.
     */
    static final String AX1 = "(=&gt; (Man ?x) (Mortal ?x))";
    static String proof, concl, same;
    /**
     * One browser is shared by every test, so settings changed by one test persist unless reset
     * restores them.
     */
    static UIBrowser b;
    /** The editor panes that have loaded their page, told by their "page" property change. */
    static final Set loaded = new HashSet();

    /**
     * The order matters. TestServer.start sets the system properties that the browser reads when
     * it loads. The files must exist before they are opened, and the listener must be installed
     * before main creates any pane.
     */
    @BeforeClass
    public static void startBrowser() throws Exception {
        TestServer.start();
        String reg = TestServer.URL + "registry/";
        // The rule, the engine that lists the rule, and the ontology are the targets of the trust
        // pages that clicksShowTrustPages expects.
        TestServer.write("IR", "brGMP", "<iw:InferenceRule rdf:about=\"" + reg + "IR/brGMP.daml\">"
            + "<iw:shortName>brGMP</iw:shortName><iw:fullName>Browser Rule</iw:fullName></iw:InferenceRule>");
        TestServer.write("IE", "brJTP", "<iw:InferenceEngine rdf:about=\"" + reg + "IE/brJTP.daml\">"
            + "<iw:shortName>brJTP</iw:shortName><iw:fullName>Browser Engine</iw:fullName>"
            + "<iw:inferenceRule rdf:resource=\"" + reg + "IR/brGMP.daml\"/></iw:InferenceEngine>");
        TestServer.write("ONT", "brOnt", "<iw:Ontology rdf:about=\"" + reg + "ONT/brOnt.daml\">"
            + "<iw:shortName>brOnt</iw:shortName><iw:fullName>Browser Ontology</iw:fullName></iw:Ontology>");
        // This tail names the rule and engine and then closes the step and the WFF. A derived wff
        // is therefore its content, its antecedents and this tail.
        String step = "<iw:inferenceRule rdf:resource=\"" + reg + "IR/brGMP.daml\"/><iw:inferenceEngine"
            + " rdf:resource=\"" + reg + "IE/brJTP.daml\"/></iw:InferenceStep></iw:inferenceStep></iw:WFF>";
        // The empty rdf:about makes each wff the file's own URI, so the relative antecedents such
        // as same.daml resolve within the brproof folder.
        String wff = "<iw:WFF rdf:about=\"\"><iw:content>";
        TestServer.write("brproof", "concl", wff + "(Mortal Socrates)</iw:content><iw:inferenceStep>"
            + "<iw:InferenceStep><iw:antecedent rdf:resource=\"same.daml\"/>" + step);
        TestServer.write("brproof", "same", wff + "(Mortal Socrates)</iw:content><iw:inferenceStep>"
            + "<iw:InferenceStep><iw:antecedent rdf:resource=\"ax1.daml\"/>"
            + "<iw:antecedent rdf:resource=\"ax2.daml\"/>" + step);
        TestServer.write("brproof", "ax1", wff + AX1 + "</iw:content></iw:WFF>");
        TestServer.write("brproof", "ax2", wff + "(Man Socrates)</iw:content></iw:WFF>");
        proof = reg + "brproof/";
        concl = proof + "concl.daml";
        same = proof + "same.daml";
        // A pane gets its listener when it is added to a window, in the same event in which its
        // page starts to load, so the change that ends the load can't come first
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            // Only editor panes are tracked, and each one is tracked from the moment it is added
            // to a container.
            if (e.getID() == ContainerEvent.COMPONENT_ADDED
                && ((ContainerEvent) e).getChild() instanceof JEditorPane)
                ((ContainerEvent) e).getChild().addPropertyChangeListener("page", change -> {
                    // Each pane is added and all waiters are woken under the set's lock, so
                    // assertPage's wait cannot miss a notification.
                    synchronized (loaded) {
                        loaded.add(change.getSource());
                        loaded.notifyAll();
                    }
                });
        }, AWTEvent.CONTAINER_EVENT_MASK);
        // The browser is built on the event thread. TheInstance is read only after invokeAndWait
        // has returned, once main has finished.
        SwingUtilities.invokeAndWait(() -> IWBrowser.main(new String[0]));
        b = UIBrowser.TheInstance;
    }

    @Before
    public void reset() throws Exception {
        // Tests run in any order and share the browser, so each test starts in KIF format with
        // same-content wffs shown.
        SwingUtilities.invokeAndWait(() -> {
            b.setFormat(Actions._KIFFormat);
            b.setSimplifySameWffs(false);
        });
    }

    @Test
    public void startShowsMenusAndURIField() throws Exception {
        assertEquals(Boolean.TRUE, edt(() -> b.isShowing()));
        List menuActions = (List) edt(() -> {
            List actions = new ArrayList();
            for (Iterator it = items().iterator(); it.hasNext();)
                actions.add(((JMenuItem) it.next()).getAction());
            return actions;
        });
        // Every action except OpenWff must appear as a menu item exactly once, judged by the count
        // and by containment. OpenWff belongs to the URI field instead.
        List expected = new ArrayList(Actions._allActions);
        expected.remove(Actions.OpenWff);
        assertEquals(expected.size(), menuActions.size());
        assertTrue(menuActions.containsAll(expected));
        assertEquals(Actions.OpenWff, edt(() -> field().getAction()));
    }

    @Test
    public void openShowsAntecedentsRuleAndConclusion() throws Exception {
        open(same);
        // The panel lists the antecedents first, then the rule, then the conclusion.
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
    }

    @Test
    public void clickOnDerivedAntecedentMovesToIt() throws Exception {
        open(concl);
        // The conclusion's only antecedent has the same content, so the same text appears on both
        // sides of the rule.
        assertEquals("(Mortal Socrates) / brGMP / (Mortal Socrates)", view());
        // click takes the first matching button, which is the antecedent, so the browser moves to
        // same.daml.
        click("(Mortal Socrates)");
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
        assertEquals(same, edt(() -> b.getURI()));
    }

    @Test
    public void clicksShowTrustPages() throws Exception {
        open(same);
        click("(Man Socrates)");
        // What the trust pane shows depends on what was clicked. The underived antecedent shows
        // the ontology page, the conclusion shows its engine's page, and the rule button shows the
        // rule's page.
        assertPage(trust(), IWBrowser.ONT_URL, "Browser Ontology");
        click("(Mortal Socrates)");
        assertPage(trust(), IWBrowser.INF_ENG_URL + "brJTP", "Browser Engine");
        click("brGMP");
        assertPage(trust(), IWBrowser.INF_RULE_URL + "brGMP", "Browser Rule");
    }

    @Test
    public void formatsRewriteEveryWff() throws Exception {
        open(same);
        select(Actions.CNFFormat);
        // The CNF format rewrites the implication as a disjunction and puts arguments in
        // parentheses after the predicate.
        assertEquals("(~Man(?x) | Mortal(?x)) / (Man(Socrates)) / brGMP / (Mortal(Socrates))", view());
        // The menu item of the format in use is disabled, so only the other formats can be chosen.
        assertFalse(enabled(Actions.CNFFormat));
        select(Actions.EnglishFormat);
        assertEquals("If x is Man, then x is Mortal. / Socrates is Man. / brGMP / Socrates is Mortal.",
                     view());
        assertFalse(enabled(Actions.EnglishFormat));
        assertTrue(enabled(Actions.KIFFormat));
        select(Actions.KIFFormat);
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
        assertFalse(enabled(Actions.KIFFormat));
    }

    @Test
    public void hideSkipsSingleAntecedentWithSameContent() throws Exception {
        open(concl);
        // With hiding on, concl's single antecedent of equal content is skipped, and the step of
        // same.daml is shown in its place.
        select(Actions.HideSameWffs);
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
        assertFalse(enabled(Actions.HideSameWffs));
        select(Actions.ShowSameWffs);
        assertEquals("(Mortal Socrates) / brGMP / (Mortal Socrates)", view());
    }

    @Test
    public void menuPagesOpenInWindowsAndBadURIKeepsView() throws Exception {
        open(same);
        select(Actions.ViewSource);
        // View Source opens a window titled with the wff's URI. Its text is the raw file, which
        // names ax2.daml.
        assertPage(frame(same), same, "ax2.daml");
        select(Actions.AboutInferenceWeb);
        assertPage(frame(IWBrowser.ABOUT_TITLE), IWBrowser.ABOUT_URL, "Inference Web Browser");
        select(Actions.InferenceWebSpec);
        assertPage(frame(IWBrowser.SPEC_TITLE), IWBrowser.SPEC_URL, "inferenceStep");
        String shown = view();
        // A URI with no file behind it must leave the current proof on screen.
        open(proof + "none.daml");
        assertEquals(shown, view());
    }

    /** Runs c on the event thread, or in place when already there, and gives its result. */
    static Object edt(Callable c) throws Exception {
        // invokeAndWait throws an Error when it is called from the event thread, so on that thread
        // the callable runs directly.
        if (SwingUtilities.isEventDispatchThread()) return c.call();
        FutureTask task = new FutureTask(c);
        SwingUtilities.invokeAndWait(task);
        try {
            return task.get();
        } catch (ExecutionException e) {
            // The cause is unwrapped so that an AssertionError raised on the event thread fails
            // the test as itself.
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    /**
     * The search is depth-first in component order. It adds matching containers and also descends
     * into them, so nested matches are found too.
     */
    static List find(Container c, Class type, List found) {
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (type.isInstance(cs[i])) found.add(cs[i]);
            if (cs[i] instanceof Container) find((Container) cs[i], type, found);
        }
        return found;
    }

    static JTextField field() {
        // The first text field in the content pane is taken as the URI field.
        return (JTextField) find(b.getContentPane(), JTextField.class, new ArrayList()).get(0);
    }

    static HTMLPanel trust() throws Exception {
        return (HTMLPanel) edt(() -> find(b.getContentPane(), HTMLPanel.class, new ArrayList()).get(0));
    }

    /** The wffs and rule buttons of the proof panel, in order. */
    static List buttons() {
        List found = new ArrayList();
        for (Iterator it = find(b.getContentPane(), JButton.class, new ArrayList()).iterator(); it.hasNext();) {
            JButton button = (JButton) it.next();
            // Wff buttons are UIWff instances, and rule buttons are plain buttons inside a
            // UIInferenceRule. Any other button is left out.
            if (button instanceof UIWff || button.getParent() instanceof UIInferenceRule) found.add(button);
        }
        return found;
    }

    static String view() throws Exception {
        return (String) edt(() -> {
            String s = "";
            for (Iterator it = buttons().iterator(); it.hasNext();)
                s += (s.length() > 0 ? " / " : "") + ((JButton) it.next()).getText().replaceAll("</?html>", "");
            return s;
        });
    }

    static void open(String uri) throws Exception {
        // postActionEvent fires the field's action as Enter would. invokeAndWait returns once the
        // listeners have run on the event thread.
        SwingUtilities.invokeAndWait(() -> { JTextField f = field(); f.setText(uri); f.postActionEvent(); });
    }

    static void click(String text) throws Exception {
        edt(() -> {
            for (Iterator it = buttons().iterator(); it.hasNext();) {
                JButton button = (JButton) it.next();
                if (button.getText().replaceAll("</?html>", "").equals(text)) {
                    // A zero press time makes the click immediate.
                    button.doClick(0);
                    return null;
                }
            }
            // The failure message includes the current view, to show which texts were available.
            throw new AssertionError("no button " + text + " in " + view());
        });
    }

    static List items() {
        List found = new ArrayList();
        for (int i = 0; i < b.getJMenuBar().getMenuCount(); i++) items(b.getJMenuBar().getMenu(i), found);
        return found;
    }

    static void items(JMenu menu, List found) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            // Submenus are searched recursively. getItem gives null for separators, and those are
            // skipped.
            if (menu.getItem(i) instanceof JMenu) items((JMenu) menu.getItem(i), found);
            else if (menu.getItem(i) != null) found.add(menu.getItem(i));
        }
    }

    static JMenuItem item(Action a) {
        for (Iterator it = items().iterator(); it.hasNext();) {
            JMenuItem item = (JMenuItem) it.next();
            // Items are matched by the identity of their action object.
            if (item.getAction() == a) return item;
        }
        throw new AssertionError("no menu item for " + a.getValue(Action.NAME));
    }

    static boolean enabled(Action a) throws Exception {
        return ((Boolean) edt(() -> item(a).isEnabled())).booleanValue();
    }

    static void select(Action a) throws Exception {
        edt(() -> { item(a).doClick(0); return null; });
    }

    static JEditorPane frame(String title) throws Exception {
        return (JEditorPane) edt(() -> {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++)
                if (frames[i] instanceof HTMLFrame && frames[i].isShowing() && frames[i].getTitle().equals(title)) {
                    // The window is hidden once found, so a later call with the same title only
                    // finds a window shown afterwards.
                    frames[i].setVisible(false);
                    return find(frames[i], JEditorPane.class, new ArrayList()).get(0);
                }
            throw new AssertionError("no window " + title);
        });
    }

    /**
     * Waits, for a minute at most, until the pane has loaded its page, then reads it. A page that
     * the pane loads in the background (HTML) is loaded when the pane fires "page"; another (plain
     * text) is loaded within setPage.
     */
    static void assertPage(JEditorPane pane, String url, String text) throws Exception {
        // A non-negative priority means the document loads in the background. In that case the
        // pane's "page" event marks the end of the load.
        Boolean background = (Boolean) edt(() -> ((AbstractDocument) pane.getDocument()).getAsynchronousLoadPriority() >= 0);
        if (background.booleanValue()) {
            long end = System.currentTimeMillis() + 60000;
            synchronized (loaded) {
                // The remaining time is recomputed on each pass, and the set is checked again
                // after every wake-up. This loop covers spurious wake-ups and notifications meant
                // for other panes.
                for (long left = end - System.currentTimeMillis(); !loaded.contains(pane) && left > 0;
                     left = end - System.currentTimeMillis())
                    loaded.wait(left);
                assertTrue("page " + url + " not loaded", loaded.contains(pane));
            }
        }
        // Once loaded, the pane's URL must equal the expected one exactly.
        assertEquals(url, edt(() -> String.valueOf(pane.getPage())));
        String page = (String) edt(() -> pane.getText());
        assertTrue(page, page.contains(text));
    }
}
