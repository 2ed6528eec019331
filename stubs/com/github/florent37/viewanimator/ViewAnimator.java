// Stand-in for the ViewAnimator library (com.github.florent37.viewanimator): not the vendor's code.
// animate(views) starts a chain of steps; each step (an AnimationBuilder) animates its views'
// properties together, and the steps play one after another when start() is called, using
// android ObjectAnimator and AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<AnimationBuilder> steps = new ArrayList<>();
    private AnimatorSet running;

    private ViewAnimator() {
    }

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addStep(views);
    }

    AnimationBuilder addStep(View... views) {
        AnimationBuilder step = new AnimationBuilder(this, views);
        steps.add(step);
        return step;
    }

    public ViewAnimator start() {
        cancel();
        List<Animator> sequence = new ArrayList<>();
        for (AnimationBuilder step : steps) {
            sequence.add(step.createAnimatorSet());
        }
        running = new AnimatorSet();
        running.playSequentially(sequence);
        running.start();
        return this;
    }

    public void cancel() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }
}
