/*
 * Menu action that turns on the browser's simplify-same-wffs flag, which WffWrapper reads when it
 * rebuilds. It is enabled only while that flag is off.
 */
package iw.browser;

import java.awt.event.ActionEvent;

class ActionHideSameWffs extends GenericAction {

    public ActionHideSameWffs() {
        super("Hide", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UIBrowser b = UIBrowser.TheInstance;
        b.setSimplifySameWffs(true);
    }

    @Override
    public boolean shouldBeEnabled() {
        UIBrowser b = UIBrowser.TheInstance;
        return !b.getSimplifySameWffs();
    }
    
}
