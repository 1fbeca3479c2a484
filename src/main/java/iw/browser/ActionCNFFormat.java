/*
 * Menu action that switches the shared browser to the CNF rendering, the shared UnambiguousFormat
 * instance. It reports itself enabled only while some other format is active.
 */
package iw.browser;

import java.awt.event.ActionEvent;

import jtp.ui.rs.UnambiguousFormat;

class ActionCNFFormat extends GenericAction {

    public ActionCNFFormat() {
        super("CNF Format", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
        UIBrowser b = UIBrowser.TheInstance;
        b.setFormat(Actions._CNFFormat);
    }

    @Override
    public boolean shouldBeEnabled() {
        UIBrowser b = UIBrowser.TheInstance;
        return !(b.getFormat() instanceof UnambiguousFormat);
    }
    
}
