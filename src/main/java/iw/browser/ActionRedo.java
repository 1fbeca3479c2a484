/*
 * Menu action labelled Redo that always reports itself disabled.
 */
package iw.browser;

class ActionRedo extends GenericAction {

    public ActionRedo() {
        super("Redo");
    }

    @Override
    public boolean shouldBeEnabled() {
        return false;
    }
}
