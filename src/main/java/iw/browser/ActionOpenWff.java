/*
 * Menu action that opens the wff whose URI is typed in a text field. The URI is stored first
 * because the new WffWrapper's constructor reads it from the browser.
 */
package iw.browser;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

class ActionOpenWff extends GenericAction {

    public ActionOpenWff() {
        super("Open WFF...", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source must be a JTextField; any other source throws ClassCastException.
        JTextField src = (JTextField)e.getSource();
        UIBrowser b = UIBrowser.TheInstance;
        b.setURI(src.getText());
        WffWrapper wffWrapper = new WffWrapper();
        b.setWffWrapper(wffWrapper);
    }

}
