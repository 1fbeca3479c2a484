package jtp.ui.rs;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for jtp.ui.rs.CompleteEnglishSentenceFormat, written from its callers: a KIF sentence
 * as one English sentence, as HTML text. (=> (Man ?x) (Mortal ?x)) gives
 * "If x is Man, then x is Mortal."
 */
public class CompleteEnglishSentenceFormat extends Format {

    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        String s = sentence(KIFReader.read(String.valueOf(obj)));
        if (s.length() > 0)
            s = Character.toUpperCase(s.charAt(0)) + s.substring(1) + ".";
        return toAppendTo.append(KIFReader.escape(s));
    }

    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }

    private static String sentence(Object expr) {
        if (!(expr instanceof List))
            return term(expr);
        List list = (List) expr;
        Object op = list.get(0);
        List args = list.subList(1, list.size());
        int n = args.size();
        // a connective of another arity reads as a relation
        if ("not".equals(op) && n == 1)
            return "it is not the case that " + sentence(args.get(0));
        if ("and".equals(op))
            return KIFReader.join(read(args, true), ", ", " and ");
        if ("or".equals(op))
            return KIFReader.join(read(args, true), ", ", " or ");
        if (("=>".equals(op) || "<=".equals(op)) && n > 1) {
            // the conclusion is last in =>, first in <=
            int c = "=>".equals(op) ? n - 1 : 0;
            List premises = new ArrayList(args);
            premises.remove(c);
            return "if " + KIFReader.join(read(premises, true), ", ", " and ") + ", then " + sentence(args.get(c));
        }
        if ("<=>".equals(op) && n == 2)
            return sentence(args.get(0)) + " if and only if " + sentence(args.get(1));
        if (KIFReader.isQuantified(list)) {
            List vars = (List) args.get(0);
            String names = KIFReader.join(read(vars, false), ", ", " and ");
            if ("forall".equals(op))
                return "for all " + names + ", " + sentence(args.get(1));
            return (vars.size() == 1 ? "there is some " : "there are some ") + names
                + " such that " + sentence(args.get(1));
        }
        if ("=".equals(op) && n == 2)
            return term(args.get(0)) + " equals " + term(args.get(1));
        if (n == 0)
            return term(op);
        if (n == 1)
            return term(args.get(0)) + " is " + term(op);
        if (n == 2)
            return term(args.get(0)) + " " + term(op) + " " + term(args.get(1));
        return term(op) + " holds for " + KIFReader.join(read(args, false), ", ", " and ");
    }

    /** A variable ?x reads "x"; a function term (f a ?x) reads "f(a, x)". */
    private static String term(Object expr) {
        if (expr instanceof List) {
            List list = (List) expr;
            return term(list.get(0)) + "(" + KIFReader.join(read(list.subList(1, list.size()), false), ", ", ", ") + ")";
        }
        String word = (String) expr;
        return word.startsWith("?") ? word.substring(1) : word;
    }

    private static List read(List exprs, boolean sentences) {
        List result = new ArrayList();
        for (Iterator it = exprs.iterator(); it.hasNext();) {
            Object expr = it.next();
            result.add(sentences ? sentence(expr) : term(expr));
        }
        return result;
    }
}
