/*
 * Builds the wff view for the browser's current URI. It loads the wff and can skip one step that
 * merely repeats it. It then fills a new panel with a UIWff per antecedent, a UIInferenceRule and
 * a UIWff for the conclusion, and hands the panel to the browser. The browser URI must be set
 * before construction or before a call to updateWffWrapper.
 */
package iw.browser;

import iw.model.IWInferenceRule;
import iw.model.IWInferenceStep;
import iw.model.IWKIF;
import iw.model.IWWff;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class WffWrapper implements Serializable {

    protected IWWff _wff;

    public WffWrapper() {
        updateWffWrapper();

    }

    public void updateWffWrapper() {
        JPanel _iwContent = new JPanel();
        _iwContent.setBorder(new EtchedBorder());
        _iwContent.setBackground(Color.white);
        IWInferenceStep infStep = null;

        UIBrowser b = UIBrowser.TheInstance;

        // Any exception ends the rebuild and is printed, leaving whatever browser updates had
        // already happened.
        try {
            _wff = IWWff.getWff(b.getURI(), b.getLensMagnitude() + 2);

            // Only the first inference step of the wff is used.
            Collection steps = _wff.getInferenceSteps();
            Iterator stIt = steps.iterator();
            if (stIt.hasNext()) {
                infStep = (IWInferenceStep) stIt.next();
            }
            if (b.getSimplifySameWffs()) {
                int counter = 0;
                IWKIF conclusionWff = _wff.getContent();
                IWKIF antWffContent = null;
                IWWff antWff = null;
                String antURI = null;
                if (infStep != null) {
                    Collection antecedents = infStep.getAntecedents();
                    for (Iterator it = antecedents.iterator(); it.hasNext();) {
                        antURI = (String) it.next();
                        // Each antecedent is loaded with PARTIAL_LOADING only to read its content.
                        // After the loop, antURI and antWffContent hold the last antecedent, which
                        // is the only one when counter is 1.
                        antWff = IWWff.getWff(antURI, IWWff.PARTIAL_LOADING);
                        antWffContent = antWff.getContent();
                        counter++;
                    }
                }
                // a single antecedent with the same content is skipped over
                if (counter == 1) {
                    // Only one level is skipped: if the antecedent loaded here also repeats its
                    // own single antecedent, it is shown as it is.
                    if (conclusionWff.equals(antWffContent)) {
                        _wff = IWWff.getWff(antURI, b.getLensMagnitude() + 2);
                        stIt = _wff.getInferenceSteps().iterator();
                        if (stIt.hasNext()) {
                            infStep = (IWInferenceStep) stIt.next();
                        }
                    }
                }
            }

            // Six rows by one column: two antecedents give four components and two empty rows,
            // while seven or more components make GridLayout add a second column.
            _iwContent.setLayout(new GridLayout(6, 1));

            IWWff ant = null;
            int count = 0;
            // A non-axiom wff with no inference step leaves infStep null, so the call below throws
            // and the catch ends the rebuild.
            if (!_wff.isAxiom()) {
                Collection antecedents = infStep.getAntecedents();
                for (Iterator it = antecedents.iterator(); it.hasNext();) {
                    ant = IWWff.getWff((String) it.next(), b.getLensMagnitude() + 1);
                    _iwContent.add(new UIWff(ant, infStep, ant.isAxiom()));
                    count++;
                }
            }
            // The rule row appears only when antecedents were shown; when the step lists no rule,
            // the button shows a blank.
            if (count > 0) {
                Collection irs = infStep.getInferenceRules();
                Iterator it = irs.iterator();
                if (it.hasNext()) {
                    _iwContent.add(new UIInferenceRule((IWInferenceRule) it.next()));
                } else {
                    _iwContent.add(new UIInferenceRule(null));
                }
            }

            _iwContent.add(new UIWff(_wff, infStep, true));

            b.setIWContentPanel(_iwContent);

            // Clears the ontology page that the conclusion's UIWff installed, leaving the trust
            // area blank for a derived wff.
            if (!_wff.isAxiom()) {
                HTMLPanel trustContent = new HTMLPanel();
                b.setTrustContentPanel(trustContent);
            }

            b.updateButtons();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
