/*
 * Menu action that switches the shared browser to the shared English sentence format. It is
 * enabled only while the current format is not a CompleteEnglishSentenceFormat.
 */
package iw.browser;

import java.awt.event.ActionEvent;

import jtp.ui.rs.CompleteEnglishSentenceFormat;

class ActionEnglishFormat extends GenericAction {

    public ActionEnglishFormat() {
        super("English Format", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UIBrowser b = UIBrowser.TheInstance;
        b.setFormat(Actions._EnglishFormat);
    }

    @Override
    public boolean shouldBeEnabled() {
        UIBrowser b = UIBrowser.TheInstance;
        return !(b.getFormat() instanceof CompleteEnglishSentenceFormat);
    }
    
}
