/*
 * Menu action labelled Paste that always reports itself disabled.
 */
package iw.browser;

class ActionPaste extends GenericAction {

    public ActionPaste() {
        super("Paste");
    }

    @Override
    public boolean shouldBeEnabled() {
        return false;
    }
}
