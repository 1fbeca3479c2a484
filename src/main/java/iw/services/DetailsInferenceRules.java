package iw.services;

import iw.model.IWInferenceRule;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Class which provides more details on a list of Inference Rule objects
 *
 * @see    iw.services.DetailsInferenceEngine
 */

public class DetailsInferenceRules
{
  protected List _irs = Collections.EMPTY_LIST;

  protected String _out = "";

 /**
  * Constructor taking the inference rules to describe
  *
  * @param   irs  list of inference rules to describe
  */

 public DetailsInferenceRules ( List irs )
 { _irs = irs;  }


 /**
  * Returns an HTML string encapsulating all details of the given rule set
  */

  public String toString ( )
  {
    if ( null == _irs ) return "No inference rule specified\n";

    _out = "<UL>\n";

    for ( Iterator iter = _irs.iterator(); iter.hasNext(); )
    {
      DetailsInferenceRule ir = new DetailsInferenceRule( 0, (IWInferenceRule) iter.next() );

      _out += ir.toString();

      if ( iter.hasNext() )  _out += "<HR>\n";
    }

    _out += "</UL>\n";

    return _out;

  } // toString
}
