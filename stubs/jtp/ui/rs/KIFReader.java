package jtp.ui.rs;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-ins for the formats of jtp.ui.rs: reads one KIF sentence into a tree, a List
 * for each bracketed expression, a String for each word, variable or quoted string.
 */
class KIFReader {

    private String _text;
    private int _pos;

    private KIFReader(String text) {
        _text = text;
    }

    /** The tree of the first expression in the text; "" when there is none. */
    static Object read(String text) {
        return new KIFReader(text).next();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The items, separator between them, last before the last one: "a, b and c". */
    static String join(List items, String separator, String last) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0)
                b.append(i == items.size() - 1 ? last : separator);
            b.append(items.get(i));
        }
        return b.toString();
    }

    /** (forall (?x ...) S) or (exists (?x ...) S). */
    static boolean isQuantified(List list) {
        return ("forall".equals(list.get(0)) || "exists".equals(list.get(0))) && list.size() == 3
            && list.get(1) instanceof List;
    }

    private Object next() {
        skipSpace();
        int start = _pos;
        if (peek() == '(') {
            List list = new ArrayList();
            for (_pos++, skipSpace(); peek() != ')'; skipSpace())
                list.add(next());
            _pos++;
            // an empty pair of brackets is read as a word, so every list has a head
            return list.isEmpty() ? (Object) "()" : list;
        }
        if (peek() == '"') {
            int end = _text.indexOf('"', _pos + 1);
            _pos = end < 0 ? _text.length() : end + 1;
        }
        while (peek() != '(' && peek() != ')' && !Character.isWhitespace(peek()))
            _pos++;
        return _text.substring(start, _pos);
    }

    /** The next character; ')' at the end of the text, which closes what is open. */
    private char peek() {
        return _pos < _text.length() ? _text.charAt(_pos) : ')';
    }

    private void skipSpace() {
        while (Character.isWhitespace(peek()))
            _pos++;
    }
}
