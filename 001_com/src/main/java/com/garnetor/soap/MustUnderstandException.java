package com.garnetor.soap;

import javax.xml.namespace.QName;

/**
 * Thrown when header blocks marked mustUnderstand were not understood by any handler.
 */
public class MustUnderstandException extends RuntimeException {
    private QName[] causeHeaders;

    /**
     * @param causeHeaders names of the header blocks not understood
     */
    public MustUnderstandException(QName[] causeHeaders) {
        // QName.toString gives "{uri}local", so two headers read as "{ns}a, {ns}b".
        super("Header blocks not understood: " + names(causeHeaders));
        this.causeHeaders = causeHeaders;
    }

    /**
     * Returns the names of the header blocks not understood.
     */
    public QName[] getCauseHeaders() {
        // Returns the array given to the constructor, not a copy.
        return causeHeaders;
    }

    private static String names(QName[] headers) {
        StringBuffer sb = new StringBuffer();
        // A null array gives an empty list instead of failing, so the constructor accepts null.
        for (int i = 0; headers != null && i < headers.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(headers[i]);
        }
        return sb.toString();
    }
}
