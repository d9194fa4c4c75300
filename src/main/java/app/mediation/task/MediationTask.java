/*
 * Holds a mediator, a placement and a callback so the call can be queued as a Runnable; run passes
 * all three to the static method w of the mediator's class.
 */
package app.mediation.task;

public final class MediationTask implements Runnable {
    public final com.applovin.impl.mediation.g mediator;
    public final Runnable callback;
    public final String placement;

    public MediationTask(com.applovin.impl.mediation.g mediator, String placement, Runnable callback) {
        this.mediator = mediator;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public final void run() {
        com.applovin.impl.mediation.g.w(this.mediator, this.placement, this.callback);
    }
}
