package church.apostoliccommunity.accmobile;

/**
 * Declares no members, so instances hold no state or behaviour.
 */
public final class EmptyPlaceholder {
}
