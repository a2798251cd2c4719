// Stand-in for the `sing` utility library's view binding (not served by any registry): the view of this id goes into the field.
package sing.butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    int value();
}
