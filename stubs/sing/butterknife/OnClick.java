// Stand-in for the `sing` utility library's view binding (not served by any registry): the method handles clicks on the view of this id.
package sing.butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int value();
}
