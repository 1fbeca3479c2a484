package iw.services;

import static iw.services.DetailsInferenceEngine.escapeHtml;

import iw.model.IWSource;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Class which provides more details on a list of Source objects
 */

public class DetailsSources
{
  protected List _sources = Collections.EMPTY_LIST;

  protected String _out = "";

 /**
  * Constructor taking the sources to describe
  *
  * @param   sources  list of sources to describe
  */

 public DetailsSources ( List sources )
 { _sources = sources;  }


 /**
  * Returns an HTML string encapsulating all details of the given sources
  */

  public String toString ( )
  {
    if ( null == _sources ) return "No sources\n";

    _out = "<UL>\n";

    for ( Iterator iter = _sources.iterator(); iter.hasNext(); )
    {
      IWSource src = (IWSource) iter.next();

      _out += "<LI>" + escapeHtml( src.getShortName() ) + ": " + escapeHtml( src.getAuthor() ) + "\n";
    }

    _out += "</UL>\n";

    return _out;

  } // toString
}
