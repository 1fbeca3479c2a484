package iw.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iw.TestServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the browser as a user does, on a proof of four files: concl is derived from same, which
 * has the same content and is derived from the axioms ax1 and ax2.
 */
public class UIBrowserTest {

    static final String AX1 = "(=&gt; (Man ?x) (Mortal ?x))";
    static String proof, concl, same;
    static UIBrowser b;

    @BeforeClass
    public static void startBrowser() throws Exception {
        TestServer.start();
        String reg = TestServer.URL + "registry/";
        TestServer.write("IR", "brGMP", "<iw:InferenceRule rdf:about=\"" + reg + "IR/brGMP.daml\">"
            + "<iw:shortName>brGMP</iw:shortName><iw:fullName>Browser Rule</iw:fullName></iw:InferenceRule>");
        TestServer.write("IE", "brJTP", "<iw:InferenceEngine rdf:about=\"" + reg + "IE/brJTP.daml\">"
            + "<iw:shortName>brJTP</iw:shortName><iw:fullName>Browser Engine</iw:fullName>"
            + "<iw:inferenceRule rdf:resource=\"" + reg + "IR/brGMP.daml\"/></iw:InferenceEngine>");
        TestServer.write("ONT", "brOnt", "<iw:Ontology rdf:about=\"" + reg + "ONT/brOnt.daml\">"
            + "<iw:shortName>brOnt</iw:shortName><iw:fullName>Browser Ontology</iw:fullName></iw:Ontology>");
        String step = "<iw:inferenceRule rdf:resource=\"" + reg + "IR/brGMP.daml\"/><iw:inferenceEngine"
            + " rdf:resource=\"" + reg + "IE/brJTP.daml\"/></iw:InferenceStep></iw:inferenceStep></iw:WFF>";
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
        IWBrowser.main(new String[0]);
        b = UIBrowser.TheInstance;
    }

