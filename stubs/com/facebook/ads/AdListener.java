/*
 * Stand-in for Audience Network's ad listener: a(ad) loaded, a(ad, error) failed, b(ad) clicked,
 * c(ad) logged an impression.
 */
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad);

    void a(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);
}
