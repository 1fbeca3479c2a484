package iw.services;

import iw.model.IWInferenceEngine;

/**
 * Class which provides more details on a particular Inference Engine.<p>
 */

public class DetailsInferenceEngine implements LookupDetails
{
  protected IWInferenceEngine _inferenceEngine = null;

  protected String _out  = "";
  protected String _mode = "";
  protected int    _header = -1;

 /**
  * Constructor to get the individual with the given name.
  *
  * @param   header  is 1 to print the header and 0 to suppress it
  * @param   name    is the short name of the object to look up
  * @param   mode    is 'full' to also list the inference rules
  */

 public DetailsInferenceEngine ( int header, String name, String mode )
 { 
   _header = header;
   _mode = mode;
   
   String uri = IWRegistry.getURI( IWRegistry.INFERENCE_ENGINE, name );
   
   try
   {
     _inferenceEngine = IWInferenceEngine.getInferenceEngine( uri );
   }
   catch ( Exception e )
   {
     _out = "<H3>Inference engine " + escapeHtml( name ) +
            " is not in the Inference Web registry.</H3>";
   }
 }

 public static String escapeHtml ( String text )
 {
   String s = String.valueOf( text );
   StringBuffer sb = new StringBuffer( s.length() );
   for ( int i = 0; i < s.length(); i++ )
   {
     char c = s.charAt( i );
     switch ( c )
     {
       case '<':  sb.append( "&lt;" );   break;
       case '>':  sb.append( "&gt;" );   break;
       case '&':  sb.append( "&amp;" );  break;
       case '"':  sb.append( "&quot;" ); break;
       case '\'': sb.append( "&#39;" );  break;
       default:   sb.append( c );        break;
     }
   }
   return sb.toString();
 }

 public String getTitle ( ) 
 {
   if ( _inferenceEngine == null ) return "";
   return "Inference Engine: " + escapeHtml( _inferenceEngine.getShortName() );
 }
   

 /**
  * Returns an HTML string encapsulating all details of the given inference engine
  */

  public String toString ( )
  {
    if ( null == _inferenceEngine ) return _out;

    _out = "";
    if ( _header == 1 ) _out += "<H3>" + getTitle() + "</H3>\n";

    _out += "<UL>\n";

    _out += "<LI><B>Full name</B>: " + escapeHtml( _inferenceEngine.getFullName() ) + "\n";
    _out += "<LI><B>URL</B>: <A HREF=\"" + escapeHtml( _inferenceEngine.getURL() ) + "\">" + escapeHtml( _inferenceEngine.getURL() ) + "</A>\n";

    _out += "<LI><B>Source(s)</B>: \n";

    DetailsSources ds = new DetailsSources( _inferenceEngine.getSources() );

    _out += ds.toString();

    if ( _mode.equals("full") )
    {
      _out += "<LI><B>Inference Rule(s)</B>:\n";
      DetailsInferenceRules dir = new DetailsInferenceRules( _inferenceEngine.getInferenceRules() );

      _out += dir.toString();
    }

    _out += "</UL>\n";

    return _out;

  } // toString
}
