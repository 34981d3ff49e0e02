// Stand-in for ObjectBox 2.x io.objectbox.annotation.Entity (no native library runs here; see README).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class stored in a box; its generated EntityInfo (Xxx_) describes it. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
