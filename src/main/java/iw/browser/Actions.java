/*
 * Holds a shared instance of each browser action, plus the three sentence formats that the format
 * actions install and test against. updateAllEnabled asks each registered action to recompute its
 * enabled state.
 */
package iw.browser;

import java.text.Format;
import java.util.Enumeration;
import java.util.Vector;

import jtp.ui.rs.CompleteEnglishSentenceFormat;
import jtp.ui.rs.KIFSentenceFormat;
import jtp.ui.rs.UnambiguousFormat;

public class Actions {

    /**
     * Registry walked by updateAllEnabled; every entry must be a GenericAction, or the cast there
     * throws ClassCastException.
     */
    static Vector _allActions = new Vector(100);
    
    public static GenericAction OpenWff = new ActionOpenWff();
    public static GenericAction Print = new ActionPrint();
    public static GenericAction Exit = new ActionExit();
    
    public static GenericAction Undo = new ActionUndo();
    public static GenericAction Redo = new ActionRedo();
    public static GenericAction Cut = new ActionCut();
    public static GenericAction Copy = new ActionCopy();
    public static GenericAction Paste = new ActionPaste();
    
    public static GenericAction NDFormat = new ActionNDFormat();
    public static GenericAction KIFFormat = new ActionKIFFormat();
    public static GenericAction CNFFormat = new ActionCNFFormat();
    public static GenericAction EnglishFormat = new ActionEnglishFormat();
        
    public static GenericAction ViewSource = new ActionViewSource();
    public static GenericAction ShowSameWffs = new ActionShowSameWffs();
    public static GenericAction HideSameWffs = new ActionHideSameWffs();

    public static GenericAction AboutInferenceWeb = new ActionAboutInferenceWeb();
    public static GenericAction InferenceWebSpec = new ActionInferenceWebSpec();
    
    /**
     * Shared format instances: the format actions pass these to setFormat, and their
     * shouldBeEnabled checks test the current format's class. Replacing one with an instance of
     * another class changes which menu item is disabled.
     */
    public static Format _KIFFormat = new KIFSentenceFormat();
    public static Format _CNFFormat = new UnambiguousFormat();
    public static Format _EnglishFormat = new CompleteEnglishSentenceFormat();

    /**
     * Notifies all actions that they must reevaluate whether they should
     * be enabled or not.
     */
    public static void updateAllEnabled() {
        for (Enumeration e = _allActions.elements(); e.hasMoreElements(); ) {
            ((GenericAction)e.nextElement()).updateEnabled();
        }
    }
}
