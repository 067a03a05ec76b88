package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for ObjectBox's @Internal hint on generated members; it has no effect.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
