package unnamed;

/**
 * The request being built that BaseDispatcher handlers write their argument into; callers use only
 * the type.
 */
public interface DispatchEvent {
}
