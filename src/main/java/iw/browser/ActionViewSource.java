/*
 * Menu action that opens a new HTML frame on the browser's current URI, using that URI as the
 * window title too. It is always enabled.
 */
package iw.browser;

import java.awt.event.ActionEvent;

class ActionViewSource extends GenericAction {

    public ActionViewSource() {
        super("Source", NO_ICON);
    }

    public void actionPerformed(ActionEvent e) {
        UIBrowser b = UIBrowser.TheInstance;
        HTMLFrame source = new HTMLFrame(b.getURI(), b.getURI());
        source.setVisible(true);
    }

    public boolean shouldBeEnabled() {
        return true;
    }
}
