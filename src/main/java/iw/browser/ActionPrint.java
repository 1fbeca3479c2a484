/*
 * Menu action labelled Print... whose handler ignores the event and does nothing.
 */
package iw.browser;

import java.awt.event.ActionEvent;

class ActionPrint extends GenericAction {

    public ActionPrint() {
        super("Print...");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

}
