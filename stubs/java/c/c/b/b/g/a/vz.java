// Stand-in for the ads SDK mediation adapter creator.
package c.c.b.b.g.a;

public class vz {
}
