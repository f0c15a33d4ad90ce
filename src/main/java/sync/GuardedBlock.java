package sync;

/**
 * A block run while a guard is held (the role of the transport runtime's critical section): the
 * event store runs its transactions through it and hands back the block's result.
 */
public interface GuardedBlock {
    Object run();
}
