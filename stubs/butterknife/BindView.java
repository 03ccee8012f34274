// Stand-in for the ButterKnife library (the served versions can't bind both binder forms): only what this app calls.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface BindView {
  int value();
}
