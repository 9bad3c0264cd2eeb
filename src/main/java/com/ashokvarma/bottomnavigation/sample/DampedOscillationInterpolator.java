/*
 * Maps animation progress t to 1 - e^(-t/decay)·cos(frequency·t). It starts at 0 when t is 0, then
 * swings around 1 with shrinking swings; with decay 1 and frequency 10 it gives about 1.31 at t =
 * 1.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

    double decay = 1;
    double frequency = 10;

    public DampedOscillationInterpolator( double decay,  double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float t) {
        if(decay == 0) {
        }
        return (float) (-1 * (Math.pow(Math.E, -t / decay) * Math.cos(frequency * t)) + 1 );
    }
}
