/*
 * Menu action labelled Undo that always reports itself disabled.
 */
package iw.browser;

class ActionUndo extends GenericAction {

    public ActionUndo() {
        super("Undo");
    }

    @Override
    public boolean shouldBeEnabled() {
        return false;
    }
    
    
}
