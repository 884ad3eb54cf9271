/*
 * Splits a date-time string into typed tokens from one StringReader shared by all calls, so tokens
 * come out in the order they are requested; getNextToken first runs checkNextToken, which does not
 * consume input, and then consumes the token.
 */
package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.StringReader;

class TokenManager {
    private StringReader reader;

    public TokenManager(StringReader reader) {
        this.reader = reader;
    }

    /**
     * Returns true only if at least getMinLength() valid characters follow, reading on until the
     * mandatory character appears: with a minimum of 2 and a mandatory '-', the input "12-" is
     * read three characters deep. Any exception gives false.
     */
    public boolean checkNextToken(DateTimeTokenType tokenType) {
        boolean result = false;

        try {
            reader.mark(1024);

            int readLen = 0;
            int c;
            boolean foundMandatoryChar = false;

            // -1 means the token type has no mandatory character
            if (tokenType.mandatoryChar == -1) {
                foundMandatoryChar = true;
            }

            while (readLen < tokenType.getMinLength() || !foundMandatoryChar) {
                c = reader.read();
                readLen++;

                if (!tokenType.isValidChar(c)) {
                    return false;
                }

                if (c == tokenType.mandatoryChar) {
                    foundMandatoryChar = true;
                }
            }

            result = true;
        } catch (Exception e) {
        } finally {
            // Resetting to the mark in every case keeps the lookahead from moving the reader.
            try {
                reader.reset();
            } catch (Exception e2) {
            }
        }

        return result;
    }

    public DateTimeToken getNextToken(DateTimeTokenType tokenType)
      throws DateTimeException {
        if (!checkNextToken(tokenType)) {
            throw new DateTimeException("not valid date-time format");
        }

        StringBuffer sb = new StringBuffer();

        char c;

        try {
            int readLen = 0;

            // Reads up to getMaxLength() characters; an invalid one is pushed back by resetting to
            // the mark taken just before it, while a terminating one is consumed but left out of
            // the token.
            while (readLen < tokenType.getMaxLength()) {
                reader.mark(1024);
                c = (char)reader.read();
                readLen++;

                if (!tokenType.isValidChar(c)) {
                    reader.reset();

                    break;
                }

                if (tokenType.isTerminatingChar(c)) {
                    break;
                }

                sb.append(c);
            }
        } catch (Exception e) {
            throw new DateTimeException("not valid date-time format");
        }

        return new DateTimeToken(tokenType, new String(sb));
    }

    public boolean hasNextToken() throws Exception {
        boolean ret = false;

        try {
            ret = reader.ready();
        } catch (Exception e) {
        }

        return ret;
    }
}
