// Stand-in for the media library's prepared listener (the app implements nothing of it).
package c.b.a.a.b;

public interface d_2 {
}
