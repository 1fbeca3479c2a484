/*
 * Menu action labelled Copy that always reports itself disabled.
 */
package iw.browser;

class ActionCopy extends GenericAction {

    public ActionCopy() {
        super("Copy");
    }


    @Override
    public boolean shouldBeEnabled() {
        return false;
    }
}
