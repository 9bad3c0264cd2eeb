// Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary), an outside editor no registry serves.
package com.adobe.creativesdk.aviary.internal.headless.utils;

/** Output sizes the editor offers. */
public enum MegaPixels {
    Mp5
}
