package iw.browser;

import java.awt.event.ActionEvent;

class ActionInferenceWebSpec extends GenericAction {

    public ActionInferenceWebSpec() {
        super("IW Specification", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each activation builds a new frame; closing one disposes of it.
        HTMLFrame spec = new HTMLFrame(IWBrowser.SPEC_URL, IWBrowser.SPEC_TITLE);
        spec.setVisible(true);
    }

    @Override
    public boolean shouldBeEnabled() {
        return true;
    }
    
}
