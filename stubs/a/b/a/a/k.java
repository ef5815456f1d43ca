// Stand-in for a dialog library's button callback, under its short package a.b.a.a (not served by
// any registry): a() is called for the positive button, b() for the negative one.
package a.b.a.a;

public interface k {
    void a();

    void b();
}
