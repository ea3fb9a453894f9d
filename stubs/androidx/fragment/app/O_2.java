// Stand-in for the ad SDK's request builder (served only inside the ad SDK): holds nothing.
package androidx.fragment.app;

public class O_2 {
    public O_2(int version) {
    }
}
