// Stand-in for the Facebook Audience Network library, which is not rebuilt here: just the members
// this app calls.
package com.facebook.ads;

public interface Ad {
}
