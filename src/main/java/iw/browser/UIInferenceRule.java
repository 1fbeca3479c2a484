package iw.browser;

import iw.model.IWInferenceRule;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Draws the rule line between the antecedents and the conclusion in the wff view: a long
 * underscore bar followed by a button bearing the rule's short name. Clicking the button shows
 * that rule's page in the browser's trust-content area.
 */
public class UIInferenceRule extends JPanel
        implements ActionListener {

    protected IWInferenceRule _ir;
    protected String _URI;
    protected JButton _IRButton;
    
    public UIInferenceRule(){
        super();
        _IRButton = new JButton(" ");
        // A null rule leaves the button showing one space; the one-argument constructor then
        // replaces it with the rule's short name.
        setInferenceRule(null);
        _IRButton.setEnabled(true);
        _IRButton.addActionListener(this);
        setLayout(new FlowLayout());
        setBorder(null);
        setBackground(Color.white);
        JLabel padding1 = new JLabel(filler(" ", 5));
        padding1.setBackground(Color.white);
        JLabel bar = new JLabel(filler("_", 100));
        bar.setBackground(Color.white);
        JLabel padding2 = new JLabel(filler(" ", 5));
        padding2.setBackground(Color.white);
        this.add(padding1);
        this.add(bar);
        this.add(padding2);
        this.add(_IRButton);
    }
    
    public UIInferenceRule(IWInferenceRule ir){
        this();
        setInferenceRule(ir);
    }

    public IWInferenceRule getInferenceRule(){
        return _ir;
    }

    public void setInferenceRule(IWInferenceRule ir){
        _ir = ir;
        if(_ir != null)
            _IRButton.setText(_ir.getShortName());
        else
            _IRButton.setText(" ");
    }

    public String getURI(){
        return _URI;
    }

    public void setURI(String URI){
        _URI = URI;
    }
    
    /**
     * Repeats letter t + 1 times because the loop bound is inclusive: filler("_", 100) gives 101
     * underscores, filler(" ", 5) gives six spaces, and a negative t gives an empty string.
     */
    public String filler(String letter, int t){
        String a = "";
        for(int i = 0; i <= t; i ++)
            a = a + letter;
        return a;
    }
    
    public void actionPerformed(ActionEvent e) {
        HTMLPanel trustContent = null;
        // Without a rule the base rule page opens; otherwise the rule's short name is appended
        // directly to the base URL, with no separator added.
        if(_ir == null)
            trustContent = new HTMLPanel(IWBrowser.INF_RULE_URL);
        else
            trustContent = new HTMLPanel(IWBrowser.INF_RULE_URL + _ir.getShortName());
        UIBrowser b = UIBrowser.TheInstance;
        b.setTrustContentPanel(trustContent);
    }
}
