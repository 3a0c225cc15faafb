package config;

/** The install's build values, as {@link install.InstallIdStore} holds them (for Java callers). */
public final class InstallIdStore {
  public static final String buildId = install.InstallIdStore.buildId;
  public static final String CHANNEL = install.InstallIdStore.CHANNEL;
  public static final String VERSION_NAME = install.InstallIdStore.VERSION_NAME;

  private InstallIdStore() {
  }
}
