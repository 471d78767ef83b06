/*
 * Extends ResourceHolder so that every deactivation, after the parent's handling, also lowers the
 * node's refCount by one.
 */
package app.core;

public class CountedRelease extends ResourceHolder {
    public CountedRelease(ResourceOwner countedReleaseHolder) {
        super(countedReleaseHolder);
    }

    @Override
    public void onDeactivate(ReferenceNode referenceNode) {
        super.onDeactivate(referenceNode);
        referenceNode.refCount--;
    }
}
