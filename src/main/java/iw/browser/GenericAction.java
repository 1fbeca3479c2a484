package iw.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Common base of the browser's actions; each registers itself in Actions._allActions so that
 * Actions.updateAllEnabled reaches it.
 */
public abstract class GenericAction extends AbstractAction {

    public static final Icon NO_ICON = null;

    public GenericAction(String name) {
        super(name);
        Actions._allActions.addElement(this);
    }

    public GenericAction(String name, Icon icon) {
        super(name, icon);
        Actions._allActions.addElement(this);
    }

    public void actionPerformed(ActionEvent e) {
    }

    public boolean shouldBeEnabled() {
        return true;
    }

    public void updateEnabled() {
        setEnabled(shouldBeEnabled());
    }
}
