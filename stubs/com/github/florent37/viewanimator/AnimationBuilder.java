// Stand-in for the ViewAnimator library's AnimationBuilder: not the vendor's code.
// One step of a ViewAnimator chain: property animations of its views that play together for the
// step's duration (3000 ms unless set). scale changes scaleX and scaleY; rotation is in degrees.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = 3000;

    AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    public AnimationBuilder scale(float... scale) {
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    public AnimationBuilder rotation(float... rotation) {
        return property("rotation", rotation);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** The next step, which starts when this one ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.addStep(views);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    AnimatorSet createAnimatorSet() {
        List<Animator> together = new ArrayList<>();
        for (View view : views) {
            for (int i = 0; i < properties.size(); i++) {
                together.add(ObjectAnimator.ofFloat(view, properties.get(i), values.get(i)));
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(together);
        set.setDuration(duration);
        return set;
    }

    private AnimationBuilder property(String name, float[] propertyValues) {
        properties.add(name);
        values.add(propertyValues);
        return this;
    }
}
