/*
 * Tracks image targets without keeping them alive, and passes onStart, onStop and onDestroy on to
 * each tracked target.
 */
package app.lifecycle;

import app.image.ImageTarget;
import app.util.ListUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps weak references to image targets and forwards lifecycle events to them.
 */
public final class LifecycleTargets implements LifecycleTracker {

    /**
     * Backed by a WeakHashMap, so a target with no other references can leave the set after
     * garbage collection without a removeTarget call. The set is not synchronized.
     */
    public final Set<ImageTarget<?>> targets =
            Collections.newSetFromMap(new WeakHashMap<ImageTarget<?>, Boolean>());

    public void clear() {
        targets.clear();
    }

    /**
     * Returns the list built by ListUtil.getSnapshot, not the set itself; the lifecycle methods
     * loop over the same kind of list.
     */
    public List<ImageTarget<?>> getTargets() {
        return ListUtil.getSnapshot(targets);
    }

    public void addTarget(ImageTarget<?> target) {
        targets.add(target);
    }

    public void removeTarget(ImageTarget<?> target) {
        targets.remove(target);
    }

    @Override
    public void onDestroy() {
        for (ImageTarget<?> target : ListUtil.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (ImageTarget<?> target : ListUtil.getSnapshot(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ImageTarget<?> target : ListUtil.getSnapshot(targets)) {
            target.onStop();
        }
    }
}
