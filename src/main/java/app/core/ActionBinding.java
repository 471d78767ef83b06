/*
 * Runtime method annotation naming the Lifecycle.Event a method is bound to, so reflection can
 * read it.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法注解，指定所对应的生命周期事件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)

public @interface ActionBinding {
    Lifecycle.Event value();
}
