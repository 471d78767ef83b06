package app.core;

/** A key that stands for one binder or window (BinderWrapper, WindowIdKey). */
public interface BinderHandle {
}
