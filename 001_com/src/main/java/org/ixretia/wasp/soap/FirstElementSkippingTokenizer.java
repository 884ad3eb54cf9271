package org.ixretia.wasp.soap;

import java.io.IOException;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.TokenizerWrapper;

/**
 * This tokenizer is able to skip the first element in the document
 * (or its content) and also the end of the document.
 * The token provided will be the document end signal.
 * 
 */
public class FirstElementSkippingTokenizer extends TokenizerWrapper {

    private boolean skipContent;
    /**
     * Once set, every further call to next() throws.
     */
    private boolean endSignalized = false;
    private boolean startSkipped = false;
    
    private boolean omitNamespaceDecls;
    /**
     * Namespace declarations of the skipped element. Stays null when omitNamespaceDecls is set; in
     * that case nothing is copied to children.
     */
    private DeclaredPrefixesStack dps;
    /**
     * Nesting relative to the skipped first element: 0 is directly inside it, and -1 means its end
     * tag was read, which is reported as document end.
     */
    private int depth = 0;
    private boolean endReached = false;
    
    public FirstElementSkippingTokenizer (Tokenizer tokenizer) {
        this(tokenizer, false, false);
    }
    
    /**
     * Creates new FirstElementSkippingTokenizer Object.
     * @param tokenizer underlying tokenizer
     * @param skipContent if true, skip content of skipped element,
     *  otherwise skip whole element
     * @param omitNamespaceDecls if true namespace declarations declared
     *  within skipped element will be omitted, otherwise every namespace declaration
     *  is added to the first element
     */
    public FirstElementSkippingTokenizer (Tokenizer tokenizer, boolean skipContent, boolean omitNamespaceDecls) {  
       super(tokenizer);
       this.skipContent = skipContent;
       this.omitNamespaceDecls = omitNamespaceDecls;
       this.dps = null;
    }
    
    /**
     * Retrieves the next token in the input data stream without
     * calling the corresponding getter for that token.
     *
     * @return type of the next returned token.
     *
     * @exception TokenizerException if nothing follows current token
     *          or document end is reached.
     * @exception java.io.IOException if input/output error occurs
     */
    public byte next() throws TokenizerException, IOException {
        if (endSignalized) throw new TokenizerException("Already at the end of the document!");
        byte next = super.next();
        switch (next) {
            case Tokenizer.START_TOKEN: // element start
                // The first element start never reaches the caller; it is replaced by the token
                // that follows it. Example: for <a><b/><c>t</c></a> the caller sees start b, end
                // b, start c, text, end c, and then document end (1) in place of end a. Depth
                // moves 1, 0, 1, 0, -1.
                if (!startSkipped) {
                    startSkipped = true;
                    initDPS();
                    next = skipToken();
                    if (next == Tokenizer.START_TOKEN) {
                        depth++;
                    } else if (next == Tokenizer.END_TOKEN) {
                        depth--;
                        endSignalized = true;
                        return 1; // document end
                    }
                } else {
                    if (endReached) {
                        endReached = false;
                    }
                    depth++;
                }
                break;
            case Tokenizer.END_TOKEN: // element end
                depth--;
                if (depth == 0) {
                    endReached = true;
                } else if (depth == -1) {
                    endSignalized = true;
                    return 1; // document end
                }
                break;
            case Tokenizer.CONTENT: // text
                // Text directly inside the skipped element is dropped when skipContent is set.
                // Each dropped text token adds one recursive call.
                if (skipContent  && depth == 0) return next();
                break;
        }
        return next;
    }
    
    /** Constructs a immutable copy of the tokenizer's state */
    protected TokenizerWrapper.TokenizerState getCurrentState() {

        // Checked exceptions are wrapped because this override cannot declare them.
        try {
            if (!startSkipped) {
                startSkipped = true;
                // initDPS runs before skipFirstToken, so the prefixes are read while the
                // underlying tokenizer is still at the skipped element.
                initDPS();
                byte next = skipFirstToken();
                // Empty first element: its end tag is consumed and the returned state reports
                // document end. depth is not moved to -1 here, but endSignalized stops any further
                // next().
                if (next == Tokenizer.END_TOKEN) {
                    Token currentToken = new Token();
                    endSignalized = true;
                    currentToken.type = 1;
                    return new DefaultTokenizerState(currentToken);
                }
            }
        } catch (TokenizerException ex) {
            throw new RuntimeWrappedException("Unable to skip first token!", ex);
        } catch ( IOException ex) {
            throw new RuntimeWrappedException("Unable to skip first token!", ex);
        }
        
        return super.getCurrentState();
    }

    private void initDPS() throws TokenizerException, IOException {
        if (!omitNamespaceDecls) {
            dps = new DeclaredPrefixesStack();
            getTokenizer().pushNewlyDeclaredPrefixes(dps);
        }
    }
    
    private byte skipFirstToken() throws TokenizerException, IOException {
        byte next = skipToken();
        if (next == Tokenizer.START_TOKEN) depth++;
        return next;
    }
    
    /**
     * Returns how many entries this call added to newPrefixes, including those copied from the
     * skipped element.
     */
    public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack newPrefixes) {        
        try {
            int oldUse = newPrefixes.used;
            if (!startSkipped) {
                startSkipped = true;
                initDPS();
                skipFirstToken();
            }
            getTokenizer().pushNewlyDeclaredPrefixes(newPrefixes);
            // Only direct children (depth 1) receive the skipped element's declarations, so those
            // prefixes stay declared once the element itself is removed.
            if (depth == 1) copyDPS(dps, newPrefixes);
            return newPrefixes.used - oldUse;
        } catch (TokenizerException ex) {
            throw new RuntimeWrappedException(ex);
        } catch (IOException ex) {
            throw new RuntimeWrappedException(ex);
        }
    }
    
    // moves values source -> destination
    private void copyDPS(DeclaredPrefixesStack source, DeclaredPrefixesStack destination) {
        // source is only read and never cleared. A prefix already present in destination keeps its
        // destination value.
        if ((source == null) || (source.used == 0)) return;
        int newSize = destination.used + source.used;
        if (newSize == 0) return;
        // enlarge runs before any write, so the entries appended after destination.used fit.
        destination.enlarge(source.used);
        int j = destination.used;
        for (int i=0; i<source.used; i++) {
            String prefix = source.prefixes[i];
            String prefixValue = source.prefixValues[i];
            String previousPrefixValue = source.previousPrefixValues[i];
            int prefixDestPos = findPrefix(destination, prefix);
            if (prefixDestPos < 0) {
                destination.prefixes[j] = prefix;
                destination.prefixValues[j] = prefixValue;
                destination.previousPrefixValues[j] = previousPrefixValue;
                j++;
            }
        }
        destination.used = j;
    }

    /**
     * Returns -1 for a null or empty destination. prefix must not be null, since equals is called
     * on it.
     */
    private int findPrefix(DeclaredPrefixesStack destination, String prefix) {
        if ((destination == null) || (destination.used == 0)) return -1;
        for (int i=0; i<destination.used; i++) {
            String destPrefix = destination.prefixes[i];
            if (prefix.equals(destPrefix)) return i;
        }
        return -1;
    }
    
    /**
     * With skipContent, leading text tokens are consumed too, so the returned token is never text
     * (4).
     */
    private byte skipToken() throws TokenizerException, IOException {
        byte next;
        Tokenizer tokenizer = getTokenizer();
        if (skipContent) {
            // skip text tokens
            while (((next = tokenizer.next()) == Tokenizer.CONTENT));
        } else {
            next = tokenizer.next();
        }
        return next;
    }
}
