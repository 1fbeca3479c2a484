/*
 * Menu action that switches the shared browser to the shared KIF format. It is enabled only while
 * the current format is not a KIFSentenceFormat.
 */
package iw.browser;

import java.awt.event.ActionEvent;

import jtp.ui.rs.KIFSentenceFormat;

class ActionKIFFormat extends GenericAction {

    public ActionKIFFormat() {
        super("KIF Format", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UIBrowser b = UIBrowser.TheInstance;
        b.setFormat(Actions._KIFFormat);
    }

    @Override
    public boolean shouldBeEnabled() {
        UIBrowser b = UIBrowser.TheInstance;
        return !(b.getFormat() instanceof KIFSentenceFormat);
    }
}
