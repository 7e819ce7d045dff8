package app.version;

/**
 * CombinedHeartBeatProvider formats each entry as name/version, separated by spaces.
 */
public interface HeartBeatProvider {

  /**
   * Returns the combined version info of the registered libraries.
   */
  String getHeartBeatInfo();
}
