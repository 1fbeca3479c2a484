package iw.browser;

import java.awt.event.ActionEvent;

class ActionInferenceWebSpec extends GenericAction {

    public ActionInferenceWebSpec() {
        super("IW Specification", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each activation builds a new frame; closing one only hides it.
        HTMLFrame spec = new HTMLFrame(IWBrowser.SPEC_URL, IWBrowser.SPEC_TITLE);
        spec.setVisible(true);
    }

    @Override
    public boolean shouldBeEnabled() {
        return true;
    }
    
}
