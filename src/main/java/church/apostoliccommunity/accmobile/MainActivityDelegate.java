package church.apostoliccommunity.accmobile;

/**
 * A [ReactActivityDelegate] that controls whether Fabric is enabled
 * for this Activity.
 */
public final class MainActivityDelegate extends G3.i {
  /**
   * This is fixed at construction, and isFabricEnabled reports exactly the value the caller passed
   * in.
   */
  public final boolean fabricEnabled;

  public MainActivityDelegate(MainActivity activity, boolean fabricEnabled) {
    super(activity, "main");
    this.fabricEnabled = fabricEnabled;
  }

  @Override
  public final boolean isFabricEnabled() {
    return fabricEnabled;
  }
}
