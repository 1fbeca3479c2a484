/*
 * Menu action for a natural deduction format; it is always disabled and sets no format.
 */
package iw.browser;

class ActionNDFormat extends GenericAction {

    public ActionNDFormat() {
        super("Natural Deduction Format", NO_ICON);
    }

    @Override
    public boolean shouldBeEnabled() {
        return false;
    }

}
