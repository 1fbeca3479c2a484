package iw.services;

import javax.servlet.http.HttpServletRequest;

/**
 * This class holds the beginning and the end of the registry's pages.
 * 
 */
public class Template {

	public static final String FOOTNOTE = "<HR>\n" +
	                                      "<ADDRESS>Inference Web Registry</ADDRESS>\n" +
	                                      "</BODY>\n" +
	                                      "</HTML>\n";

	/**
	 * @param request the request the page answers
	 * 
	 * @return String with the head of a page and the start of its body
	 */
	public static String Header(HttpServletRequest request) {
		return "<HTML>\n" +
		       "<HEAD>\n" +
		       "<TITLE>Inference Web Registry</TITLE>\n" +
		       "<STYLE TYPE=\"text/css\">\n" +
		       "  .COLORED { background-color: #FFFFCC }\n" +
		       "  .rule { font-size: small }\n" +
		       "</STYLE>\n" +
		       "</HEAD>\n" +
		       "<BODY>\n" +
		       "<H2>Inference Web Registry</H2>\n";
	}
}
