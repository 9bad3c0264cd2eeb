// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu;

/**
 * Listener of a boom menu, under the name the obfuscated callers use.
 */
public interface b {
    /** Sub-button index was tapped. */
    void a(int index, com.nightonke.boommenu.BoomButtons.a button);

    /** The dim background was tapped. */
    void b();

    /** The sub-buttons are about to hide. */
    void c();

    /** The sub-buttons are hidden. */
    void d();

    /** The sub-buttons are about to show. */
    void a();

    /** The sub-buttons are shown. */
    void e();
}
