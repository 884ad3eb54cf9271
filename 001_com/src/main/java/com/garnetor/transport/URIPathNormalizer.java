package com.garnetor.transport;

/** Normalizes the path of an absolute URI without the scheme and authority parts.
 */
public class URIPathNormalizer {

    /** Normalize (i.e. remove all "/./,/../,//") the path part of an absolute URI
     * without the scheme and authority parts.
     * @param path The path part to be normalized
     * @return The normalized path
     */
    public static String normalize(String path) {
        // Stays true only while the path has no empty, "." or removable ".." segment, so the input
        // can be returned as is.
        boolean normalized = true;
        int segCount = 0;
        int last = path.length()-1;

        // count segments
        for( int i=last; i>=0; ) {
            int s = path.lastIndexOf('/',i);
            if( s!=-1 ) {
                // A slash found at the scan position is an empty segment, as in "a//b". Only a
                // trailing slash is allowed.
                if( s==i ) {
                    // slash or double slash
                    if( i!=last ) normalized = false;
                    i--;
                }
                else {
                    segCount++;
                    i = s-1;
                }
            }
            else {
                segCount++;
                i = s-1;
            }
        }

        // save segment positions
        int[] seg = new int[segCount];
        // Holds the path characters and is reused as the output buffer for the rebuilt path.
        char[] illegal = new char[path.length()];
        int segPos=0;
        path.getChars(0,illegal.length,illegal,0);
        int i=0;
        while( i<illegal.length ) {
            while( i<illegal.length && illegal[i]=='/' ) i++;
            if( i<illegal.length ) {
                seg[segPos++] = i;
                while( i<illegal.length && illegal[i]!='/' ) i++;
            }
        }

        final int DELETED = -1;
        for( int s=0; s<segCount; s++ ) {
            int c=seg[s];
            // Segments are never empty, so the first character always exists. The index is then
            // advanced to test for "." and "..".
            if( illegal[c++]=='.' ) { // .
                if( c==illegal.length || (illegal[c]=='/') ) {
                    // /./ or /.
                    normalized = false;
                    seg[s]=DELETED;
                }
                else if( illegal[c++]=='.' ) { // ..
                    if( c==illegal.length || (illegal[c]=='/') ) {
                        // A ".." removes the nearest earlier segment that is still kept, unless
                        // that segment starts with '.'. A leading ".." is therefore kept, so
                        // "/a/../b" becomes "/b/" while "../x" stays.
                        int sn=s-1;
                        while( sn>=0 ) {
                            if( seg[sn]==DELETED ) sn--;
                            else if( illegal[seg[sn]]=='.' ) {
                                // path is something like /../
                                break;
                            }
                            else {
                                seg[sn]=DELETED;
                                seg[s]=DELETED;
                                normalized = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // if normalized is still true we can simply return path
        if( !normalized ) {
            // construct normalized path
            int write=0;
            // Only reached for a non-empty path. Every kept segment is followed by a slash, so
            // "a/./b" becomes "a/b/".
            if( illegal[0]=='/' ) write++; // if we started with slash write one
            for( int s=0; s<segCount; s++ ) {
                if( seg[s]!=DELETED ) {
                    int c=seg[s];
                    while( c<illegal.length && illegal[c]!='/' ) illegal[write++] = illegal[c++];
                    illegal[write++]='/';
                }
            }
            return new String(illegal,0,write);
        }
        return path;
    }

    /**
     * Rejects "//" and "." segments. A "/../" is accepted only where it follows another ".."
     * segment.
     */
    public static boolean isNormalized(String path) {
        if( path.lastIndexOf("//") > -1 ) {
            return false;
        }
        if( path.equals(".") ||
            path.startsWith("./") ||
            path.endsWith("/.") ||
            path.lastIndexOf("/./") > -1 ) {
            return false;
        }
        int pathLen = path.length();
        int match = -1;
        // A trailing "/.." is checked like "/../" by starting the scan at its position.
        if (path.endsWith("/..")) {
            match = pathLen - 3;
        }
        for( int pos=path.length()-1; pos>0; ) {
            if( match==-1 ) match = path.lastIndexOf("/../",pos);
            if( match>0 && (match!=2 || !path.startsWith("..")) &&
                (match<3 || !path.regionMatches(match-3,"/..",0,3)) ) {
                return false;
            }
            // not point backward...
            pos = match-1;
            match = -1;
        }
        return true;
    }
}
