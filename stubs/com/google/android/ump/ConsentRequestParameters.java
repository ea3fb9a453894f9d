// Stand-in for the consent SDK's request parameters: the defaults, nothing to set.
package com.google.android.ump;

public class ConsentRequestParameters {
}
