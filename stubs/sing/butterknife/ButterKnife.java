// Stand-in for the `sing` utility library's view binder (not served by any registry): fills @BindView fields and wires @OnClick methods.
package sing.butterknife;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ButterKnife {

    public static void bind(final Object target, View source) {
        try {
            for (Field field : target.getClass().getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView != null) {
                    field.setAccessible(true);
                    field.set(target, source.findViewById(bindView.value()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        for (final Method method : target.getClass().getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick != null) {
                source.findViewById(onClick.value()).setOnClickListener(v -> {
                    try {
                        method.invoke(target);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }
}
