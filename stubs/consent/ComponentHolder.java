// Stand-in for the consent SDK's lazy component holder: holds one ready value.
package consent;

public class ComponentHolder {
    private final Object value;

    ComponentHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
