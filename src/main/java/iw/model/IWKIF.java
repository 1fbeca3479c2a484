package iw.model;

/**
 * The content of a wff: a sentence in KIF. Two contents are equal when their texts are.
 */
public class IWKIF {

	private String _text;

	IWKIF(String text) {
		_text = text;
	}

	public boolean equals(Object obj) {
		return (obj instanceof IWKIF) && _text.equals(((IWKIF) obj)._text);
	}

	public int hashCode() {
		return _text.hashCode();
	}

	public String toString() {
		return _text;
	}
}
