package h.a.a.g;

/**
 * Stands in for RxJava's observer (obfuscated as h.a.a.g.a): g(value) for the reply, a() when
 * complete, f(error) on failure.
 */
public abstract class a<T> {

    public abstract void a();

    public abstract void f(Throwable throwable);

    public abstract void g(T value);
}
