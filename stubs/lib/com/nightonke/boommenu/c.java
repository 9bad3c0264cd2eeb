// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu;

/**
 * A listener that does nothing, to override only what is wanted.
 */
public class c implements b {
    @Override
    public void a(int index, com.nightonke.boommenu.BoomButtons.a button) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a() {
    }

    @Override
    public void e() {
    }
}
