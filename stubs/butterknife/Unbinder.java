// Stand-in for the ButterKnife library (the served versions can't bind both binder forms): only what this app calls.
package butterknife;

/** Clears the fields and click listeners set by one bind call. */
public interface Unbinder {
  void unbind();
}
