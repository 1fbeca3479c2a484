package iw.browser;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Stand-alone window showing one HTML page, with links followed inside the same pane.
 */
class HTMLFrame extends JFrame implements HyperlinkListener {

    private JEditorPane _html;

    public HTMLFrame(String loc, String title) {
        setTitle(title);
        setSize(700, 600);

        getContentPane().setLayout(new BorderLayout());

        JPanel outPut = new JPanel();
        outPut.setLayout(new BorderLayout());
        getContentPane().add(outPut, "Center");

        URL url = null;
        // On a malformed URL or load failure the error is printed and the frame opens blank, with
        // no link listener.
        try {
            url = new URL(loc);
            // Set before the page loads: a change of editable rebuilds the pane's views, which the
            // loading thread is changing meanwhile.
            _html = new JEditorPane();
            _html.setEditable(false);
            _html.setPage(url);
            JScrollPane scroll = new JScrollPane();
            scroll.getViewport().add(_html, "Center");

            outPut.add(scroll, "Center");

            // Registered only after a successful load, so hyperlinkUpdate never runs with a null
            // _html.
            _html.addHyperlinkListener(this);
        } catch (MalformedURLException mue) {
            System.out.println("Malformed URL: " + mue);
        } catch (IOException ioe) {
            System.out.println("IOException: " + ioe);
        }
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Closing disposes of the frame; each opening action creates a new one.
                dispose();
            }
        });
    }

    public void hyperlinkUpdate(HyperlinkEvent evt) {
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // Saved so it can be restored after navigation, whether or not loading failed.
            Cursor oldCursor = _html.getCursor();

            JEditorPane pane = (JEditorPane) evt.getSource();

            // Handle frame hyperlinks notifications separately
            if (evt instanceof HTMLFrameHyperlinkEvent) {
                // Frame-targeted links update the frameset document in place instead of replacing
                // the whole page.
                HTMLFrameHyperlinkEvent frameEvt = (HTMLFrameHyperlinkEvent) evt;
                HTMLDocument doc = (HTMLDocument) pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(frameEvt);

            } else {
                try {
                    // Any failure, including runtime errors, is printed and the current page
                    // stays.
                    pane.setPage(evt.getURL());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            _html.setCursor(oldCursor);
        }
    }


}
