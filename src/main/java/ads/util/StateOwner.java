package ads.util;

/**
 * The owner of a keyed state, handed in by the caller of MultiHolder(StateOwner).
 */
public interface StateOwner {
}
