package jtp.ui.rs;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for jtp.ui.rs.UnambiguousFormat (the browser's "CNF Format"), written from its callers:
 * a KIF sentence in conjunctive normal form, as HTML text. (=> (p ?x) (q ?x)) gives
 * "(~p(?x) | q(?x))"; clauses are joined by " & ". forall is dropped; an existential variable
 * becomes a Skolem term sk1, sk2... of the free variables around it.
 */
public class UnambiguousFormat extends Format {

    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        List written = new ArrayList();
        List clauses = clauses(KIFReader.read(String.valueOf(obj)), false, new HashMap(), new ArrayList());
        for (Iterator it = clauses.iterator(); it.hasNext();)
            written.add("(" + KIFReader.join((List) it.next(), " | ", " | ") + ")");
        return toAppendTo.append(KIFReader.escape(KIFReader.join(written, " & ", " & ")));
    }

    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }

    /**
     * The clauses of expr, each a List of literals; negated tells that a not stands over expr.
     * skolems maps each existential variable in scope to its Skolem term; made counts them.
     */
    private static List clauses(Object expr, boolean negated, Map skolems, List made) {
        if (expr instanceof List) {
            List list = (List) expr;
            Object op = list.get(0);
            List args = list.subList(1, list.size());
            int n = args.size();
            if ("not".equals(op) && n == 1)
                return clauses(args.get(0), !negated, skolems, made);
            if ("<=>".equals(op) && n == 2) {
                List to = new ArrayList(list);
                to.set(0, "=>");
                List from = new ArrayList(list);
                from.set(0, "<=");
                return clauses(Arrays.asList(new Object[] {"and", to, from}), negated, skolems, made);
            }
            boolean and = "and".equals(op);
            boolean implies = ("=>".equals(op) || "<=".equals(op)) && n > 1;
            if (and || implies || "or".equals(op)) {
                // => and <=: an or of the conclusion and the negated premises
                int conclusion = "=>".equals(op) ? n - 1 : 0;
                List result = new ArrayList();
                List parts = new ArrayList();
                for (int i = 0; i < n; i++)
                    parts.add(clauses(args.get(i), negated != (implies && i != conclusion), skolems, made));
                if (and != negated) {
                    for (Iterator it = parts.iterator(); it.hasNext();)
                        result.addAll((List) it.next());
                    return result;
                }
                // a disjunction: a clause of each part in every clause
                result.add(new ArrayList());
                for (Iterator it = parts.iterator(); it.hasNext();) {
                    List partClauses = (List) it.next();
                    List product = new ArrayList();
                    for (Iterator r = result.iterator(); r.hasNext();) {
                        List clause = (List) r.next();
                        for (Iterator c = partClauses.iterator(); c.hasNext();) {
                            List joined = new ArrayList(clause);
                            joined.addAll((List) c.next());
                            product.add(joined);
                        }
                    }
                    result = product;
                }
                return result;
            }
            if (KIFReader.isQuantified(list)) {
                List free = new ArrayList();
                freeVariables(list, new ArrayList(), free);
                Map inner = new HashMap(skolems);
                for (Iterator it = ((List) list.get(1)).iterator(); it.hasNext();) {
                    Object var = it.next();
                    inner.remove(var);
                    if ("forall".equals(op) == negated) {
                        List skolem = new ArrayList(free);
                        skolem.add(0, "sk" + (made.size() + 1));
                        made.add(skolem);
                        inner.put(var, term(skolem, skolems));
                    }
                }
                return clauses(args.get(1), negated, inner, made);
            }
        }
        String atom = term(expr, skolems);
        return Arrays.asList(new Object[] {Arrays.asList(new Object[] {negated ? "~" + atom : atom})});
    }

    private static void freeVariables(Object expr, List bound, List free) {
        if (!(expr instanceof List)) {
            if (((String) expr).startsWith("?") && !bound.contains(expr) && !free.contains(expr))
                free.add(expr);
            return;
        }
        List list = (List) expr;
        if (KIFReader.isQuantified(list)) {
            List inner = new ArrayList(bound);
            inner.addAll((List) list.get(1));
            freeVariables(list.get(2), inner, free);
            return;
        }
        for (Iterator it = list.iterator(); it.hasNext();)
            freeVariables(it.next(), bound, free);
    }

    /** (p a ?x) is written p(a, ?x); an existential variable, as its Skolem term. */
    private static String term(Object expr, Map skolems) {
        if (!(expr instanceof List))
            return skolems.containsKey(expr) ? (String) skolems.get(expr) : (String) expr;
        List list = (List) expr;
        List args = new ArrayList();
        for (Iterator it = list.subList(1, list.size()).iterator(); it.hasNext();)
            args.add(term(it.next(), skolems));
        String head = term(list.get(0), skolems);
        return args.isEmpty() ? head : head + "(" + KIFReader.join(args, ", ", ", ") + ")";
    }
}
