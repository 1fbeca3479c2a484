/*
 * Builds the browser's main window and holds the viewing state that the actions read and change:
 * the current URI, the wff display format, the open wff wrapper and the same-wff setting. The
 * constructor publishes itself in TheInstance, wires the shared Actions objects into the menus and
 * the URI field, and lays out the URI bar above a split pane of proof and trust views. Setters
 * that change what may be enabled end with updateButtons, which re-evaluates every registered
 * action. Format changes are also announced to listeners as a WffFormat property change.
 */
package iw.browser;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.text.Format;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * The browser's main window: the menus, the URI field, the proof panel above and the trust panel
 * below.
 */
public class UIBrowser extends JFrame {

    /**
     * Each constructor call overwrites this, so when more than one window is built it names only
     * the last.
     */
    public static UIBrowser TheInstance;

    private String _URI = "";
    /**
     * Starts with the KIF format held in Actions.
     */
    private Format _format = Actions._KIFFormat;
    private WffWrapper _wffWrapper;
    private boolean _simplifySameWffs;

    private JTextField _URIField = new JTextField();
    private JScrollPane _iwContent = new JScrollPane();
    private JScrollPane _trustContent = new JScrollPane(new HTMLPanel());

    public UIBrowser() {
        super("Inference Web Browser");
        // Assigned before anything else, so the updateButtons call at the end of the constructor
        // already finds TheInstance set when it asks every action whether it should be enabled.
        TheInstance = this;
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        JMenuBar menus = new JMenuBar();
        JMenu file = new JMenu("File");
        file.add(Actions.Print);
        file.addSeparator();
        file.add(Actions.Exit);
        menus.add(file);
        JMenu edit = new JMenu("Edit");
        edit.add(Actions.Undo);
        edit.add(Actions.Redo);
        edit.addSeparator();
        edit.add(Actions.Cut);
        edit.add(Actions.Copy);
        edit.add(Actions.Paste);
        menus.add(edit);
        JMenu view = new JMenu("View");
        view.add(Actions.ViewSource);
        view.addSeparator();
        view.add(Actions.NDFormat);
        view.add(Actions.KIFFormat);
        view.add(Actions.CNFFormat);
        view.add(Actions.EnglishFormat);
        view.addSeparator();
        JMenu same = new JMenu("Same WFFs");
        same.add(Actions.ShowSameWffs);
        same.add(Actions.HideSameWffs);
        view.add(same);
        menus.add(view);
        JMenu help = new JMenu("Help");
        help.add(Actions.AboutInferenceWeb);
        help.add(Actions.InferenceWebSpec);
        menus.add(help);
        setJMenuBar(menus);

        // Pressing Enter in the URI field fires the OpenWff action, and the field's enabled state
        // follows that action's.
        _URIField.setAction(Actions.OpenWff);
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JLabel(" URI: "), BorderLayout.WEST);
        top.add(_URIField, BorderLayout.CENTER);
        getContentPane().add(top, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _iwContent, _trustContent);
        // Places the divider 380 pixels from the top, which gives the proof view the larger share
        // of the 700-pixel-high window.
        split.setDividerLocation(380);
        getContentPane().add(split, BorderLayout.CENTER);
        setSize(900, 700);
        updateButtons();
    }

    public String getURI() {
        return _URI;
    }

    public void setURI(String URI) {
        _URI = URI;
        // Only the shown text changes; setText fires no action, so setting the URI does not reopen
        // a wff. Edits the user types into the field do not reach _URI until setURI is called.
        _URIField.setText(URI);
    }

    public Format getFormat() {
        return _format;
    }

    public void setFormat(Format format) {
        Format old = _format;
        _format = format;
        // firePropertyChange sends nothing when the old and new formats are equal, so listeners
        // added through addFormatPropListener hear only real changes; the buttons are refreshed
        // either way.
        firePropertyChange("WffFormat", old, format);
        updateButtons();
    }

    public void addFormatPropListener(PropertyChangeListener l) {
        addPropertyChangeListener("WffFormat", l);
    }

    public WffWrapper getWffWrapper() {
        return _wffWrapper;
    }

    public void setWffWrapper(WffWrapper wffWrapper) {
        _wffWrapper = wffWrapper;
    }

    public void setIWContentPanel(JPanel panel) {
        _iwContent.setViewportView(panel);
    }

    public void setTrustContentPanel(HTMLPanel panel) {
        _trustContent.setViewportView(panel);
    }

    public void updateButtons() {
        Actions.updateAllEnabled();
    }

    public int getLensMagnitude() {
        return 1;
    }

    public boolean getSimplifySameWffs() {
        return _simplifySameWffs;
    }

    /**
     * Rebuilds the open wff, if any, with the new setting.
     */
    public void setSimplifySameWffs(boolean simplify) {
        // With no wff open, only the flag is stored and nothing is rebuilt.
        _simplifySameWffs = simplify;
        if (_wffWrapper != null)
            _wffWrapper.updateWffWrapper();
        updateButtons();
    }
}
