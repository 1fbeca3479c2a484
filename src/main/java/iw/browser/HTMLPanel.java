/*
 * A read-only HTML pane for the browser's trust-content area. The URL constructor loads a page,
 * registers the pane with the browser and follows clicked links inside itself. The no-argument
 * constructor gives an empty pane with no listener.
 */
package iw.browser;

import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class HTMLPanel extends JEditorPane implements HyperlinkListener {

    /**
     * Used to clear the trust-content area: no page is loaded and no link listener is attached.
     */
    public HTMLPanel(){
        super();
    }
    
    public HTMLPanel(String loc) {
        UIBrowser b = UIBrowser.TheInstance;

        URL url = null;
        try {
            url = new URL(loc);
            // Set before the page loads: a change of editable rebuilds the pane's views, which the
            // loading thread is changing meanwhile.
            setEditable(false);
            setPage(url);
            // Reached only when setPage did not throw, so a bad URL leaves the pane unregistered;
            // callers such as UIWff and UIInferenceRule still install it themselves.
            b.setTrustContentPanel(this);
            addHyperlinkListener(this);
        } catch (MalformedURLException mue) {
            System.out.println("[HTMLPanel] Malformed URL " + mue);
        } catch (IOException ioe) {
            System.out.println("[HTMLPanel] IOException: " + ioe);
        }
    }

    public void hyperlinkUpdate(HyperlinkEvent evt) {
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // Saved so the pane's cursor is put back after the navigation below, whatever setPage
            // left it as.
            Cursor oldCursor = getCursor();

            JEditorPane pane = (JEditorPane) evt.getSource();

            // Handle frame hyperlinks notifications separately
            if (evt instanceof HTMLFrameHyperlinkEvent) {
                // Links inside an HTML frameset are handed to the document, which loads the target
                // into the named frame instead of replacing the whole pane.
                HTMLFrameHyperlinkEvent frameEvt = (HTMLFrameHyperlinkEvent) evt;
                HTMLDocument doc = (HTMLDocument) pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(frameEvt);

            } else {
                try {
                    // Ordinary links replace the page in this same pane; any failure is printed
                    // rather than thrown.
                    pane.setPage(evt.getURL());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            setCursor(oldCursor);
        }
    }
}
