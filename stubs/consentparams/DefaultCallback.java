// Stand-in for the consent SDK's request parameters: the defaults, nothing to set.
package consentparams;

public class DefaultCallback {
}
