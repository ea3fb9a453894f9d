// Stand-in for the compat library's request code validator marker.
package permissioncompat;

public interface RequestCodeValidator {
}
