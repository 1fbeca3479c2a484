/*
 * Menu action labelled Cut that always reports itself disabled.
 */
package iw.browser;

class ActionCut extends GenericAction {

    public ActionCut() {
        super("Cut");
    }

    @Override
    public boolean shouldBeEnabled() {
        return false;
    }

}