    @Before
    public void reset() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            b.setFormat(Actions._KIFFormat);
            b.setSimplifySameWffs(false);
        });
    }

    @Test
    public void startShowsMenusAndURIField() {
        assertTrue(b.isShowing());
        List menuActions = new ArrayList();
        for (Iterator it = items().iterator(); it.hasNext();)
            menuActions.add(((JMenuItem) it.next()).getAction());
        List expected = new ArrayList(Actions._allActions);
        expected.remove(Actions.OpenWff);
        assertEquals(expected.size(), menuActions.size());
        assertTrue(menuActions.containsAll(expected));
        assertEquals(Actions.OpenWff, field().getAction());
    }

    @Test
    public void openShowsAntecedentsRuleAndConclusion() throws Exception {
        open(same);
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
    }

    @Test
    public void clickOnDerivedAntecedentMovesToIt() throws Exception {
        open(concl);
        assertEquals("(Mortal Socrates) / brGMP / (Mortal Socrates)", view());
        click("(Mortal Socrates)");
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
        assertEquals(same, b.getURI());
    }

    @Test
    public void clicksShowTrustPages() throws Exception {
        open(same);
        click("(Man Socrates)");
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
        assertEquals("(~Man(?x) | Mortal(?x)) / (Man(Socrates)) / brGMP / (Mortal(Socrates))", view());
        assertFalse(item(Actions.CNFFormat).isEnabled());
        select(Actions.EnglishFormat);
        assertEquals("If x is Man, then x is Mortal. / Socrates is Man. / brGMP / Socrates is Mortal.",
                     view());
        assertFalse(item(Actions.EnglishFormat).isEnabled());
        assertTrue(item(Actions.KIFFormat).isEnabled());
        select(Actions.KIFFormat);
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
        assertFalse(item(Actions.KIFFormat).isEnabled());
    }

    @Test
    public void hideSkipsSingleAntecedentWithSameContent() throws Exception {
        open(concl);
        select(Actions.HideSameWffs);
        assertEquals(AX1 + " / (Man Socrates) / brGMP / (Mortal Socrates)", view());
        assertFalse(item(Actions.HideSameWffs).isEnabled());
        select(Actions.ShowSameWffs);
        assertEquals("(Mortal Socrates) / brGMP / (Mortal Socrates)", view());
    }

    @Test
    public void menuPagesOpenInWindowsAndBadURIKeepsView() throws Exception {
        open(same);
        select(Actions.ViewSource);
        assertPage(frame(same), same, "ax2.daml");
        select(Actions.AboutInferenceWeb);
        assertPage(frame(IWBrowser.ABOUT_TITLE), IWBrowser.ABOUT_URL, "Inference Web Browser");
        select(Actions.InferenceWebSpec);
        assertPage(frame(IWBrowser.SPEC_TITLE), IWBrowser.SPEC_URL, "inferenceStep");
        String shown = view();
        open(proof + "none.daml");
        assertEquals(shown, view());
    }

    static List find(Container c, Class type, List found) {
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (type.isInstance(cs[i])) found.add(cs[i]);
            if (cs[i] instanceof Container) find((Container) cs[i], type, found);
        }
        return found;
    }

    static JTextField field() {
        return (JTextField) find(b.getContentPane(), JTextField.class, new ArrayList()).get(0);
    }

    static HTMLPanel trust() {
        return (HTMLPanel) find(b.getContentPane(), HTMLPanel.class, new ArrayList()).get(0);
    }

    /** The wffs and rule buttons of the proof panel, in order. */
    static List buttons() {
        List found = new ArrayList();
        for (Iterator it = find(b.getContentPane(), JButton.class, new ArrayList()).iterator(); it.hasNext();) {
            JButton button = (JButton) it.next();
            if (button instanceof UIWff || button.getParent() instanceof UIInferenceRule) found.add(button);
        }
        return found;
    }

    static String view() {
        String s = "";
        for (Iterator it = buttons().iterator(); it.hasNext();)
            s += (s.length() > 0 ? " / " : "") + ((JButton) it.next()).getText().replaceAll("</?html>", "");
        return s;
    }

    static void open(String uri) throws Exception {
        JTextField f = field();
        SwingUtilities.invokeAndWait(() -> { f.setText(uri); f.postActionEvent(); });
    }

    static void click(String text) throws Exception {
        for (Iterator it = buttons().iterator(); it.hasNext();) {
            JButton button = (JButton) it.next();
            if (button.getText().replaceAll("</?html>", "").equals(text)) {
                SwingUtilities.invokeAndWait(() -> button.doClick(0));
                return;
            }
        }
        throw new AssertionError("no button " + text + " in " + view());
    }

    static List items() {
        List found = new ArrayList();
        for (int i = 0; i < b.getJMenuBar().getMenuCount(); i++) items(b.getJMenuBar().getMenu(i), found);
        return found;
    }

    static void items(JMenu menu, List found) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) instanceof JMenu) items((JMenu) menu.getItem(i), found);
            else if (menu.getItem(i) != null) found.add(menu.getItem(i));
        }
    }

    static JMenuItem item(Action a) {
        for (Iterator it = items().iterator(); it.hasNext();) {
            JMenuItem item = (JMenuItem) it.next();
            if (item.getAction() == a) return item;
        }
        throw new AssertionError("no menu item for " + a.getValue(Action.NAME));
    }

    static void select(Action a) throws Exception {
        JMenuItem item = item(a);
        SwingUtilities.invokeAndWait(() -> item.doClick(0));
    }

    static JEditorPane frame(String title) {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++)
            if (frames[i] instanceof HTMLFrame && frames[i].isShowing() && frames[i].getTitle().equals(title)) {
                frames[i].setVisible(false);
                return (JEditorPane) find(frames[i], JEditorPane.class, new ArrayList()).get(0);
            }
        throw new AssertionError("no window " + title);
    }

    static void assertPage(JEditorPane pane, String url, String text) throws Exception {
        assertEquals(url, String.valueOf(pane.getPage()));
        for (int i = 0; i < 100 && !pane.getText().contains(text); i++) Thread.sleep(100);
        assertTrue(pane.getText(), pane.getText().contains(text));
    }
}
