// Stand-in for androidx OrientationHelper: only the orientation constant the app passes.
package androidx.recyclerview.widget;

public abstract class OrientationHelper {
    public static final int VERTICAL = 1;
}
