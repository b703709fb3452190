package androidx.lifecycle;

/** A lifecycle observer; f is called when the app comes to the foreground. */
public interface e_2 {
    void a(u_2 owner);

    void b(u_2 owner);

    void c(u_2 owner);

    void d(u_2 owner);

    void e(u_2 owner);

    void f(u_2 owner);
}
