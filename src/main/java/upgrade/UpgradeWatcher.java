package upgrade;

/**
 * Watches a firmware upgrade that OtaUpdater runs.
 */
public interface UpgradeWatcher {
}
