package com.meltavex.sdk.talk.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a talk Model subclass as a column, named by value (the field name when empty).
 * notNull and unique become NOT NULL / UNIQUE constraints (ON CONFLICT FAIL). A field whose type is
 * another talk Model is stored as that row's id.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String value() default "";

    boolean notNull() default false;

    boolean unique() default false;
}
