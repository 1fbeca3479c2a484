package jtp.ui.rs;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for jtp.ui.rs.KIFSentenceFormat, written from its callers: a KIF sentence in KIF, one
 * space between items, as HTML text.
 */
public class KIFSentenceFormat extends Format {

    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        return toAppendTo.append(KIFReader.escape(kif(KIFReader.read(String.valueOf(obj)))));
    }

    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }

    private static String kif(Object expr) {
        if (!(expr instanceof List))
            return (String) expr;
        List items = new ArrayList();
        for (Iterator it = ((List) expr).iterator(); it.hasNext();)
            items.add(kif(it.next()));
        return "(" + KIFReader.join(items, " ", " ") + ")";
    }
}
