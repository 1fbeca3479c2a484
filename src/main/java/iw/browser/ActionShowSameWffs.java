/*
 * Menu action that turns off the browser's simplify-same-wffs flag, so WffWrapper no longer skips
 * repeated steps. It is enabled only while that flag is on.
 */
package iw.browser;

import java.awt.event.ActionEvent;

class ActionShowSameWffs extends GenericAction {

    public ActionShowSameWffs() {
        super("Show", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UIBrowser b = UIBrowser.TheInstance;
        b.setSimplifySameWffs(false);
    }

    @Override
    public boolean shouldBeEnabled() {
        UIBrowser b = UIBrowser.TheInstance;
        return b.getSimplifySameWffs();
    }
}
