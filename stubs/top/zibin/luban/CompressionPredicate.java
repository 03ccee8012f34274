// Stand-in for Luban (top.zibin:Luban, not served): only what this app calls.
package top.zibin.luban;

/** Returns false for paths that must not be compressed; those are passed through unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
