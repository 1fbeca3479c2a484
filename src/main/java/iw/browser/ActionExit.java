/*
 * Menu action that ends the whole JVM with exit status zero, without any prompt.
 */
package iw.browser;

import java.awt.event.ActionEvent;

class ActionExit extends GenericAction {

    public ActionExit() {
        super("Exit", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        System.exit(0);
        
    }

}
