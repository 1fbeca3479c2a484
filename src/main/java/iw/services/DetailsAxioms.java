package iw.services;

import iw.model.IWAxiom;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Class which provides more details on a list of Axiom objects
 */

public class DetailsAxioms
{
  protected List _axioms = Collections.EMPTY_LIST;

  protected String _out = "";

 /**
  * Constructor taking the axioms to describe
  *
  * @param   axioms  list of axioms to describe
  */

 public DetailsAxioms ( List axioms )
 { _axioms = axioms;  }


 /**
  * Returns an HTML string encapsulating all details of the given axiom set
  */

  public String toString ( )
  {
    if ( null == _axioms ) return "No axioms\n";

    _out = "<UL>\n";

    for ( Iterator iter = _axioms.iterator(); iter.hasNext(); )
    {
      DetailsAxiom as = new DetailsAxiom( 0, (IWAxiom) iter.next() );

      _out += as.toString();

      if ( iter.hasNext() )  _out += "<HR>\n";
    }

    _out += "</UL>\n";

    return _out;

  } // toString
}
