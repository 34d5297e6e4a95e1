// Stand-in for Facebook Audience Network's com.facebook.ads.AdError. The stand-in ads never fail,
// so none is made.
package com.facebook.ads;

/**
 * Unlike the real class, it carries no error code or message.
 */
public class AdError {
}
