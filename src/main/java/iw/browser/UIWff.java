package iw.browser;

import iw.model.IWInferenceEngine;
import iw.model.IWInferenceStep;
import iw.model.IWWff;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JButton;

/**
 * A white, borderless button that shows one wff in the browser's current format and renders it
 * again when that format changes. WffWrapper creates one per antecedent and one for the
 * conclusion. Clicking a leaf shows an ontology or inference-engine page in the trust-content
 * area. Clicking a non-leaf makes its wff the browser's current URI and rebuilds the view.
 */
public class UIWff extends JButton implements ActionListener, PropertyChangeListener{

    private IWWff _wff;
    private IWInferenceStep _infStep;
    private String _URI;
    private boolean _isLeaf;

    public UIWff(){
        super();
        UIBrowser b = UIBrowser.TheInstance;
        // Subscribes to the browser's format property events; propertyChange reacts only to
        // WffFormat.
        b.addFormatPropListener(this);
        this.setBorder(null);
        this.setBackground(Color.white);
    }
    
    public UIWff(IWWff wff, IWInferenceStep iis, boolean isLeaf){
        this();
        UIBrowser b = UIBrowser.TheInstance;
        _isLeaf = isLeaf;
        _infStep = iis;
        setWff(wff);
        // Requires a non-null wff; a null one throws NullPointerException here.
        _URI = _wff.getURI();
        // WffWrapper passes true for the conclusion, so each rebuild installs the ontology page
        // first. WffWrapper then clears it when the conclusion is derived.
        if(_isLeaf)
            b.setTrustContentPanel(new HTMLPanel(IWBrowser.ONT_URL));
        addActionListener(this);
        StringBuffer formatedText = new StringBuffer();
        // Wrapping the formatted text in html tags makes the button render it as HTML;
        // updateFormat repeats the same steps.
        formatedText.append("<html>");
        b.getFormat().format(_wff.getContent(), formatedText, null);
        formatedText.append("</html>");
        try {
            setText(formatedText.toString());
        } catch (Exception ex) {
        }
    }

    public IWWff getWff(){
        return _wff;
    }

    public void setWff(IWWff wff){
        _wff = wff;
    }
    
    public String getURI(){
        return _URI;
    }

    public void setURI(String URI){
        _URI = URI;
    }
    
    public void updateFormat(){
        UIBrowser b = UIBrowser.TheInstance;
        StringBuffer formatedText = new StringBuffer();
        formatedText.append("<html>");
        b.getFormat().format(_wff.getContent(), formatedText, null);
        formatedText.append("</html>");
        setText(formatedText.toString());
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName().equals("WffFormat"))
            updateFormat();
    }

    public void actionPerformed(ActionEvent e) {
        UIWff src = (UIWff)e.getSource();
        UIBrowser b = UIBrowser.TheInstance;
        HTMLPanel trustContent = new HTMLPanel();
        if(_isLeaf)
        {
            if(src.getWff().isAxiom())
                trustContent = new HTMLPanel(IWBrowser.ONT_URL);
            else{
                // Only the first inference engine of the step is linked; with none, the base
                // engine page opens.
                Iterator engs = _infStep.getInferenceEngines().iterator();
                if(engs.hasNext()){
                    IWInferenceEngine eng = (IWInferenceEngine)engs.next();
                    trustContent = new HTMLPanel(IWBrowser.INF_ENG_URL + eng.getShortName());
                }
                else
                    trustContent = new HTMLPanel(IWBrowser.INF_ENG_URL);
            }
            b.setTrustContentPanel(trustContent);
        }
        else{
            // A non-leaf antecedent becomes the current wff, and the existing WffWrapper rebuilds
            // the whole view around it.
            b.setURI(src.getURI());
            WffWrapper wffWrapper = b.getWffWrapper();
            wffWrapper.updateWffWrapper();
        }
    }
}
