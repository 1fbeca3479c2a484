package iw.browser;

import java.awt.event.ActionEvent;

/**
 * Menu action that opens the About page in its own window.
 */
class ActionAboutInferenceWeb extends GenericAction {

    public ActionAboutInferenceWeb() {
        super("About Inference Web", NO_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each activation builds a new frame; closing one disposes of it.
        HTMLFrame about = new HTMLFrame(IWBrowser.ABOUT_URL, IWBrowser.ABOUT_TITLE);
        about.setVisible(true);
    }

    @Override
    public boolean shouldBeEnabled() {
        return true;
    }
    
}
