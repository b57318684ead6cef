// Stand-in for the media library's completion listener (the app implements nothing of it).
package c.b.a.a.b;

public interface b_2 {
}
